/*
 * Pairs a member level with a BigDecimal reward rate through plain accessors.
 */
package com.tn.omg.common.model.mall;

import java.math.BigDecimal;

public class MemberPoints {

    private int MemberLevel;//会员级别
    private BigDecimal rewardRate;//奖励率

    public int getMemberLevel() {
        return MemberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        // The parameter's lowercase name differs from the field's, so no this prefix is needed.
        MemberLevel = memberLevel;
    }

    public BigDecimal getRewardRate() {
        return rewardRate;
    }

    public void setRewardRate(BigDecimal rewardRate) {
        this.rewardRate = rewardRate;
    }
}
