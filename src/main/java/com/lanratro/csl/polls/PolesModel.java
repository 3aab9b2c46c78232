/*
 * Holds one poll's data as plain fields with getters and setters and no checks of its own.
 * ImagePolesAdapter reads these values and changes the answer count on the shared instance while
 * the user votes, so the change is visible wherever the same object is used.
 */
package com.lanratro.csl.polls;

import java.util.ArrayList;

/**
 * One poll as PollsActivity shows it: its texts, type ("image" or text), the most answers allowed
 * (poll_answer), how many answers are chosen now, whether the user may still vote, and its items.
 */
public class PolesModel {

    private String id;
    private int position;
    private String poll_type;
    private String poll_title;
    private String poll_text;
    /**
     * Kept as a string. ImagePolesAdapter parses it with Integer.parseInt as the upper bound for
     * no_of_answers, so a value that is not a number throws there.
     */
    private String poll_answer;
    /**
     * This class does not link the count to the items. Callers keep it equal to the number of
     * items whose vote_status is "y".
     */
    private int no_of_answers;
    private boolean isAllowVote;
    private ArrayList<PollItem> images;

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }

    public void setPoll_title(String poll_title) {
        this.poll_title = poll_title;
    }

    public String getPoll_text() {
        return poll_text;
    }

    public void setPoll_text(String poll_text) {
        this.poll_text = poll_text;
    }

    public String getPoll_answer() {
        return poll_answer;
    }

    public void setPoll_answer(String poll_answer) {
        this.poll_answer = poll_answer;
    }

    public int getNo_of_answers() {
        return no_of_answers;
    }

    /**
     * Any value is accepted, including a negative one.
     */
    public void setNo_of_answers(int no_of_answers) {
        this.no_of_answers = no_of_answers;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public ArrayList<PollItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<PollItem> images) {
        this.images = images;
    }
}
