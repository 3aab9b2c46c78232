/*
 * Holds string constants naming two permissions, one from the platform and one under the app's
 * package.
 */
package com.lanratro.csl;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String MAPS_RECEIVE = "com.lanratro.csl.permission.MAPS_RECEIVE";
    }
}
