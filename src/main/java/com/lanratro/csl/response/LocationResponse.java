/*
 * Carries a status and a list of playing locations, each with name, field number, address, type,
 * active flag, coordinates and notes.
 */
package com.lanratro.csl.response;

import java.util.List;

public class LocationResponse {

	public String status;

	public List<AllLocation> result;

	public class AllLocation {

		public String id;
		public String fieldname;
		public String field_number;
		public String street;
		public String city;
		public String zip;
		public String type;
		public String alpha;
		public String isactive;
		/**
		 * Latitude and Longitude are Strings and must be parsed before use as numeric coordinates.
		 */
		public String Latitude;
		public String Longitude;
		public String notes;
		public String status;

	}

}
