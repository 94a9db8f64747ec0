/*
 * Bundles the home page's bottom icon list with one advertisement into a single serializable
 * value, with a readable text form for logging.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.Advertisement;

import java.io.Serializable;
import java.util.List;

/**
 * 首页底部图标
 */
public class BottomIcon implements Serializable {

    private static final long serialVersionUID = -935984086456571399L;

    /**
     * 应用
     */
    private List<AppFunction> bottomIcon;

    /**
     * 广告
     */
    private Advertisement advertisement;

    public List<AppFunction> getBottomIcon() {
        return bottomIcon;
    }

    public void setBottomIcon(List<AppFunction> bottomIcon) {
        this.bottomIcon = bottomIcon;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Builds its text from the list's and the advertisement's own toString output; a null field
     * prints as the word null instead of failing.
     */
    @Override
    public String toString() {
        return "BottomIcon{" +
                "bottomIcon=" + bottomIcon +
                ", advertisement=" + advertisement +
                '}';
    }
}
