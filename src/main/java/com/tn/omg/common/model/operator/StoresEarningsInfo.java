/*
 * Carries one row of store earnings data: a statistics date, an int count, three BigDecimal
 * amounts, a seller id, a byte status and a second Long id, each exposed by a getter and setter
 * that only read or assign the field. Nothing here validates the values or relates them to each
 * other.
 */
package com.tn.omg.common.model.operator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class StoresEarningsInfo implements Serializable {

    private static final long serialVersionUID = -7290911533258815936L;
    /**
     * Date is mutable and its getter returns the same instance, so changes made through the result
     * show up here.
     */
    private Date statisticsDate;
    private int num;

    /**
     * Each of the three amounts is null until set; nothing in this class sums them or ties them to
     * num.
     */
    private BigDecimal amount;

    private BigDecimal awardMoney;

    private BigDecimal shareAmount;

    /**
     * Long rather than long, so an unset id is null, and unboxing it into a long throws
     * NullPointerException.
     */
    private Long sellerId;

    /**
     * A byte holds -128 to 127; passing an int needs a cast that wraps, for example (byte) 200
     * yields -56.
     */
    private byte status;

    private Long maId;

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAwardMoney() {
        return awardMoney;
    }

    public void setAwardMoney(BigDecimal awardMoney) {
        this.awardMoney = awardMoney;
    }

    public BigDecimal getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(BigDecimal shareAmount) {
        this.shareAmount = shareAmount;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public Long getMaId() {
        return maId;
    }

    public void setMaId(Long maId) {
        this.maId = maId;
    }
}
