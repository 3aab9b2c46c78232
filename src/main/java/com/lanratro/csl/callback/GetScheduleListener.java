/*
 * Callback delivering CupSchedules on success or an error message on failure.
 */
package com.lanratro.csl.callback;

import com.lanratro.csl.model.LeagueCup.CupSchedules;

public interface GetScheduleListener {

    void onApiFinish(CupSchedules cupSchedules);

    void onApiFailed(String message);
}
