/*
 * Carries one user's order counts per status as a plain serializable bean. Each count is an int
 * with its own getter and setter, and no logic ties the fields together. Fields start at 0, so a
 * count that is never set reads as zero rather than missing. sumNum is stored, not computed:
 * nothing here adds up the status counts, so whoever fills the object must set it to match them.
 */
package com.tn.omg.common.model.order;

import java.io.Serializable;

/**
 * 用户的商场订单或者活动对应的各个状态的订单数量
 *
 */
public class OrderNum implements Serializable {

    /**
     * Fixed stream version: changing it makes Java deserialization of previously written OrderNum
     * data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7739637770223653476L;

    /** 待付款 */
    private int waitForPay;

    /** 待使用 */
    private int waitForUsed;

    /** 待收货 */
    private int waitForReceive;

    /** 待发货 */
    private int waitForSend;

    /** 待评价 */
    private int waitForComment;

    /** 退款 */
    private int refunding;

    public int getRefunding() {
        return refunding;
    }

    public void setRefunding(int refunding) {
        this.refunding = refunding;
    }

    /**
     * Returns the stored total exactly as set. For example, waitForPay 2 and waitForSend 1 give 3
     * here only if setSumNum(3) was also called.
     */
    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    /** 合计 */
    private int sumNum;

    /**
     * Count with no field comment. Like the others it defaults to 0 and changes only through
     * setNumForApp.
     */
    private int numForApp;
    /**用户分享店铺下的订单数量**/
    private int numForUserShop;


    /**盟相关的数量**/
    private int numForMerchantAlliance;

    public int getNumForApp() {
        return numForApp;
    }

    public void setNumForApp(int numForApp) {
        this.numForApp = numForApp;
    }

    public int getNumForUserShop() {
        return numForUserShop;
    }

    public void setNumForUserShop(int numForUserShop) {
        this.numForUserShop = numForUserShop;
    }

    public int getNumForMerchantAlliance() {
        return numForMerchantAlliance;
    }

    public void setNumForMerchantAlliance(int numForMerchantAlliance) {
        this.numForMerchantAlliance = numForMerchantAlliance;
    }



    public int getWaitForReceive() {
        return waitForReceive;
    }

    public void setWaitForReceive(int waitForReceive) {
        this.waitForReceive = waitForReceive;
    }

    public int getWaitForSend() {
        return waitForSend;
    }

    public void setWaitForSend(int waitForSend) {
        this.waitForSend = waitForSend;
    }

    public int getWaitForPay() {
        return waitForPay;
    }

    public void setWaitForPay(int waitForPay) {
        this.waitForPay = waitForPay;
    }

    public int getWaitForUsed() {
        return waitForUsed;
    }

    public void setWaitForUsed(int waitForUsed) {
        this.waitForUsed = waitForUsed;
    }

    public int getWaitForComment() {
        return waitForComment;
    }

    public void setWaitForComment(int waitForComment) {
        this.waitForComment = waitForComment;
    }
}
