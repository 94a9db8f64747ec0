/*
 * Keeps IconView's icon and title mapping and only changes where a tap goes: it calls
 * AdvertisementOpenUtil.mallOpenWay instead of openWay.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.AdvertisementOpenUtil;

/**
 * 商城首页图标宫格：同首页的图标宫格，点击按商城广告的打开方式跳转
 */
public class MallIconView extends IconView {

    public MallIconView(Context context) {
        super(context);
    }

    public MallIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onItemClick(int position, Advertisement item) {
        AdvertisementOpenUtil.mallOpenWay(getContext(), item);
    }
}
