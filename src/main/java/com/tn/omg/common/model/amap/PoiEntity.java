/*
 * Holds an address picked on a map: a place name, its administrative parts from province down to
 * street, a full address string and a location string. Each part is a separate field; none is
 * built from the others.
 */
package com.tn.omg.common.model.amap;

import java.io.Serializable;

/**
 * 地图选点的地址
 */
public class PoiEntity implements Serializable {

    private static final long serialVersionUID = 4191202964552216286L;

    private String name;

    private String province;

    private String city;

    private String district;

    private String street;

    private String address;

    // "纬度,经度"
    private String location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * location packs two numbers into one string with latitude first, so a caller must split on
     * the comma and keep that order, e.g. "30.5,120.1" gives latitude 30.5 and longitude 120.1.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
