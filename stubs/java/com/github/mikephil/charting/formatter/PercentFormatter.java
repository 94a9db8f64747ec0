// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart 3.0.x, not served by any registry): marks the chart's values to be shown as
// percentages; this stand-in draws no values, so it holds nothing.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
