/*
 * Holds one team record read from a JSON payload, with Gson's @SerializedName binding each private
 * field to a key and plain getters and setters exposing it. Every scalar value is kept as a
 * String, including numeric-looking ones such as team and club numbers, so callers parse any
 * number themselves. The rosters list and the manager details object carry their data in their own
 * types, which are reached only through this record's accessors.
 */
package com.lanratro.csl.response.EditTeamResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("teamnumb")
    @Expose
    private String teamnumb;
    @SerializedName("teamname")
    @Expose
    private String teamname;
    @SerializedName("club")
    @Expose
    private String club;
    @SerializedName("clubnumb")
    @Expose
    private String clubnumb;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("bracket")
    @Expose
    private String bracket;
    @SerializedName("bracketname")
    @Expose
    private String bracketname;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("coach")
    @Expose
    private String coach;
    @SerializedName("coachemail")
    @Expose
    private String coachemail;
    @SerializedName("coachphone")
    @Expose
    private String coachphone;
    /**
     * The payload keys use snake case, so the annotation maps "interested_in_lc" to
     * interestedInLc. Renaming the Java field keeps the binding, but changing the annotation
     * string drops it.
     */
    @SerializedName("interested_in_lc")
    @Expose
    private String interestedInLc;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("league_cup_survey")
    @Expose
    private String leagueCupSurvey;
    @SerializedName("what_is_league_cup")
    @Expose
    private String whatIsLeagueCup;
    /**
     * Starts as null rather than an empty list, so a payload without a "rosters" key leaves it
     * null. Callers must check it before iterating.
     */
    @SerializedName("rosters")
    @Expose
    private List<Roster> rosters = null;
    /**
     * Bound to "manager_details" and left null when that key is missing.
     */
    @SerializedName("manager_details")
    @Expose
    private ManagerDetails managerDetails;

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

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public String getCoachemail() {
        return coachemail;
    }

    public void setCoachemail(String coachemail) {
        this.coachemail = coachemail;
    }

    public String getCoachphone() {
        return coachphone;
    }

    public void setCoachphone(String coachphone) {
        this.coachphone = coachphone;
    }

    public String getInterestedInLc() {
        return interestedInLc;
    }

    public void setInterestedInLc(String interestedInLc) {
        this.interestedInLc = interestedInLc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLeagueCupSurvey() {
        return leagueCupSurvey;
    }

    public void setLeagueCupSurvey(String leagueCupSurvey) {
        this.leagueCupSurvey = leagueCupSurvey;
    }

    public String getWhatIsLeagueCup() {
        return whatIsLeagueCup;
    }

    public void setWhatIsLeagueCup(String whatIsLeagueCup) {
        this.whatIsLeagueCup = whatIsLeagueCup;
    }

    /**
     * Returns the stored list itself, which may be null, so any change the caller makes to it also
     * changes this record's roster.
     */
    public List<Roster> getRosters() {
        return rosters;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list show
     * through getRosters.
     */
    public void setRosters(List<Roster> rosters) {
        this.rosters = rosters;
    }

    public ManagerDetails getManagerDetails() {
        return managerDetails;
    }

    public void setManagerDetails(ManagerDetails managerDetails) {
        this.managerDetails = managerDetails;
    }

}
