/*
 * Shows each privilege as a 36dp icon loaded by Glide above its name in a grid cell. A tap on any
 * cell posts a StartFragmentEvent carrying a PrivilegeListFragment on the default EventBus, and
 * whatever subscribes to that event does the navigation.
 */
package com.tn.omg.common.app.adapter.member;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.member.PrivilegeListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.member.PrivilegeMember;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PrivilegeIconGridViewAdapter extends BaseListAdapter<PrivilegeMember> {

    /**
     * Passed to the list screen as "typeId". There is one value per adapter, so every cell opens
     * the list with the same type no matter which privilege was tapped.
     */
    private int type;
    public PrivilegeIconGridViewAdapter(Context context, List<PrivilegeMember> mList,int type) {
        super(context, mList, R.layout.item_type_gridview);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder,  PrivilegeMember privilegeMember, int position) {

        ImageView imageView = holder.$(R.id.imageView);
        // The size is forced in code on each bind, overriding the layout value; dp2px converts
        // 36dp to pixels for the device density.
        imageView.getLayoutParams().width = DisplayUtils.dp2px(36);
        imageView.getLayoutParams().height = DisplayUtils.dp2px(36);
        Glide.with(mContext).load(privilegeMember.getIcon()).into(imageView);
        holder.setText(R.id.textView,privilegeMember.getName());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("typeId", type);
                EventBus.getDefault().post(new StartFragmentEvent(PrivilegeListFragment.newInstance(bundle)));
            }
        });
    }
}
