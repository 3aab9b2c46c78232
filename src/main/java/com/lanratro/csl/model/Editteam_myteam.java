/*
 * Carries one team's details for editing. Team name, number, age, gender, bracket, bracket name,
 * year and club number come through the constructor, while club, message, status and approval
 * start null and are filled through setters. The fields are public, so accessors and direct access
 * reach the same values. Implementing Serializable lets an instance be written with Java
 * serialization, for example as a Serializable Bundle extra.
 */
package com.lanratro.csl.model;

import java.io.Serializable;

public class Editteam_myteam implements Serializable {
    /**
     * All fields are Strings, which keeps every member serializable along with the class.
     */
    public String teamname, teamnumb, age, gender, bracket, bracketname, year, clubnumb, club, message, status, approval;

    /**
     * There is no no-argument constructor. All eight arguments are Strings in a fixed order, so
     * swapped arguments compile without any error.
     */
    public Editteam_myteam(String teamname, String teamnumb, String age, String gender, String bracket, String bracketname, String year, String clubnumb) {

        this.teamname = teamname;
        this.teamnumb = teamnumb;
        this.age = age;
        this.gender = gender;
        this.bracket = bracket;
        this.bracketname = bracketname;
        this.year = year;
        this.clubnumb = clubnumb;
    }

    /**
     * Null until setStatus is called, since the constructor leaves it unset.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTeamnumb() {
        return teamnumb;
    }

    public void setTeamnumb(String teamnumb) {
        this.teamnumb = teamnumb;
    }

    public String getTeamname() {

        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }


    public String getClub() {
        return club;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getClubnumb() {
        return clubnumb;
    }

    public void setClubnumb(String clubnumb) {
        this.clubnumb = clubnumb;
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


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Null until setApproval is called, since the constructor leaves it unset.
     */
    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }
}
