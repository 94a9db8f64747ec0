/*
 * Gives typed access to the views of the fragment_withdrawal_prepare layout, with no includes and
 * no bound variables. The static table places each view with an id into a 20-slot array that
 * mapBindings fills, and the constructor casts each slot into a public field, including the
 * VToolbar and the inputs for amount and password. Dirty state is a single bit that invalidateAll
 * sets and executeBindings clears, and executeBindings writes nothing to the views. Instances come
 * from the static inflate and bind methods, and bind rejects a view whose tag is not this layout's
 * marker.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.VToolbar;

public class FragmentWithdrawalPrepareBinding extends ViewDataBinding {
    
    /**
     * The layout has no include, so the table is null, and the toolbar is an ordinary view in slot
     * 2 rather than a nested binding.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot from 1 to 19, with slot 0 left for the root. The constructor
        // casts the same indexes, so both places must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tv_edit, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(com.tn.omg.R.id.ll_hasCard, 6);
        sViewsWithIds.put(com.tn.omg.R.id.img_bank, 7);
        sViewsWithIds.put(com.tn.omg.R.id.tv_bank_name, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_bank_card, 9);
        sViewsWithIds.put(com.tn.omg.R.id.rl_noCard, 10);
        sViewsWithIds.put(com.tn.omg.R.id.textView, 11);
        sViewsWithIds.put(R.id.tv_canUsePoint, 12);
        sViewsWithIds.put(R.id.tv_marked_words, 13);
        sViewsWithIds.put(R.id.tv_marked_words_retrace, 14);
        sViewsWithIds.put(R.id.tv_poundage, 15);
        sViewsWithIds.put(R.id.til_money, 16);
        sViewsWithIds.put(R.id.et_omg_money, 17);
        sViewsWithIds.put(R.id.et_omg_pwd, 18);
        sViewsWithIds.put(com.tn.omg.R.id.submit_button, 19);
    }
    // views
    public final AppBarLayout appbar;
    public final CoordinatorLayout coordinatorLayout;
    public final EditText etOmgMoney;
    public final EditText etOmgPwd;
    public final ImageView imgBank;
    public final LinearLayout llHasCard;
    public final RelativeLayout rlNoCard;
    public final Button submitButton;
    public final NestedScrollView swipeRefreshLayout;
    public final TextView textView;
    public final TextInputLayout tilMoney;
    public final VToolbar toolbar;
    public final TextView tvBankCard;
    public final TextView tvBankName;
    public final TextView tvCanUsePoint;
    public final TextView tvEdit;
    public final TextView tvMarkedWords;
    public final TextView tvMarkedWordsRetrace;
    public final TextView tvPoundage;
    public final TextView tvTitle;

    /**
     * The starting -1 marks work as pending; after invalidateAll only bit 0x1 is used.
     */
    private long mDirtyFlags = -1L;
    public FragmentWithdrawalPrepareBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // Twenty slots, one more than the highest index 19.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, and setRootTag below attaches this
        // binding to the root instead.
        this.coordinatorLayout.setTag(null);
        this.etOmgMoney = (EditText) bindings[17];
        this.etOmgPwd = (EditText) bindings[18];
        this.imgBank = (ImageView) bindings[7];
        this.llHasCard = (LinearLayout) bindings[6];
        this.rlNoCard = (RelativeLayout) bindings[10];
        this.submitButton = (Button) bindings[19];
        this.swipeRefreshLayout = (NestedScrollView) bindings[5];
        this.textView = (TextView) bindings[11];
        this.tilMoney = (TextInputLayout) bindings[16];
        this.toolbar = (VToolbar) bindings[2];
        this.tvBankCard = (TextView) bindings[9];
        this.tvBankName = (TextView) bindings[8];
        this.tvCanUsePoint = (TextView) bindings[12];
        this.tvEdit = (TextView) bindings[4];
        this.tvMarkedWords = (TextView) bindings[13];
        this.tvMarkedWordsRetrace = (TextView) bindings[14];
        this.tvPoundage = (TextView) bindings[15];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the starting -1, leaving one known bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no nested bindings, this binding's own flags are the only thing checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are bound, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. The views receive no values in this pass,
        // so it only resets the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentWithdrawalPrepareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalPrepareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the layout is inflated into root, and the binding is built
        // from the result.
        return DataBindingUtil.<FragmentWithdrawalPrepareBinding>inflate(inflater, com.tn.omg.R.layout.fragment_withdrawal_prepare, root, attachToRoot, bindingComponent);
    }
    public static FragmentWithdrawalPrepareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalPrepareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent no layout params are generated for the root. Bind then checks the
        // tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_withdrawal_prepare, null, false), bindingComponent);
    }
    public static FragmentWithdrawalPrepareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentWithdrawalPrepareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact marker tag passes; any other tag, null included, throws a
        // RuntimeException that names it.
        if (!"layout/fragment_withdrawal_prepare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWithdrawalPrepareBinding(bindingComponent, view);
    }
}
