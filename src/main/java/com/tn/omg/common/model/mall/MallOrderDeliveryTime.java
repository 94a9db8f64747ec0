/*
 * Holds one delivery time slot as a numeric id plus its display text, using plain getters and
 * setters that apply no checks.
 */
package com.tn.omg.common.model.mall;

/**
 * 送货时间段。
 */
public class MallOrderDeliveryTime {

    private int id;

    /**
     * 时间段，如 09:00-12:00
     */
    private String timeQuantum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }
}
