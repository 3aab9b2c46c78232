/*
 * Callback delivering a team's id, name, headings, division, season and contact details.
 */
package com.lanratro.csl.callback;

public interface EditteamAddteamListener {
    void result(String teamId, String teamName, String headLine, String subHeadLine,String division, String seasonId, String number, String Email, String city);
}
