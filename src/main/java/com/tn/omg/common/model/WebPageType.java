/*
 * Bundles what a web page needs to be shown: an id, a title, an address and raw html.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 网页页面的参数：标题、地址或 html 内容
 */
public class WebPageType implements Serializable {

    private static final long serialVersionUID = 4635469021560990278L;

    /**
     * id is a String, unlike the numeric ids in the other models here.
     */
    private String id;

    private String title;

    private String url;

    private String html;

    /**
     * url and html are independent fields; this class does not check that only one is set or
     * choose between them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
