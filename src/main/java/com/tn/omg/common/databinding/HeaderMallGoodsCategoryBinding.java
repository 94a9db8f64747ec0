/*
 * Holds typed references to the views of the header_mall_goods_category layout, including a nested
 * binding for an included search layout. The static tables tell mapBindings where that include
 * sits and which slot each id view takes, and the constructor casts the six slots into fields and
 * registers the nested binding. The nested binding is observed as local field 0: a change to it
 * sets bit 0x1, invalidateAll sets bit 0x2 and forwards to it, and hasPendingBindings and
 * executeBindings also consult and drive it. The inflate overloads end in bind, which requires the
 * root's layout tag.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.BannerView;
import com.tn.omg.common.app.view.MallGoodsCategoryIconView;

public class HeaderMallGoodsCategoryBinding extends ViewDataBinding {
    /**
     * Sized 6 to match the total slot count passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly under the root view in slot 0, and its own binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, new String[] {"include_search_layout"},
            new int[] {1},
            new int[] {com.tn.omg.common.R.layout.include_search_layout});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 to 5; slots 0 and 1 are taken by the root and the include.
        sViewsWithIds.put(R.id.bannerView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.iconView, 5);
    }
    public final BannerView bannerView;
    /**
     * The root LinearLayout from slot 0, exposed publicly here.
     */
    public final LinearLayout headerView;
    public final FrameLayout holder;
    public final MallGoodsCategoryIconView iconView;
    public final ImageView imgIcon;
    /**
     * Nested binding for the included search layout; this binding forwards invalidation and
     * binding passes to it.
     */
    public final IncludeSearchLayoutBinding searchLayout;

    /**
     * Every bit set at first; bit 0x1 marks a change in searchLayout and bit 0x2 a full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    public HeaderMallGoodsCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observable local field, the nested searchLayout binding, handled as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bannerView = (BannerView) bindings[2];
        this.headerView = (LinearLayout) bindings[0];
        this.headerView.setTag(null);
        this.holder = (FrameLayout) bindings[3];
        this.iconView = (MallGoodsCategoryIconView) bindings[5];
        this.imgIcon = (ImageView) bindings[4];
        this.searchLayout = (IncludeSearchLayoutBinding) bindings[1];
        // Registers searchLayout as a child so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        // Runs after all fields are set, since invalidateAll dereferences searchLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so a full rebind covers the search layout.
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the nested binding as well, so pending work there keeps this header pending even
        // after its own flags are cleared.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variables are declared for this layout, so every id is reported as not handled.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, searchLayout, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((IncludeSearchLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(IncludeSearchLayoutBinding SearchLayout, int fieldId) {
        // Only field id 0 of the nested binding is handled: it sets bit 0x1 and returns true; any
        // other field id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0:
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
        // Flags are read and cleared in one locked step so concurrent changes fall into the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested search layout's pending bindings as part of this pass.
        executeBindingsOn(searchLayout);
    }
    public static HeaderMallGoodsCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderMallGoodsCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root supplies layout params; attachToRoot decides whether the view is added to it.
        return DataBindingUtil.<HeaderMallGoodsCategoryBinding>inflate(inflater, com.tn.omg.R.layout.header_mall_goods_category, root, attachToRoot, bindingComponent);
    }
    public static HeaderMallGoodsCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderMallGoodsCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes through bind's tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.header_mall_goods_category, null, false), bindingComponent);
    }
    public static HeaderMallGoodsCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderMallGoodsCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/header_mall_goods_category_0"; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/header_mall_goods_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderMallGoodsCategoryBinding(bindingComponent, view);
    }
}
