/*
 * Binds specials in a gallery row, showing an image, a title and a subtitle. Only the last card
 * carries a "more" link, which opens the full special list. Taps on a card and taps on the link
 * are both turned into StartFragmentEvent posts on the default EventBus rather than direct
 * navigation.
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
import com.tn.omg.common.app.fragment.index.SpecilListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.index.Special;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialGalleryAdapter extends RecyclerAdapter<Special> {
    private Merchant merchant;

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public SpecialGalleryAdapter(Context context, List<Special> mList) {
        super(context, mList, R.layout.item_special_rec);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final Special special) {
        ImageView imageView = (ImageView) holder.$(R.id.imageView);

        // Holders are recycled, so both branches set the visibility and the listener; otherwise a
        // holder that once served the last card would keep the link after reuse. With a single
        // special, position 0 is also the last, so that card shows the link.
        if (position == mList.size() - 1) {
            holder.setVisibility(R.id.tv_more,View.VISIBLE);
            holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StartFragmentEvent(SpecilListFragment.newInstance()));
                }
            });
        } else {
            holder.setVisibility(R.id.tv_more,View.GONE);
            holder.setOnClickListener(R.id.tv_more, null);
        }

        Glide.with(mContext).load(special.getImg()).into(imageView);
        holder.setText(R.id.tv_title, special.getTitle());
        holder.setText(R.id.tv_subTitle, special.getSubTitle());
        // The card listener sits on relativeLayout, not on tv_more, so the two taps lead to
        // different fragments.
        holder.setOnClickListener(R.id.relativeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("SpecialGalleryAdapter");
                Bundle bundle =new Bundle();
                // The detail page reads the id under "SPECIAL_ID", the same key that
                // SpecialAdapter uses.
                bundle.putLong("SPECIAL_ID",special.getId());
                EventBus.getDefault().post(new StartFragmentEvent(SpecialInfoFragment.newInstance(bundle)));
            }
        });

    }
}
