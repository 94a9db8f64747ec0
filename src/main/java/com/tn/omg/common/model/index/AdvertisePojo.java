/*
 * Serializable bundle for one ad slot: the slot number, its standalone ads, and its ad groups,
 * each group carrying its own style and ad list.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.Advertisement;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位及其广告、广告组
 */
public class AdvertisePojo implements Serializable {

    private static final long serialVersionUID = 5186327720157936141L;

    private int position; // 广告位

    private List<Advertisement> ads; // 广告

    private List<AdvertisementGroup> groups; // 广告组

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The stored list reference is returned as is, so changes made through it show up in this
     * object.
     */
    public List<Advertisement> getAds() {
        return ads;
    }

    public void setAds(List<Advertisement> ads) {
        this.ads = ads;
    }

    public List<AdvertisementGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<AdvertisementGroup> groups) {
        this.groups = groups;
    }
}
