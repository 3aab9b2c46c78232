/*
 * Callback passing a notification flag and its new state, both as strings.
 */
package com.lanratro.csl.callback;

public interface NotificationInterface {
    void switchNotification(String flag, String state);
}
