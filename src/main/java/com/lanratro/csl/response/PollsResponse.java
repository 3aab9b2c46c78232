/*
 * Holds a status and a list of polls. Each poll has a title, text, answer and type, plus its own
 * list of items with text, image, date, mainpollid and vote status.
 */
package com.lanratro.csl.response;

import java.util.List;

public class PollsResponse {

	public String status;

	public List<Polls> result;

	public class Polls {
		public String id;
		public String poll_title;
		public String poll_text;
		public String poll_answer;
		public String poll_type;

		
		public List<PollItems> pollitems;
	}
	
	/**
	 * PollItems is declared as a sibling of Polls rather than nested in it, so it is reached as
	 * PollsResponse.PollItems.
	 */
	public class PollItems {

		public String id;
		public String textpolls;
		public String imagespolls;
		public String posted_date;
		public String mainpollid;
		public String vote_status;
	}


}
