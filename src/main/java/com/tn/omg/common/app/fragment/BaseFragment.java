/*
 * Base class for the app's swipe-back fragments. Navigation requests are posted as EventBus
 * events, and whichever subscriber receives them carries out the transaction. Page views and time
 * are reported to Umeng analytics between attach and detach, and activity results go to the Umeng
 * share API before the normal fragment handling.
 */
package com.tn.omg.common.app.fragment;

import android.content.Context;
import android.content.Intent;

import com.tn.omg.common.event.PopFragmentEvent;
import com.tn.omg.common.event.PopToMainEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.StartFragmentWithPopEvent;
import com.tn.omg.common.utils.L;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends SwipeBackFragment {
    /**
     * Posts an event instead of starting the fragment itself, so the transaction happens wherever
     * the matching event is subscribed.
     */
    public void nextFragment(SupportFragment targetFragment) {
        EventBus.getDefault().post(new StartFragmentEvent(targetFragment));
    }

    public void nextFragmentWithPop(SupportFragment targetFragment) {
        EventBus.getDefault().post(new StartFragmentWithPopEvent(targetFragment));
    }

    public void finishFragment() {
        EventBus.getDefault().post(new PopFragmentEvent());
    }

    public void finishToMain() {
        EventBus.getDefault().post(new PopToMainEvent());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Started here and ended in onDetach, so each page is timed over the whole attachment and
        // keyed by its runtime class name.
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
        MobclickAgent.onResume(_mActivity); //统计时长
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(_mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so that Umeng share or login flows started from this fragment receive
        // their result.
        UMShareAPI.get(_mActivity).onActivityResult(requestCode, resultCode, data);
        L.v("onActivityResult: " + requestCode + "\n" + resultCode + "\n" + data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
