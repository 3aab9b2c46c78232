/*
 * Model of a score-saving reply: a status, a gamescored value and a list of goal, referee and
 * penalty details.
 */
package com.lanratro.csl.scorekeeping;

import java.util.List;

public class ScoreKeepingSavingResponse {

    public String status;
    public String gamescored;
    public List<Detail> score;


    public class Detail {
        public String refs;
        public String Ateam_goals;
        public String Hteam_goals;
        public String penalties;
    }
}
