/*
 * Summarises the activity behind a win: id, title, state, merchant count and an overdue flag.
 * toString prints only id and state, so printed text shows neither the title, the merchant count
 * nor overdue.
 */
package com.tn.omg.common.model.grab;

import java.io.Serializable;

/**
 * @Title:  中奖活动信息
 * @Package com.tn.omg.common.model.grab
 */
public class WinningInfoActivity implements Serializable{

    private static final long serialVersionUID = -8432719822494301451L;

    /**
     * The primitive id and int state default to 0, and 0 lies outside the listed states 1 to 3, so
     * an unset activity prints as state=0.
     */
    private long id;
    private String title;
    // 1_未开始 2_正在进行 3_已经结束
    private int state;
    //商家数量
    private int merchantCount;
    //是否超时
    private boolean overdue;

    public int getMerchantCount() {
        return merchantCount;
    }

    public void setMerchantCount(int merchantCount) {
        this.merchantCount = merchantCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "WinningInfoActivity{" +
                "id=" + id +
                ", state=" + state +
                '}';
    }
}
