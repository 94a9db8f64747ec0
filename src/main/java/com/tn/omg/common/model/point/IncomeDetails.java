/*
 * Carries one income-detail row: the order date, the external order number, the consume, bill and
 * order-total amounts, and a recommendation-relationship type. Every field is a nullable reference
 * that is set and read through unchecked accessors. Nothing relates the three amounts to each
 * other here.
 */
package com.tn.omg.common.model.point;

import java.math.BigDecimal;
import java.util.Date;

public class IncomeDetails {
    /** 订单日期 */
    private Date createTime;

    private String outOrderNo;
    /** 金额 */
    private BigDecimal consumeAmount;

    /**  账单金额 */
    private BigDecimal billAmount;
    /**  订单总额 */
    private BigDecimal orderAmount;

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    /**
     * Date is mutable and the stored reference is returned directly, so a caller that modifies it
     * changes this object's order date too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The caller's Date instance is kept as is, not copied, so later changes to it by the caller
     * show up here.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(BigDecimal consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
    /** 上级关系 */
    private Integer oneLevelRecommendType;

    /**
     * Declared after the accessors, which Java allows; as an Integer it stays null until set.
     */
    public Integer getOneLevelRecommendType() {
        return oneLevelRecommendType;
    }

    public void setOneLevelRecommendType(Integer oneLevelRecommendType) {
        this.oneLevelRecommendType = oneLevelRecommendType;
    }
}
