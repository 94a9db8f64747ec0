/*
 * Binds NewbieGuideClassify categories into cells that show an icon and a name, and tints the name
 * when the category is checked. The mainView flag decides what a tap does. In main view, a
 * category with a positive ownerId opens a list fragment with the whole category, and any other
 * category posts a NewbieGuideClassifyChangeEvent with its position. Outside main view, a tap
 * opens the classify main fragment with the position.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.index.NewbieGuideClassifyMainFragment;
import com.tn.omg.common.app.fragment.index.NewbieGuideListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.index.NewbieGuideClassifyChangeEvent;
import com.tn.omg.common.model.index.NewbieGuideClassify;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OmgClassroomAdapter extends RecyclerAdapter<NewbieGuideClassify> {

    /**
     * Read when a tap happens, not at bind time, so a change takes effect on the next tap without
     * rebinding.
     */
    private  boolean mainView=false;



    public OmgClassroomAdapter(Context context, List<NewbieGuideClassify> mList) {
        super(context, mList, R.layout.item_omg_classroom);
    }


    public void setMainView(boolean mainView) {
        this.mainView = mainView;
    }


    @Override
    public void onBind(RecyclerHolder holder, final int position, final NewbieGuideClassify newbieGuide) {
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mainView) {
                    if (newbieGuide.getOwnerId()>0){
                        // The same "NEWGUIDE_ID" key carries a Serializable category here but an
                        // int position in the other branch, so each target fragment must read the
                        // matching type.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("NEWGUIDE_ID",newbieGuide);
                        EventBus.getDefault().post(new StartFragmentEvent(NewbieGuideListFragment.newInstance(bundle)));
                    }else {
                        EventBus.getDefault().post(new NewbieGuideClassifyChangeEvent(position));
                    }

                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("NEWGUIDE_ID",position);
                    EventBus.getDefault().post(new StartFragmentEvent(NewbieGuideClassifyMainFragment.newInstance(bundle)));
                }


            }
        });

        ImageView imageView =  holder.$(R.id.imageView);
        // Each cell is a quarter of the screen width less 5 px. For example, 1080 px gives 265 px.
        imageView.getLayoutParams().width = DisplayUtils.getScreenWidth()/4-5;
        Glide.with(mContext).load(newbieGuide.getIcon()).into(imageView);

        TextView title = holder.$(R.id.title);

        holder.setText(R.id.title,newbieGuide.getName());

        // Both branches set a color, so a recycled cell never keeps the highlight from another
        // category.
        if (newbieGuide.isCheck()){
            title.setTextColor(ContextCompat.getColor(mContext,R.color.member_gold_pay));
        }else {
            title.setTextColor(ContextCompat.getColor(mContext,R.color.main_text_1));
        }
    }
}
