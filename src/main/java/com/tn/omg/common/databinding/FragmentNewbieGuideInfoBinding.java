/*
 * Exposes a fragment_newbie_guide_info tree through six typed fields. They are a swipe-refresh
 * container, a holder frame, a MyJCVideoPlayerStandard, an IntroduceLinearLayout, a RelativeLayout
 * bottom bar and its TextView. The static factories inflate or accept a root and build the
 * binding, which maps the tree once into seven slots and tags the root. Since no data is bound,
 * the dirty flag, read and reset under the instance lock, only records whether the empty rebind
 * pass has run.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tn.omg.common.app.view.IntroduceLinearLayout;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;

/**
 * Binds fragment_newbie_guide_info. Slot 0 holds the root, then 6 views with ids.
 * The layout declares no variables, so nothing is evaluated in executeBindings.
 */
public class FragmentNewbieGuideInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        // Slots 1 to 6 follow the order of these lines; for example tv_bottom lands in slot 6 and
        // videoplayer in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tn.omg.R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(com.tn.omg.R.id.holder, 2);
        sViewsWithIds.put(com.tn.omg.R.id.videoplayer, 3);
        sViewsWithIds.put(com.tn.omg.R.id.introduceLinearLayout, 4);
        // The id here is bottom_bar, and its view is exposed through the bottomBar field typed
        // RelativeLayout.
        sViewsWithIds.put(com.tn.omg.R.id.bottom_bar, 5);
        sViewsWithIds.put(com.tn.omg.R.id.tv_bottom, 6);
    }

    public final RelativeLayout bottomBar;
    public final FrameLayout holder;
    public final IntroduceLinearLayout introduceLinearLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvBottom;
    public final MyJCVideoPlayerStandard videoplayer;
    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public FragmentNewbieGuideInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 7 holds the root and six id slots; a smaller length would leave no room for slot
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomBar = (RelativeLayout) bindings[5];
        this.holder = (FrameLayout) bindings[2];
        this.introduceLinearLayout = (IntroduceLinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before the binding itself is stored on the root.
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.tvBottom = (TextView) bindings[6];
        // Slot 3 is cast to the custom player class, so the layout must declare that exact type or
        // a subclass at this id.
        this.videoplayer = (MyJCVideoPlayerStandard) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, discarding any earlier bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a rebind has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset in one locked block, so a concurrent invalidateAll is
            // either seen or left for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentNewbieGuideInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the parent and returns this binding type for
        // it.
        return DataBindingUtil.<FragmentNewbieGuideInfoBinding>inflate(inflater, com.tn.omg.R.layout.fragment_newbie_guide_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewbieGuideInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflation without a parent means the root's layout_ attributes are not applied.
        return bind(inflater.inflate(com.tn.omg.R.layout.fragment_newbie_guide_info, null, false), bindingComponent);
    }
    public static FragmentNewbieGuideInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewbieGuideInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else, including a null tag,
        // raises a RuntimeException.
        if (!"layout/fragment_newbie_guide_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewbieGuideInfoBinding(bindingComponent, view);
    }
}
