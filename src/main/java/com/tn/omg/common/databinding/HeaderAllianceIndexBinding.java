/*
 * Gives typed access to the views of header_alliance_index. mapBindings walks the inflated tree
 * once in the constructor and puts each view with a listed id into its slot, and the fields are
 * filled from those slots. The layout has no variables or includes, so mDirtyFlags only tracks
 * whether a rebind is pending, and executeBindings just clears it. Views enter through inflate or
 * bind, and bind checks the root's layout tag first.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tn.omg.common.app.view.TypeView;

/**
 * Binds header_alliance_index (联盟商家首页的头部：分类、广告、排序). Slot 0 holds the root, then 8 views with ids.
 */
public class HeaderAllianceIndexBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no include tags, so mapBindings gets null for the include table.
        sIncludes = null;
        // These take slots 1 to 8. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.typeView, 1);
        sViewsWithIds.put(com.tn.omg.R.id.llJoin, 2);
        sViewsWithIds.put(com.tn.omg.R.id.rViewAllianceAds, 3);
        sViewsWithIds.put(com.tn.omg.R.id.radioGroup, 4);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton1, 5);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton2, 6);
        sViewsWithIds.put(com.tn.omg.R.id.radioButton3, 7);
        sViewsWithIds.put(com.tn.omg.R.id.rlNoData, 8);
    }

    public final LinearLayout llJoin;
    public final RecyclerView rViewAllianceAds;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;
    public final RelativeLayout rlNoData;
    public final TypeView typeView;
    /**
     * -1 sets every bit, so a new binding reads as pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public HeaderAllianceIndexBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields means nothing is watched for changes, which is why
        // onFieldChange returns false for any input.
        super(bindingComponent, root, 0);
        // 9 is the root plus the eight ids above. An index in sViewsWithIds at or above this count
        // would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llJoin = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag, so bind() cannot succeed a second
        // time on the same view.
        this.mboundView0.setTag(null);
        this.rViewAllianceAds = (RecyclerView) bindings[3];
        this.radioButton1 = (RadioButton) bindings[5];
        this.radioButton2 = (RadioButton) bindings[6];
        this.radioButton3 = (RadioButton) bindings[7];
        this.radioGroup = (RadioGroup) bindings[4];
        this.rlNoData = (RelativeLayout) bindings[8];
        this.typeView = (TypeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here, because the only state to track is whether a rebind is
            // pending.
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later. No view is touched now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Once this reset runs, hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HeaderAllianceIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated tree is added to root. When it is not added, root
     * can still supply layout params.
     */
    public static HeaderAllianceIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderAllianceIndexBinding>inflate(inflater, com.tn.omg.R.layout.header_alliance_index, root, attachToRoot, bindingComponent);
    }
    public static HeaderAllianceIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderAllianceIndexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.header_alliance_index, null, false), bindingComponent);
    }
    public static HeaderAllianceIndexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HeaderAllianceIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails this equals test and throws. So does a view with no
        // tag, because equals is called on the literal.
        if (!"layout/header_alliance_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderAllianceIndexBinding(bindingComponent, view);
    }
}
