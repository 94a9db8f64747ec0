/*
 * Checks that ContainsEmojiEditText removes emoji both from setText and from text appended to its
 * content, keeping the other characters in order.
 */
package com.tn.omg.common.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContainsEmojiEditTextTest {

    @Test
    public void emojiAreDroppedFromWhatIsTypedOrPastedAndTheRestIsKept() {
        ContainsEmojiEditText editText = new ContainsEmojiEditText(RuntimeEnvironment.getApplication());
        // The escaped surrogate pair between the Chinese text is removed, leaving only the
        // surrounding characters.
        editText.setText("好评\uD83D\uDE00！");
        assertEquals("好评！", editText.getText().toString());

        // Appending to the live Editable goes through the same filtering, so the escaped sequence
        // is dropped and the trailing text kept.
        editText.getText().append("\u2764\uFE0F很好");
        assertEquals("好评！很好", editText.getText().toString());
    }
}
