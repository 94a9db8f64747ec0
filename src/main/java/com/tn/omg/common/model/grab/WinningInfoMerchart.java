/*
 * Serializable description of the merchant attached to a winning record: id, name, address, mobile
 * and landline numbers, and coordinates, all set and read through plain accessors.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * @Title: 中奖信息里的商家
 * @Package com.tn.omg.common.model.grab
 */
public class WinningInfoMerchart implements Serializable {

    private static final long serialVersionUID = 4361979527409342174L;

    /**
     * Primitive long, so an unset id reads 0.
     */
    private long id;
    /**商家名称*/
    private String name;
    /**地址*/
    private String address;
    /**手机*/
    private String phone;
    /**座机*/
    private String telPhone;
    /**纬度*/
    private Double latitude;
    /**经度*/
    private Double longitude;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * Coordinates are boxed Double here, so null can mean an unknown position instead of a
     * misleading 0.0.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Only id and name are printed; address, both phone numbers and the coordinates stay out of
     * log output.
     */
    @Override
    public String toString() {
        return "WinningInfoMerchart{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
