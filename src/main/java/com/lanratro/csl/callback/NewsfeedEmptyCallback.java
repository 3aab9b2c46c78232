/*
 * Callback asking the implementer to check whether the news feed is empty.
 */
package com.lanratro.csl.callback;

public interface NewsfeedEmptyCallback {
    void checkNewsFeedEmpty();
}
