/*
 * Holds typed references to the views of the fragment_mall_goods_info layout and to one nested
 * binding for an included title layout. A static inflate or bind call produces a root view, and
 * the constructor walks it once to fill a 10-slot array, then casts each slot to its field. Dirty
 * state lives in mDirtyFlags under the instance lock, and invalidation and pending checks are also
 * forwarded to the nested goodsInfo binding. Since setVariable accepts nothing, executeBindings
 * only clears the flags and rebinds goodsInfo.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.MyScrollView;
import com.tn.omg.common.app.view.SlideDetailsLayout;

public class FragmentMallGoodsInfoBinding extends ViewDataBinding {
    /**
     * Ten slots: index 0 is the root StateLayout, 1 the inner LinearLayout that hosts the include,
     * 2 the included title binding, and 3 to 9 the views with ids listed below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final BannerView bannerView;
    public final FloatingActionButton fabUpSlide;
    public final IncludeMallGoodsInfoTitleBinding goodsInfo;
    public final LinearLayout llImage;
    public final StateLayout mainStateLayout;
    private final LinearLayout mboundView1;
    public final MyScrollView myScroll;
    public final StateLayout stateLayout;
    public final NestedScrollView svGoodsInfo;
    public final SlideDetailsLayout svSwitch;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending from construction; bit 1
     * (value 2) marks a full invalidation and bit 0 (value 1) a change reported by goodsInfo.
     */
    private long mDirtyFlags = -1;

    static {
        // The view in slot 1 contains one include tagged include_mall_goods_info_title, and its
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"include_mall_goods_info_title"}, new int[]{2}, new int[]{R.layout.include_mall_goods_info_title});
        sViewsWithIds.put(R.id.sv_switch, 3);
        sViewsWithIds.put(R.id.sv_goods_info, 4);
        sViewsWithIds.put(R.id.bannerView, 5);
        sViewsWithIds.put(R.id.stateLayout, 6);
        sViewsWithIds.put(R.id.my_scroll, 7);
        sViewsWithIds.put(R.id.ll_image, 8);
        sViewsWithIds.put(com.tn.omg.R.id.fab_up_slide, 9);
    }

    public FragmentMallGoodsInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, id 0, which onFieldChange maps to the
        // included goodsInfo binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bannerView = (BannerView) bindings[5];
        this.fabUpSlide = (FloatingActionButton) bindings[9];
        this.goodsInfo = (IncludeMallGoodsInfoTitleBinding) bindings[2];
        // Makes this binding the parent of goodsInfo, so the child's rebinds are driven through
        // this binding.
        setContainedBinding(this.goodsInfo);
        this.llImage = (LinearLayout) bindings[8];
        this.mainStateLayout = (StateLayout) bindings[0];
        // mapBindings found these views by temporary tags; nulling them clears those markers so
        // the views keep no layout tag.
        this.mainStateLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myScroll = (MyScrollView) bindings[7];
        this.stateLayout = (StateLayout) bindings[6];
        this.svGoodsInfo = (NestedScrollView) bindings[4];
        this.svSwitch = (SlideDetailsLayout) bindings[3];
        setRootTag(root);
        // Leaves a rebind pending, so the first executeBindings pass also reaches the included
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bit 0 is replaced by the full-invalidation
            // bit; the child is invalidated too so both rebind together.
            this.mDirtyFlags = 2;
        }
        this.goodsInfo.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits, or else if the included title binding still has
        // its own pending work.
        return this.goodsInfo.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and false tells the caller the
        // value was not used.
        return false;
    }

    /**
     * Local field 0 is goodsInfo; notifications for any other id are ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGoodsInfo((IncludeMallGoodsInfoTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGoodsInfo(IncludeMallGoodsInfoTitleBinding GoodsInfo, int fieldId) {
        // Only field id 0, a change of the whole observed object, sets bit 0 and returns true to
        // ask for a rebind; any other field id returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a change arriving during binding sets fresh
            // bits instead of being wiped; the snapshot is not read afterwards.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only work here is passing the rebind down to the included title binding.
        executeBindingsOn(this.goodsInfo);
    }

    public static FragmentMallGoodsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMallGoodsInfoBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_goods_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallGoodsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root is detached and its bind call checks the layout tag
        // directly.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_goods_info, null, false), bindingComponent);
    }

    public static FragmentMallGoodsInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallGoodsInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag names this layout and variant 0; any other view, including one with a
        // null tag, raises a RuntimeException.
        if ("layout/fragment_mall_goods_info_0".equals(view.getTag())) {
            return new FragmentMallGoodsInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
