/*
 * Holds a feed reply made of a status string and a result list of feed entries.
 */
package com.lanratro.csl.model;

import java.util.List;

public class NewsandAds {
    public String status;
    public List<list> result;


    public class list {
        public String id, feed_type, feed_text, feed_image, title, post_time, ending_time, feed_url, status, modified_date, year;

    }

}
