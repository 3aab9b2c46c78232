/*
 * Callback delivering the SeasonCheck result once the season check finishes.
 */
package com.lanratro.csl.callback;

import com.lanratro.csl.model.SeasonCheck.SeasonCheck;

public interface SeasonCheckListener {

    void seasonCheckFinished(SeasonCheck result);
}
