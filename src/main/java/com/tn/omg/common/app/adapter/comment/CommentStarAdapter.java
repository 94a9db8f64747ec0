/*
 * Renders each Integer in the list as one star icon in item_comment_star. Five tinted drawables
 * are prepared once in the constructor, and each bind picks one by value. The isSmall flag shrinks
 * every star to 15dp, and an optional listener receives the tapped star's position.
 * CommentRecyclerAdapter feeds it 0/1 flags and turns on small mode.
 */
package com.tn.omg.common.app.adapter.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

public class CommentStarAdapter extends RecyclerAdapter<Integer> {
    /**
     * tintIcon1 is gray, and tintIcon2 to tintIcon5 are gold variants of the full, big, small and
     * average star shapes.
     */
    private Drawable tintIcon1, tintIcon2, tintIcon3, tintIcon4, tintIcon5;
    /**
     * Read at bind time, so it must be set before the rows are bound.
     */
    boolean isSmall;

    public void setSmall(boolean small) {
        isSmall = small;
    }

    public CommentStarAdapter(Context context, List<Integer> datas) {
        super(context, datas, R.layout.item_comment_star);
        // The drawables are built here, so they are ready before the first onBind call.
        initIcon();
    }

    private void initIcon() {
        // mutate() gives each icon its own state, so icon1 and icon2 can take different tints even
        // though they load the same resource.
        Drawable icon1 = ContextCompat.getDrawable(mContext, R.drawable.ic_star_white_2x).mutate();
        Drawable icon2 = ContextCompat.getDrawable(mContext, R.drawable.ic_star_white_2x).mutate();
        Drawable icon3 = ContextCompat.getDrawable(mContext, R.drawable.ic_star_big_white_2x).mutate();
        Drawable icon4 = ContextCompat.getDrawable(mContext, R.drawable.ic_star_small_white_2x).mutate();
        Drawable icon5 = ContextCompat.getDrawable(mContext, R.drawable.ic_star_avg_white_2x).mutate();
        // wrap allows DrawableCompat tinting to work on older platform versions.
        tintIcon1 = DrawableCompat.wrap(icon1);
        tintIcon2 = DrawableCompat.wrap(icon2);
        tintIcon3 = DrawableCompat.wrap(icon3);
        tintIcon4 = DrawableCompat.wrap(icon4);
        tintIcon5 = DrawableCompat.wrap(icon5);
        DrawableCompat.setTintList(tintIcon1, ContextCompat.getColorStateList(mContext, android.R.color.darker_gray));
        DrawableCompat.setTintList(tintIcon2, ContextCompat.getColorStateList(mContext, R.color.member_gold_2));
        DrawableCompat.setTintList(tintIcon3, ContextCompat.getColorStateList(mContext, R.color.member_gold_2));
        DrawableCompat.setTintList(tintIcon4, ContextCompat.getColorStateList(mContext, R.color.member_gold_2));
        DrawableCompat.setTintList(tintIcon5, ContextCompat.getColorStateList(mContext, R.color.member_gold_2));
    }
    @Override
    public void onBind(RecyclerHolder holder, final int position, Integer rank) {
        ImageView imageView = holder.$(R.id.imageView);
        // Value 0 gives gray, 1 the full gold star, 2 the small star, 3 the big star and 4 the
        // average star. Other values set no drawable.
        if (rank == 1) {
            imageView.setImageDrawable(tintIcon2);
        } else if (rank == 0)
            imageView.setImageDrawable(tintIcon1);
        else if (rank == 2)
            imageView.setImageDrawable(tintIcon4);
        else if (rank == 3)
            imageView.setImageDrawable(tintIcon3);
        else if (rank == 4)
            imageView.setImageDrawable(tintIcon5);
        if (isSmall) {
            // The 15dp square is converted to pixels through DisplayUtils, while the 2px padding
            // is given in raw pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(DisplayUtils.dp2px(15), DisplayUtils.dp2px(15));
            imageView.setPadding(2,2,2,2);
            imageView.setLayoutParams(params);
        }
        // The listener is attached on every bind and captures the bound position, and clicks are
        // ignored until setListener supplies a listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param position 第几个星星
         */
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
