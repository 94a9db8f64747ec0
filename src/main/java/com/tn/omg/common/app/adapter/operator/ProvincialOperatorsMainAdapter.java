/*
 * Binds operator items into a list adapter, each row showing a name, a point value and an optional
 * account tag. Rows whose color field is 1 show the name in black, and others in main_text_3. The
 * tag's wording and color depend on whether the account value is the "当前身份" marker.
 */
package com.tn.omg.common.app.adapter.operator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.operator.ProvincialOperatorsItem;

import java.util.List;

public class ProvincialOperatorsMainAdapter  extends BaseListAdapter<ProvincialOperatorsItem>{
    public ProvincialOperatorsMainAdapter(Context mContext, List<ProvincialOperatorsItem> mList) {
        super(mContext, mList, R.layout.item_provincial_operators);
    }
    @Override
    protected void convert(ViewHolder holder, ProvincialOperatorsItem recommendPoint, int position) {
        TextView tv_point_name = holder.$(R.id.tv_point_name);
        if(recommendPoint.getColor()==1){
            tv_point_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }else{
            tv_point_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
        }

        // A null or empty name is replaced by blank text, and a null or empty point value by "0",
        // so no previous row's text remains.
        if (!TextUtils.isEmpty(recommendPoint.getName()))
            tv_point_name.setText(recommendPoint.getName());
        else
            tv_point_name.setText("");

        if (!TextUtils.isEmpty(recommendPoint.getPointValue())) {
            holder.setText(R.id.tv_point_value, recommendPoint.getPointValue());
        } else {
            holder.setText(R.id.tv_point_value,"0");
        }
        TextView tv_account_name = holder.$(R.id.tv_account_name);
        if (!TextUtils.isEmpty(recommendPoint.getAccountValue())){
            tv_account_name.setVisibility(View.VISIBLE);
            // Here the marker is matched without parentheses, which are added on display, and it
            // is shown in member_gold_pay. Any other value, for example "X", is shown as "(截止时间X)"
            // in main_text_3. An empty or null value hides the tag.
            if(recommendPoint.getAccountValue().equals("当前身份")){
                tv_account_name.setTextColor(mContext.getResources().getColor(R.color.member_gold_pay));
                tv_account_name.setText(String.format("(%s)",recommendPoint.getAccountValue()));
            }else{
                tv_account_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
                tv_account_name.setText(String.format("(截止时间%s)",recommendPoint.getAccountValue()));

            }

        } else {
            tv_account_name.setVisibility(View.GONE);
        }

    }
}
