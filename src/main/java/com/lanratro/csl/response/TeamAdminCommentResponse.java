package com.lanratro.csl.response;

/**
 * Carries only a message string and a status string, with no result payload.
 */
public class TeamAdminCommentResponse {
	public String message;

	public String status;
}
