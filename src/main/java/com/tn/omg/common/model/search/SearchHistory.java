/*
 * Represents one search-history entry with an id, the searched text, a timestamp and a source
 * code. It can be built all at once through the four-argument constructor, or empty and filled
 * through setters.
 */
package com.tn.omg.common.model.search;

import java.io.Serializable;

/**
 * 搜索历史（存本地数据库表 SEARCH_HISTORY）
 */
public class SearchHistory implements Serializable {

    private static final long serialVersionUID = -4903182466385150842L;

    /**
     * Boxed, so it stays null until an id is assigned.
     */
    private Long id;

    private String text; // 搜索的文字

    private long time; // 最后搜索时间

    private int resource; // 来源：0 首页搜索，1 点单搜索

    /**
     * Copies each argument straight into its field with no checks; a null text or id is stored as
     * given.
     */
    public SearchHistory(Long id, String text, long time, int resource) {
        this.id = id;
        this.text = text;
        this.time = time;
        this.resource = resource;
    }

    /**
     * Leaves id and text null and time and resource at 0, so an empty entry reads as source 0
     * until setResource is called.
     */
    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
