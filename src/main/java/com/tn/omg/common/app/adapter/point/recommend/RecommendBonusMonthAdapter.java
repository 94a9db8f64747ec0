/*
 * Binds monthly recommend bonus totals to rows, showing a year header only where a row's year
 * differs from the row above, an optional people count when the type is 3, and opening the
 * day-level bonus page for that month on tap. Years are cached per position in a SparseArray as
 * rows bind, and the list from the parent adapter is read directly when the row above has not been
 * bound yet. It reuses the item_binding_income layout, which also holds the count view.
 */
package com.tn.omg.common.app.adapter.point.recommend;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.point.recommend.RecommendBonusDayFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.shopManager.RecommendBonus;
import com.tn.omg.common.model.point.shopManager.ShowYearEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 奖金月统计adapter
 */
public class RecommendBonusMonthAdapter extends RecyclerAdapter<RecommendBonus> {

    /**
     * Maps position to that row's year; an entry is added the first time a position binds and is
     * never replaced.
     */
    private SparseArray<ShowYearEntity> map = new SparseArray<>();

    /**
     * Defaults to 0 until setType is called, so the count stays hidden until the type is set to 3.
     */
    private int type;

    public RecommendBonusMonthAdapter(Context context, List<RecommendBonus> list) {
        super(context, list, R.layout.item_binding_income);
    }

    /**
     * Only rows bound after this call use the new type; rows already on screen keep their count
     * visibility until they bind again.
     */
    public void setType(int type){
        this.type = type;
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final RecommendBonus item) {

        // A new entity is built on every bind but stored only when the position has no entry yet.
        ShowYearEntity model = new ShowYearEntity();
        if (map.get(position) == null) {
            //将数据添加到自定义bean中
            model.setYeay(item.getYear());
            map.put(position, model);
        }

        TextView tv_time = holder.$(R.id.tv_time);
        // With years Y, Y, Y-1 in rows 0 to 2, row 0 shows Y年, row 1 hides the header and row 2
        // shows (Y-1)年.
        if (position > 0){
            // If position - 1 has not been bound yet, its year is read from the list.
            ShowYearEntity top = map.get(position - 1);
            int yearTop = top != null ? top.getYeay() : mList.get(position - 1).getYear();
            if (yearTop == item.getYear()){
                tv_time.setVisibility(View.GONE);
            }else {
                tv_time.setText(item.getYear() + "年");
                tv_time.setVisibility(View.VISIBLE);
            }
        }else {
            tv_time.setText(item.getYear() + "年");
            tv_time.setVisibility(View.VISIBLE);
        }


        TextView numTextView= holder.$(R.id.tv_num);
        // A count of 12 shows as "12人"; for any other type the view is hidden, so reused rows do
        // not keep an old count.
        if(type==3){
            numTextView.setVisibility(View.VISIBLE);
            numTextView.setText(item.getRecommendNum()+"人");
        }else{
            numTextView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_point_name, item.getMonth() + "月");
        holder.setText(R.id.tv_point_value, "" + item.getRewardAmount());

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The same keys as the binding income month page, read by the day bonus fragment;
                // the month total is passed as text under "point".
                bundle.putInt("typeId", item.getRecommendType());
                bundle.putInt("BINDINCOME_MONTH", item.getMonth());
                bundle.putInt("BINDINCOME_YEAR", item.getYear());
                bundle.putString("point", "" + item.getRewardAmount());
                EventBus.getDefault().post(new StartFragmentEvent(RecommendBonusDayFragment.newInstance(bundle)));
            }
        });
    }
}
