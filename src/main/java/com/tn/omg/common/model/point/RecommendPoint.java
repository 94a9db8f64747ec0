/*
 * One row of the recommendation income page: a name, a point value and a daily credited value, all
 * held as strings with no formatting done here.
 */
package com.tn.omg.common.model.point;

import java.io.Serializable;

/**
 * 推荐收益页面的一行：名称、金额和每日到账
 */
public class RecommendPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String pointValue;
    private String accountValue;// 每日到账

    public RecommendPoint() {
    }

    /**
     * Fills all three fields at once; the no-argument constructor leaves them null for setters to
     * fill.
     */
    public RecommendPoint(String name, String pointValue, String accountValue) {
        this.name = name;
        this.pointValue = pointValue;
        this.accountValue = accountValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getAccountValue() {
        return accountValue;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }
}
