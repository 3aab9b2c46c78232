/*
 * Holds a parsed boys team listing: a status plus a result whose Boys list groups brackets under
 * titles, each bracket listing its teams. Every team value, including counts such as Wins and
 * GoalsFor, is a String, so callers parse numbers themselves.
 */
package com.lanratro.csl.addteam;

import java.util.List;

public class MyTeamBoysResponse {

   public String status;
   public Schedule result;

    /**
     * These are inner, not static, classes, so creating one directly needs an enclosing
     * MyTeamBoysResponse instance.
     */
    public class Boys{

       public String title;
       public List<Bracket> brackets;
   }

    public class Bracket{
        public String Bracketid;
        public String Bracketname;
        public List<teamname> teamname;
    }

    public class teamname{

        public String GotSoccerTeamID;
        public String DivisionID;
        public String ApplicationID;
        public String TeamName;
        public String ClubName;
        public String ClubLogoURL;
        public String State;
        public String Age;
        public String Gender;
        public String MatchesPlayed;
        public String Wins;
        public String Losses;
        public String Draws;
        public String GoalsFor;
        public String GoalsAgainst;
        public String GroupPlayPoints;
        public String GroupPlayPlacement;
        public String selected;
    }

    public class Schedule{

        public List<Boys> Boys;
    }
}
