/*
 * Single-method callback that delivers a success message string to its listener.
 */
package com.lanratro.csl.callback;

public interface AddScorecallBack {
    void onSuccess(String message);
}
