/*
 * Holds a standings table with lower-case keys. Each row per team carries wins, ties, losses,
 * points, goalsf, goalsa, cards, place, club and year.
 */
package com.lanratro.csl.response;

import java.util.List;

public class Standing_Response {

	public String status;

	public List<Result> result;

	public class Result {

		public String teamname;
		public String ties;
		public String losses;
		public String points;
		public String filename;
		public String club;
		public String teamnumb;
		public String gender;
		/**
		 * place and points are Strings, so rank rows by parsed values, not text order.
		 */
		public String place;
		public String id;
		public String type;
		public String wins;
		public String goalsf;
		public String goalsa;
		public String cards;
		public String status;
		public String year;

	}
}
