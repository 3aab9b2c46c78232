/*
 * Holds the status, the message and the resulting team list. Each team has its number, name, club,
 * age, gender, bracket, year and approval as strings.
 */
package com.lanratro.csl.response;

import java.util.List;

public class EditteamMyteamResponse {
    public String status;
    public String message;
    public List<Team> result;

    public class Team {
        public String teamnumb;
        public String teamname;
        public String club;
        public String age;
        public String clubnumb;
        public String gender;
        public String bracket;
        public String year;
        public String approval;
        public String bracketname;

    }
}
