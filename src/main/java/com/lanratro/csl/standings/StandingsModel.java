/*
 * Holds one standings entry as a plain bean: team, win, loss, draw and points, plus category,
 * zone, bracket, gender, age, year and image values. Every value is a String, and each field is
 * public as well as having a getter and setter, so both ways reach the same storage.
 */
package com.lanratro.csl.standings;

public class StandingsModel {

    /**
     * The tallies are text, so they must be parsed before any arithmetic or numeric sort; compared
     * as strings, "10" sorts before "9".
     */
    public String Team;
    public String Win;
    public String Loss;
    public String Draw;
    public String Points;
    public String categoryid;
    public String filename;

    public String teamnumber;

    public String getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(String teamnumber) {
        this.teamnumber = teamnumber;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    /**
     * This accessor comes before its field's declaration, which Java allows within a class.
     */
    public String getZonename() {
        return zonename;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public String zonename;
    public String teamId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeam() {
        return Team;
    }

    public void setTeam(String team) {
        Team = team;
    }


    public String getWin() {
        return Win;
    }

    public void setWin(String win) {
        Win = win;
    }

    public String getLoss() {
        return Loss;
    }

    public void setLoss(String loss) {
        Loss = loss;
    }

    public String getDraw() {
        return Draw;
    }

    public void setDraw(String draw) {
        Draw = draw;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        Points = points;
    }

    /**
     * Gender and Age are free-form strings, and nothing here checks or restricts their values.
     */
    public String Gender;

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }


    public String Age;

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String zoneId;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String bracketcode;

    public String getBracketcode() {
        return bracketcode;
    }

    public void setBracketcode(String bracketcode) {
        this.bracketcode = bracketcode;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
