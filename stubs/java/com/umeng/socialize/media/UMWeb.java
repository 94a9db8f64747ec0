// Stand-in for com.umeng.socialize.media.UMWeb (Umeng share SDK, not served by any registry): a web page to share,
// with title, thumbnail and description; it only keeps what it is given.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
