/*
 * Holds one named reward configuration. It covers the id, creation time, a top-up threshold, the
 * withdrawal, non-withdrawal and exchange rates, a highest reward rate, the nested
 * CfgCumulativeAmount and BaseDayStatistics thresholds, the reward way and the tip display
 * settings. Each accessor only stores or returns a field, and no threshold or rate is evaluated
 * here. CfgCumulativeAmount and BaseDayStatistics have no import, so they come from this same
 * package.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class RewardConfig implements Serializable {
    /**
     * Fixed version id; changing it makes older serialized configurations unreadable.
     */
    private static final long serialVersionUID = 2369015106209275543L;
    /** 编号 */
    private long id;
    /** 创建时间 */
    private Date createTime;
    /** 名称 */
    private String name;
    /** 补点阈值 **/
    private BigDecimal genBaseThreshold;
    /** 可提现比例 */
    private BigDecimal ableWithdrawalRate;
    /** 不可提现比例 */
    private BigDecimal disableWithdrawalRate;
    /** 可兑换比例 */
    private BigDecimal exchangeRewardRate;
    /** 最大奖励比率 */
    private BigDecimal highestRewardRate;
    /** 自动转入属性金额门槛*/
    private CfgCumulativeAmount cfgCumulativeAmount;
    /**当日基准比例门槛*/
    private BaseDayStatistics baseDayStatistics;
    /**奖励方式 */
    private int rewardWay;
    /**是否展示补点公式*/
    private Boolean showTip;
    /**补点公式模版*/
    private String tipTpl;


    /**
     * The field is declared just below these accessors, which Java permits; it shares a name with
     * a field in PointForPay, but the two hold separate values.
     */
    public BigDecimal getPayingCumulativePointAmount() {
        return payingCumulativePointAmount;
    }

    public void setPayingCumulativePointAmount(BigDecimal payingCumulativePointAmount) {
        this.payingCumulativePointAmount = payingCumulativePointAmount;
    }

    /**锁定中截至前一天累计转入属性的点数*/
    private BigDecimal payingCumulativePointAmount;


    /**
     * A primitive long, so a configuration whose id was never set reports 0.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getGenBaseThreshold() {
        return genBaseThreshold;
    }

    public void setGenBaseThreshold(BigDecimal genBaseThreshold) {
        this.genBaseThreshold = genBaseThreshold;
    }

    /**
     * The three split rates and highestRewardRate are independent BigDecimal fields, null until
     * set, and they are not checked against each other.
     */
    public BigDecimal getAbleWithdrawalRate() {
        return ableWithdrawalRate;
    }

    public void setAbleWithdrawalRate(BigDecimal ableWithdrawalRate) {
        this.ableWithdrawalRate = ableWithdrawalRate;
    }

    public BigDecimal getDisableWithdrawalRate() {
        return disableWithdrawalRate;
    }

    public void setDisableWithdrawalRate(BigDecimal disableWithdrawalRate) {
        this.disableWithdrawalRate = disableWithdrawalRate;
    }

    public BigDecimal getExchangeRewardRate() {
        return exchangeRewardRate;
    }

    public void setExchangeRewardRate(BigDecimal exchangeRewardRate) {
        this.exchangeRewardRate = exchangeRewardRate;
    }

    public BigDecimal getHighestRewardRate() {
        return highestRewardRate;
    }

    public void setHighestRewardRate(BigDecimal highestRewardRate) {
        this.highestRewardRate = highestRewardRate;
    }

    /**
     * Returns the nested object itself, so edits made through the result change this
     * configuration.
     */
    public CfgCumulativeAmount getCfgCumulativeAmount() {
        return cfgCumulativeAmount;
    }

    public void setCfgCumulativeAmount(CfgCumulativeAmount cfgCumulativeAmount) {
        this.cfgCumulativeAmount = cfgCumulativeAmount;
    }

    public String getTipTpl() {
        return tipTpl;
    }

    public void setTipTpl(String tipTpl) {
        this.tipTpl = tipTpl;
    }

    /**
     * showTip is a Boolean that may be null; using getShowTip() directly in a condition unboxes it
     * and throws NullPointerException when unset, while Boolean.TRUE.equals treats null as false.
     */
    public void setShowTip(Boolean showTip) {
        this.showTip = showTip;
    }


    public Boolean getShowTip() {
        return showTip;
    }

    public BaseDayStatistics getBaseDayStatistics() {
        return baseDayStatistics;
    }

    public void setBaseDayStatistics(BaseDayStatistics baseDayStatistics) {
        this.baseDayStatistics = baseDayStatistics;
    }

    /**
     * A primitive int defaulting to 0, so a configuration whose reward way was never set reads as
     * 0.
     */
    public int getRewardWay() {
        return rewardWay;
    }

    public void setRewardWay(int rewardWay) {
        this.rewardWay = rewardWay;
    }
}
