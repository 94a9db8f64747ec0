/*
 * Checks that calling PointRewardView.setPoint twice leaves a single child view, not one per call.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tn.omg.common.model.point.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointRewardViewTest {

    @Test
    public void eachSetPointLeavesOnlyItsOwnLayout() {
        PointRewardView view = new PointRewardView(RuntimeEnvironment.getApplication());
        view.setPoint(new Point(), 1);
        view.setPoint(new Point(), 1);
        // One child after two calls shows the second call replaced the first layout instead of
        // adding to it.
        assertEquals(1, view.getChildCount());
    }
}
