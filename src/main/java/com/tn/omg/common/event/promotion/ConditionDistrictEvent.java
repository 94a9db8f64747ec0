/*
 * Event handing subscribers a list of Condition.District entries with the isTypeMain flag; the
 * list is shared, not copied.
 */
package com.tn.omg.common.event.promotion;

import com.tn.omg.common.model.promotion.Condition;

import java.util.List;

public class ConditionDistrictEvent {

    public boolean isTypeMain;

    public List<Condition.District> districtList;

    public ConditionDistrictEvent(boolean isTypeMain, List<Condition.District> districtList){
        this.isTypeMain = isTypeMain;
        this.districtList = districtList;
    }
}
