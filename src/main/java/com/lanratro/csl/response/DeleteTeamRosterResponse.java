/*
 * Holds only the status and message returned by a roster deletion.
 */
package com.lanratro.csl.response;

public class DeleteTeamRosterResponse {
    public String status;
    public String message;
}
