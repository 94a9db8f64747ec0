/*
 * Binds full-width special cards showing an image, a title and a subtitle, with each row's height
 * set from its image and the screen width. Tapping a card posts a StartFragmentEvent on the
 * default EventBus. The event carries a SpecialInfoFragment built with that special's id under
 * "SPECIAL_ID".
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
import com.tn.omg.common.app.fragment.index.SpecialInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.index.Special;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialAdapter extends RecyclerAdapter<Special> {
    private Merchant merchant;

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public SpecialAdapter(Context context, List<Special> mList) {
        super(context, mList, R.layout.item_special);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Special special) {
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        // The height is written into the root's layout params on each bind, before the image
        // loads. A recycled row therefore takes the height computed for its new image instead of
        // keeping the last one.
        holder.$(R.id.root).getLayoutParams().height = PicAdapterUtil.getHeight4Width(special.getImg(), DisplayUtils.getScreenWidth());
        Glide.with(mContext).load(special.getImg()).into(imageView);
        holder.setText(R.id.tv_title, special.getTitle());
        holder.setText(R.id.tv_subTitle, special.getSubTitle());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                // special is final, so each listener opens the special bound at that position,
                // even after the holder is reused for another row.
                bundle.putLong("SPECIAL_ID",special.getId());
                EventBus.getDefault().post(new StartFragmentEvent(SpecialInfoFragment.newInstance(bundle)));
            }
        });

    }
}
