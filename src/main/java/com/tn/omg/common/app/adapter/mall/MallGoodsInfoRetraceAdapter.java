/*
 * Fills each list row's retrace description text view with one string from the list, through
 * BaseListAdapter's convert hook.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.text.TextUtils;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;

import java.util.List;

public class MallGoodsInfoRetraceAdapter extends BaseListAdapter<String> {

    public MallGoodsInfoRetraceAdapter(Context mContext, List<String> mList) {
        super(mContext, mList, R.layout.item_mall_goods_info_retrace);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        // A null or empty string clears the text view.
        if (!TextUtils.isEmpty(s)) {
            holder.setText(R.id.tv_retrace_describe, s);
        } else {
            // Setting the text to empty stops a reused row view from showing the previous item's
            // text.
            holder.setText(R.id.tv_retrace_describe, "");
        }
    }
}
