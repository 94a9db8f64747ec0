/*
 * Carries the tracking view of one shipment: carrier name and code, waybill number, site
 * information, the trace entries and the order's items. It is a plain holder, not Serializable,
 * and every field starts as null.
 */
package com.tn.omg.common.model.mall;

import java.util.List;

public class LogisticsInformation {
    /**
     * expCompany : 顺丰
     * logisticCode : 运单号
     * shipAddress : 站点相关信息
     * shipperCode : SF
     * traces : 物流轨迹列表
     */

    private String expCompany;
    private String logisticCode;
    private String shipAddress;
    /**
     * Holds the carrier's short code, given in the block above as SF, alongside the display name
     * in expCompany.
     */
    private String shipperCode;
    private List<LogisticsTraces> traces;
    /**订单商品*/
    private List<OrderItemsBean> orderItemList;


    public String getExpCompany() {
        return expCompany;
    }

    public void setExpCompany(String expCompany) {
        this.expCompany = expCompany;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    /**
     * Returns the trace list held, not a copy, so edits through the result change this object.
     */
    public List<LogisticsTraces> getTraces() {
        return traces;
    }

    public void setTraces(List<LogisticsTraces> traces) {
        this.traces = traces;
    }

    /**
     * The item list is kept apart from traces; setting one leaves the other untouched.
     */
    public List<OrderItemsBean> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItemsBean> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
