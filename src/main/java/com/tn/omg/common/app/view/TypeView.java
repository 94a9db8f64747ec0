/*
 * Shows TypeModel items in an IconGridView, handing the base class each item's icon URL and name.
 * A click goes to the one registered listener as the position plus the model's id, not the model
 * itself.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tn.omg.common.model.promotion.TypeModel;

/**
 * 商家分类宫格，点击通知 onItemClickListener（位置和分类 id）
 */
public class TypeView extends IconGridView<TypeModel> {

    private onItemClickListener onItemClickListener;

    public TypeView(Context context) {
        super(context);
    }

    public TypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected String getIconUrl(TypeModel item) {
        return item.getIcon();
    }

    @Override
    protected String getName(TypeModel item) {
        return item.getName();
    }

    @Override
    protected void onItemClick(int position, TypeModel item) {
        // With no listener set, a click is dropped.
        if (onItemClickListener != null) {
            onItemClickListener.OnClick(position, item.getId());
        }
    }

    public interface onItemClickListener {
        void OnClick(int position, long id);
    }
}
