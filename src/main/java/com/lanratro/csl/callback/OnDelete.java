/*
 * Listener for a delete confirmation: yes carries the item position, no does not.
 */
package com.lanratro.csl.callback;

public interface OnDelete {
    void onYesClick(int position);

    void onNoClick();
}
