/*
 * Maps the fragment_celebrity_girl_info tree onto a toolbar, an image, a name text and a WebView.
 * Callers get an instance from an inflate overload or by calling bind on a tagged root, and either
 * path runs the constructor. The constructor pulls each view from a five-slot mapBindings array,
 * tags the root with this binding and queues a first rebind through invalidateAll. Because the
 * layout declares no variables or observed fields, later passes only reset mDirtyFlags; content
 * such as the WebView page is loaded by callers through the public fields.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tn.omg.common.app.view.VToolbar;

/**
 * Binds fragment_celebrity_girl_info. Slot 0 holds the root, then 4 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentCelebrityGirlInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot from 1 to 4. For example, webView maps to 4, the highest slot,
        // which the array length in the constructor must exceed.
        sViewsWithIds.put(com.tn.omg.R.id.toolbar, 1);
        sViewsWithIds.put(com.tn.omg.R.id.imageView, 2);
        sViewsWithIds.put(com.tn.omg.R.id.tv_name, 3);
        sViewsWithIds.put(com.tn.omg.R.id.webView, 4);
    }

    public final ImageView imageView;
    public final VToolbar toolbar;
    public final TextView tvName;
    public final WebView webView;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentCelebrityGirlInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 = the root in slot 0 plus four id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Takes off the layout tag that bind looked for, since the root is now owned by this
        // binding.
        this.mboundView0.setTag(null);
        this.toolbar = (VToolbar) bindings[1];
        this.tvName = (TextView) bindings[3];
        // Throws ClassCastException if the layout's webView element is not a WebView.
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no expressions depend on which part changed.
            mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings rather than running it inside this call.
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
        // Consumes the flags under the lock, so that after this hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentCelebrityGirlInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCelebrityGirlInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which looks up this binding class from the layout id.
        return DataBindingUtil.<FragmentCelebrityGirlInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_celebrity_girl_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentCelebrityGirlInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCelebrityGirlInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent yields a detached root, which bind wraps after checking its
        // tag.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_celebrity_girl_info, null, false), bindingComponent);
    }
    public static FragmentCelebrityGirlInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCelebrityGirlInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this exact layout carries the tag; anything else throws here.
        if (!"layout/fragment_celebrity_girl_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCelebrityGirlInfoBinding(bindingComponent, view);
    }
}
