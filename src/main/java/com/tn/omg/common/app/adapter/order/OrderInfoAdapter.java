/*
 * Binds plain strings into item_order_info through BaseListAdapter's convert. Each string goes
 * into one of two text views, and isRight picks which one once for the whole adapter.
 */
package com.tn.omg.common.app.adapter.order;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;

import java.util.List;

public class OrderInfoAdapter extends BaseListAdapter<String> {

    boolean isRight = false;

    public OrderInfoAdapter(Context context, List<String> list, boolean isRight) {
        super(context, list, R.layout.item_order_info);
        this.isRight = isRight;
    }

    @Override
    protected void convert(ViewHolder holder, String string, int position) {
        // Both views get their visibility set on every call because a reused row may still be in
        // the other state. When isRight is true, the text goes into textView2.
        if(isRight){
            holder.setVisibility(R.id.textView,View.GONE);
            holder.setVisibility(R.id.textView2,View.VISIBLE);
            holder.setText(R.id.textView2,string);
        }else{
            holder.setVisibility(R.id.textView,View.VISIBLE);
            holder.setVisibility(R.id.textView2,View.GONE);
            holder.setText(R.id.textView,string);
        }

    }
}
