/*
 * Lays out NewbieGuide icons three across, with each image height fitted to its column width. A
 * tap opens OmgClassFragment, passing the row position, not the guide id, under "NEWGUIDE_ID".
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
import com.tn.omg.common.app.fragment.index.OmgClassFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OmgClassroomIndexAdapter extends RecyclerAdapter<NewbieGuide> {



    public OmgClassroomIndexAdapter(Context context, List<NewbieGuide> mList) {
        super(context, mList, R.layout.item_omg_classroom_index);
    }


    @Override
    public void onBind(RecyclerHolder holder, final int position, final NewbieGuide newbieGuide) {
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("NEWGUIDE_ID",position);
                EventBus.getDefault().post(new StartFragmentEvent(OmgClassFragment.newInstance(bundle)));

            }
        });

        ImageView imageView =  holder.$(R.id.imageView);
        // The 6 px of gaps come off the screen width before dividing by three. For example, 1080
        // px gives 358 px, and the height is then derived for that same width.
        imageView.getLayoutParams().width = (DisplayUtils.getScreenWidth()-6)/3;
        imageView.getLayoutParams().height = PicAdapterUtil.getHeight4Width(newbieGuide.getIcon(),(DisplayUtils.getScreenWidth()-6)/3);
        Glide.with(mContext).load(newbieGuide.getIcon()).into(imageView);
    }
}
