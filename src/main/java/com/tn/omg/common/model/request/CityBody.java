/*
 * Carries a single city name for looking a city up by name; it is null until set.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 按城市名查询城市的body
 */
public class CityBody implements Serializable {

    private static final long serialVersionUID = 4968685879745378688L;

    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
