/*
 * Question record filled one of two ways. Gson uses the no-arg constructor and sets fields from
 * the annotated keys, while other code may build one directly with all six values. All values are
 * strings, and with getters only, nothing changes after construction.
 */
package com.lanratro.csl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rating question. The team and referee questions of getSettings are parsed into its
 * subclasses SettingsResponse.TeamQuestion and SettingsResponse.RefereeQuestion.
 */
public class Questions {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Type as text. Gson picks the team or referee subclass from the requested parse target, never
     * from this value.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("modified_date")
    @Expose
    private String modifiedDate;

    /**
     * For Gson, which builds the subclasses through their no-arg constructors.
     */
    protected Questions() {
    }

    /**
     * Arguments follow field order; createdDate comes before modifiedDate, and both stay unparsed
     * date text.
     */
    public Questions(String id, String type, String question, String year, String createdDate, String modifiedDate) {
        this.id = id;
        this.type = type;
        this.question = question;
        this.year = year;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getYear() {
        return year;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}
