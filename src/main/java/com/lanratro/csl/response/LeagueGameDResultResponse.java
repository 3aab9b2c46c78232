/*
 * Holds league or cup games grouped by round. Each Result pairs a round name with its round_games,
 * and a separate rounds list of strings sits beside result. Nothing in this class ties rounds to
 * result by position, so callers that need them aligned must match them by round name.
 * LeagueCupGames carries the field, both teams with scores and team URLs, division, status and
 * timing, all as strings. It is marked Serializable.
 */
package com.lanratro.csl.response;

import java.io.Serializable;
import java.util.List;

public class LeagueGameDResultResponse {
    public String status;
    public List<Result> result = null;
    public List<String> rounds = null;

    public class Result {
        public String round;
        public List<LeagueCupGames> round_games = null;

    }


    public class LeagueCupGames implements Serializable {
      public String GameDate;
      public String Ateam_url;
      public String Hteam_url;
      public String GameID;
      public String DivisionID;
      public String DivisionName;
      public String FieldID;
      public String FieldCity;
      public String FieldName;
      public String FieldAddress;
      public String FieldState;
      public String FieldZip;
      public String FieldNumber;
      public String GameStartTime;
      public String GameEndTime;
      public String GameNumber;
      public String AClubName;
      public String AState;
      public String ATeamName;
      public String AApplicationID;
      public String ADescription;
      public String AScore;
      public String HClubName;
      public String GameStatus;
        public String HState;
        public String HTeamName;
        public String HApplicationID;
        public String HDescription;
        public String HScore;
        public String noontype;
        public String BracketName;
        public String GameDescription;
        public String Gender;
        public String Age;
        public String starttime;
        public String status;
        public String GameType;
    }

}
