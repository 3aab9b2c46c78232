/*
 * Holds a status and a list of teams with name, team and club numbers, bracket, bracket group,
 * age, gender and yearOfBirth. These are the same fields as TeamResponse.
 */
package com.lanratro.csl.response;

import java.util.List;

public class teamResponse {

    public String status;

    public List<Result> result;

    public class Result {

    	public String teamname;
		public String teamnumb;
		public String clubnumb;
		public String bracket;
		public String bracketname;
		public String bracketgroup;
		public String age;
		public String gender;
		public String yearOfBirth;

    }
}
