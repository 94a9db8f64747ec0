/*
 * Holds typed references to the views of the header_index layout so callers can reach them without
 * looking each one up. The static sViewsWithIds table maps each view id to a slot in the array
 * that mapBindings fills from the inflated tree, and the constructor casts each slot into its
 * field. Instances come from the inflate overloads, which inflate the layout and hand the view to
 * bind, or from calling bind directly on an already inflated view whose tag must name this layout.
 * The layout declares no variables or expressions, so mDirtyFlags only records whether a rebind is
 * pending, and executeBindings just clears it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tn.omg.common.R;
import com.tn.omg.common.app.view.IconView;

public class HeaderIndexBinding extends ViewDataBinding {
    /**
     * Null because the layout contains no data-bound include layouts, so mapBindings has no nested
     * bindings to create.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Key is a view resource id and value is its slot in the bindings array; ids come from both
     * com.tn.omg.common.R and com.tn.omg.R.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout holder;
    public final IconView iconView;
    public final ImageView imgHeadline;
    public final ImageView imgIcon;
    public final View lineNewbieGuide;
    public final RelativeLayout llHeadline;
    public final LinearLayout llRoot;
    /**
     * Slot 0 of the bindings array, the layout's root; kept privately only so its tag can be
     * cleared in the constructor.
     */
    private final RelativeLayout mboundView0;
    public final RecyclerView rView020Ads;
    public final RecyclerView rView020Brand;
    public final RecyclerView rView020Goods;
    public final RecyclerView rViewAllianceAds;
    public final RecyclerView rViewAllianceMerchants;
    public final RecyclerView rViewEatAds;
    public final RecyclerView rViewEatMerchants;
    public final RecyclerView rViewIndexAds;
    public final RecyclerView rViewNewbieGuide;
    public final RecyclerView recyclerviewEatType;
    public final RecyclerView recyclerviewSpecial;
    public final RelativeLayout rlTopAlliance;
    public final RelativeLayout rlTopEat;
    public final RelativeLayout rlTopUfull;
    public final TextView tv020;
    public final TextView tvAlliance;
    public final TextView tvEat;
    public final TextView tvGuessLikeYou;
    public final View view;
    public final ViewFlipper viewFlipper;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists;
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 through 27 must agree with the array indexes cast in the constructor; slot 0 is
        // left for the root view.
        sViewsWithIds.put(R.id.llRoot, 1);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 2);
        sViewsWithIds.put(R.id.img_icon, 3);
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.ll_headline, 5);
        sViewsWithIds.put(com.tn.omg.R.id.view, 6);
        sViewsWithIds.put(R.id.img_headline, 7);
        sViewsWithIds.put(R.id.viewFlipper, 8);
        sViewsWithIds.put(R.id.rView_newbieGuide, 9);
        sViewsWithIds.put(R.id.line_newbieGuide, 10);
        sViewsWithIds.put(R.id.rView_index_ads, 11);
        sViewsWithIds.put(com.tn.omg.R.id.rl_top_ufull, 12);
        sViewsWithIds.put(R.id.tv_020, 13);
        sViewsWithIds.put(R.id.rView_020_ads, 14);
        sViewsWithIds.put(R.id.rView_020_brand, 15);
        sViewsWithIds.put(R.id.rView_020_goods, 16);
        sViewsWithIds.put(com.tn.omg.R.id.rl_top_eat, 17);
        sViewsWithIds.put(R.id.tv_eat, 18);
        sViewsWithIds.put(R.id.rView_eat_ads, 19);
        sViewsWithIds.put(R.id.recyclerview_eat_type, 20);
        sViewsWithIds.put(R.id.recyclerview_special, 21);
        sViewsWithIds.put(R.id.rView_eat_merchants, 22);
        sViewsWithIds.put(com.tn.omg.R.id.rl_top_alliance, 23);
        sViewsWithIds.put(R.id.tv_alliance, 24);
        sViewsWithIds.put(R.id.rView_alliance_ads, 25);
        sViewsWithIds.put(R.id.rView_alliance_merchants, 26);
        sViewsWithIds.put(com.tn.omg.R.id.tv_guessLikeYou, 27);
    }

    public HeaderIndexBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable local fields; this layout observes none, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // The 28 slots are the 27 id entries above plus slot 0 for the root, e.g. tvGuessLikeYou
        // ends up at index 27.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.holder = (FrameLayout) bindings[2];
        this.iconView = (IconView) bindings[4];
        this.imgHeadline = (ImageView) bindings[7];
        this.imgIcon = (ImageView) bindings[3];
        this.lineNewbieGuide = (View) bindings[10];
        this.llHeadline = (RelativeLayout) bindings[5];
        this.llRoot = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag means a later call to this class's bind on the same root fails
        // the tag check and throws.
        this.mboundView0.setTag(null);
        this.rView020Ads = (RecyclerView) bindings[14];
        this.rView020Brand = (RecyclerView) bindings[15];
        this.rView020Goods = (RecyclerView) bindings[16];
        this.rViewAllianceAds = (RecyclerView) bindings[25];
        this.rViewAllianceMerchants = (RecyclerView) bindings[26];
        this.rViewEatAds = (RecyclerView) bindings[19];
        this.rViewEatMerchants = (RecyclerView) bindings[22];
        this.rViewIndexAds = (RecyclerView) bindings[11];
        this.rViewNewbieGuide = (RecyclerView) bindings[9];
        this.recyclerviewEatType = (RecyclerView) bindings[20];
        this.recyclerviewSpecial = (RecyclerView) bindings[21];
        this.rlTopAlliance = (RelativeLayout) bindings[23];
        this.rlTopEat = (RelativeLayout) bindings[17];
        this.rlTopUfull = (RelativeLayout) bindings[12];
        this.tv020 = (TextView) bindings[13];
        this.tvAlliance = (TextView) bindings[24];
        this.tvEat = (TextView) bindings[18];
        this.tvGuessLikeYou = (TextView) bindings[27];
        this.view = (View) bindings[6];
        this.viewFlipper = (ViewFlipper) bindings[8];
        // Records this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under the object's lock because a rebind request and the binding
        // pass that clears the flags can run on different threads.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once, so several invalidations
        // before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // executeBindings is the only place the flags return to 0, so this stays true until a
            // binding pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call reports the variable as not
        // handled.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under one lock, so a flag set by another thread lands
        // either in this pass or in the next, never lost between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static HeaderIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing root lets the parent supply layout params; attachToRoot decides whether the view is
     * also added to it.
     */
    public static HeaderIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderIndexBinding>inflate(inflater, com.tn.omg.R.layout.header_index, root, attachToRoot, bindingComponent);
    }

    public static HeaderIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the top view's layout params are not resolved against a
     * container, then goes through bind and its tag check.
     */
    public static HeaderIndexBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.tn.omg.R.layout.header_index, null, false), bindingComponent);
    }

    public static HeaderIndexBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/header_index_0"; a view from another layout, or one
        // whose tag was already cleared by a constructor, throws with the tag actually found.
        if (!"layout/header_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderIndexBinding(bindingComponent, view);
    }
}
