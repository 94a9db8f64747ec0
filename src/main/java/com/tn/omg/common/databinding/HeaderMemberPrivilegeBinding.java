/*
 * Gives code direct handles to the text, progress and container views of header_member_privilege,
 * found by id. Creation goes through bind or DataBindingUtil.inflate into the constructor, which
 * maps the tree into an eight-slot array and casts each slot to its field. Nothing is bound by
 * expression, so the only state is the dirty flag: invalidateAll sets it to 1, hasPendingBindings
 * tests it and executeBindings clears it.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tn.omg.common.R;

/**
 * Binding for header_member_privilege (会员特权列表的头部: 特权标题, 有效期, 余额与年消费进度). It has
 * no variables and no tracked fields, so it only exposes the mapped views.
 */
public class HeaderMemberPrivilegeBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout llMemberTip;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ProgressBar progressbar;
    public final TextView tvBalance;
    public final TextView tvPayAmount;
    public final TextView tvPayTip;
    public final TextView tvTime;
    public final TextView tvTitle;

    static {
        // The ids take slots 1 through 7; slot 0 is the root, which needs no entry here.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvBalance, 3);
        sViewsWithIds.put(R.id.llMemberTip, 4);
        sViewsWithIds.put(R.id.tvPayAmount, 5);
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.tvPayTip, 7);
    }

    public HeaderMemberPrivilegeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the root plus seven mapped ids. Indexes 0 to 7 are all read below, so a smaller
        // count would leave a slot outside the array.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llMemberTip = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapped; bind compares against that tag.
        this.mboundView0.setTag(null);
        this.progressbar = (ProgressBar) bindings[6];
        this.tvBalance = (TextView) bindings[3];
        this.tvPayAmount = (TextView) bindings[5];
        this.tvPayTip = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // The read here and the write in executeBindings share one lock. Java does not guarantee
        // that writes to a plain long are atomic, so the lock also keeps a half-written value from
        // being seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Only resets the flag; with no variables, there is nothing to push into the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static HeaderMemberPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderMemberPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout; the cast gives the caller the
        // concrete type.
        return (HeaderMemberPrivilegeBinding) DataBindingUtil.inflate(inflater, R.layout.header_member_privilege, root, attachToRoot, bindingComponent);
    }

    public static HeaderMemberPrivilegeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderMemberPrivilegeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_member_privilege, null, false), bindingComponent);
    }

    public static HeaderMemberPrivilegeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderMemberPrivilegeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Matching on the literal lets a null tag fall through to the throw instead of raising
        // NullPointerException.
        if ("layout/header_member_privilege_0".equals(view.getTag())) {
            return new HeaderMemberPrivilegeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
