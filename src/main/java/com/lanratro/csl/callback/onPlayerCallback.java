/*
 * API callback with separate error, failure-message and success-response paths for player data.
 */
package com.lanratro.csl.callback;

public interface onPlayerCallback {
    void onError();
    void onApiFailure(String error);
    void onSucess(String response);
}
