/*
 * Describes one merchant membership recharge activity: its name, the amount to recharge, its rule
 * text and whether it is enabled.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商家会员充值活动
 */
public class MerchantRechargePay implements Serializable {

    private static final long serialVersionUID = 3389026173546106712L;

    private String name;        //活动名称

    private BigDecimal amount;  //充值金额

    private String rule;        //活动规则

    /**
     * enable defaults to false, so an activity built without setEnable(true) counts as disabled.
     */
    private boolean enable;     //是否启用

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * amount may be null; compare with compareTo, not equals, since 100 and 100.00 differ under
     * equals.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
