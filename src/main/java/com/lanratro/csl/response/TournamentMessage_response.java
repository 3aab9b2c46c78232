/*
 * Holds a message, a status and a list of entries, each with id, name, url, director_name, logo, a
 * pushMessage text and created_date.
 */
package com.lanratro.csl.response;

import java.util.List;

public class TournamentMessage_response {

	public String message;
    
    public String status;

    public List<Result> result;

public class Result{

    public String id;
    public String name;
    public String url;
    public String director_name;
    public String logo;
    public String pushMessage;
   
    public String created_date;

    

}
}
