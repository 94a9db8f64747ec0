// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart 3.0.x, not served by any registry): the chart's description text, shown or not.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
