/*
 * Callback reporting the int position of a clicked item.
 */
package com.tn.omg.common.app.listener;

public interface OnItemClickListener {
	public void OnClick(int position);
}
