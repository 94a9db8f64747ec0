/*
 * Carries the grabbed count and one page of the winner list. The page is kept as raw JSON text, so
 * a caller must parse it before reading any entry.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * 大家手气（中奖名单）
 */
public class LuckListModel implements Serializable {

    private static final long serialVersionUID = 6046915526381046853L;

    /**已抢数量*/
    private int grabedPrizeAmount;
    /**中奖名单分页（ApiListResult 的 JSON 文本，data 为 WinningUserList）*/
    private String page;

    public int getGrabedPrizeAmount() {
        return grabedPrizeAmount;
    }

    public void setGrabedPrizeAmount(int grabedPrizeAmount) {
        this.grabedPrizeAmount = grabedPrizeAmount;
    }

    /**
     * Returns the unparsed text as stored, or null if it was never set.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
