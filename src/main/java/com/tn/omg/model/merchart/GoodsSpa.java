/*
 * Holds an id with a start Date and an end Date, each set and read on its own through plain
 * accessors.
 */
package com.tn.omg.model.merchart;

import java.io.Serializable;
import java.util.Date;

public class GoodsSpa implements Serializable{
    private long id;
    private Date spEndTime;
    private Date spStartTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getSpEndTime() {
        return spEndTime;
    }

    public void setSpEndTime(Date spEndTime) {
        this.spEndTime = spEndTime;
    }

    public Date getSpStartTime() {
        return spStartTime;
    }

    /**
     * Nothing here keeps spStartTime before spEndTime, and either may be null.
     */
    public void setSpStartTime(Date spStartTime) {
        this.spStartTime = spStartTime;
    }
}
