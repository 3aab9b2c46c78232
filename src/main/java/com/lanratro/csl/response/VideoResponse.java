/*
 * Holds a status and a list of media items, each with a URL, subtitle, time and title.
 */
package com.lanratro.csl.response;

import java.util.List;

public class VideoResponse {

	public String status;

	public List<Allmedia> result;

	public class Allmedia {
		public String mediaurl;
		public String subtitle;
		public String time;
		public String title;

	}
}
