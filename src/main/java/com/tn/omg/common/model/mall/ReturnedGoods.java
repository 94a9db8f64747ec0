/*
 * Carries one return-and-refund request as a Serializable record: the returned item and quantity,
 * requested versus settled refund amounts split across several balances, the merchant's receiving
 * details, courier tracking, status and timestamps, plus the order items involved. All state sits
 * in private fields reached through plain getter and setter pairs with no validation or derived
 * values, so any totals across the refund fields must be computed by callers.
 */
package com.tn.omg.common.model.mall;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ReturnedGoods implements Serializable {

    /**
     * Changing this value breaks deserialization of instances written earlier, raising
     * InvalidClassException.
     */
    private static final long serialVersionUID = -9027545257537024822L;

    private int id;
    private String returnNo;// 退货单号
    /**
     * skuId is a String while productId is an int; both are stored as given and never checked
     * against orderItems.
     */
    private String skuId;
    private int productId;
    /**
     * Any int is accepted, including zero or negative values.
     */
    private int quantity;// 数量
    private String returnReason;// 退货原因
    private Date applyForTime;// 申请时间
    /**
     * The requested amounts; nothing here ties them to refundAmount and the other settled figures
     * below, so they can differ.
     */
    private BigDecimal needRefundAmount;// 申请退款总额
    private BigDecimal needRefundFreight;// 需要退运费
    /**
     * Raw status code with no allowed range enforced; finishTime is not set automatically when it
     * changes.
     */
    private int handleStatus;// 处理状态
    private String orderNo;// 订单编号
    private String expressCompanyName;// 物流公司
    private String expressCompanyAbb;// 物流公司简称
    private String shipOrderNumber;// 物流单号
    private String adminShipAddress;
    private String adminShipTo;
    private String adminCellPhone;
    /**
     * Money and point values are BigDecimal fields left null until set, so adding them without a
     * null check throws NullPointerException.
     */
    private BigDecimal refundAmount;// 退款金额
    private BigDecimal refundPoint;// 退款积分
    /**
     * These three extra refund balances sit beside refundAmount and refundPoint; this class never
     * sums them, so any total refund is computed outside it.
     */
    private BigDecimal refundPointNoCharge;
    private BigDecimal refundStorekeeperManagerIncomeBalance;
    private BigDecimal refundPrestoreAmount;
    /**
     * Each Date getter returns the stored mutable instance, so changes made through it alter this
     * record.
     */
    private Date finishTime;// 完成时间
    private Date orderDate;// 订单日期
    private Date userDeliverTime;// 用户发货时间
    private String adminRemark;// 管理员备注
    private Date payDate;// 支付时间
    /**
     * Also BigDecimal, so fractional point values can be held; it defaults to null like the other
     * refund fields.
     */
    private BigDecimal refundExchangePoint;// 退还可兑换积分

    /**
     * A list, so one return record can reference several order items; it is null until
     * setOrderItems runs.
     */
    private List<OrderItemsBean> orderItems;

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Date getApplyForTime() {
        return applyForTime;
    }

    public void setApplyForTime(Date applyForTime) {
        this.applyForTime = applyForTime;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public BigDecimal getNeedRefundAmount() {
        return needRefundAmount;
    }

    public void setNeedRefundAmount(BigDecimal needRefundAmount) {
        this.needRefundAmount = needRefundAmount;
    }

    public BigDecimal getNeedRefundFreight() {
        return needRefundFreight;
    }

    public void setNeedRefundFreight(BigDecimal needRefundFreight) {
        this.needRefundFreight = needRefundFreight;
    }

    /**
     * Returns the stored code unchanged; callers interpret its values.
     */
    public int getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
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

    public String getAdminShipAddress() {
        return adminShipAddress;
    }

    public void setAdminShipAddress(String adminShipAddress) {
        this.adminShipAddress = adminShipAddress;
    }

    public String getAdminShipTo() {
        return adminShipTo;
    }

    public void setAdminShipTo(String adminShipTo) {
        this.adminShipTo = adminShipTo;
    }

    public String getAdminCellPhone() {
        return adminCellPhone;
    }

    public void setAdminCellPhone(String adminCellPhone) {
        this.adminCellPhone = adminCellPhone;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getRefundPoint() {
        return refundPoint;
    }

    public void setRefundPoint(BigDecimal refundPoint) {
        this.refundPoint = refundPoint;
    }

    public BigDecimal getRefundPointNoCharge() {
        return refundPointNoCharge;
    }

    public void setRefundPointNoCharge(BigDecimal refundPointNoCharge) {
        this.refundPointNoCharge = refundPointNoCharge;
    }

    public BigDecimal getRefundPrestoreAmount() {
        return refundPrestoreAmount;
    }

    public void setRefundPrestoreAmount(BigDecimal refundPrestoreAmount) {
        this.refundPrestoreAmount = refundPrestoreAmount;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getUserDeliverTime() {
        return userDeliverTime;
    }

    public void setUserDeliverTime(Date userDeliverTime) {
        this.userDeliverTime = userDeliverTime;
    }

    public String getAdminRemark() {
        return adminRemark;
    }

    public void setAdminRemark(String adminRemark) {
        this.adminRemark = adminRemark;
    }

    public Date getPayDate() {
        return payDate;
    }

    public void setPayDate(Date payDate) {
        this.payDate = payDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Hands back the stored list itself, not a copy, so adding or removing elements through it
     * changes this record.
     */
    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller are seen here.
     */
    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    public BigDecimal getRefundStorekeeperManagerIncomeBalance() {
        return refundStorekeeperManagerIncomeBalance;
    }

    public void setRefundStorekeeperManagerIncomeBalance(BigDecimal refundStorekeeperManagerIncomeBalance) {
        this.refundStorekeeperManagerIncomeBalance = refundStorekeeperManagerIncomeBalance;
    }

    public BigDecimal getRefundExchangePoint() {
        return refundExchangePoint;
    }

    public void setRefundExchangePoint(BigDecimal refundExchangePoint) {
        this.refundExchangePoint = refundExchangePoint;
    }
}
