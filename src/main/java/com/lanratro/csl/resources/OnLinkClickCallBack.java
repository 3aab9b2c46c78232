/*
 * Callback through which a clicked resource row hands its Result to the hosting screen.
 */
package com.lanratro.csl.resources;

import com.lanratro.csl.model.ResourceModel.Result;

public interface OnLinkClickCallBack {
    public void onLinkClick(Result result);
}
