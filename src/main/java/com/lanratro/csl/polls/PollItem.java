package com.lanratro.csl.polls;

/**
 * One answer of a poll: its text (text polls) or image URL (image polls), and whether the user
 * has chosen it (vote status "y"/"n").
 */
public class PollItem {

    private int position;
    private String id;
    private String textpolls;
    private String imagespolls;
    private String vote_status;

    public void setPosition(int position) {
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTextpolls() {
        return textpolls;
    }

    public void setTextpolls(String textpolls) {
        this.textpolls = textpolls;
    }

    public String getImagespolls() {
        return imagespolls;
    }

    public void setImagespolls(String imagespolls) {
        this.imagespolls = imagespolls;
    }

    public String getVote_status() {
        return vote_status;
    }

    public void setVote_status(String vote_status) {
        this.vote_status = vote_status;
    }
}
