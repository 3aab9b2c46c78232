/*
 * Callback asking to show a team's schedule by ids, or its standing.
 */
package com.lanratro.csl.callback;

public interface MyTeamCallBack {
    void doSchedule(String teamId, String seasonId, String divisionId);
    void doStanding(String teamId);
}
