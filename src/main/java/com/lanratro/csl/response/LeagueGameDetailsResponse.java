/*
 * Describes a game listing reply: a status, a list of date strings and a list of games. Each game
 * holds field location, start and end times, its status and type, and two mirrored sets of
 * H-prefixed and A-prefixed club, team, state and score fields.
 */
package com.lanratro.csl.response;

import java.util.List;

public class LeagueGameDetailsResponse {

	 public String status;

	/**
	 * Both lists start as null, so they stay null when the payload lacks them.
	 */
	public List<String> date = null;
	public List<LeagueCupGames> result = null;

	/**
	 * This is a non-static inner class, so creating one directly in Java needs an enclosing
	 * LeagueGameDetailsResponse instance.
	 */
	public class LeagueCupGames {

		public String GameDate;
		public String GameNumber;
		public String GameID;
		public String FieldID;
		public String FieldNumber;
		public String FieldName;
		public String FieldAddress;
		public String FieldCity;
		public String FieldState;
		public String FieldZip;
		public String GameStartTime;
		public String GameEndTime;
		public String GameStatus;
		public String GameDescription;
		public String GameType;
		public String noontype;
		public String HApplicationID;
		public String HClubName;
		public String Hteam_url;
		public String starttime;

		public String HTeamName;
		public String HState;
		public String HDescription;
		/**
		 * Scores are Strings and must be parsed before any arithmetic or comparison.
		 */
		public String HScore;
		public String AApplicationID;
		public String AClubName;
		public String Ateam_url;
		public String ATeamName;
		public String AState;
		public String ADescription;
		public String AScore;

	}
}
