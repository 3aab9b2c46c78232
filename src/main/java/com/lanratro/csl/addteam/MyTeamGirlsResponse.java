/*
 * Holds the girls counterpart of the team listing: a status, then a result whose Girls list holds
 * titled groups of brackets, each listing teams whose stats are all kept as Strings.
 */
package com.lanratro.csl.addteam;

import java.util.List;

public class MyTeamGirlsResponse {

   public String status;
   public Schedule result;

    /**
     * Non-static inner classes, so building one by hand needs an outer MyTeamGirlsResponse; they
     * are separate types from the boys versions even though their fields match.
     */
    public class Girls{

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

        public List<Girls> Girls;
    }
}
