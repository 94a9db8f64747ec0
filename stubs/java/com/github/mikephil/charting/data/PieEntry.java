// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart 3.0.x, not served by any registry): one slice of a pie chart, its value, label and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {
    private final String label;
    private final Drawable icon;

    public PieEntry(float value, String label, Drawable icon) {
        super(value);
        this.label = label;
        this.icon = icon;
    }
}
