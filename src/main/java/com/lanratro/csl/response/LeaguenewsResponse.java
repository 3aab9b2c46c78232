/*
 * Carries a news feed reply: a status and a list of entries, each with feed type, link, text,
 * image, title, year, posting and ending times.
 */
package com.lanratro.csl.response;

import java.util.List;

public class LeaguenewsResponse {

	public String status;

	public List<Result> result;

	public class Result {

		public String id;
		public String feed_type;
		public String feed_url;
		public String feed_text;
		public String post_time;
		public String title;
		/**
		 * This per-entry status is separate from the reply-level status above.
		 */
		public String status;
		public String feed_image;
		public String year;
	    public String ending_time;
	}
}
