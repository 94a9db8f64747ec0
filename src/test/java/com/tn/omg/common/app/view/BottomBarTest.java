/*
 * Checks BottomBar tab selection with three tabs and a listener that logs each callback in order.
 * When tab 0 is unselected, the listener selects it again, so a tap on another tab ends with the
 * first tab lit and current. Tapping the tab that is already current only reports a reselect.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.tn.omg.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomBarTest {

    /**
     * Wraps the application in the app theme so the bar and tabs are built with its styles.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * Callback log in call order, compared entry by entry in the tests.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Kept so the tests and listener can reach each tab view directly.
     */
    private final List<BottomBarTabView> tabs = new ArrayList<>();
    private BottomBar bottomBar;

    @Before
    public void setUp() {
        bottomBar = new BottomBar(context);
        for (String title : new String[]{"首页", "商城", "扫码买单"}) {
            BottomBarTabView tab = new BottomBarTabView(context, android.R.drawable.ic_menu_info_details, title, 0);
            tabs.add(tab);
            bottomBar.addItem(tab);
        }
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                events.add("selected " + position + " from " + prePosition);
            }

            @Override
            public void onTabUnselected(int position) {
                events.add("unselected " + position);
                // As the scan tab does: light the previous tab again.
                if (position == 0) {
                    tabs.get(0).setSelected(true);
                }
            }

            @Override
            public void onTabReselected(int position) {
                events.add("reselected " + position);
            }
        });
    }

    @Test
    public void aTapSelectsTheTabAndTheListenerMayKeepThePreviousOneLit() {
        assertTrue("the first tab starts selected", tabs.get(0).isSelected());

        // Tapping the third tab reports the new selection before the old tab's unselect, as the
        // first two events show.
        tabs.get(2).performClick();

        assertEquals("selected 2 from 0", events.get(0));
        assertEquals("unselected 0", events.get(1));
        assertTrue("re-lit by the listener after being unselected", tabs.get(0).isSelected());
        // After the listener re-selects tab 0, the bar's current position is back at 0, and tab 2
        // is not left selected.
        assertEquals("the re-lit tab is the current one", 0, bottomBar.getCurrentItemPosition());
        assertFalse(tabs.get(2).isSelected());
    }

    @Test
    public void tappingTheCurrentTabReselectsIt() {
        // Tab 0 is already current after setup, so the tap yields only a reselect event.
        tabs.get(0).performClick();
        assertEquals(1, events.size());
        assertEquals("reselected 0", events.get(0));
        assertFalse(tabs.get(1).isSelected());
    }
}
