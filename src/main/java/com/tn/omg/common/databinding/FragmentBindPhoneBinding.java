/*
 * Binds a fragment layout and exposes its views as public final fields: an edit text, two
 * image-free controls (a button and an image view), four text views and an included toolbar. A
 * caller gets an instance from inflate or bind. The constructor resolves each view by slot index
 * from the inflated tree, attaches the toolbar's own binding as a child, and schedules a first
 * pass. The layout declares no variables, so each pass only clears the dirty flags and runs the
 * toolbar binding. Pending work is reported from both this binding and the toolbar binding.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;

public class FragmentBindPhoneBinding extends ViewDataBinding {
    /**
     * Says where the toolbar include sits in the tree; it is filled in by the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slot indices in the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnNext;
    public final EditText etPhone;
    public final ImageView imgClean;
    public final LayoutToolbarBinding includeToolbar;
    private final CoordinatorLayout mboundView0;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView5;
    public final TextView textView6;
    /**
     * Starting at -1L sets every bit, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; the included toolbar binding is field 0,
        // and its changes reach onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills 9 slots: slot 0 is the root, slot 1 is
        // the toolbar include, and slots 2 to 8 are the views listed in sViewsWithIds. Each cast
        // below must match the view type at its slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnNext = (Button)bindings[6];
        this.etPhone = (EditText)bindings[3];
        this.imgClean = (ImageView)bindings[4];
        this.includeToolbar = (LayoutToolbarBinding)bindings[1];
        // Registering the toolbar as a contained binding makes it follow this binding's lifecycle
        // and rebinding.
        this.setContainedBinding(this.includeToolbar);
        this.mboundView0 = (CoordinatorLayout)bindings[0];
        // The root carried the layout tag that bind checked; that tag is cleared once the views
        // are mapped.
        this.mboundView0.setTag(null);
        this.textView1 = (TextView)bindings[7];
        this.textView2 = (TextView)bindings[8];
        this.textView5 = (TextView)bindings[5];
        this.textView6 = (TextView)bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Value 2 is the full-refresh bit; bit 0 (value 1) is kept for toolbar changes from
            // onChangeIncludeToolbar.
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated as well, so a full refresh also reaches the toolbar views.
        this.includeToolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks this binding's own flags under the lock first, then asks the toolbar binding.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No variables are declared for this layout, so every variable id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeIncludeToolbar((LayoutToolbarBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, which the library uses for a change to the whole object, sets bit 0 and
     * returns true to ask for a rebind. Any other field id is ignored.
     */
    private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Flags are read and reset under the lock, so a change that arrives during the pass sets fresh
     * bits for the next pass. With no expressions of its own, the pass only drives the toolbar
     * binding.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.includeToolbar);
    }

    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate picks the binding class from the layout id and adds the view to root
     * when attachToRoot is true.
     */
    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBindPhoneBinding)DataBindingUtil.inflate(inflater, com.tn.omg.R.layout.fragment_bind_phone, root, attachToRoot, bindingComponent);
    }

    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then goes through
        // bind for the tag check.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_bind_phone, (ViewGroup)null, false), bindingComponent);
    }

    public static FragmentBindPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBindPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_bind_phone_0" is accepted. A view from another
        // layout, or one with no tag, fails equals and throws. A null view fails earlier, at
        // getTag.
        if (!"layout/fragment_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentBindPhoneBinding(bindingComponent, view);
        }
    }

    static {
        // Sized 9 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include named layout_toolbar sits under slot 0, the root, and is bound into slot 1
        // using the toolbar layout resource.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers continue after the include at 1, and each one matches a cast in the
        // constructor; for example, et_phone at 3 becomes etPhone.
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.img_clean, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(com.tn.omg.R.id.btn_next, 6);
        sViewsWithIds.put(com.tn.omg.R.id.textView1, 7);
        sViewsWithIds.put(com.tn.omg.R.id.textView2, 8);
    }
}
