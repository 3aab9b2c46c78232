/*
 * Mirrors the male/female, bracket and zone tree of MyTeamResponse. Here each zone holds a list of
 * plain game strings instead of team objects.
 */
package com.lanratro.csl.response;

import java.util.List;

public class ScheduleResponse {

	public Schedule result;
	   
	   public String status;
public class Zones{
    
    public String zoneid;
    
    /**
     * games is a list of Strings, so any detail within a game arrives unparsed.
     */
    public List<String> games;
    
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
