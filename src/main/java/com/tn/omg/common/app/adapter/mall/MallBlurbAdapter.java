/*
 * Shows MallBlurb entries as name and value rows, each with a logistics link that is visible only
 * when the value is non-empty and the entry's show flag is set. Tapping the link puts the entry's
 * non-empty order, return and replacement numbers and its type into a Bundle. It then posts a
 * StartFragmentEvent holding a LogisticsInformationFragment on the default EventBus, so whichever
 * subscriber handles that event does the navigation.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.mall.LogisticsInformationFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.MallBlurb;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MallBlurbAdapter extends RecyclerAdapter<MallBlurb> {

    public MallBlurbAdapter(Context context, List<MallBlurb> list) {
        super(context, list, R.layout.item_mall_blurb);
    }

    public void setData(List<MallBlurb> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final MallBlurb mallBlurb) {
        TextView name = holder.$(R.id.tv_name);
        TextView value = holder.$(R.id.tv_value);
        final TextView logistics = holder.$(R.id.tv_logistics);

        name.setText(mallBlurb.getName());
        // INVISIBLE rather than GONE keeps the link's space in the layout.
        if (!TextUtils.isEmpty(mallBlurb.getValue())) {
            value.setText(mallBlurb.getValue());
            if (mallBlurb.isShow()) {
                logistics.setVisibility(View.VISIBLE);
            } else {
                logistics.setVisibility(View.INVISIBLE);
            }
        } else {
            // A null or empty value shows the fixed placeholder text and hides the link whatever
            // the show flag says.
            value.setText("暂无");
            logistics.setVisibility(View.INVISIBLE);
        }

        logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 物流信息
                Bundle bundle = new Bundle();
                // Empty numbers are left out of the Bundle instead of being stored as empty
                // strings, so the fragment finds those keys absent.
                if (!TextUtils.isEmpty(mallBlurb.getOrderNo())) {
                    bundle.putString("orderNo", mallBlurb.getOrderNo());
                }
                if (!TextUtils.isEmpty(mallBlurb.getReturnNo())) {
                    bundle.putString("returnNo", mallBlurb.getReturnNo());
                }
                if (!TextUtils.isEmpty(mallBlurb.getReplaceNo())) {
                    bundle.putString("replaceNo", mallBlurb.getReplaceNo());
                }
                // type is written every time, even when all three numbers are missing.
                bundle.putInt("type", mallBlurb.getType());
                LogisticsInformationFragment fragment = LogisticsInformationFragment.newInstance(bundle);
                EventBus.getDefault().post(new StartFragmentEvent(fragment));
            }
        });
    }

}
