/*
 * Serializable pairing of the home page's top icon list with one background ad, both typed as
 * Advertisement.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.Advertisement;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部图标及其背景广告
 */
public class IndexTopIcon implements Serializable {

    private static final long serialVersionUID = 3306471196263750147L;

    private Advertisement advertisement; // 背景广告

    private List<Advertisement> indexTopIcons; // 图标

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Icons use the Advertisement type too, so each icon carries the same fields as a regular ad.
     */
    public List<Advertisement> getIndexTopIcons() {
        return indexTopIcons;
    }

    public void setIndexTopIcons(List<Advertisement> indexTopIcons) {
        this.indexTopIcons = indexTopIcons;
    }
}
