/*
 * Holds a status and a list of team Result entries with name, numbers, club and year, all as
 * strings. Result is marked Serializable.
 */
package com.lanratro.csl.response;

import java.io.Serializable;
import java.util.List;

public class AllTeamsResponse {
    public String status;
    public List<Result> result = null;

    public class Result implements Serializable {
        public String teamname;
        public String id;
        public String teamnumb;
        public String club;
        public String clubnumb;
        public String year;
        public String choosen;
    }

}
