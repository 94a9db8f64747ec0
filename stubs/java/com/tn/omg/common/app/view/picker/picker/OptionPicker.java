// Stands in for the app's missing com.tn.omg.common.app.view.picker.picker.OptionPicker (vendored picker code,
// absent from the sources): a dialog with one wheel (a NumberPicker) over a list of options; 确定 hands the chosen
// option to the listener. A NumberPicker always shows one option on each side of the chosen one (offset 1).
package com.tn.omg.common.app.view.picker.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * show sets the text size in sp only on API 29 or later and only when it is positive. It clamps
 * selectedIndex into the list, so 7 with three options starts on index 2. An empty list leaves the
 * wheel disabled, and then 确定 reports nothing.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    private final Activity activity;
    private final ArrayList<String> options;
    private int offset = 1;
    private int selectedIndex;
    private int textSize;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, ArrayList<String> options) {
        this.activity = activity;
        this.options = options == null ? new ArrayList<String>() : options;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        if (!options.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(options.size() - 1);
            wheel.setDisplayedValues(options.toArray(new String[0]));
            wheel.setWrapSelectorWheel(false);
            wheel.setValue(Math.max(0, Math.min(selectedIndex, options.size() - 1)));
        } else {
            wheel.setEnabled(false);
        }
        new AlertDialog.Builder(activity)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && !options.isEmpty()) {
                            listener.onOptionPicked(options.get(wheel.getValue()));
                        }
                    }
                })
                .show();
    }
}
