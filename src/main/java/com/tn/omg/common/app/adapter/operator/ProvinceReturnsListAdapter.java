/*
 * Binds province or city return rows, each showing a name, an optional account tag, total income,
 * store income and online income. Taps on the whole row are reported to an optional
 * OnItemListener. An item whose color field is 1 is drawn with black labels and member_gold_pay
 * values, and any other value uses the main_text_3 and tip_text palette. setData replaces the list
 * and redraws it.
 */
package com.tn.omg.common.app.adapter.operator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.operator.ProvinceReturnsList;
import com.tn.omg.common.utils.MyUtils;

import java.util.List;

/**
 * Describe:对应省 市区 列表页
 */
public class ProvinceReturnsListAdapter extends RecyclerAdapter<ProvinceReturnsList> {

    private OnItemListener onItemListener;
    public ProvinceReturnsListAdapter(Context context, List<ProvinceReturnsList> mList) {
        super(context, mList, R.layout.item_province_returns_list);
    }

    public void setData(List<ProvinceReturnsList> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final ProvinceReturnsList data) {
        // Views are looked up through the holder on each bind. Colors and texts are set every time
        // so that a reused row shows nothing left over from its previous item.
        TextView tv_point_name = holder.$(R.id.tv_point_name);
        TextView tv_account_name = holder.$(R.id.tv_account_name);
        TextView tv_point_value = holder.$(R.id.tv_point_value);
        ImageView img_right = holder.$(R.id.img_right);

        TextView tv_stores_earnings_name = holder.$(R.id.tv_stores_earnings_name);
        TextView tv_stores_earnings = holder.$(R.id.tv_stores_earnings);
        TextView tv_online_income_name = holder.$(R.id.tv_online_income_name);
        TextView tv_online_income = holder.$(R.id.tv_online_income);
        // Both branches set every colored view, so a reused row never keeps the other palette. The
        // arrow icon is tinted with a color filter rather than a text color.
        if(data.getColor() == 1){
            tv_point_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_account_name.setTextColor(mContext.getResources().getColor(R.color.member_gold_pay));
            tv_point_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_point_value.setTextColor(mContext.getResources().getColor(R.color.member_gold_pay));
            img_right.setColorFilter(mContext.getResources().getColor(R.color.black));
            tv_stores_earnings_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_stores_earnings.setTextColor(mContext.getResources().getColor(R.color.member_gold_pay));
            tv_online_income_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_online_income.setTextColor(mContext.getResources().getColor(R.color.member_gold_pay));
        }else{
            tv_point_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_account_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_point_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_point_value.setTextColor(mContext.getResources().getColor(R.color.tip_text));
            img_right.setColorFilter(mContext.getResources().getColor(R.color.main_text_2));
            tv_stores_earnings_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_stores_earnings.setTextColor(mContext.getResources().getColor(R.color.tip_text));
            tv_online_income_name.setTextColor(mContext.getResources().getColor(R.color.main_text_3));
            tv_online_income.setTextColor(mContext.getResources().getColor(R.color.tip_text));

        }

        // A null or empty name shows blank text, which replaces the previous item's name.
        if (!TextUtils.isEmpty(data.getName()))
            tv_point_name.setText(data.getName());
        else
            tv_point_name.setText("");

        // The tag appears only when the value equals "(当前身份)" exactly, parentheses included. Any
        // other value, including empty or null, hides it.
        if (!TextUtils.isEmpty(data.getAccountValue()) && data.getAccountValue().equals("(当前身份)")) {
            tv_account_name.setText(data.getAccountValue());
            tv_account_name.setVisibility(View.VISIBLE);
        }else{
            tv_account_name.setVisibility(View.GONE);
        }


        // A null total shows "0"; a non-null one goes through MyUtils.getBigDecimalVal. The online
        // and offline totals below follow the same rule.
        if (data.getIncomeTotal() != null) {
            tv_point_value.setText(MyUtils.getBigDecimalVal(data.getIncomeTotal()));
        } else {
            tv_point_value.setText("0");
        }

        if (data.getOnlineIncomeTotal() != null) {
            tv_online_income.setText(MyUtils.getBigDecimalVal(data.getOnlineIncomeTotal()));
        } else {
            tv_online_income.setText("0");
        }

        if (data.getOfflineIncomeTotal() != null) {
            tv_stores_earnings.setText(MyUtils.getBigDecimalVal(data.getOfflineIncomeTotal()));
        } else {
            tv_stores_earnings.setText("0");
        }


        // The listener field is read when the row is tapped, so setOnItemListener works whether it
        // is called before or after binding. With a null listener, the tap is ignored.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemListener != null){
                    onItemListener.onItemClick(v , data);
                }
            }
        });
    }


    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener{
        void onItemClick(View v,ProvinceReturnsList data);
    }

}
