/*
 * Types amounts one character at a time into an EditText that carries NumRangeInputFilter, then
 * checks which keystrokes the filter refused.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumRangeInputFilterTest {

    private EditText amountField() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new NumRangeInputFilter()});
        return editText;
    }

    /**
     * Each character is inserted alone at the end, so the filter judges every keystroke against
     * the text typed before it, as real typing does.
     */
    private String type(EditText editText, String keys) {
        for (char c : keys.toCharArray()) {
            editText.getText().insert(editText.getText().length(), String.valueOf(c));
        }
        return editText.getText().toString();
    }

    @Test
    public void keepsAtMostTwoDecimalsAndOnePoint() {
        // The third decimal is refused, and so is the second point in "1..5". A leading "0." with
        // a zero decimal still passes.
        assertEquals("12.34", type(amountField(), "12.345"));
        assertEquals("1.5", type(amountField(), "1..5"));
        assertEquals("0.05", type(amountField(), "0.05"));
    }

    @Test
    public void refusesValuesAboveTheMaximum() {
        // The seventh 9 would make 9999999, above the limit, so it is dropped. 999999.99 is
        // expected to be the largest value allowed.
        assertEquals("999999", type(amountField(), "9999999"));
        assertEquals("999999.99", type(amountField(), "999999.99"));
    }

    @Test
    public void refusesLetters() {
        // A letter is dropped and typing continues after it.
        assertEquals("12", type(amountField(), "1a2"));
    }
}
