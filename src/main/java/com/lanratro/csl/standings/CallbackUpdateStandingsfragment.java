/*
 * Contract for handing a fetched BracketResponse to a standings fragment.
 */
package com.lanratro.csl.standings;

import com.lanratro.csl.response.BracketResponse;

public interface CallbackUpdateStandingsfragment {
    public void UpdateFragment(BracketResponse response);
}
