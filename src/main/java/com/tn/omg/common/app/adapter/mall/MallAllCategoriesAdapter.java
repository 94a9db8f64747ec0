/*
 * Binds each MallAllCategories entry to a category row styled by that entry's own selection flag,
 * and reports taps on the row's name to an optional listener by position. The adapter never
 * changes selection itself. A caller that moves the selection must update the items' flags and
 * then refresh through setData or a notify call so that rows restyle.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.mall.MallAllCategories;

import java.util.List;

public class MallAllCategoriesAdapter extends RecyclerAdapter<MallAllCategories> {
    /**
     * Optional; taps are dropped while this is null.
     */
    private OnItemClickListener onItemClickListener;

    public MallAllCategoriesAdapter(Context mContext, List<MallAllCategories> mList) {
        super(mContext, mList, R.layout.item_mall_all_categories);

    }

    /**
     * Keeps the caller's list reference without copying it and redraws every row, so later changes
     * to that list show on the next bind.
     */
    public void setData(List<MallAllCategories> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, MallAllCategories mallAllCategories) {
        final RelativeLayout ll_categories = holder.$(R.id.ll_categories);
        View view = holder.$(R.id.view);
        View line_view = holder.$(R.id.line_view);
        TextView name = holder.$(R.id.categories_name);
        
        name.setText(mallAllCategories.getName());
        name.setSelected(mallAllCategories.isSeleted());
        
        // Both branches set every property (color, size, background, both visibilities) so a
        // recycled holder never keeps the last row's look: selected gives yellow 14sp on black
        // with view shown and line_view gone, unselected gives 12sp on white with view gone and
        // line_view shown.
        if (mallAllCategories.isSeleted()) {
            name.setTextColor(mContext.getResources().getColor(R.color.mall_yellow));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ll_categories.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            view.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.GONE);
        }else {
            name.setTextColor(mContext.getResources().getColor(R.color.main_text_1));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            ll_categories.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            view.setVisibility(View.GONE);
            line_view.setVisibility(View.VISIBLE);
        }

        // Only the name text takes the tap, not the whole row, and it reports the position
        // captured at this bind.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Receives the adapter position of the tapped name.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
