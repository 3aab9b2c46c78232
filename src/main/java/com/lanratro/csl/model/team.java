/*
 * Serializable record of one team: name, number, club number, bracket group, age, gender, bracket,
 * bracket name and year of birth, all as strings. Every field is public, so code can read or
 * assign it directly as well as through the getters and setters.
 */
package com.lanratro.csl.model;

import java.io.Serializable;

/**
 * Every field is a String, so standard Java serialization of a team needs no extra handling.
 */
public class team implements Serializable {
    public String teamname;
    public String teamnumb;
    public String clubnumb;
    public String getClubnumb() {
        return clubnumb;
    }

    public void setClubnumb(String clubnumb) {
        this.clubnumb = clubnumb;
    }

    /**
     * Declared after the clubnumb accessors but still plain instance fields; declaration order has
     * no effect here.
     */
    public String bracketgroup;
    public String age;
    public String gender;
    public String bracket;
    public String bracketname;
    public String yearOfBirth;

    /**
     * Parameter order differs from field order: clubnumb comes last, after yearOfBirth. All nine
     * are Strings, so two swapped arguments still compile and silently land in the wrong fields.
     */
    public team(String teamname, String teamnumb, String bracketgroup, String age, String gender, String bracket, String bracketname, String yearOfBirth,String clubnumb) {
        this.teamname = teamname;
        this.teamnumb = teamnumb;
        this.bracketgroup = bracketgroup;
        this.age = age;
        this.gender = gender;
        this.bracket = bracket;
        this.bracketname = bracketname;
        this.yearOfBirth=yearOfBirth;
        this.clubnumb=clubnumb;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamnumb() {
        return teamnumb;
    }

    public void setTeamnumb(String teamnumb) {
        this.teamnumb = teamnumb;
    }

    public String getBracketgroup() {
        return bracketgroup;
    }

    public void setBracketgroup(String bracketgroup) {
        this.bracketgroup = bracketgroup;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBracket() {
        return bracket;
    }

    public void setBracket(String bracket) {
        this.bracket = bracket;
    }

    public String getBracketname() {
        return bracketname;
    }

    public void setBracketname(String bracketname) {
        this.bracketname = bracketname;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

}
