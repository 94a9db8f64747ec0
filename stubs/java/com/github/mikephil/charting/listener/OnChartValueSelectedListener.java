// Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener (MPAndroidChart 3.0.x, not served by any registry): told when a value of the chart
// is selected or the selection is cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
