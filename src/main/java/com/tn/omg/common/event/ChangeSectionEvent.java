/*
 * Carries the dish type maps used to reset dish sections; the list is kept by reference, not
 * copied.
 */
package com.tn.omg.common.event;

import com.tn.omg.common.model.dishes.DishesTypeMap;

import java.util.List;

/**
 *  改变FragmentDishes的section
 */
public class ChangeSectionEvent {

    public List<DishesTypeMap> list;

    public ChangeSectionEvent(List<DishesTypeMap> list) {
        this.list = list;
    }
}
