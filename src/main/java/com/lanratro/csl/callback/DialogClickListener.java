/*
 * Listener for two separate pairs of yes and no dialog button actions.
 */
package com.lanratro.csl.callback;

public interface DialogClickListener {


    void onYesClick();

    void onNoClick();

    void onYesClick1();

    void onNoClick1();
}
