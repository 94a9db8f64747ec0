/*
 * Shows second-level promotion categories as icon-and-name cells and turns a tap into navigation
 * to PromotionTypeSecondFragment. The screen condition and parent type id are shared by all rows
 * and come from setConditionAndTypeId. Until that has been called with a non-null condition, taps
 * do nothing.
 */
package com.tn.omg.common.app.adapter.promotion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.promotion.PromotionTypeSecondFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.Condition;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类型二级分类adapter
 */
public class TypeModelAdapter extends RecyclerAdapter<TypeModel> {

    private Condition condition;
    private long typeId;

    public TypeModelAdapter(Context context, List<TypeModel> mList) {
        super(context, mList, R.layout.item_promotion_type);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final TypeModel t) {
        // Icons are loaded at a fixed 200×200 size through Glide's override, whatever the image's
        // own size.
        Glide.with(mContext).load(t.getIcon()).override(200, 200).into((ImageView) holder.$(R.id.imageView));
        holder.setText(R.id.textView, t.getName());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.e("TypeModelAdapter");
                if (condition != null) {
                    // The bundle carries the shared condition and type id, plus the tapped
                    // TypeModel as the default category for the next screen.
                    Bundle b = new Bundle();
                    b.putSerializable("condition", condition);
                    b.putLong("typeId", typeId);
                    b.putSerializable("defaultType", t);
                    L.v("点击的分类：" + t);
                    EventBus.getDefault().post(new StartFragmentEvent(PromotionTypeSecondFragment.newInstance(b)));
                }
            }
        });
    }

    /**
     * Stores the values that every later tap passes on; calling it again changes them for all rows
     * without rebinding.
     */
    public void setConditionAndTypeId(Condition condition, long typeId) {
        this.condition = condition;
        this.typeId = typeId;
    }
}
