/*
 * Gives typed access to the views of fragment_search_noamin, whose root LinearLayout is held
 * privately in mboundView0 rather than exposed as a field. A bind or inflate call checks the
 * root's layout tag. The constructor fills a ten-slot array in one walk of the view tree, copies
 * the slots into the public fields, then flags the binding dirty and asks for a rebind. The
 * scheduled pass only clears the flags, so hasPendingBindings turns false after it runs.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds fragment_search_noamin. Slot 0 holds the root, then 9 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentSearchNoaminBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The key is the view id and the value is its slot; the nine entries use slots 1 to 9,
        // because slot 0 is kept for the root, which mapBindings finds by its layout tag rather
        // than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.iv_back, 1);
        sViewsWithIds.put(com.tn.omg.R.id.editText, 2);
        sViewsWithIds.put(com.tn.omg.R.id.iv_clear, 3);
        sViewsWithIds.put(com.tn.omg.R.id.tvSearch, 4);
        sViewsWithIds.put(com.tn.omg.R.id.llParent, 5);
        sViewsWithIds.put(com.tn.omg.R.id.listViewHot, 6);
        sViewsWithIds.put(com.tn.omg.R.id.listView, 7);
        sViewsWithIds.put(com.tn.omg.R.id.llParent2, 8);
        sViewsWithIds.put(com.tn.omg.R.id.recyclerViewIndex, 9);
    }

    public final EditText editText;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final RecyclerView listView;
    public final RecyclerView listViewHot;
    public final LinearLayout llParent;
    public final LinearLayout llParent2;
    public final RecyclerView recyclerViewIndex;
    public final TextView tvSearch;
    /**
     * All bits are set at construction, so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept only so its tag can be cleared; callers reach the root through getRoot.
     */
    private final LinearLayout mboundView0;

    public FragmentSearchNoaminBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 is the root plus nine ids; an id that is absent from the layout leaves its slot null,
        // and the matching field ends up null.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The assignments are not in slot order; each index must equal the number given in the
        // static table, for example editText is slot 2 because its id was put with 2.
        this.editText = (EditText) bindings[2];
        this.ivBack = (ImageView) bindings[1];
        this.ivClear = (ImageView) bindings[3];
        this.listView = (RecyclerView) bindings[7];
        this.listViewHot = (RecyclerView) bindings[6];
        this.llParent = (LinearLayout) bindings[5];
        this.llParent2 = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the tag is gone, a later bind on this same view fails the tag check instead of
        // making a second binding.
        this.mboundView0.setTag(null);
        this.recyclerViewIndex = (RecyclerView) bindings[9];
        this.tvSearch = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag set just above stays non-zero until the scheduled pass clears it.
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
        // No variable id is recognized, so the result is always false.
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
            dirtyFlags = mDirtyFlags;
            // The only place where the flags go back to zero.
            mDirtyFlags = 0;
        }
    }

    public static FragmentSearchNoaminBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchNoaminBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and builds this binding for the root of
        // the result.
        return DataBindingUtil.<FragmentSearchNoaminBinding>inflate(inflater, com.tn.omg.R.layout.fragment_search_noamin, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchNoaminBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchNoaminBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and no attachment, then validated by bind like any other view.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_search_noamin, null, false), bindingComponent);
    }
    public static FragmentSearchNoaminBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchNoaminBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from this layout or that is already bound and has
        // lost its tag; a null tag also prints as "null".
        if (!"layout/fragment_search_noamin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchNoaminBinding(bindingComponent, view);
    }
}
