/*
 * Fills each cell of a third-level category grid with the category icon, loaded by Glide, and the
 * category name. Tapping a cell posts a StartFragmentEvent on the default EventBus. The event
 * carries a BrandClassificationFragment built from the category's id and name. The adapter does no
 * navigation itself; it only posts the event.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.mall.BrandClassificationFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.AllCategoriesThirdChildren;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有分类
 */
public class AllCategoriesTeamGridViewAdapter extends BaseListAdapter<AllCategoriesThirdChildren> {
    public AllCategoriesTeamGridViewAdapter(Context mContext, List<AllCategoriesThirdChildren> list) {
        super(mContext,list, R.layout.item_all_categories_team_gridview);
    }

    @Override
    protected void convert(ViewHolder holder, AllCategoriesThirdChildren dataListBean,int position) {
        ImageView categories_iv = holder.$(R.id.categories_iv);
        // The same placeholder image is shown while loading and on failure. SOURCE caches the
        // original download on disk rather than resized copies.
        Glide.with(mContext).load(dataListBean.getIcon())
                .placeholder(R.drawable.bg_snatch_record)
                .error(R.drawable.bg_snatch_record)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(categories_iv);


        TextView categories_name = holder.$(R.id.item_home_name);
        categories_name.setText(dataListBean.getName());

        // A new listener is set on every bind, so a recycled cell always opens the category it
        // currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The keys categoriesId and title make up the bundle passed to
                // BrandClassificationFragment.newInstance, so renaming them changes what that
                // factory receives.
                bundle.putInt("categoriesId",dataListBean.getId());
                bundle.putString("title",dataListBean.getName());
                EventBus.getDefault().post(new StartFragmentEvent(BrandClassificationFragment.newInstance(bundle)));
            }
        });
    }
}
