/*
 * Bundles what a club card QR code payment carries: the list of order entries, the pay code
 * details and the payment result, each held as set and null until then.
 */
package com.tn.omg.common.model.account;

import java.util.List;

public class ClubCardQrCodeBean {

    private List<ClubCardQrCodeOrdersList> orders;

    private PayCodeInfo payCodeInfo;

    private ClubCardQrCodePayResult payResult;

    public PayCodeInfo getPayCodeInfo() {
        return payCodeInfo;
    }

    public void setPayCodeInfo(PayCodeInfo payCodeInfo) {
        this.payCodeInfo = payCodeInfo;
    }

    public List<ClubCardQrCodeOrdersList> getOrders() {
        return orders;
    }

    /**
     * The list is kept by reference, so later changes made by the caller show up here.
     */
    public void setOrders(List<ClubCardQrCodeOrdersList> orders) {
        this.orders = orders;
    }

    public ClubCardQrCodePayResult getPayResult() {
        return payResult;
    }

    public void setPayResult(ClubCardQrCodePayResult payResult) {
        this.payResult = payResult;
    }
}
