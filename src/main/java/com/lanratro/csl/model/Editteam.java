/*
 * Immutable row built in one constructor call from twenty-six strings, with no setters, so a
 * changed row means building a new object. Parameters follow the field order, with team values
 * first and roster-member values from pid onward. Because every one is a String, the compiler
 * cannot catch two swapped arguments. The getters read only roster-member values, and EditTeamTemp
 * feeds the same constructor unchanged.
 */
package com.lanratro.csl.model;

/**
 * One row of the edit-team roster: the team's own values followed by one roster member (or the
 * team manager). The team has its own number and year, and so does the roster entry.
 */
public class Editteam {

    private String teamNumb;
    private String teamname;
    private String club;
    private String clubnumb;
    private String age;
    private String gender;
    private String bracket;
    private String bracketname;
    private String teamYear;
    private String img;
    private String pid;
    private String rosterTeamnumb;
    private String jersey;
    /**
     * Kept as a String; nothing here turns it into a boolean, so checks must compare the exact
     * stored text.
     */
    private String isCoach;
    /**
     * Stored apart from firstName and lastName; nothing here derives one from the others.
     */
    private String name;
    private String number;
    private String id;
    private String year;
    private String status;
    private String modifiedDate;
    private String sort;
    private String phone;
    private String email;
    private String firstName;
    private String lastName;
    /**
     * Date of birth as unparsed text.
     */
    private String dob;

    /**
     * Each argument is stored as given, with no null, empty or format checks.
     */
    public Editteam(String teamNumb, String teamname, String club, String clubnumb, String age, String gender,
                    String bracket, String bracketname, String teamYear, String img, String pid, String rosterTeamnumb,
                    String jersey, String isCoach, String name, String number, String id, String year, String status,
                    String modifiedDate, String sort, String phone, String email, String firstName, String lastName,
                    String dob) {
        this.teamNumb = teamNumb;
        this.teamname = teamname;
        this.club = club;
        this.clubnumb = clubnumb;
        this.age = age;
        this.gender = gender;
        this.bracket = bracket;
        this.bracketname = bracketname;
        this.teamYear = teamYear;
        this.img = img;
        this.pid = pid;
        this.rosterTeamnumb = rosterTeamnumb;
        this.jersey = jersey;
        this.isCoach = isCoach;
        this.name = name;
        this.number = number;
        this.id = id;
        this.year = year;
        this.status = status;
        this.modifiedDate = modifiedDate;
        this.sort = sort;
        this.phone = phone;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
    }

    public String getPid() {
        return pid;
    }

    public String getJersey() {
        return jersey;
    }

    public String getIsCoach() {
        return isCoach;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDob() {
        return dob;
    }
}
