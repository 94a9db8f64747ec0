/*
 * A plain serializable bean whose setters store each value unchanged and whose getters return it.
 * There are no checks, defaults or derived fields, so whatever is sent comes straight from what
 * callers set.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 请求头 x-app-basic-param 的内容：设备和位置信息
 */
public class BasicParam implements Serializable {

    /**
     * Fixed so that stored copies still deserialize after the class is rebuilt; a field added or
     * renamed later simply reads its default in older copies.
     */
    private static final long serialVersionUID = 1002911735392119959L;

    // 设备类型：1 android
    private int deviceType;

    private String appVersion;

    private String deviceId;

    private String opOrigin;

    // 手机型号
    private String models;

    /**
     * Held as an int here, while Feedback keeps sdkCode as a String, so moving the value between
     * the two needs a conversion.
     */
    private int sdkCode;

    private String sdkName;

    private String cpu;

    private String province;

    private String city;

    private String district;

    /**
     * Primitive doubles start at 0.0, so lat and lng that were never set read as 0.0, 0.0 rather
     * than absent; City uses nullable Double instead.
     */
    private double lat;

    private double lng;

    /**
     * A String kept apart from lat and lng, and nothing here keeps the three consistent.
     */
    private String location;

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOpOrigin() {
        return opOrigin;
    }

    public void setOpOrigin(String opOrigin) {
        this.opOrigin = opOrigin;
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

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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
