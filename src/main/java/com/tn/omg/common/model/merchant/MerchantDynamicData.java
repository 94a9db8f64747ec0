/*
 * Forms the request body for one merchant's dynamic data: a long merchant id plus latitude and
 * longitude as text, with no parsing of the coordinates.
 */
package com.tn.omg.common.model.merchant;

import java.io.Serializable;

/**
 * 商户动态数据请求的body
 */
public class MerchantDynamicData implements Serializable {

    private static final long serialVersionUID = 7870150479891237120L;

    private long id;

    /**
     * lat and lng are strings, so their format and range are not checked here.
     */
    private String lat;

    private String lng;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
