/*
 * Event carrying one selected Condition.Type and the isTypeMain flag, stored without checks.
 */
package com.tn.omg.common.event.promotion;

import com.tn.omg.common.model.promotion.Condition;

public class ConditionTypeSelectedEvent {

    public boolean isTypeMain;

    public Condition.Type type;

    public ConditionTypeSelectedEvent(boolean isTypeMain, Condition.Type type){
        this.isTypeMain = isTypeMain;
        this.type = type;
    }
}
