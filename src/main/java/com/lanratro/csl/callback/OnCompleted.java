/*
 * Callback delivering a result string and a message when a task completes.
 */
package com.lanratro.csl.callback;

public interface OnCompleted {
    void onTaskCompleted(String result, String message);
}
