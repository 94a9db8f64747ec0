/*
 * Shows each type model as a tile whose image Glide loads from the model's hot image URL, and
 * opens a promotion type fragment for that type when the tile is tapped.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.promotion.PromotionTypeFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.TypeModel;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：餐饮类型
 */
public class EatTypeAdapter extends RecyclerAdapter<TypeModel> {
    public EatTypeAdapter(Context context, List<TypeModel> mList) {
        super(context, mList, R.layout.item_eat_type);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final TypeModel typeModel) {

        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        Glide.with(mContext)
                .load(typeModel.getHotImg())
                .into(imageView);

        // The width is a third of the screen and the height is whatever getHeight4Width gives for
        // that width, so on a 1080-pixel screen the image is 360 pixels wide.
        imageView.getLayoutParams().width = DisplayUtils.getScreenWidth() / 3;
        imageView.getLayoutParams().height =
                PicAdapterUtil.getHeight4Width(typeModel.getHotImg(), DisplayUtils.getScreenWidth() / 3);

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping does not start the fragment itself. It posts a StartFragmentEvent
                // holding a new PromotionTypeFragment, built from the type's id and name under the
                // keys typeId and dynamicType, on the default EventBus for a subscriber to handle.
                Bundle bundle = new Bundle();
                bundle.putLong("typeId", typeModel.getId());
                bundle.putString("dynamicType", typeModel.getName());
                L.v("一级分类点击：" + typeModel.getName());
                EventBus.getDefault().post(new StartFragmentEvent(PromotionTypeFragment.newInstance(bundle)));
            }
        });
    }
}
