package com.lanratro.csl.response.SettingsResponse;

import com.lanratro.csl.model.Questions;

/**
 * A referee rating question; same values as model.Questions.
 */
public class RefereeQuestion extends Questions {
}
