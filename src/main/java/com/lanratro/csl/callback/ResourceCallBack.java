/*
 * Callback delivering a list of resource Result items, or a failure message.
 */
package com.lanratro.csl.callback;

import com.lanratro.csl.model.ResourceModel.Result;

import java.util.List;

public interface ResourceCallBack {
    void onResourceCompleted(List<Result> result);

    void onResourceFailed(String message);
}
