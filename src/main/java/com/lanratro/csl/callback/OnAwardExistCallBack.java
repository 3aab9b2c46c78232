/*
 * Callback split into two outcomes: the award exists, or it does not.
 */
package com.lanratro.csl.callback;

public interface OnAwardExistCallBack {
    void awardExist();

    void awardNotExist();
}
