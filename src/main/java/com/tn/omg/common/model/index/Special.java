/*
 * Serializable topic: a title, a subtitle and an image, a picture-text list of ItIntroduce, and a
 * list of Merchant objects from the promotion model.
 */
package com.tn.omg.common.model.index;

import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.promotion.Merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 专题
 */
public class Special implements Serializable {

    private static final long serialVersionUID = 2670814373049154723L;

    /**
     * Primitive long, so an unset id reads 0.
     */
    private long id;

    private String title; // 标题

    private String subTitle; // 副标题

    private String img; // 图片

    private List<ItIntroduce> picTxt; // 图文介绍

    private List<Merchant> merchants; // 专题商家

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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ItIntroduce> getPicTxt() {
        return picTxt;
    }

    public void setPicTxt(List<ItIntroduce> picTxt) {
        this.picTxt = picTxt;
    }

    /**
     * Returns the stored list reference, so adding to or removing from the result changes this
     * topic's merchants.
     */
    public List<Merchant> getMerchants() {
        return merchants;
    }

    /**
     * Keeps the caller's list as is, without copying it, so later changes the caller makes to that
     * list also show here.
     */
    public void setMerchants(List<Merchant> merchants) {
        this.merchants = merchants;
    }
}
