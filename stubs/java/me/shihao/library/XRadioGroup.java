// Stand-in for me.shihao.library.XRadioGroup (not served by any registry): a LinearLayout radio group whose
// RadioButtons may sit at any depth inside it; checking one unchecks the others.
package me.shihao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only unchecks the other buttons. Unlike the library, which works like RadioGroup with
 * check(), getCheckedRadioButtonId() and a group-level OnCheckedChangeListener, it offers none of
 * these.
 */
public class XRadioGroup extends LinearLayout {
    private final List<RadioButton> buttons = new ArrayList<>();
    private boolean updating;

    public XRadioGroup(Context context) {
        this(context, null);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collect(child);
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            final RadioButton button = (RadioButton) view;
            buttons.add(button);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !updating) {
                        updating = true;
                        for (RadioButton other : buttons) {
                            if (other != button) {
                                other.setChecked(false);
                            }
                        }
                        updating = false;
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }
}
