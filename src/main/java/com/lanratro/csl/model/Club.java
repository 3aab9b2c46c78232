package com.lanratro.csl.model;

import java.io.Serializable;

/**
 * One club of the club list. Serializable, since it is passed whole to the club profile screen.
 */
public class Club implements Serializable {

    private String clubname;
    private String logo;
    public String url;
    private String clubnum;
    private String city;

    public Club(String clubname, String logo, String url, String clubnum, String city) {
        this.clubname = clubname;
        this.logo = logo;
        this.url = url;
        this.clubnum = clubnum;
        this.city = city;
    }

    public String getClubname() {
        return clubname;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getClubnum() {
        return clubnum;
    }

    public String getCity() {
        return city;
    }
}
