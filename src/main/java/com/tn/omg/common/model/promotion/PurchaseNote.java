/*
 * Wraps the text of one purchase note; GoodsInfo holds a list of these.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;

/**
 * 购买须知的一条
 */
public class PurchaseNote implements Serializable {

    private static final long serialVersionUID = 8925566201432890775L;

    private String content;

    /**
     * content is null until set.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
