/*
 * Serializable newbie guide article: title and icon, publisher name and avatar, body text, a
 * browse count, image and picture-text lists, and an optional video with a cover. The same
 * ItIntroduce type backs both imgs and picTxt, so the field an entry sits in, not its type, tells
 * which block it belongs to.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.ItIntroduce;

import java.io.Serializable;
import java.util.List;

/**
 * 新手指引（OMG课堂）
 */
public class NewbieGuide implements Serializable {

    private static final long serialVersionUID = -6728319522413097854L;

    /**
     * Primitive long, so an unset id reads 0.
     */
    private long id;

    private String title; // 标题

    private String icon; // 图标

    private String name; // 发布人

    private String headPic; // 发布人头像

    private String content; // 内容

    /**
     * Primitive int, so an unset browse count reads 0 rather than null.
     */
    private int browse; // 学习次数

    private List<ItIntroduce> imgs; // 图片

    private List<ItIntroduce> picTxt; // 图文介绍

    /**
     * The video url and the cover are separate strings; nothing here requires a cover when a url
     * is present, or the reverse.
     */
    private String videoUrl; // 视频

    private String videoCover; // 视频封面

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public List<ItIntroduce> getImgs() {
        return imgs;
    }

    public void setImgs(List<ItIntroduce> imgs) {
        this.imgs = imgs;
    }

    public List<ItIntroduce> getPicTxt() {
        return picTxt;
    }

    public void setPicTxt(List<ItIntroduce> picTxt) {
        this.picTxt = picTxt;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
