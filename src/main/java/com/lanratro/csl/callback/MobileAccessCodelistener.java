/*
 * Callback delivering a heading, message, nickname, email and user id together.
 */
package com.lanratro.csl.callback;

public interface MobileAccessCodelistener {
    void result(String heading, String message,String nickName,String email,String userId);
}
