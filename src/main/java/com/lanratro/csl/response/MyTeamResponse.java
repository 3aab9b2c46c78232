/*
 * Models a nested team tree. The result splits into male and female sides, each side holds
 * brackets, each bracket holds zones, and each zone holds teams with an id and name.
 */
package com.lanratro.csl.response;

import java.util.List;

public class MyTeamResponse {

	   /**
	    * The result is a single Schedule object, not a list, so the male and female sides are
	    * reached through it.
	    */
	   public Schedule result;
	   
	   public String status;
   

public class Team{
    
    public String teamid;
    
    public String name;

}

public class Zones{
    
    public String zoneid;
    
    public List<Team> teams;
    
    public String zonename;
   
   }

public class Bracket{
    
    public String id;
    
    public List<Zones> zones;
    
    public String title;
   
   }


public class Male{
    
   public List<Bracket> brackets;
    
   
}
public class Female{
    
    public List<Bracket> brackets;
    
}


public class Schedule{
    
    public Male male;
    
    public Female female;
    
}

}
