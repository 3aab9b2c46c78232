/*
 * Holds one team profile: a status, a message and a single result object. The result carries team,
 * club, bracket, coach and manager details, an image, and a rating.
 */
package com.lanratro.csl.response;

public class TeamProfileResponse {

public Result result;

public String status;

public String message;

public class Result{

    public String year;

    public String teamnumb;

    public String id;

    public String clubnumb;

    public String teamname;

    public String bracketcode;

    public String age;

    /**
     * show_player_image is a Boolean object, so it starts null rather than false, unlike a
     * primitive boolean.
     */
    public Boolean show_player_image;

    public String clubsite;

    public String yearOfBirth;

    public String type;

    public String gender;

    public String coach;

    public String clublogo;

    public String manageremail;

    public String team_blurb;

    public String manager;

    public String bracketname;

    public String clubname;

    public String coachemail;

    public String bracket;

    public String managerphone;

    public String coachphone;

    public String teamyear;

    public String img;
    
    /**
     * avg_rating is a primitive float, so it defaults to 0 and cannot tell a missing rating from a
     * zero one. Its text form is the separate avg_rating_label field.
     */
    public float avg_rating;
    
    public String avg_rating_label;

   
}

}
