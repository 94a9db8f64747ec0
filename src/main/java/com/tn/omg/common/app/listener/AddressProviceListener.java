/*
 * Callback receiving a province, a city and an area as three separate strings.
 */
package com.tn.omg.common.app.listener;

public interface AddressProviceListener {
	public void onResult(String province, String city, String area);
}
