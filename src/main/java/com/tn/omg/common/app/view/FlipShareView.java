/*
 * Builds a full-window menu that unfolds below an anchor view, and shows it at once. The Builder
 * collects the anchor, items, colours and animation type, and create() builds the view and adds it
 * to the activity's decor view in one call. The constructor stacks one row per item in a column,
 * with separators between rows, and places the column just below the anchor. A click on an item
 * reports its index and then removes the overlay, and a click on the dim area only removes it. A
 * listener can only be attached to the view create() returns, which is already on screen.
 */
package com.tn.omg.common.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.model.ShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 在某个 View 下方翻转展开的选项菜单，铺满整个页面，点击空白处关闭
 */
public class FlipShareView extends FrameLayout {

    /** 逐项翻转展开 */
    public static final int TYPE_FLIP = 0;

    /**
     * Read only in the constructor, which takes the anchor's window position and height at that
     * moment.
     */
    private final View anchorView;
    private final List<ShareItem> items;
    private final int separateLineColor;
    private final int animType;
    private LinearLayout itemsLayout;
    /**
     * Null until set; every callback call checks for null first.
     */
    private OnFlipClickListener onFlipClickListener;

    private FlipShareView(Activity activity, Builder builder) {
        super(activity);
        this.anchorView = builder.anchorView;
        this.items = builder.items;
        this.separateLineColor = builder.separateLineColor;
        this.animType = builder.animType;
        setBackgroundColor(builder.backgroundColor);
        // Item rows take their own clicks, so this fires only for touches on the dim area around
        // the column.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initItems(activity);
    }

    private void initItems(Context context) {
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // Every row is 44dp tall, whatever its text.
        int itemHeight = dp(44);
        for (int i = 0; i < items.size(); i++) {
            // The index copied for the click listener is the position in addItem order.
            final int position = i;
            ShareItem item = items.get(i);
            // A separator goes before every item but the first, so n items give 2n-1 children; for
            // example, 3 items give 5.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(separateLineColor);
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.getTitle());
            textView.setTextColor(item.getTitleColor());
            textView.setBackgroundColor(item.getBgColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp of padding on the left and 24dp on the right. Each row wraps its own text, so
            // rows of different lengths end at different x.
            textView.setPadding(dp(12), 0, dp(24), 0);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item callback runs before dismiss(), so the listener hears onItemClick
                    // first and its dismiss callback after.
                    if (onFlipClickListener != null) {
                        onFlipClickListener.onItemClick(position);
                    }
                    dismiss();
                }
            });
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
        }
        // 菜单左侧对齐锚点 View，顶部紧贴其下边
        int[] location = new int[2];
        // location[0] becomes the left margin, and location[1] plus the anchor height becomes the
        // top margin. For example, an anchor at y=200 that is 48px tall puts the column at 248.
        anchorView.getLocationInWindow(location);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = location[0];
        lp.topMargin = location[1] + anchorView.getHeight();
        addView(itemsLayout, lp);
    }

    private void show(Activity activity) {
        // Attaching to the decor view lets the overlay cover the whole window, not only the
        // content area.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Any other animType shows the menu without animation.
        if (animType == TYPE_FLIP) {
            // Each item flips down from its top edge, one after another.
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                View child = itemsLayout.getChildAt(i);
                // With the pivot on the top edge and -90 degrees of rotation, each child starts
                // edge-on and swings down into place over 200ms.
                child.setPivotY(0);
                child.setRotationX(-90);
                // Separators are children too, so they get their own delays. With 3 items the 5
                // children start at 0, 60, 120, 180 and 240ms.
                child.animate().rotationX(0).setStartDelay(i * 60L).setDuration(200).start();
            }
        }
    }

    /**
     * 关闭菜单；已关闭时不再通知
     */
    public void dismiss() {
        // After the first removal the parent is null, so later calls do nothing, and the
        // listener's dismiss fires only once per show.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (onFlipClickListener != null) {
                onFlipClickListener.dismiss();
            }
        }
    }

    public void setOnFlipClickListener(OnFlipClickListener onFlipClickListener) {
        this.onFlipClickListener = onFlipClickListener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * onItemClick gets the item's index in addItem order. dismiss is called on every removal,
     * including the one after an item click.
     */
    public interface OnFlipClickListener {
        void onItemClick(int position);

        void dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private final View anchorView;
        private final List<ShareItem> items = new ArrayList<>();
        private int separateLineColor = Color.TRANSPARENT;
        /**
         * An ARGB colour used for the full-window overlay behind the menu.
         */
        private int backgroundColor = 0x60000000;
        /**
         * TYPE_FLIP is the only type show() animates.
         */
        private int animType = TYPE_FLIP;

        public Builder(Activity activity, View anchorView) {
            this.activity = activity;
            this.anchorView = anchorView;
        }

        public Builder addItem(ShareItem item) {
            items.add(item);
            return this;
        }

        public Builder setSeparateLineColor(int separateLineColor) {
            this.separateLineColor = separateLineColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setAnimType(int animType) {
            this.animType = animType;
            return this;
        }

        /**
         * 创建并立即显示
         */
        public FlipShareView create() {
            // Each call builds a new view and attaches it, so calling create() twice stacks two
            // overlays.
            FlipShareView view = new FlipShareView(activity, this);
            view.show(activity);
            return view;
        }
    }
}
