/*
 * Groups a WinningInfoActivity, a PrizeGoods, a long id and four boolean flags into one
 * Serializable object. The class only stores values, and nothing here keeps the flags consistent
 * with each other or with the held objects.
 */
package com.tn.omg.model.push;

import com.tn.omg.model.grab.WinningInfoActivity;

import java.io.Serializable;

public class ActivityParticipationRecord implements Serializable {
    private WinningInfoActivity activity;

    private PrizeGoods prizeGoods;

    private long id;
    /**
     * The is-prefixed fields are exposed through isBask/setBask style accessors, so JavaBeans
     * introspection names these properties bask, receive and transfer rather than after the
     * fields.
     */
    private boolean isBask;
    private boolean isReceive;
    private boolean isTransfer;
    /**
     * All four flags start false until their setters are called.
     */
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
