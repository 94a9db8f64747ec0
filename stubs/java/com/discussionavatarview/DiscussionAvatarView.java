// Stand-in for com.discussionavatarview.DiscussionAvatarView (not served by any registry): a row of round avatars,
// each overlapping the one before, loaded from the given picture URLs with Glide 3.
package com.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussionAvatarView extends FrameLayout {
    private static final int MAX_COUNT = 6;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDatas(ArrayList<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        int size = dp(30);
        int step = dp(20);
        int count = Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            CircleImageView avatar = new CircleImageView(getContext());
            avatar.setBorderWidth(dp(1));
            avatar.setBorderColor(0xFFFFFFFF);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = i * step;
            addView(avatar, lp);
            Glide.with(getContext()).load(urls.get(i)).dontAnimate().into(avatar);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
