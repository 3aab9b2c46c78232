/*
 * Listener with add and delete actions, each given heading, subheading, season and division ids.
 */
package com.lanratro.csl.callback;

public interface AddTeamOnclickListener {
    void addteam(String heading, String subheading, String seasonId, String divisionId);
    void deleteteam(String heading, String subheading, String seasonId, String divisionId);
}
