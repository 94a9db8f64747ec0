/*
 * Checks AlertDialogView as shown in a bare activity: the show helper builds the view, calls
 * showDialog, sets the positive listener only afterwards, and returns the latest dialog
 * Robolectric recorded. One test taps the positive button; the other shows a non-cancelable dialog
 * without negative text.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.tn.omg.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogViewTest {

    /**
     * A one-element array lets the anonymous listener increment it; JUnit makes a new test
     * instance per test, so it starts at 0 each time.
     */
    private final int[] positiveClicks = {0};

    private AlertDialog show(boolean cancel, String negativeText) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Gives the activity the app theme before the dialog is built from it.
        activity.setTheme(R.style.AppTheme);
        AlertDialogView dialogView = new AlertDialogView(activity);
        dialogView.setCancel(cancel);
        dialogView.showDialog("发现新版本", "更新内容", "下载", negativeText);
        // The listener is set after showDialog, as the pages do.
        dialogView.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
            @Override
            public void onClick() {
                positiveClicks[0]++;
            }
        });
        // The cast holds only if showDialog created a support AlertDialog, and it relies on that
        // being the latest dialog shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePositiveButtonRunsTheListenerSetAfterShowing() {
        AlertDialog dialog = show(true, "忽略");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted main-looper work so the click's effects, including dismissal, are done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, positiveClicks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutNegativeTextThereIsNoCancelButtonAndAForcedDialogStays() {
        AlertDialog dialog = show(false, null);
        assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // setCancel(false) was passed in, so a back press must leave the dialog open.
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());
    }
}
