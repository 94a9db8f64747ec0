/*
 * Encodes a share link with QRCodeBitmapUtil, then decodes the bitmap's pixels with ZXing's
 * QRCodeReader to show that the image is a readable code holding the same text.
 */
package com.tn.omg.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeBitmapUtilTest {

    @Test
    public void theCodeReadsBackAsTheSharedLink() throws Exception {
        String url = "http://127.0.0.1/share?goodsId=12&uid=OMG0001";
        // A null logo and a 300 by 300 size; the pixel buffer below depends on that size.
        Bitmap qr = QRCodeBitmapUtil.creatQrCodeBitmap2logo(url, null, 300, 300);

        int[] pixels = new int[300 * 300];
        // Copies the ARGB pixels row by row, with a stride of 300 equal to the width.
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // HybridBinarizer thresholds the luminance into black and white modules before decoding.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(url, new QRCodeReader().decode(image).getText());
        // Empty content is expected to give null, not a blank bitmap.
        assertNull(QRCodeBitmapUtil.creatQrCodeBitmap2logo("", null, 300, 300));
    }
}
