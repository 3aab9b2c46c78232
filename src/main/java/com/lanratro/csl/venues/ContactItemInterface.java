package com.lanratro.csl.venues;

/**
 * An entry of the venue list. getItemForIndex gives the text the A-Z index is built from.
 */
public interface ContactItemInterface {

    String getItemForIndex();
}
