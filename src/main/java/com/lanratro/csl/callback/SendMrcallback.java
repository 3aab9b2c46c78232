/*
 * Single-method callback delivering one item string when the work is done.
 */
package com.lanratro.csl.callback;

public interface SendMrcallback {
    void done(String item);
}
