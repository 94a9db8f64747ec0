/*
 * Wraps the inflated notice-management layout so callers reach its toolbar binding, tab strip and
 * pager as fields. The static factories either inflate the layout or take a view that is already
 * inflated, check its layout tag, and then call the constructor. The constructor fills the view
 * fields from mapBindings and marks everything dirty. Dirty state lives in mDirtyFlags, which
 * invalidateAll, the toolbar change callback and executeBindings change only under the instance
 * lock. Each rebind is passed on to the included toolbar binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tn.omg.common.R;

/**
 * fragment_notice_info_manage 的绑定：消息管理（标题栏、消息类型标签、各类型消息的翻页），无变量。
 */
public class FragmentNoticeInfoManageBinding extends ViewDataBinding {
    /**
     * Tells mapBindings that the view in slot 0 holds the included layout_toolbar, whose binding
     * is stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no expressions; tabLayout and vp take
     * slots 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds;

    public final LayoutToolbarBinding includeToolbar;
    private final LinearLayout mboundView0;
    public final TabLayout tabLayout;
    public final ViewPager vp;

    /**
     * Bit 0x1 marks a change reported by the toolbar binding and 0x2 a full invalidate; the
     * constructor replaces the -1 start value with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.tabLayout, 2);
        sViewsWithIds.put(com.tn.omg.R.id.vp, 3);
    }

    public FragmentNoticeInfoManageBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; field 0 is the included toolbar binding,
        // which is why onFieldChange handles only id 0.
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, the toolbar include at 1, and the two id-only views at 2 and
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes this binding the toolbar binding's container, so a rebind the toolbar asks for
        // runs through this binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.vp = (ViewPager) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so a pending 0x1 bit from the toolbar is folded into the
                // full invalidate.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after invalidateAll the flags are 0x2, so this returns true until
            // executeBindings zeroes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when no flags of its own are set, a change still pending inside the toolbar counts
        // as pending here.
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
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole observed object; it sets bit 0x1 and
            // returns true so a rebind is scheduled.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change reported during the bind
            // sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only work is running the toolbar
        // binding's pending bindings.
        executeBindingsOn(includeToolbar);
    }
    public static FragmentNoticeInfoManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoticeInfoManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding made for it.
        return (FragmentNoticeInfoManageBinding)DataBindingUtil.<FragmentNoticeInfoManageBinding>inflate(inflater, com.tn.omg.R.layout.fragment_notice_info_manage, root, attachToRoot, bindingComponent);
    }
    public static FragmentNoticeInfoManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoticeInfoManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_notice_info_manage, null, false), bindingComponent);
    }
    public static FragmentNoticeInfoManageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoticeInfoManageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from another layout, or one with a null tag, with a RuntimeException
        // whose message shows the tag it found.
        if (!"layout/fragment_notice_info_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNoticeInfoManageBinding(bindingComponent, view);
    }
}
