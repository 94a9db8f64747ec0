/*
 * Binds a layout whose two images, one inner LinearLayout and four text views become public
 * fields, while the root LinearLayout stays private. The static table gives each view id its slot,
 * and the constructor reads the slots after the library maps the views, then marks the binding
 * dirty. Because setVariable and onFieldChange reject everything, the only state is the pending
 * flag, which executeBindings clears without updating views.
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

import com.tn.omg.R;

public class LayoutWinninginfoHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 7; slot 0 is the root, which has no entry here and is read from
     * bindings[0].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgGoods;
    public final ImageView imgRight;
    public final LinearLayout llGoodsInfo;
    /**
     * -1 until the constructor runs invalidateAll, which sets it to 1; executeBindings brings it
     * to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvCurrentPrice;
    public final TextView tvPrice;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    static {
        sViewsWithIds.put(R.id.ll_goodsInfo, 1);
        sViewsWithIds.put(R.id.img_goods, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subTitle, 4);
        sViewsWithIds.put(R.id.tv_currentPrice, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.img_right, 7);
    }

    public LayoutWinninginfoHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are declared, matching onFieldChange returning false for
        // everything.
        super(bindingComponent, root, 0);
        // 8 slots: the root plus the seven ids; each cast below must match the view type in the
        // layout, or construction fails with a ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgGoods = (ImageView) bindings[2];
        this.imgRight = (ImageView) bindings[7];
        this.llGoodsInfo = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag after mapping means bind cannot succeed twice on the same root.
        this.mboundView0.setTag(null);
        this.tvCurrentPrice = (TextView) bindings[5];
        this.tvPrice = (TextView) bindings[6];
        this.tvSubTitle = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock first, so hasPendingBindings already reports true when the
     * rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutWinninginfoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutWinninginfoHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutWinninginfoHeaderBinding) DataBindingUtil.inflate(inflater, com.tn.omg.common.R.layout.layout_winninginfo_header, root, attachToRoot, bindingComponent);
    }

    public static LayoutWinninginfoHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout params from a parent are not applied, then
     * checks the tag through bind.
     */
    public static LayoutWinninginfoHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.common.R.layout.layout_winninginfo_header, null, false), bindingComponent);
    }

    public static LayoutWinninginfoHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view whose tag differs from this layout's tag, null included, causes a RuntimeException
     * naming that tag.
     */
    public static LayoutWinninginfoHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_winninginfo_header_0".equals(view.getTag())) {
            return new LayoutWinninginfoHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
