/*
 * Event carrying one selected TypeAttribute and the isTypeMain flag, both stored as given.
 */
package com.tn.omg.common.event.promotion;

import com.tn.omg.common.model.promotion.TypeAttribute;

public class ConditionSoftSelectedEvent {

    public boolean isTypeMain;

    public TypeAttribute attr;

    public ConditionSoftSelectedEvent(boolean isTypeMain, TypeAttribute attr){
        this.isTypeMain = isTypeMain;
        this.attr = attr;
    }
}
