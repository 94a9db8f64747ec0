/*
 * Bundles the data used to build a shareable goods image: a user id, a raw list of image urls,
 * text for goods info and two prices, a QR code url, and flags for the kind of share. Instances
 * are built only through the five constructors, which differ in which of shareType, activityTime,
 * isPurchase and isGroup they set. Any field a constructor does not take keeps its default (0,
 * null or false) until a setter fills it, and goodAddress is set only by its setter. Two of the
 * constructors also pass the QR code url to L.e.
 */
package com.tn.omg.common.model;

import com.tn.omg.common.utils.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对bitmap进行初始化包含图片集合以及二维码
 */
public class ShareShopInfo implements Serializable {
    //用户id
    private String userId;
    //图片集合
    private List imgUrl = new ArrayList();
    //商品信息
    private String goodsInfo;
    //现价
    private String goodsPrice;
    //原价
    private String goodsDiscount;
    //原价下面的信息
    private String turnBackInfo;
    //二维码url
    private String qrCodeUrl;
    //最开始上面可以的话
    private String turnTopBackInfo;
    //商品地址
    private String goodAddress;
    //分享类型 通用N
    private int shareType;
    //活动时间
    private String activityTime;
    //是否是点击一元购
    private boolean isPurchase;
    //是否是拼团
    private boolean isGroup;

    public String getActivityTime() {
        return activityTime;
    }

    public String getGoodAddress() {
        return goodAddress;
    }

    public void setGoodAddress(String goodAddress) {
        this.goodAddress = goodAddress;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * isGroup() and setGroup(boolean) name the bean property group; isPurchase() and
     * setPurchase(boolean) likewise give purchase.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Each constructor overwrites the initial empty ArrayList with its argument, so this returns
     * null when a constructor was given null. It returns the stored list itself, so changes made
     * through it show in this object.
     */
    public List getImgUrl() {
        return imgUrl;
    }

    /**
     * Ignores null and keeps the current list. Overload resolution picks this version for
     * arguments typed ArrayList and for a bare null literal, since ArrayList is more specific than
     * List.
     */
    public void setImgUrl(ArrayList imgUrl) {
        if (imgUrl != null)
            this.imgUrl = imgUrl;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsDiscount() {
        return goodsDiscount;
    }

    public void setGoodsDiscount(String goodsDiscount) {
        this.goodsDiscount = goodsDiscount;
    }

    public String getTurnBackInfo() {
        return turnBackInfo;
    }

    public void setTurnBackInfo(String turnBackInfo) {
        this.turnBackInfo = turnBackInfo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getTurnTopBackInfo() {
        return turnTopBackInfo;
    }

    public void setTurnTopBackInfo(String turnTopBackInfo) {
        this.turnTopBackInfo = turnTopBackInfo;
    }

    /**
     * Stores the argument without a null check; it is chosen when the argument's static type is
     * List rather than ArrayList.
     */
    public void setImgUrl(List imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    /**
     * Base constructor: shareType stays 0, activityTime null, and isPurchase and isGroup false.
     */
    public ShareShopInfo(String userId, List imgUrl, String goodsInfo, String goodsPrice,
                         String goodsDiscount, String turnBackInfo, String qrCodeUrl, String turnTopBackInfo) {
        this.userId = userId;
        this.imgUrl = imgUrl;
        this.goodsInfo = goodsInfo;
        this.goodsPrice = goodsPrice;
        this.goodsDiscount = goodsDiscount;
        this.turnBackInfo = turnBackInfo;
        this.qrCodeUrl = qrCodeUrl;
        this.turnTopBackInfo = turnTopBackInfo;
        // Appending "" turns a null qrCodeUrl into the text null, so L.e always receives a
        // non-null string.
        L.e(qrCodeUrl + "");
    }

    /**
     * Same fields as the base constructor plus shareType, without the L.e call.
     */
    public ShareShopInfo(String userId, List imgUrl, String goodsInfo, String goodsPrice, String goodsDiscount, String turnBackInfo, String qrCodeUrl,
                         String turnTopBackInfo, int shareType) {
        this.userId = userId;
        this.imgUrl = imgUrl;
        this.goodsInfo = goodsInfo;
        this.goodsPrice = goodsPrice;
        this.goodsDiscount = goodsDiscount;
        this.turnBackInfo = turnBackInfo;
        this.qrCodeUrl = qrCodeUrl;
        this.turnTopBackInfo = turnTopBackInfo;
        this.shareType = shareType;
    }

    /**
     * Adds activityTime on top of the shareType constructor; isPurchase and isGroup stay false.
     */
    public ShareShopInfo(String userId, List imgUrl, String goodsInfo, String goodsPrice, String goodsDiscount, String turnBackInfo, String qrCodeUrl,
                         String turnTopBackInfo, int shareType, String activityTime) {
        this.userId = userId;
        this.imgUrl = imgUrl;
        this.goodsInfo = goodsInfo;
        this.goodsPrice = goodsPrice;
        this.goodsDiscount = goodsDiscount;
        this.turnBackInfo = turnBackInfo;
        this.qrCodeUrl = qrCodeUrl;
        this.turnTopBackInfo = turnTopBackInfo;
        this.shareType = shareType;
        this.activityTime = activityTime;
    }

    /**
     * Sets isPurchase instead of shareType, which stays 0; like the base constructor, it passes
     * the QR code url to L.e.
     */
    public ShareShopInfo(String userId, List imgUrl, String goodsInfo, String goodsPrice, String goodsDiscount, String turnBackInfo, String qrCodeUrl,
                         String turnTopBackInfo, boolean isPurchase) {
        this.userId = userId;
        this.imgUrl = imgUrl;
        this.goodsInfo = goodsInfo;
        this.goodsPrice = goodsPrice;
        this.goodsDiscount = goodsDiscount;
        this.turnBackInfo = turnBackInfo;
        this.qrCodeUrl = qrCodeUrl;
        this.turnTopBackInfo = turnTopBackInfo;
        this.isPurchase = isPurchase;
        L.e(qrCodeUrl + "");
    }

    /**
     * Sets both isPurchase and isGroup, while shareType stays 0 and activityTime null.
     */
    public ShareShopInfo(String userId, List imgUrl, String goodsInfo, String goodsPrice, String goodsDiscount, String turnBackInfo, String qrCodeUrl,
                         String turnTopBackInfo, boolean isPurchase,boolean isGroup) {
        this.userId = userId;
        this.imgUrl = imgUrl;
        this.goodsInfo = goodsInfo;
        this.goodsPrice = goodsPrice;
        this.goodsDiscount = goodsDiscount;
        this.turnBackInfo = turnBackInfo;
        this.qrCodeUrl = qrCodeUrl;
        this.turnTopBackInfo = turnTopBackInfo;
        this.isPurchase = isPurchase;
        this.isGroup = isGroup;
    }

}
