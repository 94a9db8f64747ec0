/*
 * Request body for applying for a privileged membership: the level, purchase notes as proof, a
 * recommender id and a recharge amount. It is a Serializable holder with plain accessors and no
 * checks, so a missing level or amount stays null.
 */
package com.tn.omg.common.model.member;

import com.tn.omg.common.model.promotion.PurchaseNote;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ApplayPrivilegeMemberBody implements Serializable {

    private static final long serialVersionUID = 1082102697681731350L;

    /**
     * A boxed Integer, so absence is null rather than 0; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer memberLevel; // 会员等级

    private List<PurchaseNote> purchaseNotes; // 购买凭证

    private String recommendUid; // 推荐人id

    // 充值的金额
    private BigDecimal rechargeAmount;

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }

    public List<PurchaseNote> getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(List<PurchaseNote> purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public String getRecommendUid() {
        return recommendUid;
    }

    public void setRecommendUid(String recommendUid) {
        this.recommendUid = recommendUid;
    }

    /**
     * Returns the stored BigDecimal; compare amounts with compareTo, since equals treats 10.0 and
     * 10.00 as different.
     */
    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

}
