/*
 * Wraps one hot-search keyword.
 */
package com.tn.omg.common.model.search;

import java.io.Serializable;

/**
 * 热门搜索
 */
public class SearchHot implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = -2957313305672816724L;

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
