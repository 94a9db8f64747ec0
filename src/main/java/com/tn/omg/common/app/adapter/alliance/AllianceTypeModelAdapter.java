/*
 * Shows category tiles (icon plus name) in a RecyclerView. Tapping a tile posts a
 * StartFragmentEvent that opens AllianceTypeSecondFragment. The fragment receives the adapter's
 * current condition and typeId together with the tapped TypeModel as its default type. Those two
 * values come only from setConditionAndTypeId; until it is called they are null and 0.
 */
package com.tn.omg.common.app.adapter.alliance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.alliance.AllianceTypeSecondFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.promotion.Condition;
import com.tn.omg.common.model.promotion.TypeModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllianceTypeModelAdapter extends RecyclerAdapter<TypeModel> {

    private Condition condition;
    private long typeId;

    public AllianceTypeModelAdapter(Context context, List<TypeModel> list) {
        super(context, list, R.layout.item_promotion_type);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final TypeModel t) {
        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        // Icons are decoded at a fixed 200×200 size whatever the source image size.
        Glide.with(mContext).load(t.getIcon()).override(200, 200).into(imageView);
        holder.setText(R.id.textView, t.getName());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The condition and typeId are read from the fields when the click happens, while
                // `t` is the item bound to this holder.
                bundle.putSerializable("condition", condition);
                bundle.putLong("typeId", typeId);
                bundle.putSerializable("defaultType", t);
                EventBus.getDefault().post(new StartFragmentEvent(AllianceTypeSecondFragment.newInstance(bundle)));
            }
        });
    }

    /**
     * Both values are read when a row is clicked, not when it is bound, so no rebind is needed
     * after calling this.
     */
    public void setConditionAndTypeId(Condition condition, long typeId) {
        this.condition = condition;
        this.typeId = typeId;
    }

}
