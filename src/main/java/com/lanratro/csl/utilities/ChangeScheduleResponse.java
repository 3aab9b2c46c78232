package com.lanratro.csl.utilities;

import com.lanratro.csl.model.ChangeScheduleModel;

/**
 * Receives the parsed schedule-change feed from GetScheduleChangeTask, so the screen can move
 * the matching calendar events.
 */
public interface ChangeScheduleResponse {
    void response(ChangeScheduleModel changeScheduleModel);
}
