/*
 * Binds each BusinessScope to an item with its icon, loaded through Glide, and its name. It has no
 * click handling and no state of its own beyond the list held by RecyclerAdapter.
 */
package com.tn.omg.common.app.adapter.alliance;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.model.alliance.BusinessScope;

import java.util.List;

public class BusinessScopeAdapter extends RecyclerAdapter<BusinessScope> {
    public BusinessScopeAdapter(Context context, List<BusinessScope> list) {
        super(context, list, R.layout.item_business_scope);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final BusinessScope businessScope) {

        ImageView imageView = (ImageView) holder.$(R.id.imageView);
        // No placeholder or error image is set, so a failed load leaves whatever the ImageView
        // already shows.
        Glide.with(mContext)
                .load(businessScope.getIcon())
                .into(imageView);
        holder.setText(R.id.textView, businessScope.getName());
    }
}
