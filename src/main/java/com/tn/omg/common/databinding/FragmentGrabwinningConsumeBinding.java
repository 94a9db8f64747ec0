/*
 * Holds typed references to the views of fragment_grabwinning_consume and to three child bindings
 * from included layouts: toolbar, code and ads. mapBindings fills fourteen slots, with the
 * children in slots 3 to 5 and the views with ids in slots 6 to 13. The children are contained
 * bindings and observed local fields 0 to 2. A child change sets a bit here, and the parent's
 * executeBindings runs the children's pending bindings in the same pass. invalidateAll and
 * hasPendingBindings reach all three children as well.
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
import android.widget.TextView;

import com.tn.omg.common.R;

/**
 * fragment_grabwinning_consume 的绑定：抢中到店消费奖品后的详情（头图和奖品信息、验证码和二维码、底部广告），无变量。
 */
public class FragmentGrabwinningConsumeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView imageView;
    public final ImageView imgGoods;
    public final ImageView imgRight;
    public final LayoutWinninginfoAdsBinding includeAds;
    public final LayoutWinninginfoCodeBinding includeCode;
    public final LayoutToolbarBinding includeToolbar;
    public final LinearLayout llGoodsInfo;
    public final LinearLayout llParent;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final TextView tvCurrentPrice;
    public final TextView tvPrice;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    /**
     * 0x1, 0x2 and 0x4 track the toolbar, code and ads children. 0x8 is a full invalidation. The
     * starting -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Fourteen entries match the array size passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The toolbar include sits under slot 1 (mboundView1), and its binding goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // Under slot 2 (llParent), the code and ads includes place their bindings in slots 4 and
        // 5, in layout order.
        sIncludes.setIncludes(2, 
            new String[] {"layout_winninginfo_code", "layout_winninginfo_ads"},
            new int[] {4, 5},
            new int[] {R.layout.layout_winninginfo_code, R.layout.layout_winninginfo_ads});
        // Views with ids begin at slot 6, after the root, both include parents and the three child
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 6);
        sViewsWithIds.put(com.tn.omg.R.id.ll_goodsInfo, 7);
        sViewsWithIds.put(com.tn.omg.R.id.img_goods, 8);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_subTitle, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_currentPrice, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 12);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 13);
    }

    public FragmentGrabwinningConsumeBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed local fields, one per child, arrive in onFieldChange as indices 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[6];
        this.imgGoods = (ImageView) bindings[8];
        this.imgRight = (ImageView) bindings[13];
        this.includeAds = (LayoutWinninginfoAdsBinding) bindings[5];
        // Registers this binding as the child's container, so the child's rebinding happens inside
        // this binding's executeBindings.
        setContainedBinding(this.includeAds);
        this.includeCode = (LayoutWinninginfoCodeBinding) bindings[4];
        setContainedBinding(this.includeCode);
        this.includeToolbar = (LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.includeToolbar);
        this.llGoodsInfo = (LinearLayout) bindings[7];
        this.llParent = (LinearLayout) bindings[2];
        // mapBindings located these views by layout tags instead of ids. Clearing the tags leaves
        // them untagged once mapped.
        this.llParent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCurrentPrice = (TextView) bindings[11];
        this.tvPrice = (TextView) bindings[12];
        this.tvSubTitle = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set. The children are invalidated one by one
                // below.
                mDirtyFlags = 0x8L;
        }
        // Children are marked dirty before requestRebind, so the coming pass finds work for each
        // of them.
        includeToolbar.invalidateAll();
        includeCode.invalidateAll();
        includeAds.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Runs only when this binding's own flags are zero. Any pending child then decides the
        // answer, checked as toolbar, code, ads.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeCode.hasPendingBindings()) {
            return true;
        }
        if (includeAds.hasPendingBindings()) {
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
        // Index 0 is the toolbar, 1 the code and 2 the ads. Other indices fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeCode((LayoutWinninginfoCodeBinding) object, fieldId);
            case 2 :
                return onChangeIncludeAds((LayoutWinninginfoAdsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // A change to the whole child (field id 0) sets bit 0x1 and returns true so a rebind
        // follows. Other field ids are ignored.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeCode(LayoutWinninginfoCodeBinding IncludeCode, int fieldId) {
        // Sets bit 0x2 for the code child under the same rule.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeAds(LayoutWinninginfoAdsBinding IncludeAds, int fieldId) {
        // Sets bit 0x4 for the ads child under the same rule.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock means that, for example, 0x8 from the constructor's
            // invalidateAll is consumed by the first pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child's pending work is carried out here, in the same order as the includes appear
        // in the layout.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeCode);
        executeBindingsOn(includeAds);
    }
    public static FragmentGrabwinningConsumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGrabwinningConsumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGrabwinningConsumeBinding)DataBindingUtil.<FragmentGrabwinningConsumeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_grabwinning_consume, root, attachToRoot, bindingComponent);
    }
    public static FragmentGrabwinningConsumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGrabwinningConsumeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so root layout params from the XML are dropped before the tag check
        // in bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_grabwinning_consume, null, false), bindingComponent);
    }
    public static FragmentGrabwinningConsumeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGrabwinningConsumeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view that is not an untouched root of this layout, including one this
        // class has already bound.
        if (!"layout/fragment_grabwinning_consume_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGrabwinningConsumeBinding(bindingComponent, view);
    }
}
