package com.lanratro.csl.response;

/**
 * Carries only a message string and a status string, with no result payload.
 */
public class TeamAdminMessageResponse {
	public String message;

	public String status;
}
