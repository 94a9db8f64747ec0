/*
 * Serializable bean for one block of an introduction. type is a free String: nothing here limits
 * it to the values named above, so any other value passes through unchanged.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 图文介绍的一段：type 为 "img" 时 url 是图片地址，为 "title"/"text" 时是文字
 */
public class ItIntroduce implements Serializable {

    private static final long serialVersionUID = 3945284612190616713L;

    private long id;

    private String type;

    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
