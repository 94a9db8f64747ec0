/*
 * Wraps the inflated product-details main layout so callers reach its views through typed fields,
 * and passes rebinds on to the bottom-bar include. The static tables map each view id to a slot in
 * one array, and the constructor copies those slots into the final fields. The layout declares no
 * variables. Its only state is the dirty-flag word, which invalidateAll sets, a change in the
 * include raises, and executeBindings clears before running the include's pending work.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gxz.PagerSlidingTabStrip;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.NoScrollViewPager;

public class FragmentProductDetailsMainBinding extends ViewDataBinding {

    /**
     * Slot 0, the root, contains an include_product_details_bottom layout whose binding is stored
     * in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view resource ids to slots 2 to 10, since slots 0 and 1 are taken by the root and the
     * include.
     */
    private static final SparseIntArray sViewsWithIds;

    public final ImageView icBack;

    public final ImageView icShare;
    public final IncludeProductDetailsBottomBinding llBottom;

    public final LinearLayout llUpgrade;
    private final RelativeLayout mboundView0;
    public final PagerSlidingTabStrip pstTabs;
    public final RelativeLayout rlTop;
    public final TextView tvTitle;
    public final TextView tvUpgrade;
    public final TextView tvUpgradeOperation;
    public final NoScrollViewPager vpContent;
    /**
     * Bit 0x1 marks a change from llBottom and bit 0x2 a full invalidation; starting at -1 sets
     * every bit, so nothing counts as bound yet.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"include_product_details_bottom"}, new int[]{1},
                new int[]{R.layout.include_product_details_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.ic_back, 3);
        sViewsWithIds.put(R.id.pst_tabs, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ic_share, 6);
        sViewsWithIds.put(R.id.vp_content, 7);
        sViewsWithIds.put(R.id.ll_upgrade, 8);
        sViewsWithIds.put(R.id.tv_upgrade, 9);
        sViewsWithIds.put(R.id.tv_upgrade_operation, 10);
    }

    public FragmentProductDetailsMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields, here only llBottom at local field id 0.
        super(bindingComponent, root, 1);
        // 11 slots: the root, the include and the nine id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.icBack = (ImageView) bindings[3];
        this.icShare = (ImageView) bindings[6];
        this.llBottom = (IncludeProductDetailsBottomBinding) bindings[1];
        // Registers the include as a child so that its pending state and rebinds follow this
        // binding.
        setContainedBinding(this.llBottom);
        this.llUpgrade = (LinearLayout) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that bind checked, leaving the root free for the binding's
        // own tag.
        this.mboundView0.setTag(null);
        this.pstTabs = (PagerSlidingTabStrip) bindings[4];
        this.rlTop = (RelativeLayout) bindings[2];
        this.tvTitle = (TextView) bindings[5];
        this.tvUpgrade = (TextView) bindings[9];
        this.tvUpgradeOperation = (TextView) bindings[10];
        this.vpContent = (NoScrollViewPager) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductDetailsMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProductDetailsMainBinding bind(View view, DataBindingComponent component) {
        // A view not inflated from this layout, including one with a null tag, fails here with a
        // RuntimeException that names its tag.
        if (!"layout/fragment_product_details_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProductDetailsMainBinding(component, view);
    }

    public static FragmentProductDetailsMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProductDetailsMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_product_details_main, null, false), bindingComponent);
    }

    public static FragmentProductDetailsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProductDetailsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentProductDetailsMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_product_details_main, root, attachToRoot, bindingComponent);
    }

    /**
     * Assigns bit 0x2 rather than OR-ing it, then invalidates the include so that both sides
     * rebuild on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        llBottom.invalidateAll();
        requestRebind();
    }

    /**
     * The include is asked only when the local flags are already clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout has no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLlBottom((IncludeProductDetailsBottomBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true to ask for a rebind; other ids change nothing. For
     * example, flags of 2 after invalidateAll become 3.
     */
    private boolean onChangeLlBottom(IncludeProductDetailsBottomBinding LlBottom, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Flags are read and cleared under the lock before the include runs, so a change that arrives
     * during the pass stays set for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(llBottom);
    }
}
