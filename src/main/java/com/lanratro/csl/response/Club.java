/*
 * Holds a status and a club list with number, name, city, URL, logo and timestamps, all as
 * strings.
 */
package com.lanratro.csl.response;

import java.util.List;

public class Club {
    public String status;
    public List<Result> result = null;

    public class Result {
        public String id;
        public String clubnumb;
        public String clubname;
        public String city;
        public String url;
        public String logo;
        public String created_at;
        public String modified_at;

    }
}
