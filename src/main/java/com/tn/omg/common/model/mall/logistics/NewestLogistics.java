/*
 * Describes the latest tracking update for either an order or an exchange, selected by type. It
 * carries the order or exchange number, the express company code and waybill number, the newest
 * trace line with its time, and goods info keyed by skuId. Fields are plain and unchecked, so
 * nothing here keeps type consistent with which number is filled.
 */
package com.tn.omg.common.model.mall.logistics;

import java.util.Date;
import java.util.Map;

/**
 * 最新一条物流消息。
 */
public class NewestLogistics {

    /**
     * 1 订单，2 换货
     */
    private int type;

    /**
     * 物流状态
     */
    private int status;

    private String orderNo;

    /**
     * Read together with type: for example, type 2 points to this exchange number rather than to
     * orderNo.
     */
    private String replaceNo;

    private String expressCompanyAbb;

    private String shipOrderNumber;

    /**
     * 最新轨迹
     */
    private String traceTop;

    /**
     * java.util.Date is mutable and is returned as stored, so changing the returned object changes
     * this record.
     */
    private Date traceTopTime;

    /**
     * 商品，按 skuId
     */
    private Map<String, LogisticsGoodsInfo> itemInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReplaceNo() {
        return replaceNo;
    }

    public void setReplaceNo(String replaceNo) {
        this.replaceNo = replaceNo;
    }

    public String getExpressCompanyAbb() {
        return expressCompanyAbb;
    }

    public void setExpressCompanyAbb(String expressCompanyAbb) {
        this.expressCompanyAbb = expressCompanyAbb;
    }

    public String getShipOrderNumber() {
        return shipOrderNumber;
    }

    public void setShipOrderNumber(String shipOrderNumber) {
        this.shipOrderNumber = shipOrderNumber;
    }

    public String getTraceTop() {
        return traceTop;
    }

    public void setTraceTop(String traceTop) {
        this.traceTop = traceTop;
    }

    public Date getTraceTopTime() {
        return traceTopTime;
    }

    public void setTraceTopTime(Date traceTopTime) {
        this.traceTopTime = traceTopTime;
    }

    /**
     * Returns the map itself. It is null until set, so look-ups must check for null first.
     */
    public Map<String, LogisticsGoodsInfo> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Map<String, LogisticsGoodsInfo> itemInfo) {
        this.itemInfo = itemInfo;
    }
}
