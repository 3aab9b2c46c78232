/*
 * Holds a status, a message and one result with location name, climate text, high and low
 * temperature, tempDegree, a code and wind speed.
 */
package com.lanratro.csl.response;

public class weather {

    public String status;
    
    public String message;
    
    public Result result;
   

public class Result{
    
    public String climateInfo;
    
    /**
     * Every reading is a String, so temperatures and wind speed need parsing before numeric use.
     */
    public String highTemp;
    
    public String locationName;
    
    public String lowTemp;
    
    public String tempDegree;
    
    public String code;
    
    public String windSpeed;

   
  
}

}
