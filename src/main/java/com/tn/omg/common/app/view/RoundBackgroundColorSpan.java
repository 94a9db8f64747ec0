/*
 * Draws a span's text on top of a filled rounded rectangle in bgColor, with the text in textColor,
 * and reserves the text width plus DisplayUtils.px2dp(16) of padding. On API 21 and lower, the box
 * stays inside the line bounds and the text is inset by half the padding. On newer builds, a
 * larger box is drawn that reaches past the span, and the text is drawn at x. The paint's color is
 * restored after drawing.
 */
package com.tn.omg.common.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.text.style.ReplacementSpan;

import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.L;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan( int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line height.
        return ((int) paint.measureText(text, start, end)) + DisplayUtils.px2dp(16);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int originalColor  = paint.getColor();
        paint.setColor(bgColor);

            if (Build.VERSION.SDK_INT <= 21) {
                RectF rect = new RectF(x,top+DisplayUtils.px2dp(3), x + ((int) paint.measureText(text, start, end)) + DisplayUtils.px2dp(16), bottom-DisplayUtils.px2dp(1));
                canvas.drawRoundRect(rect, DisplayUtils.px2dp(12), DisplayUtils.px2dp(12), paint);
                paint.setColor(textColor);
                // px2dp(8) is half of the px2dp(16) added in getSize, which centres the text in
                // the box.
                canvas.drawText(text, start, end, x + DisplayUtils.px2dp(8), y, paint);
            } else {
                L.v("-----------draw");
                canvas.drawRoundRect(new RectF(x - DisplayUtils.px2dp(16)+2.5f, top-DisplayUtils.px2dp(16)+DisplayUtils.px2dp(3)+2.5f, x + ((int) paint.measureText(text, start, end))+ DisplayUtils.px2dp(16*2)-2.5f, bottom +DisplayUtils.px2dp(8*2)-2.5f-DisplayUtils.px2dp(1)), DisplayUtils.px2dp(28*2), DisplayUtils.px2dp(28*2), paint);
                paint.setColor(textColor);
                canvas.drawText(text, start, end, x, y, paint);
            }
            paint.setColor(originalColor);


    }
}
