/*
 * Binds personal-profile rows in which each PersonalModel's key is the label and its value is
 * shown in one of three ways. A row whose key contains 我的二维码 shows an image instead of the value
 * text, a gender row turns a numeric code into a label, and every other row shows the raw value. A
 * change-password row also shows the logged-in user's phone number. Row taps are forwarded by
 * position to a listener of the CategoryAdapter.OnItemClickListener type.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.dishes.CategoryAdapter;
import com.tn.omg.common.model.PersonalModel;

import java.util.List;

/**
 * 我的个人信息适配器
 */
public class PersonalRecyclerAdapter extends RecyclerAdapter<PersonalModel> {
    /**
     * Must be set through setOnItemClickListener before any row can be tapped, because the root
     * click handler calls it directly.
     */
    private CategoryAdapter.OnItemClickListener onItemClickListener;

    public PersonalRecyclerAdapter(Context context, List<PersonalModel> dataList) {
        super(context, dataList, R.layout.item_personal);
    }

    public void setOnItemClickListener(CategoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, PersonalModel data) {
        // Keys are matched with contains, so the key text must include the exact phrase, including
        // the run of spaces inside the gender key.
        holder.setText(R.id.tv_key, data.getKey());
        if (data.getKey().contains("我的二维码")) {
            // The value is still written to tv_value even though that view is hidden, so the QR
            // row shows only the image.
            holder.setText(R.id.tv_value, data.getValue());
            holder.setVisibility(R.id.imageView, View.VISIBLE);
            holder.setVisibility(R.id.tv_value, View.GONE);
        } else if (data.getKey().contains("性        别")) {
            // Each branch sets both visibilities because holders are recycled and would otherwise
            // keep the previous row's state.
            holder.setVisibility(R.id.imageView, View.GONE);
            holder.setVisibility(R.id.tv_value, View.VISIBLE);
            try {
                // The value holds a numeric code: 1 shows 男, 2 shows 女, and any other number, for
                // example 0 or 3, shows 不限.
                int sex = Integer.parseInt(data.getValue());
                if (1 == sex) {
                  holder.setText(R.id.tv_value, "男");
                } else if (2 == sex) {
                  holder.setText(R.id.tv_value, "女");
                } else {
                  holder.setText(R.id.tv_value, "不限");
                }
            }catch (NumberFormatException e){
                holder.setText(R.id.tv_value, data.getValue());
            }

        } else {
            holder.setVisibility(R.id.imageView, View.GONE);
            holder.setVisibility(R.id.tv_value, View.VISIBLE);
            holder.setText(R.id.tv_value, data.getValue());
        }

        // tv_center appears only on the change-password row, filled from AppContext.getUser_2(),
        // and is hidden on all others so a reused holder does not keep the phone number.
        TextView tv_center = (TextView) holder.$(R.id.tv_center);
        if (data.getKey().contains("修改密码")) {
            tv_center.setText(AppContext.getUser_2().getPhone());
            tv_center.setVisibility(View.VISIBLE);
        } else {
            tv_center.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Declares a position callback with the same shape as the one the field holds.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
