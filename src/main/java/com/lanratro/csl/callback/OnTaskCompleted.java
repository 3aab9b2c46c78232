/*
 * Callback with three outcomes: task completed, task failed, or server failure.
 */
package com.lanratro.csl.callback;

public interface OnTaskCompleted {

    void onTaskCompleted();

    void onTaskFailed();

    void serverFailed();
}
