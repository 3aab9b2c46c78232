/*
 * Callback carrying a boolean flag and a name used to refresh the drawer.
 */
package com.lanratro.csl.callback;

public interface RefreshDrawer {
    void refreshCallback(boolean flag, String name);
}
