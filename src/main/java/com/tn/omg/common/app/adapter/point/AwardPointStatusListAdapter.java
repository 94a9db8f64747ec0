/*
 * Renders PointStatus rows with a title, an optional icon, value text in the primary colour, an
 * optional tip and a tinted right arrow. The arrow drawable is built and tinted once in the
 * constructor, and every row shares it. Tips are plain text, except for rows whose name contains a
 * fixed phrase, whose tips get a coloured middle section.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.point.PointStatus;

import java.util.List;

public class AwardPointStatusListAdapter extends BaseListAdapter<PointStatus> {

    /**
     * All rows share this drawable, so the tint is applied once rather than on each bind.
     */
    private Drawable tintIcon1;

    public AwardPointStatusListAdapter(Context context, List<PointStatus> data) {

        super(context, data, R.layout.item_point_status);
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        Drawable icon1 = ContextCompat.getDrawable(mContext, R.drawable.arrow_right_blue).mutate();
        tintIcon1 = DrawableCompat.wrap(icon1);
        DrawableCompat.setTintList(tintIcon1, ContextCompat.getColorStateList(mContext, R.color.colorPrimary));
    }

    @Override
    protected void convert(ViewHolder holder, PointStatus item, int position) {

        holder.setText(R.id.title, item.getName());

        ImageView icon = holder.$(R.id.icon);
        // A resource id of zero or less means no icon, and GONE removes the icon from the layout.
        if (item.getResoueseId() > 0) {
            icon.setImageResource(item.getResoueseId());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        TextView tv_value = holder.$(R.id.tv_value);
        tv_value.setText(item.getValue());
        tv_value.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

        // An empty tip hides the tip view with INVISIBLE, which keeps its space so row heights
        // stay the same.
        if (!StringUtil.isEmpty(item.getTip())) {
            TextView tv_tip = holder.$(R.id.tv_tip);
            if (item.getName().contains("老用户推荐")) {
                SpannableString ss = new SpannableString(item.getTip());
                //字体颜色
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_text_1)), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                // The first six characters and the last two keep main_text_1, and everything
                // between them is gold. For a 10-character tip, characters 6 and 7 are gold. The
                // tip needs at least eight characters for these ranges to be valid.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.member_gold_2)), 6, item.getTip().length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_text_1)), item.getTip().length() - 2, item.getTip().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色

                tv_tip.setText(ss);
            } else {
                tv_tip.setText(item.getTip());
            }

            holder.setVisibility(R.id.tv_tip, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_tip, View.INVISIBLE);
        }


        ImageView img_right = holder.$(R.id.img_right);
        img_right.setImageDrawable(tintIcon1);
    }
}
