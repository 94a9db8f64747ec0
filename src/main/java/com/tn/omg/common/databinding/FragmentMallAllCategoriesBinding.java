/*
 * Binds the all-categories fragment layout, which has two RecyclerViews each paired with a
 * StateLayout, plus an included toolbar. A static table places four IDs in slots 2 to 5 of a
 * six-entry array, with the root in slot 0 and the toolbar in slot 1. The constructor fills that
 * array through the binding library and casts each slot into a field. The layout has no variables,
 * so dirty flags and executeBindings only forward work to the toolbar binding.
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

import com.lufficc.stateLayout.StateLayout;
import com.tn.omg.common.R;

public class FragmentMallAllCategoriesBinding extends ViewDataBinding {
    /**
     * Six slots: root, toolbar and the four ID-mapped views. This count must match the one passed
     * to mapBindings and stay above the highest slot in the table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final LayoutToolbarBinding includeToolbar;
    public final RecyclerView recyclerviewCategory;
    public final RecyclerView recyclerviewTeams;
    public final StateLayout stateLayout;
    public final StateLayout teamsStateLayout;
    /**
     * Bit 1 marks a toolbar change and bit 2 a full invalidation. The initial -1 is overwritten
     * with 2 by the constructor.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Slot numbers here must match the constructor's casts; for example, recyclerview_teams
        // goes to bindings[5], which is cast to RecyclerView.
        viewsWithIds.put(R.id.stateLayout, 2);
        viewsWithIds.put(R.id.recyclerview_category, 3);
        viewsWithIds.put(R.id.teams_stateLayout, 4);
        viewsWithIds.put(R.id.recyclerview_teams, 5);
    }

    public FragmentMallAllCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // A view missing from the layout leaves its slot null, and the matching field stays null.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.includeToolbar = (LayoutToolbarBinding) bindings[1];
        // Registers this binding as the toolbar binding's parent.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is found by its layout tag, which is cleared once it is stored in slot 0.
        this.mboundView0.setTag(null);
        this.recyclerviewCategory = (RecyclerView) bindings[3];
        this.recyclerviewTeams = (RecyclerView) bindings[5];
        this.stateLayout = (StateLayout) bindings[2];
        this.teamsStateLayout = (StateLayout) bindings[4];
        setRootTag(root);
        // Sets the flags to 2 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeToolbar.hasPendingBindings()) {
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
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1, so flags of 0 become 1, and returns true so a rebind is scheduled.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding to, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentMallAllCategoriesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallAllCategoriesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMallAllCategoriesBinding) DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_mall_all_categories, root, attachToRoot, bindingComponent);
    }

    public static FragmentMallAllCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallAllCategoriesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes from the XML are ignored.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_mall_all_categories, null, false), bindingComponent);
    }

    public static FragmentMallAllCategoriesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMallAllCategoriesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; anything else throws a
        // RuntimeException naming the tag.
        if ("layout/fragment_mall_all_categories_0".equals(view.getTag())) {
            return new FragmentMallAllCategoriesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
