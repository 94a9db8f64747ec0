/*
 * Checks that Base64Helper round-trips a comment through Base64 of its UTF-8 bytes. The comment
 * contains CJK text, full-width punctuation and an emoji outside the Basic Multilingual Plane.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Base64HelperTest {

    @Test
    public void commentTextTravelsAsPlainBase64OfItsUtf8Bytes() {
        String comment = "味道不错，下次还来！👍";
        String encoded = Base64Helper.getBase64(comment);
        assertEquals(java.util.Base64.getEncoder().encodeToString(comment.getBytes(StandardCharsets.UTF_8)),
                encoded.replaceAll("[\\s*\t\n\r]", ""));
        // Decoding must restore the exact string, including the four-byte emoji.
        assertEquals(comment, Base64Helper.getFromBase64(encoded));
    }
}
