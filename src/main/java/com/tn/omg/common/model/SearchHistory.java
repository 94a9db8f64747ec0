/*
 * Serializable bean holding one past search term as text, with a plain getter and setter.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 搜索历史
 */
public class SearchHistory implements Serializable {

    private static final long serialVersionUID = 2766614596730275469L;

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
