/*
 * API callback with error, failure and success paths; success also passes an isFrom tag.
 */
package com.lanratro.csl.callback;

public interface onAPICallbackNew {
    void onError();

    void onApiFailure(String error);

    void onSucess(String response, String isFrom);
}
