/*
 * Plain bean filled field by field through its setters, not from JSON annotations. The zones list
 * is stored and returned by reference, so changes made through getZones show up in this object.
 */
package com.lanratro.csl.model;

import java.util.ArrayList;

/**
 * One age category (a row of the category table) with the zones listed under it.
 */
public class Category {

    private String id;
    private String title;
    private String type;
    private String year;
    /**
     * The same list object passed to setZones; stays null until setZones is called.
     */
    private ArrayList<Zone> zones;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public ArrayList<Zone> getZones() {
        return zones;
    }

    public void setZones(ArrayList<Zone> zones) {
        this.zones = zones;
    }
}
