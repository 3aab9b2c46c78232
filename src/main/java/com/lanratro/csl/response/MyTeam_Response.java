/*
 * Carries a status, a scorekeeper value and a flat list of teams, each with club, club number,
 * name, age, gender, year and bracket details.
 */
package com.lanratro.csl.response;

import java.util.List;

public class MyTeam_Response {

public String status;
public String scorekeeper;
public List<MyTeam> result;

public class MyTeam{

public String club;
public String clubnumb;
public String teamname;
public String age;
public String gender;
public String year;
public String bracket;
public String bracketname;
public String teamnumb;

}
}
