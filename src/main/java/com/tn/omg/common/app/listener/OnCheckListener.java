/*
 * Callback reporting a list position together with its checked or unchecked state.
 */
package com.tn.omg.common.app.listener;

public interface OnCheckListener {
	public void onChenk(int position, boolean isCheck);
}
