/*
 * Forms the request body for a membership application order. It carries the city and member level,
 * a recommender id, and an address split into province, city and district names plus a detail
 * line. All fields are plain and unchecked.
 */
package com.tn.omg.common.model.member;

import java.io.Serializable;

/**
 * 会员申请下单
 */
public class RechargeBody implements Serializable {

    /**
     * Changing this value makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 6290035247239961209L;

    /** 城市id */
    private Long cityId;

    /** 会员等级 */
    private int memberLevel;

    /** 推荐人id */
    private String recommendUid;

    /** 省 */
    private String provinceName;

    /** 市 */
    private String cityName;

    /** 区 */
    private String districtsName;

    /** 详细地址 */
    private String address;

    /**
     * cityId is a boxed Long, so it can be null when unset, while memberLevel, a primitive int,
     * defaults to 0. Unboxing a null cityId into a long throws NullPointerException.
     */
    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * The recommender id is kept as text and stays null when not set.
     */
    public String getRecommendUid() {
        return recommendUid;
    }

    public void setRecommendUid(String recommendUid) {
        this.recommendUid = recommendUid;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictsName() {
        return districtsName;
    }

    public void setDistrictsName(String districtsName) {
        this.districtsName = districtsName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
