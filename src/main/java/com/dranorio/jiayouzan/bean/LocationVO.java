/*
 * Plain holder for one location fix, filled through setters and read through getters. Nothing is
 * checked, so any double and a null city are kept as given.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One location fix as LocationUtil hands it to its listener: latitude and longitude in degrees,
 * with the city found for it (null when unknown).
 */
public class LocationVO {

    private double latitude;
    private double longitude;
    /**
     * Stays null until setCity is called.
     */
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
