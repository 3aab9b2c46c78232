/*
 * Listener for editing a team from its full details, or deleting one by id.
 */
package com.lanratro.csl.callback;

public interface EditTeamlistener {
    void edit(String id, String name, String code, String segdivision,String sessionName,String coachName,String coachnumber,String coachEmail, String city);

    void delete(String id);
}
