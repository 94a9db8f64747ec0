/*
 * Shows brands in a grid and reuses the category grid's cell layout. Each cell has the brand logo,
 * loaded by Glide, and the brand name. Cell taps go to an optional BrandOnClickListener registered
 * through setBrandOnClickListener; until one is set, taps do nothing. setData replaces the list
 * reference and redraws.
 */
package com.tn.omg.common.app.adapter.mall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.mall.BrandList;

import java.util.List;

/**
 * 品牌分类
 */
public class BrandClassificationAdapter extends BaseListAdapter<BrandList> {

    private BrandOnClickListener onClickListener;

    public BrandClassificationAdapter(Context mContext, List<BrandList> mList) {
        super(mContext,mList, R.layout.item_all_categories_team_gridview);
    }

    public void setData(List<BrandList> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BrandList dataListBean,int position) {
        ImageView categories_iv = holder.$(R.id.categories_iv);
        // Unlike the category grid cells, no placeholder or error image is set for the logo.
        Glide.with(mContext).load(dataListBean.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(categories_iv);


        TextView categories_name = holder.$(R.id.item_home_name);
        categories_name.setText(dataListBean.getBrandName());

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter work before a listener is registered. The tapped
                // entry itself is passed on, not its position.
                if(onClickListener != null){
                    onClickListener.brandOnClick(dataListBean);
                }
            }
        });
    }

    public void setBrandOnClickListener(BrandOnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Callback that receives the tapped brand entry.
     */
    public interface BrandOnClickListener{
        void brandOnClick(BrandList brandList);
    }
}
