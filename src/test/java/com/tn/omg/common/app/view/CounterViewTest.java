/*
 * Checks that CounterView keeps its count between 1 and the maximum for taps on its plus and minus
 * children and for typed text, and reports changes to its callback.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tn.omg.common.app.listener.IChangeCountCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CounterViewTest {

    @Test
    public void theCountStaysBetweenOneAndTheMaximumAndEachChangeIsReported() {
        CounterView counterView = new CounterView(RuntimeEnvironment.getApplication());
        final List<Integer> reported = new ArrayList<>();
        counterView.setMaxValue(3);
        // Starts at 2 under a maximum of 3, so one plus reaches the limit.
        counterView.setCountValue(2);
        counterView.setCallback(new IChangeCountCallback() {
            @Override
            public void changeNum(int num) {
                reported.add(num);
            }
        });

        // Child 2 acts as plus and child 0 as minus; 2 goes to 3, and the second tap leaves it at
        // 3.
        counterView.getChildAt(2).performClick(); // +
        counterView.getChildAt(2).performClick(); // + at the maximum
        assertEquals("3", counterView.etCount.getText().toString());

        // Typed text above the maximum is replaced by the maximum.
        counterView.etCount.setText("50");
        assertEquals("typing past the maximum gives the maximum", "3", counterView.etCount.getText().toString());

        // Three minus taps go 3 to 2 to 1, and the last leaves it at 1.
        counterView.getChildAt(0).performClick(); // -
        counterView.getChildAt(0).performClick(); // -
        counterView.getChildAt(0).performClick(); // - at the minimum
        assertEquals("1", counterView.etCount.getText().toString());
        assertEquals(1, counterView.getCountValue());

        // Only the first and last reports are pinned; what is reported in between is not checked.
        assertEquals(Integer.valueOf(3), reported.get(0));
        assertEquals(Integer.valueOf(1), reported.get(reported.size() - 1));
    }
}
