/*
 * Describes one goods item used for a promotion package, a prize or a membership package: names,
 * images, prices, rebate setting, delivery mode, package details, purchase notes and video.
 * Package details are a list of SelectDetailType groups, each holding its goods rows, with
 * detailComplement as extra text and detailUrl as the page shown when there is no detail list.
 * Purchase notes come either as a list of PurchaseNote entries or as one html string. All state
 * sits in private fields reached through getters and setters, and nothing is computed here.
 */
package com.tn.omg.common.model.promotion;

import com.tn.omg.common.model.ItIntroduce;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 商品（推广套餐、奖品、会员套餐的商品信息）
 */
public class GoodsInfo implements Serializable {

    private static final long serialVersionUID = -4920166733208954107L;

    /**
     * id is a primitive long, so it reads 0 when not set and cannot be told apart from a real id
     * of 0.
     */
    private long id;

    /**
     * 商品名称
     */
    private String name;

    /**
     * 副标题
     */
    private String subName;

    /**
     * 主图
     */
    private String img;

    /**
     * 图片列表
     */
    private List<ItIntroduce> imgs;

    /**
     * 图文简介
     */
    private List<ItIntroduce> brief;

    /**
     * 原价
     */
    private double price;

    /**
     * 现价
     */
    private BigDecimal currentPrice;

    /**
     * 折返比例，为空表示不折返
     */
    private BigDecimal subsidyRatio;

    /**
     * 折返配置id
     */
    private Long rewardConfigId;

    /**
     * 是否主推（天呐专享套餐）
     */
    private boolean main;

    /**
     * 是否邮寄（否则到店消费）
     */
    private boolean delivery;

    /**
     * 套餐详情
     */
    private List<SelectDetailType> selectDetailTypes;

    /**
     * 套餐详情补充说明
     */
    private String detailComplement;

    /**
     * 套餐详情网页（无套餐详情时显示）
     */
    private String detailUrl;

    /**
     * 购买须知
     */
    private List<PurchaseNote> purchaseNotes;

    /**
     * 旧版购买须知（html）
     */
    private String oldPurchaseNotes;

    /**
     * 视频封面
     */
    private String videoCover;

    /**
     * 视频地址
     */
    private String videoUrl;

    /**
     * 视频播放次数
     */
    private int videoBrCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ItIntroduce> getImgs() {
        return imgs;
    }

    public void setImgs(List<ItIntroduce> imgs) {
        this.imgs = imgs;
    }

    public List<ItIntroduce> getBrief() {
        return brief;
    }

    public void setBrief(List<ItIntroduce> brief) {
        this.brief = brief;
    }

    /**
     * price is a double while currentPrice is a BigDecimal; to compare them convert first, as
     * BigDecimal.valueOf(getPrice()).compareTo(getCurrentPrice()), since double arithmetic drifts
     * (0.1 + 0.2 gives 0.30000000000000004).
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * May be null when not set; use compareTo rather than equals for value checks, because equals
     * also compares scale, so 10.0 and 10.00 are not equal.
     */
    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    /**
     * A null ratio means no rebate, so check for null before any arithmetic with it.
     */
    public BigDecimal getSubsidyRatio() {
        return subsidyRatio;
    }

    public void setSubsidyRatio(BigDecimal subsidyRatio) {
        this.subsidyRatio = subsidyRatio;
    }

    public Long getRewardConfigId() {
        return rewardConfigId;
    }

    public void setRewardConfigId(Long rewardConfigId) {
        this.rewardConfigId = rewardConfigId;
    }

    /**
     * main and delivery are primitive booleans, so both read false when not set.
     */
    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    /**
     * When this list is null or empty, detailUrl holds the content to show instead.
     */
    public List<SelectDetailType> getSelectDetailTypes() {
        return selectDetailTypes;
    }

    public void setSelectDetailTypes(List<SelectDetailType> selectDetailTypes) {
        this.selectDetailTypes = selectDetailTypes;
    }

    public String getDetailComplement() {
        return detailComplement;
    }

    public void setDetailComplement(String detailComplement) {
        this.detailComplement = detailComplement;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public List<PurchaseNote> getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(List<PurchaseNote> purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    /**
     * Holds html text, whereas getPurchaseNotes gives plain entries; a reader has to handle either
     * one being null.
     */
    public String getOldPurchaseNotes() {
        return oldPurchaseNotes;
    }

    public void setOldPurchaseNotes(String oldPurchaseNotes) {
        this.oldPurchaseNotes = oldPurchaseNotes;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The play count is an int and reads 0 when absent.
     */
    public int getVideoBrCount() {
        return videoBrCount;
    }

    public void setVideoBrCount(int videoBrCount) {
        this.videoBrCount = videoBrCount;
    }
}
