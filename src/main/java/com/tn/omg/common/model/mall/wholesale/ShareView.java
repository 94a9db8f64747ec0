/*
 * Carries what a share action needs: a title, description text, an image URL and a target URL. All
 * four are strings with plain accessors and stay null until set.
 */
package com.tn.omg.common.model.mall.wholesale;

/**
 * 分享内容：标题、描述、图和链接。
 */
public class ShareView {

    private String title;

    private String content;

    private String imgUrl;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
