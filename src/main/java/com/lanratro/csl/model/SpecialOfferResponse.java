/*
 * Holds a special-offer reply: a status string and a result list of offer entries.
 */
package com.lanratro.csl.model;

import java.util.List;

public class SpecialOfferResponse {
    String status;
    public List<Offer> result;


    public class Offer {
        public String id, feed_type, feed_text, feed_image, title, post_time, feed_url, ending_time, status;
    }
}
