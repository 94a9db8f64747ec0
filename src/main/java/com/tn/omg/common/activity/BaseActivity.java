package com.tn.omg.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.event.PopFragmentEvent;
import com.tn.omg.common.event.PopToMainEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.StartFragmentWithPopEvent;
import com.tn.omg.common.event.TokenConflictEvent;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有 Activity 的基类：注册 EventBus（子类的 @Subscribe 方法也由此收到事件），
 * 执行页面发出的跳转事件（BaseFragment 的 nextFragment、nextFragmentWithPop、finishFragment、finishToMain），
 * 登录失效时打开登录页，并提供加载框。
 */
public class BaseActivity extends SupportActivity {

    /**
     * 是否在前台（onResume 之后、onPause 之前）
     */
    public boolean isResumed;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        closeProgressDialog();
        super.onDestroy();
    }

    /**
     * 打开新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartFragment(StartFragmentEvent event) {
        start(event.targetFragment);
    }

    /**
     * 打开新页面并关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartFragmentWithPop(StartFragmentWithPopEvent event) {
        startWithPop(event.targetFragment);
    }

    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopFragment(PopFragmentEvent event) {
        pop();
    }

    /**
     * 回到主页面：MainFragment 由欢迎页、引导页、选城市页 startWithPop 打开，总在页面栈底，
     * 关闭它上面的所有页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopToMain(PopToMainEvent event) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isRemoving()) {
                popTo(fragment.getClass(), false);
                break;
            }
        }
    }

    /**
     * 登录过期、异地登录或未登录（ObjectHttpResponseHandler 收到对应的 errcode）：打开登录页，
     * 登录页会清除本地保存的用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenConflict(TokenConflictEvent event) {
        start(LoginFragment.newInstance());
    }

    /**
     * 显示加载框，可按返回键取消
     */
    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    /**
     * 显示加载框，不可取消（提交订单等）
     */
    public void showNoCancelProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    private void showProgressDialog(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
