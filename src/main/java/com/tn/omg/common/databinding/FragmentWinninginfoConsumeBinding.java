/*
 * Wraps the fragment_winninginfo_consume layout in typed fields, with no binding variables of its
 * own. The constructor has mapBindings fill 13 slots, casts them to views and five included
 * bindings, registers each included binding as a child, and invalidates everything. mDirtyFlags is
 * guarded by this object's lock: invalidateAll sets it, onFieldChange ORs in one bit per child,
 * and executeBindings snapshots and clears it before rebinding each child in a fixed order.
 * Instances come from the inflate and bind overloads.
 */
package com.tn.omg.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;

public class FragmentWinninginfoConsumeBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Must equal the 13 slots that the constructor passes to mapBindings.
    sIncludes = new IncludedLayouts(13);
    // llParent in slot 2 holds three includes whose bindings land in slots 5, 7 and 8. The name,
    // slot and layout arrays must stay parallel.
    sIncludes.setIncludes(2, 
      new String[] {"layout_winninginfo_header", "layout_winninginfo_code", "layout_winninginfo_ads"},
      new int[] {5, 7, 8},
      new int[] {R.layout.layout_winninginfo_header, R.layout.layout_winninginfo_code, R.layout.layout_winninginfo_ads});
    // The shop-info include inside slot 3 becomes includeShopInfo in slot 6.
    sIncludes.setIncludes(3, 
      new String[] {"layout_promotion_shop_info"},
      new int[] {6},
      new int[] {R.layout.layout_promotion_shop_info});
    // The toolbar include inside slot 1 lands in slot 4.
    sIncludes.setIncludes(1, 
      new String[] {"layout_toolbar"},
      new int[] {4},
      new int[] {R.layout.layout_toolbar});
    // Views located by id go to slots 9–12. The ids are read from both com.tn.omg.common.R and
    // com.tn.omg.R, so each must exist in its resource class.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_status, 9);
    sViewsWithIds.put(R.id.img_status, 10);
    sViewsWithIds.put(com.tn.omg.R.id.tv_status, 11);
    sViewsWithIds.put(com.tn.omg.R.id.tv_transfer_user, 12);
  }
  /**
   * All bits start set, so the binding reads as pending until the constructor's invalidateAll
   * narrows the value to 0x20.
   */
  private long mDirtyFlags = -1L;
  // views
  public final android.widget.ImageView imgStatus;
  public final LayoutWinninginfoAdsBinding includeAds;
  public final LayoutWinninginfoCodeBinding includeCode;
  public final LayoutWinninginfoHeaderBinding includeInfo;
  public final LayoutPromotionShopInfoBinding includeShopInfo;
  public final LayoutToolbarBinding includeToolbar;
  public final android.widget.LinearLayout llParent;
  public final android.widget.LinearLayout llStatus;
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  private final android.widget.LinearLayout mboundView1;
  private final android.widget.LinearLayout mboundView3;
  public final android.widget.TextView tvStatus;
  public final android.widget.TextView tvTransferUser;

  public FragmentWinninginfoConsumeBinding(DataBindingComponent bindingComponent, View root) {
    // The 5 is the count of observed local fields and matches onFieldChange cases 0–4.
    super(bindingComponent, root, 5);
    // The indices read below must match the slot numbers in sIncludes and sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
    this.imgStatus = (android.widget.ImageView) bindings[10];
    this.includeAds = (LayoutWinninginfoAdsBinding) bindings[8];
    // Makes includeAds a child of this binding. Every child must also be visited by invalidateAll,
    // hasPendingBindings and executeBindings.
    setContainedBinding(this.includeAds);
    this.includeCode = (LayoutWinninginfoCodeBinding) bindings[7];
    setContainedBinding(this.includeCode);
    this.includeInfo = (LayoutWinninginfoHeaderBinding) bindings[5];
    setContainedBinding(this.includeInfo);
    this.includeShopInfo = (LayoutPromotionShopInfoBinding) bindings[6];
    setContainedBinding(this.includeShopInfo);
    this.includeToolbar = (LayoutToolbarBinding) bindings[4];
    setContainedBinding(this.includeToolbar);
    this.llParent = (android.widget.LinearLayout) bindings[2];
    // Removes the tag that mapBindings used to locate the view.
    this.llParent.setTag(null);
    this.llStatus = (android.widget.LinearLayout) bindings[9];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.tvStatus = (android.widget.TextView) bindings[11];
    this.tvTransferUser = (android.widget.TextView) bindings[12];
    // Attaches this binding to the root view so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x20, a bit tied to no field, which discards per-child bits because every child is
      // invalidated right after.
      mDirtyFlags = 0x20L;
    }
    includeToolbar.invalidateAll();
    includeInfo.invalidateAll();
    includeShopInfo.invalidateAll();
    includeCode.invalidateAll();
    includeAds.invalidateAll();
    // Schedules executeBindings once every level is marked dirty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own flags under the lock, then each child in invalidateAll's order,
    // and returns true at the first one that is pending.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeToolbar.hasPendingBindings()) {
        return true;
    }
    if (includeInfo.hasPendingBindings()) {
        return true;
    }
    if (includeShopInfo.hasPendingBindings()) {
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
    // No variables are declared, so every variableId is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case maps an observer slot to one child, and here slot 4 is includeShopInfo. Any
    // unknown slot returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeAds((LayoutWinninginfoAdsBinding) object, fieldId);
      case 1 :
        return onChangeIncludeInfo((LayoutWinninginfoHeaderBinding) object, fieldId);
      case 2 :
        return onChangeIncludeToolbar((LayoutToolbarBinding) object, fieldId);
      case 3 :
        return onChangeIncludeCode((LayoutWinninginfoCodeBinding) object, fieldId);
      case 4 :
        return onChangeIncludeShopInfo((LayoutPromotionShopInfoBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 sets a bit, so a flag value of 0 becomes 0x1, and only then does it return true
   * to ask for a rebind.
   */
  private boolean onChangeIncludeAds(LayoutWinninginfoAdsBinding IncludeAds, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIncludeInfo(LayoutWinninginfoHeaderBinding IncludeInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIncludeToolbar(LayoutToolbarBinding IncludeToolbar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeIncludeCode(LayoutWinninginfoCodeBinding IncludeCode, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Same pattern for slot 4: fieldId 0 ORs in 0x10, so 0x1 becomes 0x11.
   */
  private boolean onChangeIncludeShopInfo(LayoutPromotionShopInfoBinding IncludeShopInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock lets a change during this pass mark the next
    // pass. The copy is not used afterwards, because every child is rebound unconditionally.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Rebinds the children in the order toolbar, header, shop info, code, ads.
    executeBindingsOn(includeToolbar);
    executeBindingsOn(includeInfo);
    executeBindingsOn(includeShopInfo);
    executeBindingsOn(includeCode);
    executeBindingsOn(includeAds);
  }

  /**
   * The overloads without a component use DataBindingUtil's default component.
   */
  public static FragmentWinninginfoConsumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentWinninginfoConsumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The layout id is taken from com.tn.omg.R.
    return (FragmentWinninginfoConsumeBinding)DataBindingUtil.<FragmentWinninginfoConsumeBinding>inflate(inflater, com.tn.omg.R.layout.fragment_winninginfo_consume, root, attachToRoot, bindingComponent);
  }
  public static FragmentWinninginfoConsumeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentWinninginfoConsumeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent, then passes the root through bind so that its tag is verified.
    return bind(inflater.inflate(com.tn.omg.R.layout.fragment_winninginfo_consume, null, false), bindingComponent);
  }
  public static FragmentWinninginfoConsumeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentWinninginfoConsumeBinding bind(View view, DataBindingComponent bindingComponent) {
    // A null or different tag fails the check and throws a RuntimeException that includes the tag
    // it found.
    if (!"layout/fragment_winninginfo_consume_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentWinninginfoConsumeBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): includeAds
      flag 1 (0x2L): includeInfo
      flag 2 (0x4L): includeToolbar
      flag 3 (0x8L): includeCode
      flag 4 (0x10L): includeShopInfo
      flag 5 (0x20L): null
    flag mapping end*/
}
