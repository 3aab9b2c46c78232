/*
 * Single-method callback asking its implementer to go to the login flow.
 */
package com.lanratro.csl.callback;

public interface FingerPrintDialogListner {
    void goToLogin();
}
