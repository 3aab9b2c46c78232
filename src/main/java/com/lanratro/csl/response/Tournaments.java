/*
 * Holds a message, a status and a list of tournaments. Each has a blurb, creation and update
 * dates, start and end dates, location, logo, promo code, age group and fee bounds.
 */
package com.lanratro.csl.response;

import java.util.List;

public class Tournaments {

	public String message;
    
    public String status;

    public List<Result> result;

public class Result{

    public String short_blurb;
    public String created_date;
    public String updated_date;
    public String id;
    public String director_user_id;
    public String promo_code;
    public String name;
    public String year;
    /**
     * All dates here are Strings, so ordering or comparing them needs parsing first.
     */
    public String end_date;
    public String age_group;
    public String start_date;
    public String url;
    public String location;
    public String logo;
    /**
     * fee_from and fee_up_to are Strings, so compare them only after parsing.
     */
    public String fee_from;
    public String fee_up_to;

}
}
