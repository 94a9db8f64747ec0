/*
 * Shows a minus button, a number field and a plus button in a row, and every change to the count
 * goes through the field's text watcher. The buttons and setCountValue only write text.
 * afterTextChanged parses it, rewrites it if it is out of range, and passes only in-range values
 * to changeCount. changeCount then stores the count, enables or disables the buttons and calls
 * back. setCountValue detaches the callback while it writes, so it stays silent.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tn.omg.common.app.listener.IChangeCountCallback;

/**
 * 数量加减控件：减号、数量输入框、加号。数量保持在 1 到最大值之间，每次变化回调新数量
 */
public class CounterView extends LinearLayout implements View.OnClickListener {

    /**
     * The lower bound. clamp never returns anything smaller.
     */
    private static final int MIN_VALUE = 1;

    public EditText etCount;
    private Button btnMinus;
    private Button btnPlus;

    /**
     * There is no practical upper limit until setMaxValue is called.
     */
    private int maxValue = Integer.MAX_VALUE;
    private int countValue = MIN_VALUE;
    private IChangeCountCallback callback;

    public CounterView(Context context) {
        super(context);
        initView(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Both buttons are 40dp squares, converted to pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        btnMinus = new Button(context);
        btnMinus.setText("-");
        btnMinus.setOnClickListener(this);
        addView(btnMinus, new LayoutParams(size, size));

        etCount = new EditText(context);
        etCount.setGravity(Gravity.CENTER);
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCount.setSingleLine(true);
        // Runs before the watcher is added, so this first text triggers no callback.
        etCount.setText(String.valueOf(countValue));
        addView(etCount, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        btnPlus = new Button(context);
        btnPlus.setText("+");
        btnPlus.setOnClickListener(this);
        addView(btnPlus, new LayoutParams(size, size));

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box is left alone while typing; a number over the maximum is replaced
                // by the maximum.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int value;
                try {
                    // Text too long to fit in an int, such as "99999999999", falls into the catch
                    // and is treated as maxValue.
                    value = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    value = maxValue;
                }
                // Example with a maximum of 5: typing 8 clamps to 5, so the field is rewritten to
                // "5" and the watcher runs again with 5, which reaches changeCount. Typing 0 is
                // rewritten to "1" in the same way.
                int clamped = clamp(value);
                if (clamped != value) {
                    setText(clamped);
                    return;
                }
                // Reached only when the text already lies between 1 and maxValue.
                changeCount(value);
            }
        });
    }

    public void setMaxValue(int maxValue) {
        // A maximum below 1 is raised to 1.
        this.maxValue = Math.max(MIN_VALUE, maxValue);
        if (countValue > this.maxValue) {
            // Lowers a count that is over the new limit without calling back.
            setCountValue(this.maxValue);
        }
        // Updates the plus button even when the count itself does not change.
        btnPlus.setEnabled(countValue < this.maxValue);
    }

    /**
     * Sets the count without calling back, as the starting value.
     */
    public void setCountValue(int countValue) {
        this.countValue = clamp(countValue);
        IChangeCountCallback saved = callback;
        // Clears the callback during the write, so the watcher's changeCount updates the count and
        // the buttons but notifies no one.
        callback = null;
        setText(this.countValue);
        callback = saved;
    }

    public int getCountValue() {
        return countValue;
    }

    public void setCallback(IChangeCountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v == btnMinus) {
            // The step is clamped, so button presses never write text outside 1 to maxValue.
            setText(clamp(countValue - 1));
        } else if (v == btnPlus) {
            setText(clamp(countValue + 1));
        }
    }

    private void setText(int value) {
        etCount.setText(String.valueOf(value));
        // Puts the cursor at the end so that further typing appends digits.
        etCount.setSelection(etCount.getText().length());
    }

    private void changeCount(int value) {
        countValue = value;
        btnMinus.setEnabled(value > MIN_VALUE);
        btnPlus.setEnabled(value < maxValue);
        if (callback != null) {
            callback.changeNum(value);
        }
    }

    private int clamp(int value) {
        // Example with a maximum of 5: clamp(7) is 5, clamp(0) is 1 and clamp(3) is 3.
        return Math.max(MIN_VALUE, Math.min(value, maxValue));
    }
}
