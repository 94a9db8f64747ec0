/*
 * Groups the home page's top advertisements with the newbie-guide entries so both travel as one
 * serializable object; it only stores and returns the two lists.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.Advertisement;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部广告和图标的封装
 */
public class IndexTopInfo implements Serializable {

    private static final long serialVersionUID = -2551346955399680402L;

    /**
     * 广告
     */
    private List<Advertisement> headlines;

    /**
     * 新手指引
     */
    private List<NewbieGuide> newbieGuides;

    /**
     * Returns the list held, not a copy, and null until setHeadlines is called.
     */
    public List<Advertisement> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<Advertisement> headlines) {
        this.headlines = headlines;
    }

    public List<NewbieGuide> getNewbieGuides() {
        return newbieGuides;
    }

    public void setNewbieGuides(List<NewbieGuide> newbieGuides) {
        this.newbieGuides = newbieGuides;
    }
}
