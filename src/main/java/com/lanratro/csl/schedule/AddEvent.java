/*
 * Callback taking a zone's file code, name, zone code and category.
 */
package com.lanratro.csl.schedule;

public interface AddEvent {
    public void isClicked(String filecode, String zonename, String zonecode, String category);
}
