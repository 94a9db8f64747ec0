/*
 * Binds base count records, each row showing the creation time to the minute and the base number.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.point.BaseGenerate;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

public class BaseNumListAdapter extends RecyclerAdapter<BaseGenerate> {

    public BaseNumListAdapter(Context context, List<BaseGenerate> data) {
        super(context, data, R.layout.item_basenum_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, BaseGenerate baseGenerate) {
        holder.setText(R.id.tv_time, DateUtil.format(baseGenerate.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Prefixing an empty string turns the base number into its decimal text.
        holder.setText(R.id.tv_num, "" + baseGenerate.getBaseNum());

    }
}
