/*
 * Immutable tournament record built by one ten-argument constructor, with no setters and no JSON
 * annotations. Dates, fees and age group are kept as the strings passed in, unparsed.
 */
package com.lanratro.csl.model;

/**
 * One tournament of the tournament list.
 */
public class Tournament {

    private String name;
    private String logo;
    private String start_date;
    private String end_date;
    private String fee_from;
    private String fee_up_to;
    private String age_group;
    private String location;
    private String short_blurb;
    /**
     * Public field with no getter, so it is read directly.
     */
    public String url;

    /**
     * Arguments run in field order: start date before end date, fee_from before fee_up_to. All are
     * Strings, so a swap compiles unnoticed.
     */
    public Tournament(String name, String logo, String start_date, String end_date, String fee_from, String fee_up_to,
                      String age_group, String location, String short_blurb, String url) {
        this.name = name;
        this.logo = logo;
        this.start_date = start_date;
        this.end_date = end_date;
        this.fee_from = fee_from;
        this.fee_up_to = fee_up_to;
        this.age_group = age_group;
        this.location = location;
        this.short_blurb = short_blurb;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getFee_from() {
        return fee_from;
    }

    public String getFee_up_to() {
        return fee_up_to;
    }

    public String getAge_group() {
        return age_group;
    }

    public String getLocation() {
        return location;
    }

    public String getShort_blurb() {
        return short_blurb;
    }
}
