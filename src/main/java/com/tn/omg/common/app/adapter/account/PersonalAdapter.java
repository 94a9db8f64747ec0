/*
 * Fills item_personal rows from key/value pairs, decoding the value at position 1 as a numeric sex
 * code, and fills the centre slot with the current user's phone only on the row keyed "修改密码".
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.PersonalModel;

import java.util.List;

public class PersonalAdapter extends BaseListAdapter<PersonalModel> {
    public PersonalAdapter(Context context, List<PersonalModel> data) {
        super(context, data, R.layout.item_personal);
    }

    @Override
    protected void convert(ViewHolder holder, PersonalModel item, int position) {
        holder.setText(R.id.tv_key, item.getKey());
        // Only position 1 is decoded: "1" shows "男", "2" shows "女", and any other integer such as
        // "0" shows "不限". A value that is not a number, including null, throws
        // NumberFormatException and is shown unchanged.
        if (position == 1) {
            try {
                int sex = Integer.parseInt(item.getValue());
                if(1==sex){
                    holder.setText(R.id.tv_value, "男");
                }else if(2==sex){
                    holder.setText(R.id.tv_value, "女");
                }else {
                    holder.setText(R.id.tv_value, "不限");
                }

            } catch (NumberFormatException e) {
                holder.setText(R.id.tv_value,item.getValue());
            }
        } else {
            holder.setText(R.id.tv_value, item.getValue());
        }

        TextView tv_center = (TextView)holder.$(R.id.tv_center);
        // The key must not be null here; on every other key the centre view is removed with GONE,
        // so a reused holder loses the phone.
        if(item.getKey().equals("修改密码")) {
            tv_center.setText(AppContext.getUser_2().getPhone());
            tv_center.setVisibility(View.VISIBLE);
        } else
            tv_center.setVisibility(View.GONE);
    }
}
