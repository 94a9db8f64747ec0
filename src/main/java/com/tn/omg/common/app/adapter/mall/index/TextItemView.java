package com.tn.omg.common.app.adapter.mall.index;

import android.support.annotation.NonNull;

import com.tn.omg.common.R;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * 列表里的一行标题文字（如“-为您推荐-”），占满整行
 */
public class TextItemView extends MultiItemView<String> {

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.item_multi_text;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String text, int position) {
        holder.setText(R.id.tv_text, text);
    }
}
