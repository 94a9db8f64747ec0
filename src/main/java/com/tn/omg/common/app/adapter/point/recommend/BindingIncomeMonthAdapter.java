/*
 * Binds monthly binding income totals to rows, showing a year header only where a row's year
 * differs from the row above, and opens the day-level page for that month on tap. Years are cached
 * per position in a SparseArray as rows bind, and the list from the parent adapter is read
 * directly when the row above has not been bound yet. Grouping relies on the list being ordered by
 * year: a year that reappears after a different one gets a second header.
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
import com.tn.omg.common.app.fragment.point.recommend.BindIncomeDayFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.shopManager.BindingIncome;
import com.tn.omg.common.model.point.shopManager.ShowYearEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
* 收益月统计页adapter
*/
public class BindingIncomeMonthAdapter extends RecyclerAdapter<BindingIncome> {

    /**
     * Maps position to that row's year. An entry is added the first time a position binds and is
     * never replaced afterwards.
     */
    private SparseArray<ShowYearEntity> map = new SparseArray<>();

    public BindingIncomeMonthAdapter(Context context, List<BindingIncome> list) {
        super(context, list, R.layout.item_binding_income);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final BindingIncome item) {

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
                // Visibility is set on both branches so a reused row that showed a header does not
                // keep it.
                tv_time.setVisibility(View.GONE);
            }else {
                tv_time.setText(item.getYear() + "年");
                tv_time.setVisibility(View.VISIBLE);
            }
        }else {
            tv_time.setText(item.getYear() + "年");
            tv_time.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_point_name, item.getMonth() + "月");
        holder.setText(R.id.tv_point_value, "" + item.getBindRewardAmount());

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The day fragment reads these keys; the month total is passed as text under
                // "point".
                bundle.putInt("typeId", item.getRecommendType());
                bundle.putInt("BINDINCOME_MONTH", item.getMonth());
                bundle.putInt("BINDINCOME_YEAR", item.getYear());
                bundle.putString("point", "" + item.getBindRewardAmount());
                EventBus.getDefault().post(new StartFragmentEvent(BindIncomeDayFragment.newInstance(bundle)));
            }
        });
    }
}
