/*
 * Wraps the club card fragment layout in typed view references: a root LinearLayout, an included
 * toolbar layout with its own binding, a swipe-to-refresh container, a state layout and an
 * auto-loading recycler. The static tables tell mapBindings which array slot each view or include
 * lands in, and the constructor copies those slots into final fields. The layout declares no
 * variables, so the dirty-flag methods only pass rebinding work on to the toolbar binding. Callers
 * get instances through the inflate or bind factories, and both paths end in the constructor.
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
import android.widget.LinearLayout;

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;

public class FragmentClubCardBinding extends ViewDataBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all: 0 is the root, 1 the toolbar include, and 2 to 4 the views keyed by
        // id below. setIncludes on slot 0 says the root holds one include of layout_toolbar whose
        // binding object goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.stateLayout, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }

    public final LayoutToolbarBinding includeToolbar;
    public final AutoLoadRecyclerView recycler;
    public final StateLayout stateLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bit 0x1 marks a change reported by the toolbar binding and bit 0x2 a full invalidation;
     * starting at -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentClubCardBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, local field id 0, which onFieldChange uses for the
        // toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Makes this binding the container of the toolbar binding, so that binding's rebind
        // requests go through this one.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root's plain tag no longer holds the layout string, so calling bind again
        // on the same view fails its tag check.
        this.mboundView0.setTag(null);
        this.recycler = (AutoLoadRecyclerView) bindings[4];
        this.stateLayout = (StateLayout) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its own bindings are dirty when executeBindingsOn
        // runs it.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, since this binding's
        // executeBindings is what runs it.
        if (includeToolbar.hasPendingBindings()) {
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
        switch (localFieldId) {
            case 0:
                return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole object; only that id sets bit 0x1 and
            // returns true, which asks for a rebind, and any other id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change flagged during the rebind
            // stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }

    public static FragmentClubCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentClubCardBinding)DataBindingUtil.<FragmentClubCardBinding>inflate(inflater, com.tn.omg.R.layout.fragment_club_card, root, attachToRoot, bindingComponent);
    }
    public static FragmentClubCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks and wraps the result through bind.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_club_card, null, false), bindingComponent);
    }
    public static FragmentClubCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentClubCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag isn't this layout's root string, including one with a null tag, is
        // rejected with a RuntimeException that shows the tag it had.
        if (!"layout/fragment_club_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClubCardBinding(bindingComponent, view);
    }
}
/* flag mapping
    flag 0 (0x1L): includeToolbar
    flag 1 (0x2L): null
flag mapping end*/
