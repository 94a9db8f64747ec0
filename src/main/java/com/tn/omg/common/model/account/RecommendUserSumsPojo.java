/*
 * Carries two referral totals, one for members and one for shop managers; as primitive ints both
 * read 0 until set, so an unset count cannot be told apart from a real zero.
 */
package com.tn.omg.common.model.account;

import java.io.Serializable;

/**
 * 推荐人总数
 */
public class RecommendUserSumsPojo implements Serializable {
    private static final long serialVersionUID = -1787329619972877396L;

    private int memberSums;
    private int shopManagerSums;

    public int getMemberSums() {
        return memberSums;
    }

    public void setMemberSums(int memberSums) {
        this.memberSums = memberSums;
    }

    public int getShopManagerSums() {
        return shopManagerSums;
    }

    public void setShopManagerSums(int shopManagerSums) {
        this.shopManagerSums = shopManagerSums;
    }
}
