/*
 * Groups scheduled games by date: the reply holds a message, a status and a list of date groups,
 * each pairing one date string with the games on it. Each game row carries teams, clubs, goals,
 * field, address, coordinates and several separate time representations.
 */
package com.lanratro.csl.response;

import java.util.List;

public class MatchreportLlistResponse {
	public List<Result> result;

	public String message;
	public String status;

	public class Result {
		public String date;
		/**
		 * Each schedule entry also has its own date field, so the group's date and each entry's
		 * date are independent values.
		 */
		public List<Schedule> date_shedule;

		public class Schedule {
			public String id;
			public String gamenumber;
			public String field;
			public String date;
			public String time;
			public String hometeam;
			public String awayteam;
			public String status;
			public String filename;
			public String type;
			public String age_group;
			public String gender;
			public String year;
			public String notes;
			/**
			 * lat and log are Strings; parse them before using them as coordinates.
			 */
			public String lat;
			public String log;
			public String homegoals;
			public String awaygoals;
			public String street;
			public String city;
			public String zip;
			public String timeH;
			public String GameStartformat;
			public String gamestarttime;
			public String daytype;
			public String playedstatus;
			public String gameendtime;
			public String homeclub;
			public String awayclub;
			public String homenumber;
			public String awaynumber;
			public String field_number;
			public String fieldname;
			/**
			 * is_goal_set is a String, not a boolean, so it is tested as text.
			 */
			public String is_goal_set;
			public String game_bracket;

		}

	}
}
