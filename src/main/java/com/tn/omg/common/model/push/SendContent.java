/*
 * Carries the content of a gift message: an id, title, winning code, city, pickup address, pickup
 * deadline and whether shipping is needed. Values are stored and returned as given through getters
 * and setters.
 */
package com.tn.omg.common.model.push;

import java.io.Serializable;

/**
 * 赠予消息的内容
 */
public class SendContent implements Serializable {

    private static final long serialVersionUID = 4148401616699583364L;

    private long id;

    private String title;

    // 获奖编码
    private String winningCode;

    private String city;

    // 领取地点
    private String address;

    // 领取截止时间（毫秒）
    private long acceptDeadline;

    // 是否需要物流
    private boolean delivery;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWinningCode() {
        return winningCode;
    }

    public void setWinningCode(String winningCode) {
        this.winningCode = winningCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * acceptDeadline counts milliseconds, unlike GroupBookingNotice.endTime, which counts seconds;
     * new Date(getAcceptDeadline()) turns it into a date when it is an epoch time, and 0 means it
     * was never set.
     */
    public long getAcceptDeadline() {
        return acceptDeadline;
    }

    public void setAcceptDeadline(long acceptDeadline) {
        this.acceptDeadline = acceptDeadline;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }
}
