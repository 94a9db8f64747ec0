/*
 * Binds the views of the fragment_myqrcode layout, mostly images, buttons and text views, to typed
 * public fields. The constructor maps the view tree once into a 19-slot array, with slot 0 the
 * root LinearLayout and slots 1 to 18 the ids in sViewsWithIds, then casts each slot to its field.
 * No variables or observed fields exist, so mDirtyFlags tracks only invalidation and
 * executeBindings just clears it. The static inflate methods and bind are the entry points, and
 * bind rejects any root without this layout's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.R;

public class FragmentMyqrcodeBinding extends ViewDataBinding {
    /**
     * Null because no other layout is included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A sparse map from view id to slot index. The ids come from both com.tn.omg.R and
     * com.tn.omg.common.R, so each constant must exist in the class it names.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnRecommed;
    public final TextView btnRecommedNum;
    public final Button btnUpdate;
    public final ImageView imageView;
    public final ImageView imgBack;
    public final ImageView ivKc;
    public final ImageView ivSc;
    public final LinearLayout llContent;
    public final RelativeLayout rlSc;
    public final RelativeLayout rlTn;
    public final TextView textView;
    public final TextView textView2;
    public final TextView tvKc;
    public final TextView tvKc1;
    public final TextView tvRecommendedLanguage;
    public final TextView tvSc;
    public final TextView tvSc1;
    public final TextView tvUid;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a pass is pending even before the constructor's invalidateAll sets it
     * to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_content, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_recommended_language, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.btn_update, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.btn_recommedNum, 7);
        sViewsWithIds.put(R.id.tv_uid, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(com.tn.omg.common.R.id.btn_recommed, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.rl_sc, 11);
        sViewsWithIds.put(com.tn.omg.common.R.id.iv_sc, 12);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_sc, 13);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_sc1, 14);
        sViewsWithIds.put(com.tn.omg.common.R.id.rl_tn, 15);
        sViewsWithIds.put(com.tn.omg.common.R.id.iv_kc, 16);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_kc, 17);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_kc1, 18);
    }

    public FragmentMyqrcodeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 19 equals the root plus the eighteen mapped ids; the highest slot used is 18.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnRecommed = (Button) bindings[10];
        this.btnRecommedNum = (TextView) bindings[7];
        this.btnUpdate = (Button) bindings[6];
        this.imageView = (ImageView) bindings[9];
        this.imgBack = (ImageView) bindings[1];
        this.ivKc = (ImageView) bindings[16];
        this.ivSc = (ImageView) bindings[12];
        this.llContent = (LinearLayout) bindings[3];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout tag string, so this root no longer passes the tag check in bind.
        this.rootView.setTag(null);
        this.rlSc = (RelativeLayout) bindings[11];
        this.rlTn = (RelativeLayout) bindings[15];
        this.textView = (TextView) bindings[2];
        this.textView2 = (TextView) bindings[4];
        this.tvKc = (TextView) bindings[17];
        this.tvKc1 = (TextView) bindings[18];
        this.tvRecommendedLanguage = (TextView) bindings[5];
        this.tvSc = (TextView) bindings[13];
        this.tvSc1 = (TextView) bindings[14];
        this.tvUid = (TextView) bindings[8];
        // Tags the root with this binding, so DataBindingUtil can look the binding up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag value stands for a full refresh; the layout has no other dirty bits.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // No nested bindings exist, so the flags alone decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock. No view is updated because the layout binds no expressions.
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentMyqrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyqrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and returns the typed binding. root supplies layout parameters
        // and becomes the parent only when attachToRoot is true.
        return (FragmentMyqrcodeBinding) DataBindingUtil.<FragmentMyqrcodeBinding>inflate(inflater, R.layout.fragment_myqrcode, root, attachToRoot, bindingComponent);
    }

    public static FragmentMyqrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyqrcodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Null parent and no attach, so the root view lacks parent layout parameters; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.fragment_myqrcode, null, false), bindingComponent);
    }

    public static FragmentMyqrcodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMyqrcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root with a different or null tag throws a RuntimeException that includes the tag it
        // found.
        if (!"layout/fragment_myqrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyqrcodeBinding(bindingComponent, view);
    }
}
