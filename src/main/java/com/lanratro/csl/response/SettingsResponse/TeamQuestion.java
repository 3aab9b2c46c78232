package com.lanratro.csl.response.SettingsResponse;

import com.lanratro.csl.model.Questions;

/**
 * A team rating question; same values as model.Questions.
 */
public class TeamQuestion extends Questions {
}
