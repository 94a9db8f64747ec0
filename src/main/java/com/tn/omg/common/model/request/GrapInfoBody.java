/*
 * Carries one grab request: the city, activity, goods, merchant and prize it targets, the user and
 * phone, the click count, the start and end times of the grab, a validation code, app and device
 * data, and the user's location as coordinates plus text. Every field is stored and returned as
 * given; nothing is computed or checked here.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 抢购的body
 */
public class GrapInfoBody implements Serializable {

    private static final long serialVersionUID = 1730745459625025624L;

    /**
     * The ids are primitive longs and read 0 when absent, so an unset id cannot be told apart from
     * 0.
     */
    private long cityId;

    private long activityId;

    private long goodsId;

    private String goodsName;

    private long merchantId;

    private long prizeId;

    private long uid;

    private String phone;

    // 点击次数
    private int robTimes;

    private long startRobTime;

    private long endRobTime;

    private String validateCode;

    private String appVersion;

    private String deviceId;

    private int deviceType;

    private double latitude;

    private double longitude;

    private String userCurrentLocation;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public long getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(long prizeId) {
        this.prizeId = prizeId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * robTimes counts clicks and defaults to 0.
     */
    public int getRobTimes() {
        return robTimes;
    }

    public void setRobTimes(int robTimes) {
        this.robTimes = robTimes;
    }

    /**
     * startRobTime and endRobTime are longs with no unit fixed here; the span is endRobTime minus
     * startRobTime, so 1500 and 1800 give 300 in the same unit.
     */
    public long getStartRobTime() {
        return startRobTime;
    }

    public void setStartRobTime(long startRobTime) {
        this.startRobTime = startRobTime;
    }

    public long getEndRobTime() {
        return endRobTime;
    }

    public void setEndRobTime(long endRobTime) {
        this.endRobTime = endRobTime;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * latitude and longitude default to 0.0, which is a real point, so unset coordinates look like
     * a valid location; userCurrentLocation holds a text form alongside them.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getUserCurrentLocation() {
        return userCurrentLocation;
    }

    public void setUserCurrentLocation(String userCurrentLocation) {
        this.userCurrentLocation = userCurrentLocation;
    }
}
