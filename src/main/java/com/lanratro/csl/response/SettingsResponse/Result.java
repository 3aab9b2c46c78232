/*
 * Holds the settings payload that Gson maps from JSON: two question lists, two rating labels, a
 * referee, an opposite-team object and a help URL. Each field is read and written through a plain
 * getter and setter pair.
 */
package com.lanratro.csl.response.SettingsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("team_questions")
    @Expose
    private java.util.List<TeamQuestion> teamQuestions = null;
    @SerializedName("referee_questions")
    @Expose
    private java.util.List<RefereeQuestion> refereeQuestions = null;
    @SerializedName("team_rating_label")
    @Expose
    private String teamRatingLabel;
    @SerializedName("referee_rating_label")
    @Expose
    private String refereeRatingLabel;
    @SerializedName("referee")
    @Expose
    private Referee referee;
    /**
     * The JSON key is spelled "oposite_team" and must stay that way to match the payload.
     */
    @SerializedName("oposite_team")
    @Expose
    private OpositeTeam opositeTeam;

    /**
     * The Java name keeps the JSON key's underscore, which is why its accessors are getHelp_url
     * and setHelp_url.
     */
    @SerializedName("help_url")
    @Expose
    private String help_url;


    public java.util.List<TeamQuestion> getTeamQuestions() {
        return teamQuestions;
    }

    public void setTeamQuestions(java.util.List<TeamQuestion> teamQuestions) {
        this.teamQuestions = teamQuestions;
    }

    public java.util.List<RefereeQuestion> getRefereeQuestions() {
        return refereeQuestions;
    }

    public void setRefereeQuestions(java.util.List<RefereeQuestion> refereeQuestions) {
        this.refereeQuestions = refereeQuestions;
    }

    public String getTeamRatingLabel() {
        return teamRatingLabel;
    }

    public void setTeamRatingLabel(String teamRatingLabel) {
        this.teamRatingLabel = teamRatingLabel;
    }

    public String getRefereeRatingLabel() {
        return refereeRatingLabel;
    }

    public void setRefereeRatingLabel(String refereeRatingLabel) {
        this.refereeRatingLabel = refereeRatingLabel;
    }

    public Referee getReferee() {
        return referee;
    }

    public void setReferee(Referee referee) {
        this.referee = referee;
    }

    public OpositeTeam getOpositeTeam() {
        return opositeTeam;
    }

    public void setOpositeTeam(OpositeTeam opositeTeam) {
        this.opositeTeam = opositeTeam;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }
}
