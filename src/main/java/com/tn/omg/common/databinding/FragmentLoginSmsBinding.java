/*
 * Binds the SMS-login layout: an included toolbar with its own binding, plus nine id-mapped views
 * held in final fields, among them the phone, code and recommender inputs. The toolbar binding is
 * a child, so construction registers it, invalidation and pending checks reach it, and each rebind
 * pass executes its pending work. A toolbar change the child reports enters onFieldChange as local
 * field 0 and sets bit 0x1, while invalidateAll sets 0x2. The layout has no variables, so the
 * flags are only read and cleared and no view is updated here.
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
 * Binds fragment_login_sms (短信登录): phone, code with its SMS and voice buttons, the recommender row and the login button.
 */
public class FragmentLoginSmsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: the root at 0, the toolbar include at 1 and the nine ids at 2 to 10. The
        // include table is keyed by slot 0, the view that contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {com.tn.omg.common.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.et_phone, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_hint, 3);
        sViewsWithIds.put(com.tn.omg.R.id.et_code, 4);
        sViewsWithIds.put(com.tn.omg.R.id.btn_code, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_video_code, 6);
        sViewsWithIds.put(com.tn.omg.R.id.ll_recommend, 7);
        sViewsWithIds.put(com.tn.omg.R.id.et_recomment, 8);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 9);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 10);
    }

    public final Button btnCode;
    public final Button btnNext;
    public final EditText etCode;
    public final EditText etPhone;
    public final EditText etRecomment;
    public final ImageView imageView;
    public final LayoutToolbarBinding includeToolbar;
    public final LinearLayout llRecommend;
    private final LinearLayout mboundView0;
    public final TextView tvHint;
    public final TextView tvVideoCode;
    private long mDirtyFlags = -1L;

    public FragmentLoginSmsBinding(DataBindingComponent bindingComponent, View root) {
        // Registers one observed local field, id 0, which is the toolbar child registered below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCode = (Button) bindings[5];
        this.btnNext = (Button) bindings[10];
        this.etCode = (EditText) bindings[4];
        this.etPhone = (EditText) bindings[2];
        this.etRecomment = (EditText) bindings[8];
        this.imageView = (ImageView) bindings[9];
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Must follow the assignment above. Registering the child is what routes its changes into
        // onFieldChange and lets executeBindingsOn run it.
        setContainedBinding(this.includeToolbar);
        this.llRecommend = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHint = (TextView) bindings[3];
        this.tvVideoCode = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and, being an assignment, replaces any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        // Passes the invalidation on, so the child rebinds in the same pass instead of waiting for
        // its own trigger.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, it still reports pending work while the
        // toolbar has dirty flags.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar, and any other id falls through to false.
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Field id 0 from the child sets bit 0x1, so with 0x2 already pending the
                    // value becomes 0x3. Any other field id leaves the flags unchanged and returns
                    // false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared before the child runs. Running the toolbar's pending bindings is
        // the only work this pass does.
        executeBindingsOn(includeToolbar);
    }

    public static FragmentLoginSmsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginSmsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginSmsBinding>inflate(inflater, com.tn.omg.R.layout.fragment_login_sms, root, attachToRoot, bindingComponent);
    }
    public static FragmentLoginSmsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginSmsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_login_sms, null, false), bindingComponent);
    }
    public static FragmentLoginSmsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginSmsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws, so bind cannot wrap a view inflated from a different
        // layout.
        if (!"layout/fragment_login_sms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginSmsBinding(bindingComponent, view);
    }
}
