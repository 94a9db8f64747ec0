/*
 * Base for fragments that inflate one layout, bind annotated views with ButterKnife, and then call
 * initData and initViews once the host activity exists. Views fetched by id are cached per
 * inflated root. Attach and detach report page start and end to MobclickAgent.
 */
package com.tn.omg.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.w;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tn.omg.app.activity.BaseActivity;
import com.tn.omg.app.activity.ActivityInitializer;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements ActivityInitializer {
    public BaseActivity activity;
    public View rootView;
    /**
     * Passed straight to inflate, so a subclass must pass a real layout resource through the
     * constructor.
     */
    private int layoutId = -1;

    /**
     * Created lazily by findView and reset on each onCreateView, so cached ids never point into an
     * earlier root.
     */
    protected SparseArray<View> viewCache;

    public BaseFragment(@w int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, null);
        viewCache = null;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity or this cast throws. The field stays null until here,
        // which is why initData and initViews run after it.
        activity = (BaseActivity) getActivity();
        initData();
        initViews();
    }

    /**
     * 通过id查找子view,并缓存到 {@link BaseFragment#viewCache}
     */
    public <A extends View> A findView(int id) {
        if (viewCache == null) {
            viewCache = new SparseArray<View>();
        }
        View view = viewCache.get(id);
        // A null result from findViewById is cached too, but SparseArray.get returns null for it
        // as well, so the lookup simply repeats next time.
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        // The caller's target type picks A, so a mismatched type fails with ClassCastException at
        // the call site.
        return (A) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(rootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(activity);
    }
}
