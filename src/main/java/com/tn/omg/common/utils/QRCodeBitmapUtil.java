/*
 * Encodes text as a QR code with ZXing at error-correction level H and turns the module matrix
 * into a black-and-white ARGB bitmap of exactly the requested size. When a logo is given, the
 * plain bitmap goes to addLogo, which leaves it unchanged and returns a new bitmap with the logo
 * scaled into the middle.
 */
package com.tn.omg.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片生成
 */
public class QRCodeBitmapUtil {

    /**
     * The logo covers at most this share of the code's width. With error correction level H up to
     * 30% of the code may be covered and it still scans.
     */
    private static final int LOGO_SCALE = 5;

    /**
     * 生成中间带logo的二维码
     *
     * @param content 二维码内容
     * @param logo    中间的logo，为null时不加
     * @param width   宽(px)
     * @param height  高(px)
     * @return 二维码图片，内容为空或编码失败时为null
     */
    public static Bitmap creatQrCodeBitmap2logo(String content, Bitmap logo, int width, int height) {
        // Checked first, so ZXing is never asked to encode empty text.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of ZXing's wider default, so more of the requested
        // size goes to the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // width and height are the output size in pixels; ZXing scales the modules to fit and
            // centres them, and only WriterException is caught here.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            L.e(e.getMessage());
            return null;
        }
        // Row-major order: pixel (x, y) sits at y * width + x, which matches the stride of width
        // passed to setPixels below.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo == null) {
            return bitmap;
        }
        return addLogo(bitmap, logo);
    }

    /**
     * 把logo缩放后画在二维码中间
     */
    private static Bitmap addLogo(Bitmap qr, Bitmap logo) {
        int qrWidth = qr.getWidth();
        int qrHeight = qr.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth == 0 || logoHeight == 0) {
            return qr;
        }
        // Scales the logo so its width becomes a fifth of the code's width. For example, a 500 px
        // code and a 200 px logo give 500 / 5 / 200 = 0.5, a 100 px logo. The height takes the
        // same factor, so the logo keeps its shape.
        float scale = qrWidth * 1.0f / LOGO_SCALE / logoWidth;
        Bitmap result = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qr, 0, 0, null);
        // Scaling about the centre after the code is drawn affects only the logo. The next line
        // centres the unscaled logo, and scaling about the centre keeps it centred: its left edge
        // 150 maps to 250 + (150 - 250) * 0.5 = 200.
        canvas.scale(scale, scale, qrWidth / 2f, qrHeight / 2f);
        canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2f, (qrHeight - logoHeight) / 2f, null);
        return result;
    }
}
