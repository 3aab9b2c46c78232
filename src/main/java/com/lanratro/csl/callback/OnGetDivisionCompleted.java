/*
 * Callback signalling that fetching divisions completed, or that the server errored.
 */
package com.lanratro.csl.callback;

public interface OnGetDivisionCompleted {

    void onTaskCompleted();

    void ServerError();
}
