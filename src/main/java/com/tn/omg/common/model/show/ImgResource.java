/*
 * Wraps the URL of one show-off image.
 */
package com.tn.omg.common.model.show;

import java.io.Serializable;

/**
 * 晒单图片
 */
public class ImgResource implements Serializable {

    private static final long serialVersionUID = 4790131716473268420L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
