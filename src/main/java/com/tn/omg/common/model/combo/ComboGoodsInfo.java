/*
 * Describes one VIP combo product: ids, name, original and current price, two lists of intro
 * blocks, and video details.
 */
package com.tn.omg.common.model.combo;

import com.tn.omg.common.model.ItIntroduce;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * VIP套餐商品数据
 */
public class ComboGoodsInfo implements Serializable {

    private static final long serialVersionUID = 4422215597227688864L;

    /** 主键 */
    private long id;

    /** 商家id */
    private Long merchantId;

    /** 名称 */
    private String name;

    /** 原价 */
    private double price;

    /** 现价 */
    private BigDecimal currentPrice;

    /** 商品简介 */
    private List<ItIntroduce> goodsBrief;

    /** 商品或服务的图文 */
    private List<ItIntroduce> goodsOrServices;

    /** 视频地址 */
    private String videoUrl;

    /** 视频封面 */
    private String videoCover;

    /** 视频播放次数 */
    private int videoBrCount;

    /**
     * id is a primitive long while merchantId is a boxed Long, so an unset id reads 0 but an unset
     * merchantId reads null.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The original price is a double but the current price a BigDecimal; comparing them needs a
     * conversion such as BigDecimal.valueOf(price), and the double may not hold a value like 0.1
     * exactly.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * goodsBrief and goodsOrServices share the ItIntroduce type but are kept as separate lists;
     * either may be null.
     */
    public List<ItIntroduce> getGoodsBrief() {
        return goodsBrief;
    }

    public void setGoodsBrief(List<ItIntroduce> goodsBrief) {
        this.goodsBrief = goodsBrief;
    }

    public List<ItIntroduce> getGoodsOrServices() {
        return goodsOrServices;
    }

    public void setGoodsOrServices(List<ItIntroduce> goodsOrServices) {
        this.goodsOrServices = goodsOrServices;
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

    /**
     * videoBrCount is an int defaulting to 0 when unset.
     */
    public int getVideoBrCount() {
        return videoBrCount;
    }

    public void setVideoBrCount(int videoBrCount) {
        this.videoBrCount = videoBrCount;
    }
}
