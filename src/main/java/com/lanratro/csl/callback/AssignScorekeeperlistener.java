/*
 * Callback that receives the id of a chosen scorekeeper to assign.
 */
package com.lanratro.csl.callback;

public interface AssignScorekeeperlistener {
    void assign(String scorekeeperId);
}
