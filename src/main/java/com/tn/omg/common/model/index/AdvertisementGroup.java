/*
 * Serializable group of ads that share one display style; these groups fill AdvertisePojo's group
 * list.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.Advertisement;

import java.io.Serializable;
import java.util.List;

/**
 * 广告组：type 为组的样式（1-7）
 */
public class AdvertisementGroup implements Serializable {

    private static final long serialVersionUID = -4415213908117368329L;

    /**
     * Primitive int, so an unset style reads 0, which is outside the 1-7 range given in the class
     * comment.
     */
    private int type; // 样式

    private List<Advertisement> ads; // 广告

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Advertisement> getAds() {
        return ads;
    }

    public void setAds(List<Advertisement> ads) {
        this.ads = ads;
    }
}
