/*
 * Single-method callback asking its implementer to carry out a log out.
 */
package com.lanratro.csl.callback;

public interface LogOutImpl {
    void doLogOut();
}
