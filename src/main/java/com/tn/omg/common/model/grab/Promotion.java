/*
 * Plain serializable bean for a recommended activity card: ids, image, road and distance, each
 * with an unchecked getter and setter.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * 推荐的商品活动（未中奖推荐、买单成功推荐）
 */
public class Promotion implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -4513630923287051652L;

    /**商品活动ID*/
    private long id;
    /**商家ID*/
    private long merchantId;
    /**图片*/
    private String img;
    /**所在道路*/
    private String road;
    /**距离（米）*/
    private double distance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    /**
     * Distance is a primitive double, so an unset value reads 0.0 and cannot be told apart from a
     * real zero distance.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
