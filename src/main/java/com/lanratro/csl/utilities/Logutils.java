/*
 * Static pass-throughs to android.util.Log at debug, error and info levels, each passing tag and
 * message on unchanged.
 */
package com.lanratro.csl.utilities;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log.
 */
public class Logutils {

    public static void LogDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void LogError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LogInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
