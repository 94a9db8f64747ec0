/*
 * Wraps a single uploaded image address; Comment keeps its images as a list of these.
 */
package com.tn.omg.common.model.comment;

import java.io.Serializable;

/**
 * 上传后的图片地址
 */
public class UploadUrl implements Serializable {

    private static final long serialVersionUID = -2364091833415502781L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
