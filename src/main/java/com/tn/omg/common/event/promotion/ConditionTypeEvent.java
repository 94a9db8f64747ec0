/*
 * Event handing subscribers a list of Condition.Type entries with a default type id and the
 * isTypeMain flag; the Long id may be null and the list is not copied.
 */
package com.tn.omg.common.event.promotion;

import com.tn.omg.common.model.promotion.Condition;

import java.util.List;

public class ConditionTypeEvent {

    public boolean isTypeMain;

    public List<Condition.Type> typeList;

    public Long defaultTypeId;


    public ConditionTypeEvent(boolean isTypeMain, List<Condition.Type> typeList, Long defaultTypeId){
        this.isTypeMain = isTypeMain;
        this.typeList = typeList;
        this.defaultTypeId = defaultTypeId;
    }
}
