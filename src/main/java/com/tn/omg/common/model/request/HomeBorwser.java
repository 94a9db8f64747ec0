/*
 * Holds request parameters as a serializable bean: a nullable Long uid, a primitive long city id
 * that defaults to 0, and the user's current location kept as one unparsed String.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 请求参数的body
 */
public class HomeBorwser implements Serializable {
    /**
     * Must stay fixed for Java serialization of this bean.
     */
    private static final long serialVersionUID = 523347976869445503L;
    private Long uid;

    private long cityId;

    private String userCurrentLocation;

    public String getUserCurrentLocation() {
        return userCurrentLocation;
    }

    public void setUserCurrentLocation(String userCurrentLocation) {
        this.userCurrentLocation = userCurrentLocation;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }
}
