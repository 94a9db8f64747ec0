/*
 * Carries the flash-sale details shown when the lucky list is opened: ids, title, image, prize
 * count, count already grabbed and a status. All fields are plain mutable properties.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 打开幸运名单时带的抢购信息
 */
public class LuckPreBody implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible; changing it breaks reading earlier
     * instances.
     */
    private static final long serialVersionUID = 1086185658068401111L;

    /**
     * Primitive long defaults to 0, while goodsId and prizeId are boxed and may be null.
     */
    private long activityId;

    private Long goodsId;

    private Long prizeId;

    private String title;

    /**
     * Plain string with no format check; null until set.
     */
    private String imageUrl;

    // 奖品数量
    private int prizeAmount;

    // 已抢数量
    private int grabedPrizeAmount;

    /**
     * Primitive int, 0 until set, so an unset status cannot be told apart from 0.
     */
    private int status;

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(Long prizeId) {
        this.prizeId = prizeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPrizeAmount() {
        return prizeAmount;
    }

    public void setPrizeAmount(int prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public int getGrabedPrizeAmount() {
        return grabedPrizeAmount;
    }

    public void setGrabedPrizeAmount(int grabedPrizeAmount) {
        this.grabedPrizeAmount = grabedPrizeAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
