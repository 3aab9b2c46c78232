/*
 * Callback receiving an error code and whether biometric authentication succeeded.
 */
package com.lanratro.csl.callback;

public interface BiometricsAuthListener {

    public void Result(String ErrorCode, Boolean isSuccess);
}
