package com.lanratro.csl.model;

/**
 * Response of updateTeamRoster; only the message is read.
 */
public class Editteam_editplayer {
    public String message;
}
