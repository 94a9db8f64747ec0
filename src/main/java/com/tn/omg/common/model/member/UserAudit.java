/*
 * Holds the two amounts of a membership application: the prepaid deposit and the bonus amount.
 * Both are exact BigDecimal values that stay null until set. Any total is left to callers, e.g.
 * 100.00 plus 20.00 gives 120.00.
 */
package com.tn.omg.common.model.member;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 会员申请单（充值审核）
 */
public class UserAudit implements Serializable {

    private static final long serialVersionUID = 2954568563459179446L;

    /** 预存款金额 */
    private BigDecimal preDepositAmount;

    /** 赠送金额 */
    private BigDecimal giveAmount;

    public BigDecimal getPreDepositAmount() {
        return preDepositAmount;
    }

    public void setPreDepositAmount(BigDecimal preDepositAmount) {
        this.preDepositAmount = preDepositAmount;
    }

    public BigDecimal getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(BigDecimal giveAmount) {
        this.giveAmount = giveAmount;
    }
}
