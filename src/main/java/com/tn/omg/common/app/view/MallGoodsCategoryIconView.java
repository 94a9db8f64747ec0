/*
 * Shows sub-category icons in the shared grid. A tap opens that category's goods list by posting a
 * StartFragmentEvent with a new BrandClassificationFragment on the default EventBus, so this view
 * hands the fragment over instead of showing it.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tn.omg.common.app.fragment.mall.BrandClassificationFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.MallGoodsCategoryIcon;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城分类页顶部的子分类图标宫格，点击打开该分类的商品列表
 */
public class MallGoodsCategoryIconView extends IconGridView<MallGoodsCategoryIcon> {

    public MallGoodsCategoryIconView(Context context) {
        super(context);
    }

    public MallGoodsCategoryIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getIconUrl(MallGoodsCategoryIcon item) {
        return item.getIcon();
    }

    @Override
    protected String getName(MallGoodsCategoryIcon item) {
        return item.getName();
    }

    /**
     * Same arguments as a category cell of the all-categories page: the id under "categoriesId"
     * and the name under "title".
     */
    @Override
    protected void onItemClick(int position, MallGoodsCategoryIcon item) {
        Bundle bundle = new Bundle();
        // These keys must match what BrandClassificationFragment reads from its arguments.
        bundle.putInt("categoriesId", item.getId());
        bundle.putString("title", item.getName());
        EventBus.getDefault().post(new StartFragmentEvent(BrandClassificationFragment.newInstance(bundle)));
    }
}
