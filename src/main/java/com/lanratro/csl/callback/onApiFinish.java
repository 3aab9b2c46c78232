/*
 * API callback with five outcomes, success, failure, connection timeout, JSON error and server
 * error, each passing a tag and message.
 */
package com.lanratro.csl.callback;

public interface onApiFinish {

    void onSuccess(String tag,String message);

    void onFailed(String tag,String message);

    void onConnectionTimeOUt(String tag,String message);

    void onJsonError(String tag, String message);

    void onServerError(String tag, String message);
}
