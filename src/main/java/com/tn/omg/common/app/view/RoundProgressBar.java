/*
 * Draws a grey ring, then an arc for progress / max starting at 12 o'clock, then a whole-number
 * percentage in the middle. The setters keep progress within 0..max and redraw with
 * postInvalidate, so they can be called off the UI thread. The paint and rectangle are reused on
 * every draw, with style and colour reset before each part.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环上按 progress/max 画出进度弧，中间显示百分比
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused so onDraw does not allocate a new rectangle on every frame.
     */
    private final RectF oval = new RectF();

    private int roundColor = Color.parseColor("#E5E5E5");
    private int roundProgressColor = Color.parseColor("#FF6A3C");
    private int textColor = Color.parseColor("#FF6A3C");
    /**
     * Set to 4dp in the constructor. Also used to inset the radius.
     */
    private float roundWidth;
    private float textSize;

    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getWidth() / 2f;
        // The ring is inset by half the stroke so it stays inside the view. For example, 100x100
        // px with a 12px stroke gives radius 44 and an outer edge at 50.
        float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2;

        // 底环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centre, getHeight() / 2f, radius, paint);

        // 进度弧，从 12 点方向顺时针
        paint.setColor(roundProgressColor);
        oval.set(centre - radius, getHeight() / 2f - radius, centre + radius, getHeight() / 2f + radius);
        // The sweep is a share of 360 degrees: 25 of 100 gives 90, a quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

        // 百分比文字
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // The cast truncates, so 2 of 3 shows 66%.
        String text = (int) (100f * progress / max) + "%";
        float textWidth = paint.measureText(text);
        // Moving the baseline down by a third of the text size roughly centres the digits
        // vertically.
        canvas.drawText(text, centre - textWidth / 2, getHeight() / 2f + textSize / 3, paint);
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A max below 1 is ignored, since the arc divides by it.
     */
    public synchronized void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Lowering max also lowers progress. For example, progress 80 with max set to 50
            // becomes 50.
            if (progress > max) {
                progress = max;
            }
            postInvalidate();
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Values are kept within 0..max, e.g. 120 with max 100 draws a full ring.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }
}
