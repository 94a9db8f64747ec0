/*
 * Base activity that registers itself with AppManager, sets the layout given to its constructor,
 * binds ButterKnife fields, then runs initViews and initData in that order. On destroy it undoes
 * the registration and binding. It also offers a cached view lookup, one reusable progress dialog,
 * and Umeng page start/end reporting on resume and pause.
 */
package com.tn.omg.app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

import com.tn.omg.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有继承BaseActivity的子类都将在启动的时候将自己加入到AppManager类中统一进行管理。
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityInitializer {

    private int layoutId = -1;
    private ProgressDialog progressDialog;
    private SparseArray<View> viewCache;

    public BaseActivity(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(layoutId);
        // Binding must come before initViews and initData so that subclasses can use their @Bind
        // fields there.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    public <A extends View> A findView(@IdRes int id) {
        // The cache is created on first use. A null result from findViewById is stored too, so a
        // missing id is looked up again on every call.
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (A) view;
    }

    public void showProgress(String message) {
        // While a dialog exists it is reused and the new message is ignored. Only a call after
        // hideProgress builds a dialog with the new text.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgress build a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

}
