/*
 * Describes one team with nine string fields. The single constructor sets all nine, and they can
 * later be changed through setters or directly, because the fields are public. Serializable lets
 * instances pass through Java serialization.
 */
package com.lanratro.csl.model;

import java.io.Serializable;

public class Team implements Serializable {
    public String teamname, teamnumb, bracketgroup, age, gender, bracket, bracketname, yearOfBirth, clubnumb;

    /**
     * All nine parameters are Strings in a fixed order, so swapped arguments compile silently.
     * There is no no-argument constructor.
     */
    public Team(String teamname, String teamnumb, String bracketgroup, String age, String gender, String bracket, String bracketname, String yearOfBirth, String clubnumb) {
        this.teamname = teamname;
        this.teamnumb = teamnumb;
        this.bracketgroup = bracketgroup;
        this.age = age;
        this.gender = gender;
        this.bracket = bracket;
        this.bracketname = bracketname;
        this.yearOfBirth = yearOfBirth;
        // The club number is stored as text, so any numeric use needs a parse by the caller.
        this.clubnumb = clubnumb;
    }

    public String getClubnumb() {
        return clubnumb;
    }

    public void setClubnumb(String clubnumb) {
        this.clubnumb = clubnumb;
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

    /**
     * Returned exactly as passed to the constructor or setter, with no format check.
     */
    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }
}
