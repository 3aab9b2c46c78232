/*
 * Callback reporting a swipe-delete on a row with name, team id and position.
 */
package com.lanratro.csl.callback;

public interface OndeleteCallback {

    void onLayoutSwipedeleteListener(String name, String team_id, int position);
}
