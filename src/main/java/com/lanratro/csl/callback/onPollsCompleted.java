/*
 * Callback for poll events: polls loaded, a vote made with its total votes, or an image poll done.
 */
package com.lanratro.csl.callback;

public interface onPollsCompleted {

    public void onPollsSuccess(String message);

    public void onVoteSuccess(String message, int TotalVotes);

    public void onImagePollDone(int totalVotes);
}
