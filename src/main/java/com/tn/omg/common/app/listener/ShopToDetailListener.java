/*
 * Callback with two events: a detail-list update at a position, and the removal of a product.
 */
package com.tn.omg.common.app.listener;

import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.model.dishes.ShopDishes;

public interface ShopToDetailListener {
	public void onUpdateDetailList(ShopDishes shopDishes, int position);
	public void onRemovePriduct(Dishes product);
}
