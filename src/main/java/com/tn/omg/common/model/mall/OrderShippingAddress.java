/*
 * Collects the delivery details sent with an order: recipient, phone, address parts, coordinates,
 * shipping mode and region, a time slot and a pickup store. Each field is set and read
 * independently. The class therefore never enforces that a pickup order leaves the address empty
 * or that a delivery order has one. The time slot is stored twice, as shipToTimeId and shipToTime,
 * which line up with id and timeQuantum of MallOrderDeliveryTime; nothing here keeps the two in
 * step.
 */
package com.tn.omg.common.model.mall;

/**
 * 提交订单的收货信息：收货地址或自提门店，以及配送方式和送货时间。
 */
public class OrderShippingAddress {

    /**
     * 收货人
     */
    private String shipoTo;

    /**
     * Kept as text, so leading zeros and any formatting characters survive.
     */
    private String cellPhone;

    private String province;

    private String city;

    /**
     * Numeric city id held alongside the city name. As an int it defaults to 0, while city
     * defaults to null.
     */
    private int cityId;

    private String region;

    private String street;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 经纬度
     */
    private String latLng;

    /**
     * 配送方式
     */
    private String shippingModeName;

    /**
     * 配送区域
     */
    private String shippingRegion;

    /**
     * Defaults to 0 when unset, so 0 cannot be told apart from "no slot chosen" unless slot ids
     * never use 0.
     */
    private int shipToTimeId;

    /**
     * 送货时间段
     */
    private String shipToTime;

    /**
     * 自提门店
     */
    private int storesId;

    /**
     * The accessor pair keeps the field's spelling shipoTo, so property-based serializers use that
     * exact name.
     */
    public String getShipoTo() {
        return shipoTo;
    }

    public void setShipoTo(String shipoTo) {
        this.shipoTo = shipoTo;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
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

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public String getShippingModeName() {
        return shippingModeName;
    }

    public void setShippingModeName(String shippingModeName) {
        this.shippingModeName = shippingModeName;
    }

    public String getShippingRegion() {
        return shippingRegion;
    }

    public void setShippingRegion(String shippingRegion) {
        this.shippingRegion = shippingRegion;
    }

    public int getShipToTimeId() {
        return shipToTimeId;
    }

    public void setShipToTimeId(int shipToTimeId) {
        this.shipToTimeId = shipToTimeId;
    }

    public String getShipToTime() {
        return shipToTime;
    }

    public void setShipToTime(String shipToTime) {
        this.shipToTime = shipToTime;
    }

    public int getStoresId() {
        return storesId;
    }

    public void setStoresId(int storesId) {
        this.storesId = storesId;
    }
}
