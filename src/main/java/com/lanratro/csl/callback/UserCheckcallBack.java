/*
 * Callback reporting that a user exists, or that it does not with a message.
 */
package com.lanratro.csl.callback;

public interface UserCheckcallBack {
    void userExist();
    void UserNotExist(String msg);
}
