// Stand-in for com.wenld.multitypeadapter.base.MultiItemView (wenld MultiTypeAdapter, not served by any registry):
// the layout and the binding of one item class of a MultiTypeAdapter.
package com.wenld.multitypeadapter.base;

public abstract class MultiItemView<T> {
    /** The layout inflated for each item of this class. */
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, T item, int position);
}
