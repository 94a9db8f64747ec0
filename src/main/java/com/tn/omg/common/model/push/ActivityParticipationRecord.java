/*
 * Holds one prize-winning record as a serializable bean: the winning activity, the prize goods, a
 * numeric id and four independent boolean flags, each exposed through a plain getter and setter
 * with no checks.
 */
package com.tn.omg.common.model.push;

import com.tn.omg.common.model.grab.WinningInfoActivity;

import java.io.Serializable;

/**
 * 中奖记录
 */
public class ActivityParticipationRecord implements Serializable{
    /**
     * Java serialization compares this fixed version id, so changing it makes previously
     * serialized records fail to deserialize.
     */
    private static final long serialVersionUID = 8287068548197583379L;
    private WinningInfoActivity activity;
    private PrizeGoods prizeGoods;
    private long id;
    /**
     * The field carries an is prefix but its accessors are isBask and setBask, so bean tools see a
     * property named bask, not isBask; isReceive and isTransfer follow the same pattern.
     */
    private boolean isBask;
    private boolean isReceive;
    private boolean isTransfer;
    private boolean shipped;

    public WinningInfoActivity getActivity() {
        return activity;
    }

    public void setActivity(WinningInfoActivity activity) {
        this.activity = activity;
    }

    public PrizeGoods getPrizeGoods() {
        return prizeGoods;
    }

    public void setPrizeGoods(PrizeGoods prizeGoods) {
        this.prizeGoods = prizeGoods;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isBask() {
        return isBask;
    }

    public void setBask(boolean bask) {
        isBask = bask;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public boolean isTransfer() {
        return isTransfer;
    }

    public void setTransfer(boolean transfer) {
        isTransfer = transfer;
    }

    public boolean isShipped() {
        return shipped;
    }

    public void setShipped(boolean shipped) {
        this.shipped = shipped;
    }
}
