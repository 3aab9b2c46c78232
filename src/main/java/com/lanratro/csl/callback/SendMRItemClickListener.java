/*
 * Single-method callback passing a status string for a clicked item.
 */
package com.lanratro.csl.callback;

public interface SendMRItemClickListener {
    void position(String status);
}
