/*
 * Event reporting a chosen district and one of its BD entries plus the isTypeMain flag; either
 * object may be null, as the constructor stores them unchecked.
 */
package com.tn.omg.common.event.promotion;

import com.tn.omg.common.model.promotion.Condition;

public class ConditionDistrictSelectedEvent {

    public boolean isTypeMain;

    public Condition.District district;

    public Condition.District.BD db;

    public ConditionDistrictSelectedEvent(boolean isTypeMain, Condition.District district, Condition.District.BD db){
        this.isTypeMain = isTypeMain;
        this.district = district;
        this.db = db;
    }
}
