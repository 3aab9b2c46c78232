/*
 * Callback an adapter uses to report a tapped item by position.
 */
package com.lanratro.csl.callback;

public interface AdapterOnClickInterface {
    void onItemClick(int pos);
}
