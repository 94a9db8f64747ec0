/*
 * Event carrying the selected time and count filter ids as boxed Integers, which may be null, plus
 * the isTypeMain flag.
 */
package com.tn.omg.common.event.promotion;

public class ConditionScreenSelectedEvent {

    public boolean isTypeMain;

    public Integer timeId; // 时间筛选id

    public Integer countId; // 条数筛选id


    public ConditionScreenSelectedEvent(boolean isTypeMain, Integer timeId, Integer countId){
        this.isTypeMain = isTypeMain;
        this.timeId = timeId;
        this.countId = countId;
    }
}
