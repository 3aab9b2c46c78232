/*
 * Holds a status and a list of game result rows. Each row joins game details with score data such
 * as score_id, userid, teamnumb, role_id and approval. It has two separate pairs of goal fields:
 * homegoals and awaygoals, and Hteam_goals and Ateam_goals. Nothing here links the two pairs, so a
 * caller must choose which one it reads. All values, including coordinates and flags like pushed24
 * and pushed2hr, are kept as strings.
 */
package com.lanratro.csl.response;

import java.util.List;

public class GameResultResponse {
    public String     status;
    public List<Result> result = null;

    public class Result {
        public String id;
        public String homegoals;
        public String awaygoals;
        public String homenumber;
        public String awaynumber;
        public String gender;
        public String number;
        public String date;
        public String year;
        public String time;
        public String status;
        public String gamestarttime;
        public String gameendtime;
        public String street;
        public String city;
        public String zip;
        public String modified;
        public String filename;
        public String notes;
        public String filecode;
        public String homeclub;
        public String awayclub;
        public String hometeam;
        public String awayteam;
        public String score_id;
        public String userid;
        public String teamnumb;
        public String pushed24;
        public String pushed2hr;
        public String role_id;
        public String Latitude;
        public String Longitude;
        public String field;
        public String type;
        public String field_number;
        public String Ateam_goals;
        public String Hteam_goals;
        public String approval;

    }
}
