/*
 * Callback receiving separate BracketResponse results for the boys and girls divisions.
 */
package com.lanratro.csl.callback;

import com.lanratro.csl.response.BracketResponse;

public interface GetStanderdDivisonCallback {
    void getDivisionBoys(BracketResponse response);

    void getDivisionGirls(BracketResponse response);
}
