/*
 * Checked exception for location item errors, with optional message.
 */
package com.lanratro.csl.venues;

public class LocationItemException extends Exception {
	

	public LocationItemException() {
		super();
	}

	
	public LocationItemException(String message) {
		super(message);
	}
}
