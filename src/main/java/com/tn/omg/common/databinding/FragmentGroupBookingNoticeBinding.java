/*
 * Holds typed references to the views of fragment_group_booking_notice inside a FrameLayout root.
 * These are a RelativeLayout panel with a Button, and a SwipeRefreshLayout with a StateLayout and
 * an AutoLoadRecyclerView, by slot order. All inflate and bind overloads reach the constructor,
 * which fills six slots through mapBindings and marks the binding dirty. The dirty long is guarded
 * by the instance lock, set by invalidateAll and only cleared by executeBindings. The layout has
 * no expressions to evaluate.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

/**
 * fragment_group_booking_notice 的绑定：拼团消息列表（未登录提示和登录按钮，下拉刷新、状态布局里自动加载的列表），无变量。
 */
public class FragmentGroupBookingNoticeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final Button button;
    private final FrameLayout mboundView0;
    public final AutoLoadRecyclerView recyclerView;
    public final RelativeLayout rlNotLogin;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * All bits start set, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts, so this binding owns no child bindings.
        sIncludes = null;
        // Slots 1 to 5 follow the order of these puts. The constructor casts each slot back to its
        // view type, so a renumbering must change both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.rl_notLogin, 1);
        sViewsWithIds.put(com.tn.omg.R.id.button, 2);
        sViewsWithIds.put(com.tn.omg.R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(com.tn.omg.R.id.stateLayout, 4);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerView, 5);
    }

    public FragmentGroupBookingNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root in 0 and the five id-mapped views in 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag once it is mapped. A second call to bind on the same root
        // then fails the tag check.
        this.mboundView0.setTag(null);
        this.recyclerView = (AutoLoadRecyclerView) bindings[5];
        this.rlNotLogin = (RelativeLayout) bindings[1];
        this.stateLayout = (StateLayout) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x1, then asks for a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after each
            // invalidateAll.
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
        // With 0 observed fields passed to super, no change notification can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing share one lock, so an invalidateAll during the pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentGroupBookingNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGroupBookingNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, adds it to root only when attachToRoot is true, and
        // builds this binding from it.
        return (FragmentGroupBookingNoticeBinding)DataBindingUtil.<FragmentGroupBookingNoticeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_group_booking_notice, root, attachToRoot, bindingComponent);
    }
    public static FragmentGroupBookingNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGroupBookingNoticeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, the XML root's layout params are not applied before bind validates
        // the tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_group_booking_notice, null, false), bindingComponent);
    }
    public static FragmentGroupBookingNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGroupBookingNoticeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag before binding. Any other view, or a null
        // tag, throws with the tag in the message.
        if (!"layout/fragment_group_booking_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupBookingNoticeBinding(bindingComponent, view);
    }
}
