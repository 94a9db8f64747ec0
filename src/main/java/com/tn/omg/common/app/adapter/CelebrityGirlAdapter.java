/*
 * Binds each Girl to a square avatar and a name in a list row. A tap on the row posts a
 * StartFragmentEvent that opens CelebrityGirlInfoFragment, with the whole Girl in its arguments
 * under the "girl" key.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.celebrity.CelebrityGirlInfoFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.Girl;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CelebrityGirlAdapter extends BaseListAdapter<Girl> {

    /**
     * Avatar edge in pixels, a fifth of the screen width: a 1080 px screen gives 1080 / 5 = 216.
     * It is computed once, when the adapter is built.
     */
    private int size;

    public CelebrityGirlAdapter(Context context, List<Girl> list) {
        super(context, list, R.layout.item_celebrity_girl);
        size = DisplayUtils.getScreenWidth() / 5;
    }

    @Override
    protected void convert(ViewHolder holder, final Girl girl, int position) {
        ImageView civ_head = holder.$(R.id.civ_head);
        civ_head.getLayoutParams().width = size;
        civ_head.getLayoutParams().height = size;

        // Glide decodes the image at 200x200 whatever the view size, and shows ic_no_login if the
        // load fails.
        Glide.with(mContext).load(girl.getHeadpic()).error(R.drawable.ic_no_login).override(200, 200).into(civ_head);
        holder.setText(R.id.tv_name, girl.getName());

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("girl", girl);
                EventBus.getDefault().post(new StartFragmentEvent(CelebrityGirlInfoFragment.newInstance(bundle)));
            }
        });
    }
}
