/*
 * Callback receiving a type id, a dishes entry and a number.
 */
package com.tn.omg.common.app.listener;

import com.tn.omg.common.model.dishes.Dishes;

public interface OnCallBackListener {
	public void updateProduct(long typeId,Dishes pro,int num);
}
