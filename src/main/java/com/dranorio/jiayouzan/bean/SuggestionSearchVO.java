/*
 * Holder for one place suggestion, filled through setters. district can be set but has no getter,
 * so only address and city are read back.
 */
package com.dranorio.jiayouzan.bean;

/**
 * One place suggestion shown by shouzuoActivity: the suggested place (address), its district
 * and its city, as the suggestion search reports them.
 */
public class SuggestionSearchVO {

    private String address;
    private String district;
    private String city;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
