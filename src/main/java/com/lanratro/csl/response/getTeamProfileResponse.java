/*
 * Holds one team profile with a roster: a status, a message and a result with team, club, bracket
 * and survey fields. The rosters list and manager_details share the nested Roster type, so the
 * manager record has the same fields as each roster entry.
 */
package com.lanratro.csl.response;

import java.util.List;

public class getTeamProfileResponse {

    public String status;

    public String message;

    public Result result;

    public class Result {

    	public String teamnumb;
		public String teamname;
		public String club;
		public String clubnumb;
		public String age;
		public String gender;
		public String bracket;
		public String bracketname;
		public String year;
		public String img;
		public String league_cup_survey;
		public String what_is_league_cup;
		public String interested_in_lc;

		public Roster manager_details;

		/**
		 * Starts null and stays null when the payload lacks rosters, so check it before iterating.
		 */
		public List<Roster> rosters = null;

		/**
		 * Roster is nested inside the inner Result class, so building one directly in Java needs a
		 * Result instance.
		 */
		public class Roster {

			public String id;
			public String pid;
			public String name;
			public String number;
			public String jersey;
			public String status;
			public String year;
			/**
			 * isCoach is a String flag, so it is tested as text.
			 */
			public String isCoach;

			public String firstName;
			public String lastName;
			public String dob;
			public String phone;
			public String email;
			public String manager_lastname;
			public String modifiedDate;
			public String sort;
			public String teamnumb;

		}

    }


}
