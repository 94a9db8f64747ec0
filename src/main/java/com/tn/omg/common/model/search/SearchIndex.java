/*
 * Describes one search suggestion: a keyword, its target type, the related id and the system the
 * merchant belongs to.
 */
package com.tn.omg.common.model.search;

import java.io.Serializable;

/**
 * 搜索联想词
 */
public class SearchIndex implements Serializable {

    private static final long serialVersionUID = 1842620734925301667L;

    private String keyword; // 联想词

    /**
     * Boxed, so a suggestion with no type has null here instead of 0.
     */
    private Integer type; // 类型：2 商家，5 商城商品

    /**
     * Boxed Long; null when the suggestion is not tied to a merchant or goods item.
     */
    private Long relateId; // 商家或商品的id

    private String sys; // 商家所属系统：app 精选，merchant_alliance 优商联盟

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getRelateId() {
        return relateId;
    }

    public void setRelateId(Long relateId) {
        this.relateId = relateId;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }
}
