/*
 * Holds typed references to the views of fragment_grabwinning_address. It also holds four child
 * bindings made from included layouts: toolbar, address, code and ads. mapBindings fills sixteen
 * slots. The child bindings go in slots 3 to 6 and the views with ids in slots 7 to 15. The
 * children are set as contained bindings and handled as observed local fields 0 to 3. A change in
 * a child sets one bit in mDirtyFlags, and the parent's executeBindings runs the children's
 * pending bindings in the same pass. invalidateAll and hasPendingBindings also cascade into all
 * four children.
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
import android.widget.TextView;

import com.tn.omg.common.R;

/**
 * fragment_grabwinning_address 的绑定：抢中实物奖品后的详情（头图和奖品信息、收货地址、验证码、底部广告、提交地址按钮），无变量。
 */
public class FragmentGrabwinningAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final Button btnSubmit;
    public final ImageView imageView;
    public final ImageView imgGoods;
    public final ImageView imgRight;
    public final LayoutWinningAddressBinding includeAddress;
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
     * Bits 0x1, 0x2, 0x4 and 0x8 mark changes in the toolbar, address, code and ads children. 0x10
     * marks a full invalidation. The initial -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sixteen entries match the array size. Each setIncludes call names the parent slot, the
        // include names, the slots the child bindings land in, and their layout resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Parent slot 1 (mboundView1) contains the toolbar include, whose binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // Parent slot 2 (llParent) contains three includes in order. The address, code and ads
        // bindings land in slots 4, 5 and 6.
        sIncludes.setIncludes(2, 
            new String[] {"layout_winning_address", "layout_winninginfo_code", "layout_winninginfo_ads"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_winning_address, R.layout.layout_winninginfo_code, R.layout.layout_winninginfo_ads});
        // Id-mapped views start at slot 7, after the root, the two include parents and the four
        // child slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.ll_goodsInfo, 8);
        sViewsWithIds.put(com.tn.omg.R.id.img_goods, 9);
        sViewsWithIds.put(com.tn.omg.R.id.tv_title, 10);
        sViewsWithIds.put(com.tn.omg.R.id.tv_subTitle, 11);
        sViewsWithIds.put(com.tn.omg.R.id.tv_currentPrice, 12);
        sViewsWithIds.put(com.tn.omg.R.id.tv_price, 13);
        sViewsWithIds.put(com.tn.omg.R.id.img_right, 14);
        sViewsWithIds.put(com.tn.omg.R.id.btn_submit, 15);
    }

    public FragmentGrabwinningAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 reserves four observed local fields, one per child, which onFieldChange receives
        // as indices 0 to 3.
        super(bindingComponent, root, 4);
        // 16 covers slots 0 to 15. A larger index in sIncludes or sViewsWithIds would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[15];
        this.imageView = (ImageView) bindings[7];
        this.imgGoods = (ImageView) bindings[9];
        this.imgRight = (ImageView) bindings[14];
        this.includeAddress = (LayoutWinningAddressBinding) bindings[4];
        // Makes this binding the child's container, so the child's rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.includeAddress);
        this.includeAds = (LayoutWinninginfoAdsBinding) bindings[6];
        setContainedBinding(this.includeAds);
        this.includeCode = (LayoutWinninginfoCodeBinding) bindings[5];
        setContainedBinding(this.includeCode);
        this.includeToolbar = (LayoutToolbarBinding) bindings[3];
        setContainedBinding(this.includeToolbar);
        this.llGoodsInfo = (LinearLayout) bindings[8];
        this.llParent = (LinearLayout) bindings[2];
        // These three views are not in sViewsWithIds, so mapBindings found them by their layout
        // tags. Those tags are cleared here once they are read.
        this.llParent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCurrentPrice = (TextView) bindings[12];
        this.tvPrice = (TextView) bindings[13];
        this.tvSubTitle = (TextView) bindings[11];
        this.tvTitle = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit. Each child is invalidated separately below
                // so that its own views rebind too.
                mDirtyFlags = 0x10L;
        }
        // Children are marked before requestRebind, so their work is already pending when the next
        // pass calls executeBindingsOn on them.
        includeToolbar.invalidateAll();
        includeAddress.invalidateAll();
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
        // Checked after this binding's own flags, in the order toolbar, address, code, ads. The
        // first child with pending work ends the check with true.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeAddress.hasPendingBindings()) {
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
        // Routes by local field index: 0 toolbar, 1 address, 2 code, 3 ads. Any other index is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeAddress((LayoutWinningAddressBinding) object, fieldId);
            case 2 :
                return onChangeIncludeCode((LayoutWinninginfoCodeBinding) object, fieldId);
            case 3 :
                return onChangeIncludeAds((LayoutWinninginfoAdsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        // Only field id 0, a change to the child as a whole, sets a bit. Returning true lets the
        // base class request a rebind. Other ids return false and change nothing.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeAddress(LayoutWinningAddressBinding IncludeAddress, int fieldId) {
        // Same rule for the address child, using bit 0x2.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeCode(LayoutWinninginfoCodeBinding IncludeCode, int fieldId) {
        // Same rule for the code child, using bit 0x4.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeAds(LayoutWinninginfoAdsBinding IncludeAds, int fieldId) {
        // Same rule for the ads child, using bit 0x8.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears every bit at once. For example, flags of 0x2 after an address
            // change become 0 here before the children run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, toolbar first and ads last. This
        // matches the order of the includes in the layout.
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeAddress);
        executeBindingsOn(includeCode);
        executeBindingsOn(includeAds);
    }
    public static FragmentGrabwinningAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGrabwinningAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGrabwinningAddressBinding)DataBindingUtil.<FragmentGrabwinningAddressBinding>inflate(inflater, com.tn.omg.R.layout.fragment_grabwinning_address, root, attachToRoot, bindingComponent);
    }
    public static FragmentGrabwinningAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGrabwinningAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, then validates
        // the root tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_grabwinning_address, null, false), bindingComponent);
    }
    public static FragmentGrabwinningAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentGrabwinningAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the untouched root of this layout carries this tag. Other views, and a root this
        // class already bound, throw here.
        if (!"layout/fragment_grabwinning_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGrabwinningAddressBinding(bindingComponent, view);
    }
}
