/*
 * Stores the inputs that identified a cached first page of home merchants: city id, coordinates
 * and a date.
 */
package com.tn.omg.common.model.cache;

import java.io.Serializable;
import java.util.Date;

/**
 * 首页商户列表第一页缓存的信息
 */
public class MerchantKey implements Serializable {

    private static final long serialVersionUID = 7820565888679325849L;

    /**
     * The class does not override equals or hashCode, so two instances with the same values are
     * not equal as map keys.
     */
    private long cityId;

    /**
     * Coordinates are strings, so "30.50" and "30.5" differ when compared as text.
     */
    private String latitude;

    private String longitude;

    private Date date;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
