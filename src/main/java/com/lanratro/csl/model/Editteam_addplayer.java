package com.lanratro.csl.model;

/**
 * Response of addTeamRoster; only the message is read.
 */
public class Editteam_addplayer {
    public String message;
}
