/*
 * Wraps the fragment_winninginfo_address layout in typed fields, with no binding variables of its
 * own. The constructor has mapBindings walk the view tree into 15 slots, casts each slot to a view
 * or an included binding, and registers every included binding as a child. mDirtyFlags is shared
 * under this object's lock: invalidateAll sets it, onFieldChange adds one bit per observed child,
 * and executeBindings reads and clears it. Rebinding is then forwarded to the six included
 * bindings in a fixed order.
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

public class FragmentWinninginfoAddressBinding extends ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 15 here must match the slot count passed to mapBindings in the constructor, because both
    // describe the same array.
    sIncludes = new IncludedLayouts(15);
    // The view in slot 2 (llParent) holds four includes. The tag names, the target slots 5, 7, 8
    // and 9 and the layout ids are parallel arrays, so they must keep the same length and order.
    sIncludes.setIncludes(2, 
      new String[] {"layout_winninginfo_header", "layout_winninginfo_address", "layout_winninginfo_code", "layout_winninginfo_ads"},
      new int[] {5, 7, 8, 9},
      new int[] {R.layout.layout_winninginfo_header, R.layout.layout_winninginfo_address, R.layout.layout_winninginfo_code, R.layout.layout_winninginfo_ads});
    // Slot 3 (mboundView3) holds the shop-info include, whose binding lands in slot 6
    // (mboundView31).
    sIncludes.setIncludes(3, 
      new String[] {"layout_promotion_shop_info"},
      new int[] {6},
      new int[] {R.layout.layout_promotion_shop_info});
    // Slot 1 (mboundView1) holds the toolbar include, whose binding lands in slot 4.
    sIncludes.setIncludes(1, 
      new String[] {"layout_toolbar"},
      new int[] {4},
      new int[] {R.layout.layout_toolbar});
    // These views are found by resource id rather than by tag and go to slots 10–14. The ids come
    // from both com.tn.omg.common.R and com.tn.omg.R, so each id must exist in the resource class
    // it is read from.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_status, 10);
    sViewsWithIds.put(R.id.img_status, 11);
    sViewsWithIds.put(com.tn.omg.R.id.tv_status, 12);
    sViewsWithIds.put(com.tn.omg.R.id.tv_transfer_user, 13);
    sViewsWithIds.put(com.tn.omg.R.id.btn_submit, 14);
  }
  /**
   * Starting at -1L sets every bit, so the binding reads as pending until the constructor's
   * invalidateAll replaces the value with 0x20.
   */
  private long mDirtyFlags = -1L;
  // views
  public final android.widget.Button btnSubmit;
  public final android.widget.ImageView imgStatus;
  public final LayoutWinninginfoAddressBinding includeAddress;
  public final LayoutWinninginfoAdsBinding includeAds;
  public final LayoutWinninginfoCodeBinding includeCode;
  public final LayoutWinninginfoHeaderBinding includeInfo;
  public final LayoutToolbarBinding includeToolbar;
  public final android.widget.LinearLayout llParent;
  public final android.widget.LinearLayout llStatus;
  private final android.support.design.widget.CoordinatorLayout mboundView0;
  private final android.widget.LinearLayout mboundView1;
  private final android.widget.LinearLayout mboundView3;
  private final LayoutPromotionShopInfoBinding mboundView31;
  public final android.widget.TextView tvStatus;
  public final android.widget.TextView tvTransferUser;

  public FragmentWinninginfoAddressBinding(DataBindingComponent bindingComponent, View root) {
    // The 5 is the number of observed local fields and matches onFieldChange cases 0–4.
    super(bindingComponent, root, 5);
    // Each index read below must match a slot number declared in sIncludes or sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
    this.btnSubmit = (android.widget.Button) bindings[14];
    this.imgStatus = (android.widget.ImageView) bindings[11];
    this.includeAddress = (LayoutWinninginfoAddressBinding) bindings[7];
    // The included binding becomes a child of this one. That is why invalidateAll,
    // hasPendingBindings and executeBindings each visit it as well.
    setContainedBinding(this.includeAddress);
    this.includeAds = (LayoutWinninginfoAdsBinding) bindings[9];
    setContainedBinding(this.includeAds);
    this.includeCode = (LayoutWinninginfoCodeBinding) bindings[8];
    setContainedBinding(this.includeCode);
    this.includeInfo = (LayoutWinninginfoHeaderBinding) bindings[5];
    setContainedBinding(this.includeInfo);
    this.includeToolbar = (LayoutToolbarBinding) bindings[4];
    setContainedBinding(this.includeToolbar);
    this.llParent = (android.widget.LinearLayout) bindings[2];
    // Clears the tag that mapBindings used to find this view, so the layout tag does not stay on
    // it.
    this.llParent.setTag(null);
    this.llStatus = (android.widget.LinearLayout) bindings[10];
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView31 = (LayoutPromotionShopInfoBinding) bindings[6];
    setContainedBinding(this.mboundView31);
    this.tvStatus = (android.widget.TextView) bindings[12];
    this.tvTransferUser = (android.widget.TextView) bindings[13];
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops any per-child bits, because every child is invalidated
      // next anyway. 0x20 belongs to no field and only makes the flags nonzero.
      mDirtyFlags = 0x20L;
    }
    includeToolbar.invalidateAll();
    includeInfo.invalidateAll();
    this.mboundView31.invalidateAll();
    includeAddress.invalidateAll();
    includeCode.invalidateAll();
    includeAds.invalidateAll();
    // Asks for executeBindings to run now that this binding and all its children are marked dirty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true at the first pending source: this binding's own flags first, then the children
    // in the same order that invalidateAll uses.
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
    if (this.mboundView31.hasPendingBindings()) {
        return true;
    }
    if (includeAddress.hasPendingBindings()) {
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
    // No variables are declared, so every variableId gets false, which reports it as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observer slot from the flag mapping. mboundView31 has no case here,
    // although it is still invalidated, checked and executed with the other children. Any id above
    // 4 returns false, so no rebind is requested.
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
        return onChangeIncludeAddress((LayoutWinninginfoAddressBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 counts. It ORs in 0x1 (for example, 0 becomes 0x1) and returns true to request
   * a rebind; any other fieldId is ignored.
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
  private boolean onChangeIncludeAddress(LayoutWinninginfoAddressBinding IncludeAddress, int fieldId) {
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
    // The flags are copied and zeroed under the lock, so a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost. The copy is then never read: every
    // child is executed whatever bits were set.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pending bindings, in the same child order that
    // invalidateAll and hasPendingBindings use.
    executeBindingsOn(includeToolbar);
    executeBindingsOn(includeInfo);
    executeBindingsOn(this.mboundView31);
    executeBindingsOn(includeAddress);
    executeBindingsOn(includeCode);
    executeBindingsOn(includeAds);
  }

  /**
   * This overload and the other overloads without a component fall back to DataBindingUtil's
   * default component.
   */
  public static FragmentWinninginfoAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentWinninginfoAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The layout id comes from com.tn.omg.R, not from the common module's R that is imported
    // above.
    return (FragmentWinninginfoAddressBinding)DataBindingUtil.<FragmentWinninginfoAddressBinding>inflate(inflater, com.tn.omg.R.layout.fragment_winninginfo_address, root, attachToRoot, bindingComponent);
  }
  public static FragmentWinninginfoAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentWinninginfoAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then routes the root through bind so that
    // the tag check applies.
    return bind(inflater.inflate(com.tn.omg.R.layout.fragment_winninginfo_address, null, false), bindingComponent);
  }
  public static FragmentWinninginfoAddressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentWinninginfoAddressBinding bind(View view, DataBindingComponent bindingComponent) {
    // A tag that is missing or different throws a RuntimeException that shows the tag actually
    // found; the equals call on the literal copes with a null tag.
    if (!"layout/fragment_winninginfo_address_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentWinninginfoAddressBinding(bindingComponent, view);
  }
  /* flag mapping
      flag 0 (0x1L): includeAds
      flag 1 (0x2L): includeInfo
      flag 2 (0x4L): includeToolbar
      flag 3 (0x8L): includeCode
      flag 4 (0x10L): includeAddress
      flag 5 (0x20L): null
    flag mapping end*/
}
