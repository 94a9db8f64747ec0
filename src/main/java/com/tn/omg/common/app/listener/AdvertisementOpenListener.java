/*
 * Callback given a context and an advertisement, used to open that advertisement.
 */
package com.tn.omg.common.app.listener;

import android.content.Context;

import com.tn.omg.common.model.Advertisement;

public interface AdvertisementOpenListener {
    public void openWayListener(Context context, Advertisement ads);
}
