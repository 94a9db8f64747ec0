/*
 * Exposes the views of the luck-list screen layout: the app bar, collapsing toolbar, goods
 * details, own-entry row, toolbar, swipe-refresh container and list. The constructor maps the
 * inflated tree into 15 slots and casts each one into a field. Nothing is data-bound and there are
 * no included layouts, so the dirty state is a single bit. That bit is set on invalidation and
 * cleared when bindings execute. A binding is obtained through inflate, or through bind on an
 * untouched root of this layout.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.VToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentLuckListBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView goodsGrapNum;
    public final TextView goodsName;
    public final TextView goodsNums;
    public final CircleImageView imageLogo;
    public final ImageView imageView;
    public final AutoLoadRecyclerView listView;
    public final LinearLayout llMyself;
    public final CoordinatorLayout mainContent;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final VToolbar toolbar;
    public final TextView tvNickName;
    public final Button tvSend;
    public final TextView tvTime;
    /**
     * Only bit 0x1 is used. The initial -1 sets all bits, so the binding reports pending work
     * until its first execution.
     */
    private long dirtyFlags = -1L;

    static {
        // The layout includes no other layouts, so no slot holds a nested binding.
        sIncludes = null;
        // Maps view ids to array slots 1 through 14. Slot 0 is always the root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.common.R.id.appbar, 1);
        sViewsWithIds.put(com.tn.omg.common.R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 3);
        sViewsWithIds.put(com.tn.omg.R.id.goodsName, 4);
        sViewsWithIds.put(com.tn.omg.common.R.id.goodsNums, 5);
        sViewsWithIds.put(com.tn.omg.common.R.id.goodsGrapNum, 6);
        sViewsWithIds.put(com.tn.omg.common.R.id.ll_myself, 7);
        sViewsWithIds.put(com.tn.omg.R.id.image_logo, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_nickName, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_time, 10);
        sViewsWithIds.put(com.tn.omg.common.R.id.tv_send, 11);
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 12);
        sViewsWithIds.put(com.tn.omg.common.R.id.swipeRefreshLayout, 13);
        sViewsWithIds.put(com.tn.omg.common.R.id.listView, 14);
    }

    public FragmentLuckListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed objects, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // Builds the 15-slot array in one pass over the tree. The fields below read it by slot
        // number, so the slot numbers must match sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[2];
        this.goodsGrapNum = (TextView) bindings[6];
        this.goodsName = (TextView) bindings[4];
        this.goodsNums = (TextView) bindings[5];
        this.imageLogo = (CircleImageView) bindings[8];
        this.imageView = (ImageView) bindings[3];
        this.listView = (AutoLoadRecyclerView) bindings[14];
        this.llMyself = (LinearLayout) bindings[7];
        this.mainContent = (CoordinatorLayout) bindings[0];
        // Clears the marker tag that identified the root, so bind refuses this view afterwards.
        this.mainContent.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[13];
        this.toolbar = (VToolbar) bindings[12];
        this.tvNickName = (TextView) bindings[9];
        this.tvSend = (Button) bindings[11];
        this.tvTime = (TextView) bindings[10];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the single dirty bit and replaces whatever was pending.
                dirtyFlags = 0x1L;
        }
        // Defers the work to a later executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only its own flag matters, because there is no child binding to consult.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused and false is returned.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock. This pass has no views to update, so it only resets the
        // pending state.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentLuckListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil, which also honours the parent and attach choice given.
     */
    public static FragmentLuckListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentLuckListBinding)DataBindingUtil.<FragmentLuckListBinding>inflate(inflater, com.tn.omg.R.layout.fragment_luck_list, root, attachToRoot, bindingComponent);
    }
    public static FragmentLuckListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLuckListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_luck_list, null, false), bindingComponent);
    }
    public static FragmentLuckListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLuckListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or a root already bound, lacks the tag and raises
        // an exception.
        if (!"layout/fragment_luck_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLuckListBinding(bindingComponent, view);
    }
}
