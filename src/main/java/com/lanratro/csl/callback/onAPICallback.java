/*
 * API callback with separate error, failure-message and success-response paths.
 */
package com.lanratro.csl.callback;

public interface onAPICallback {
    void onError();
    void onApiFailure(String error);
    void onSucess(String response);
}
