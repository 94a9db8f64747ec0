/*
 * Pairs a Date with a boolean isLongShow flag as a Serializable object.
 */
package com.tn.omg.model.show;

import java.io.Serializable;
import java.util.Date;

public class MyShowMapModel implements Serializable{
    private Date date;
    private boolean isLongShow;

    public Date getDate() {
        return date;
    }

    public boolean isLongShow() {
        return isLongShow;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Setter and isLongShow() follow JavaBeans naming, giving a property called longShow.
     */
    public void setLongShow(boolean longShow) {
        isLongShow = longShow;
    }
}
