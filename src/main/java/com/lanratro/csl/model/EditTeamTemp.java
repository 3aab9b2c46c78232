/*
 * Adds no fields or behaviour: its constructor forwards all twenty-six values to Editteam in the
 * same order. An EditTeamTemp therefore reads exactly like an Editteam and can be used wherever
 * one is expected.
 */
package com.lanratro.csl.model;

/**
 * Second copy of the edit-team rows, built from the same values as Editteam.
 */
public class EditTeamTemp extends Editteam {

    public EditTeamTemp(String teamNumb, String teamname, String club, String clubnumb, String age, String gender,
                        String bracket, String bracketname, String teamYear, String img, String pid, String rosterTeamnumb,
                        String jersey, String isCoach, String name, String number, String id, String year, String status,
                        String modifiedDate, String sort, String phone, String email, String firstName, String lastName,
                        String dob) {
        // Order must match Editteam's constructor; all are Strings, so a swap still compiles.
        super(teamNumb, teamname, club, clubnumb, age, gender, bracket, bracketname, teamYear, img, pid, rosterTeamnumb,
                jersey, isCoach, name, number, id, year, status, modifiedDate, sort, phone, email, firstName, lastName,
                dob);
    }
}
