/*
 * Binds the same key/value rows as a RecyclerView adapter: the value at position 1 is decoded as a
 * sex code, and each row's arrow visibility comes from the item's flag. A click listener of
 * CategoryAdapter's type can be stored, and an OnItemClickListener interface is also declared
 * here.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.view.View;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.dishes.CategoryAdapter;
import com.tn.omg.common.model.PersonalModel;

import java.util.List;

public class PersonalOtherAdapter extends RecyclerAdapter<PersonalModel> {


    /**
     * Typed as CategoryAdapter.OnItemClickListener rather than the interface declared below, so
     * callers must pass that type to the setter.
     */
    private CategoryAdapter.OnItemClickListener onItemClickListener;

    public PersonalOtherAdapter(Context context, List<PersonalModel> data) {
        super(context, data, R.layout.item_personal);
    }

    public void setOnItemClickListener(CategoryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBind(final RecyclerHolder holder,final int position, PersonalModel item) {
        holder.setText(R.id.tv_key, item.getKey());

        // Same decoding as the list version: "1" gives "男", "2" gives "女", other integers give
        // "不限", and text that does not parse is shown as it is.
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
        holder.$(R.id.iv_arrow).setVisibility(View.VISIBLE);
        // This call decides the final state, and a false flag uses INVISIBLE so the arrow's space
        // stays in the row.
        holder.setVisibility(R.id.iv_arrow, item.isFlag() ? View.VISIBLE : View.INVISIBLE);
    }

}
