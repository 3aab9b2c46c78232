/*
 * Pairs two date strings, bdate and gdate, stored and returned as given without parsing.
 */
package com.lanratro.csl.model;

public class Date {
    private String bdate, gdate;

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getGdate() {
        return gdate;
    }

    public void setGdate(String gdate) {
        this.gdate = gdate;
    }
}
