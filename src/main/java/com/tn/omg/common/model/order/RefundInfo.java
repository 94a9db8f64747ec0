/*
 * Serializable refund details for one order: the refunded amount, the portions returned as
 * spendable points, income points and prepaid balance, the application time, the order type, the
 * order itself, the original payment method and a list of progress steps. Values are stored as
 * set; the class does not derive or reconcile any of them.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 退款详情
 */
public class RefundInfo implements Serializable {

    private static final long serialVersionUID = 4212047581983506482L;

    /** 退款金额 */
    private double amount;

    /** 退回的可消费米 */
    private Double point;

    /** 退回的收益米 */
    private Double pointNoCharge;

    /** 退回的预存款 */
    private BigDecimal balance;

    /** 申请时间 */
    private long time;

    /** 订单类型 */
    private int businessType;

    /** 对应的订单 */
    private Order order;

    /** 原支付方式 */
    private Payment payment;

    /** 退款进度 */
    private List<Steps> stepsList;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public Double getPointNoCharge() {
        return pointNoCharge;
    }

    public void setPointNoCharge(Double pointNoCharge) {
        this.pointNoCharge = pointNoCharge;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public List<Steps> getStepsList() {
        return stepsList;
    }

    public void setStepsList(List<Steps> stepsList) {
        this.stepsList = stepsList;
    }
}
