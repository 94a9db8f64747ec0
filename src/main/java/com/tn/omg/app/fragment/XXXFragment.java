/*
 * Base for fragments hosted by an XXXActivity. It stores the host cast to that type in
 * onActivityCreated, before the superclass handler runs, so subclasses can use activity from then
 * on. setup runs initData before initView. On detach it clears the inherited view cache and hides
 * the soft keyboard if a view has focus; hiding the fragment hides the keyboard too.
 */
package com.tn.omg.app.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.utils.KeyboardUtils;

/**
 * 自动获取父级Activity，必须继承自XXXActivity
 */

public abstract class XXXFragment extends BaseFragment {
    public XXXActivity activity;

    public XXXFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        activity = (XXXActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (viewCache != null) {
            viewCache.clear();
            viewCache = null;
        }
        //此fragment是否含有焦点控件
        if (activity != null && activity.getCurrentFocus() != null) {
            KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (activity.getCurrentFocus() != null) {
                KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
            }
        }
    }

    public void setup() {
        initData();
        initView();
    }
}
