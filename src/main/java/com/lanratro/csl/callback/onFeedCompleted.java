/*
 * Single-method callback fired when the feed finishes loading successfully.
 */
package com.lanratro.csl.callback;

public interface onFeedCompleted {
    void onFeedCompleted();
}
