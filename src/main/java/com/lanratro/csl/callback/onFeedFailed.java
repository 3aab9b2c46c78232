/*
 * Single-method callback fired when loading the feed fails for any reason.
 */
package com.lanratro.csl.callback;

public interface onFeedFailed {
    void onFeedFailed();
}
