package com.tn.omg.common.app.adapter.dishes;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.dishes.DishesTypeMap;

import java.util.List;

/**
 * 点餐页左侧的菜品分类，选中的分类高亮
 */
public class CategoryAdapter extends RecyclerAdapter<DishesTypeMap> {

    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<DishesTypeMap> list) {
        super(context, list, R.layout.item_dishes_category);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, DishesTypeMap type) {
        holder.setText(R.id.textView, type.getName());
        //选中效果
        if (type.isSeleted()) {
            holder.setBackgroundColor(R.id.root, ContextCompat.getColor(mContext, android.R.color.white));
        } else {
            holder.setBackgroundColor(R.id.root, 0xffEEEEEE);
        }
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
