/*
 * Holds a single club profile, with admin and president contacts and an about text, plus status
 * and message. Result is one object, not a list.
 */
package com.lanratro.csl.response;

public class ClubProfile_response {
    public String status;
    public String message;
    public Result result;
    public class Result {
        public String admin_name;
        public String admin_email;
        public String admin_phone;
        public String president_name;
        public String president_email;
        public String president_phone;
        public String about_us;

    }
}
