/*
 * Looks up the password-login screen's twelve id-mapped views once, when the binding is built, and
 * holds them in final fields for callers to read. The inflate and bind factories both end in the
 * constructor. The constructor maps the views into a thirteen-slot array, attaches the binding to
 * the root and requests a first rebind. The layout has no variables, includes or observed fields,
 * so rebind passes only clear the dirty flags and the views' contents are left to whoever uses the
 * fields.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds fragment_login (密码登录): phone and password, login and register buttons, the forgot and SMS-login links and the
 * third-party login images.
 */
public class FragmentLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 follow the order in which the ids are put here. The constructor's casts
        // must use the same indices, so a change on one side needs the matching change on the
        // other.
        sViewsWithIds.put(com.tn.omg.R.id.img_back, 1);
        sViewsWithIds.put(com.tn.omg.R.id.avator_img, 2);
        sViewsWithIds.put(com.tn.omg.R.id.et_account, 3);
        sViewsWithIds.put(com.tn.omg.R.id.ec_password, 4);
        sViewsWithIds.put(com.tn.omg.R.id.button, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_forgot, 6);
        sViewsWithIds.put(com.tn.omg.R.id.tv_togoSMS, 7);
        sViewsWithIds.put(com.tn.omg.R.id.button2, 8);
        sViewsWithIds.put(com.tn.omg.R.id.img_weixin, 9);
        sViewsWithIds.put(com.tn.omg.R.id.img_QQ, 10);
        sViewsWithIds.put(com.tn.omg.R.id.img_weibo, 11);
        sViewsWithIds.put(com.tn.omg.R.id.img_alipay, 12);
    }

    /**
     * Each public field is final and set once from the mapped array. Its type comes from a cast in
     * the constructor and must match the view in the layout, or construction throws
     * ClassCastException.
     */
    public final ImageView avatorImg;
    public final Button button;
    public final Button button2;
    public final EditText ecPassword;
    public final EditText etAccount;
    public final ImageView imgAlipay;
    public final ImageView imgBack;
    public final ImageView imgQQ;
    public final ImageView imgWeibo;
    public final ImageView imgWeixin;
    private final LinearLayout mboundView0;
    public final TextView tvForgot;
    public final TextView tvTogoSMS;
    private long mDirtyFlags = -1L;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: slot 0 for the root LinearLayout plus ids 1 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatorImg = (ImageView) bindings[2];
        this.button = (Button) bindings[5];
        this.button2 = (Button) bindings[8];
        this.ecPassword = (EditText) bindings[4];
        this.etAccount = (EditText) bindings[3];
        this.imgAlipay = (ImageView) bindings[12];
        this.imgBack = (ImageView) bindings[1];
        this.imgQQ = (ImageView) bindings[10];
        this.imgWeibo = (ImageView) bindings[11];
        this.imgWeixin = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout's marker tag from the root once it has been matched. setRootTag below
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.tvForgot = (TextView) bindings[6];
        this.tvTogoSMS = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only dirty bit this binding uses, and it means everything must be
            // rebound. There are no per-field bits because nothing is observed.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero local fields, so no change can arrive here and the method
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The read and the reset happen under the lock, so an invalidateAll on another thread
            // is not lost between them. The copied value is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, com.tn.omg.R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then relies on bind to check the root tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_login, null, false), bindingComponent);
    }
    public static FragmentLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name passes. A null tag fails equals and throws as
        // well.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
