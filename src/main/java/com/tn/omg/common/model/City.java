/*
 * Serializable city bean with plain accessors. An instance stored under the key "city" supplies
 * the cityId, coordinates and address that MyJCVideoPlayerStandard sends with each video browse
 * record.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {

    private static final long serialVersionUID = 7300468689898268067L;

    /**
     * Primitive, so an unset id reads 0 and is still sent as cityId.
     */
    private long id;

    private String name;

    private String pinyin;

    // 是否热门城市
    private boolean hot;

    /**
     * Boxed Double, so latitude and longitude may be null, and the browse record puts them into
     * its request body as they are.
     */
    private Double latitude;

    private Double longitude;

    // 定位得到的地址
    private String address;

    // 是否定位得到的城市
    private boolean location;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
