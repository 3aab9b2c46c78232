/*
 * Callback carrying a boolean flag and a name used to refresh a list.
 */
package com.lanratro.csl.callback;

public interface RefreshList {
    void refreshCallback(boolean flag, String name);
}
