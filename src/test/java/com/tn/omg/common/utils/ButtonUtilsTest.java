/*
 * Tests the double-tap guard in ButtonUtils under Robolectric, whose shadow clock lets the test
 * move time by exact milliseconds.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ButtonUtilsTest {

    @Test
    public void aSecondTapOnTheSameButtonWithinASecondIsIgnored() {
        assertFalse(ButtonUtils.isFastDoubleClick(901));
        assertTrue(ButtonUtils.isFastDoubleClick(901));
        // A tap that was refused must not restart the window. Accepted tap at 0 ms, refused taps
        // at 0 and 999 ms, and then 1000 ms counts as new. Had the 999 ms tap reset the timer, the
        // 1000 ms tap would be only 1 ms later and would still be refused.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertTrue(ButtonUtils.isFastDoubleClick(901));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(ButtonUtils.isFastDoubleClick(901));
        // A different button id is not counted as a repeat of 901's tap just before it.
        assertFalse(ButtonUtils.isFastDoubleClick(902));
    }
}
