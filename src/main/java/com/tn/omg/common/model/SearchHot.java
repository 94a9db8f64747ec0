/*
 * Serializable bean holding one popular search keyword, with a plain getter and setter and no
 * checks.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 热门搜索
 */
public class SearchHot implements Serializable {

    private static final long serialVersionUID = 8504919683971568115L;

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
