package com.lanratro.csl.venues;

/**
 * One venue (a row of the location table), with the values the venue screen passes on to
 * LocationMapActivity. The full name, which search matches and the index is built from, is the
 * venue title.
 */
public class ExampleContactItem implements ContactItemInterface {

    private String title;
    private String address;
    private String latitude;
    private String longitude;
    private String status;
    private String zip;
    private String city;
    private String fieldnumber;
    private String notes;

    public ExampleContactItem(String title, String address, String latitude, String longitude,
                              String status, String zip, String city, String fieldnumber, String notes) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.status = status;
        this.zip = zip;
        this.city = city;
        this.fieldnumber = fieldnumber;
        this.notes = notes;
    }

    @Override
    public String getItemForIndex() {
        return getFullName();
    }

    public String getFullName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getFieldnumber() {
        return fieldnumber;
    }

    public String getNotes() {
        return notes;
    }
}
