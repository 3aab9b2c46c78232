/*
 * Carries a status, a list of players, and two image strings, image_url and dummyImg, that sit
 * beside the list rather than on each player.
 */
package com.lanratro.csl.response;

import java.util.List;

public class PlayersResponse {

	public String status;

	public List<Player> result;
	public String image_url, dummyImg;

	public class Player {

		public String id;
		public String pid;
		public String name;
		public String number;
		public String jersey;
		public String status;
		public String year;
		/**
		 * isCoach and cardValue are Strings, so flags and counts arrive as text.
		 */
		public String isCoach;
		public String player_image;
        public String teamnumb;
        public String cardValue;

	}

}
