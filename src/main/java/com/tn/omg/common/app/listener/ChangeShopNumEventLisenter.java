/*
 * Callback reporting an id, a dishes entry and an int place on update.
 */
package com.tn.omg.common.app.listener;

import com.tn.omg.common.model.dishes.Dishes;

public interface ChangeShopNumEventLisenter {
    public void onUpdate(long id, Dishes dishes, int place);
}
