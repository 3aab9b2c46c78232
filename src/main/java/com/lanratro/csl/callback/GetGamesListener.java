/*
 * Callback reporting the position of a tapped item in a games list.
 */
package com.lanratro.csl.callback;

public interface GetGamesListener {
    void onItemClick(int pos);
}
