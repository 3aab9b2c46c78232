/*
 * Plain mutable holder for a zone's code, id, name, age, file code and bracket code plus its list
 * of teams, filled and read through its setters and getters.
 */
package com.lanratro.csl.model;

import com.lanratro.csl.response.EditteamMyteamResponse;

import java.util.ArrayList;

public class Zone{
    /**
     * Uses the nested Team type of EditteamMyteamResponse, tying this model to that response
     * class; null until setTeams is called.
     */
    private ArrayList<EditteamMyteamResponse.Team> teams;

    private String age;
    private String zonecode;
    private String zoneid;
    private String zonename;
    private String filecode;
    private String bracketcode;

    public String getBracketcode() {
        return bracketcode;
    }

    public void setBracketcode(String bracketcode) {
        this.bracketcode = bracketcode;
    }

    public String getZonecode() {
        return zonecode;
    }

    public void setZonecode(String zonecode) {
        this.zonecode = zonecode;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String getFilecode() {
        return filecode;
    }

    public void setFilecode(String filecode) {
        this.filecode = filecode;
    }

    public ArrayList<EditteamMyteamResponse.Team> getTeams() {
        return teams;
    }

    /**
     * Keeps the caller's ArrayList itself, so changes made to it afterwards are visible through
     * getTeams.
     */
    public void setTeams(ArrayList<EditteamMyteamResponse.Team> teams) {
        this.teams = teams;
    }
}
