/*
 * Holds a moving entry's id and order number next to a target's id and order number, set only
 * through setters; the class declares no getters, so no shown code reads the four values back.
 */
package com.tn.omg.common.model.dishes;

import java.io.Serializable;

public class ChangeMenuType implements Serializable {
    private static final long serialVersionUID = -3552531800280114951L;

    private long id;
    private long targetId;

    private int orderNum;
    private int targetOrderNum;

    public void setId(long id) {
        this.id = id;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setTargetOrderNum(int targetOrderNum) {
        this.targetOrderNum = targetOrderNum;
    }
}
