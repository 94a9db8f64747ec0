/*
 * Holds the amounts of one refund split by source: freight, the main after-sale sum, two kinds of
 * points, prestore, the operator income balance and exchange points. It does not implement
 * Serializable, and it neither totals nor validates the parts.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

public class ApplyRefundInfo {

    /**
     * 运费退款
     */
    private BigDecimal refundFreight;

    /**
     * 售后退款金额
     */
    private BigDecimal refundAmout;

    /**
     * 成长值退款
     */
    private BigDecimal refundNoChargePoint;
    /**
     * 积分退款
     */
    private BigDecimal refundPoint;

    /**
     * 预存款退款
     */
    private BigDecimal refundPrestore;

    /**
     * 经营者收益账户 充值提现
     */
    private BigDecimal refundStorekeeperManagerIncomeBalance;

    /**
     * 兑换积分退款
     */
    private BigDecimal refundExchangePoint;


    /**
     * Every amount is a BigDecimal that stays null until set, so summing them with BigDecimal.add
     * fails with NullPointerException on any part left unset.
     */
    public BigDecimal getRefundFreight() {
        return refundFreight;
    }

    public void setRefundFreight(BigDecimal refundFreight) {
        this.refundFreight = refundFreight;
    }

    /**
     * The accessor names keep the field's spelling refundAmout, so bean-based mapping sees a
     * property of that exact name.
     */
    public BigDecimal getRefundAmout() {
        return refundAmout;
    }

    public void setRefundAmout(BigDecimal refundAmout) {
        this.refundAmout = refundAmout;
    }

    public BigDecimal getRefundNoChargePoint() {
        return refundNoChargePoint;
    }

    public void setRefundNoChargePoint(BigDecimal refundNoChargePoint) {
        this.refundNoChargePoint = refundNoChargePoint;
    }

    public BigDecimal getRefundPoint() {
        return refundPoint;
    }

    public void setRefundPoint(BigDecimal refundPoint) {
        this.refundPoint = refundPoint;
    }

    public BigDecimal getRefundPrestore() {
        return refundPrestore;
    }

    public void setRefundPrestore(BigDecimal refundPrestore) {
        this.refundPrestore = refundPrestore;
    }

    /**
     * This amount is set independently of the other parts; nothing here keeps it in step with
     * them.
     */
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
