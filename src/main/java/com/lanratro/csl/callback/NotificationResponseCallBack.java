/*
 * Callback reporting a notification flag's boolean state on success, or a failure message.
 */
package com.lanratro.csl.callback;

public interface NotificationResponseCallBack {
    void onSuccess(String flag, boolean state);

    void onFailed(String message);
}
