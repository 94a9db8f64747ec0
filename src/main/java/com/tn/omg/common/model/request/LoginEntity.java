/*
 * Holds the fields of a login request: phone and password, SMS code, third-party account data, and
 * device, app, SDK and location details. All fields are plain mutable properties with getters and
 * setters. It implements Serializable, so its fields go through Java serialization.
 */
package com.tn.omg.common.model.request;

import java.io.Serializable;

/**
 * 登录的body（密码、短信、第三方登录）
 */
public class LoginEntity implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay compatible across builds of this class;
     * changing it makes earlier serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8886550865698582533L;

    private String phone;

    /**
     * Unset until setUserPwd is called; a login body carries either this or the validation code,
     * depending on the login kind.
     */
    private String userPwd;

    private String validateCode;

    // 第三方账号id
    private String openId;

    // 第三方类型
    private Integer openIdType;

    /**
     * Like openId, this is a plain string with no checks here; it stays null unless set.
     */
    private String unionId;

    private String nickName;

    private String headPic;

    /**
     * Primitive int defaults to 0, so an unset sex cannot be told apart from an explicit 0.
     */
    private int sex;

    /**
     * Boxed Long, so it stays null when no merchant is given, unlike the primitive fields that
     * default to 0.
     */
    private Long merchantId;

    /**
     * Primitive long, 0 until set; no clock value is filled in by this class.
     */
    private long time;

    /**
     * Defaults to 0 when the caller never sets it, like sdkCode.
     */
    private int deviceType;

    private String appVersion;

    private String channelId;

    private String models;

    private int sdkCode;

    private String sdkName;

    private String province;

    private String city;

    private String region;

    /**
     * Coordinates are doubles here and default to 0.0, so a missing location reads as 0.0, 0.0
     * rather than null.
     */
    private double lat;

    private double lng;

    private String location;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Integer getOpenIdType() {
        return openIdType;
    }

    public void setOpenIdType(Integer openIdType) {
        this.openIdType = openIdType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public int getSdkCode() {
        return sdkCode;
    }

    public void setSdkCode(int sdkCode) {
        this.sdkCode = sdkCode;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
