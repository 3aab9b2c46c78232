/*
 * Holds the data for one displayed game: text for zone, gender, category, date, time, both sides'
 * titles and names, the two scores, referee, cards and game number, plus integer ids for each team
 * and for the game. The two full constructors differ only in whether a game id is passed. The
 * no-argument one leaves every field at its default, to be filled through the setters.
 */
package com.lanratro.csl.scorekeeping;

public class ScorekeepingItems {
		/**
		 * Fields are package-private, so code in this package can read or write them without the
		 * accessors.
		 */
		String zone;
		String gender;
		String category;
		String date;
		String time;
		String Signtitle1;
		String Teamname1;
		String Signtitle2;
		String Teamname2;
		String score1;
		String score2;
		String referee;
		String cards;
		String gamenumber;
		/**
		 * Ids are held as int, unlike the String gamenumber.
		 */
		int team1_id, team2_id, gameid;

		/**
		 * Parameter order interleaves ints and Strings: each team id comes before that team's
		 * name, and gameid sits between the second team name and score1. Swapping two String
		 * arguments still compiles, so callers must keep this order.
		 */
		public ScorekeepingItems(String zone, String gender, String category,
				String date, String time, String signtitle1, int team1_id,String teamname1,
				String signtitle2, int team2_id,String teamname2, int gameid, String score1,
				String score2, String referee, String cards,String gamenumber) {
			this.zone = zone;
			this.gender = gender;
			this.category = category;
			this.date = date;
			this.time = time;
			Signtitle1 = signtitle1;
			this.team1_id=team1_id;
			Teamname1 = teamname1;
			Signtitle2 = signtitle2;
			this.team2_id=team2_id;
			Teamname2 =teamname2;
			this.gameid=gameid;
			this.score1 = score1;
			this.score2 = score2;
			this.referee = referee;
			this.cards = cards;
			this.gamenumber=gamenumber;
		}
		/**
		 * Leaves every String null and every id 0.
		 */
		public ScorekeepingItems() {

		}
		
		/**
		 * Same as the constructor above without the gameid argument, so gameid keeps its default
		 * of 0.
		 */
		public ScorekeepingItems(String zone, String gender, String category,
				String date, String time, String signtitle1, int team1_id,String teamname1,
				String signtitle2, int team2_id,String teamname2,String score1,
				String score2, String referee, String cards,String gamenumber) {
			this.zone = zone;
			this.gender = gender;
			this.category = category;
			this.date = date;
			this.time = time;
			Signtitle1 = signtitle1;
			this.team1_id=team1_id;
			Teamname1 = teamname1;
			Signtitle2 = signtitle2;
			this.team2_id=team2_id;
			Teamname2 =teamname2;
			this.score1 = score1;
			this.score2 = score2;
			this.referee = referee;
			this.cards = cards;
			this.gamenumber=gamenumber;
		}

	 public String getGamenumber() {
			return gamenumber;
		}

		public void setGamenumber(String gamenumber) {
			this.gamenumber = gamenumber;
		}

		public String getScore1() {
			return score1;
		}

		public void setScore1(String score1) {
			this.score1 = score1;
		}

		public String getScore2() {
			return score2;
		}

		public void setScore2(String score2) {
			this.score2 = score2;
		}

		public String getReferee() {
			return referee;
		}

		public void setReferee(String referee) {
			this.referee = referee;
		}

		public String getCards() {
			return cards;
		}

		public void setCards(String cards) {
			this.cards = cards;
		}

		public String getZone() {
			return zone;
		}

		public void setZone(String zone) {
			this.zone = zone;
		}

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getSigntitle1() {
			return Signtitle1;
		}

		public void setSigntitle1(String signtitle1) {
			Signtitle1 = signtitle1;
		}

		public String getSigntitle2() {
			return Signtitle2;
		}

		public void setSigntitle2(String signtitle2) {
			Signtitle2 = signtitle2;
		}

		public String getTeamname1() {
			return Teamname1;
		}

		public void setTeamname1(String teamname1) {
			Teamname1 = teamname1;
		}

		public String getTeamname2() {
			return Teamname2;
		}

		public void setTeamname2(String teamname2) {
			Teamname2 = teamname2;
		}

		public int getTeam1_id() {
			return team1_id;
		}

		public void setTeam1_id(int team1_id) {
			this.team1_id = team1_id;
		}

		public int getTeam2_id() {
			return team2_id;
		}

		public void setTeam2_id(int team2_id) {
			this.team2_id = team2_id;
		}

		/**
		 * Returns 0 for objects built by the no-argument constructor or the one without gameid,
		 * unless setGameid has been called.
		 */
		public int getGameid() {
			return gameid;
		}

		public void setGameid(int gameid) {
			this.gameid = gameid;
		}
	}
