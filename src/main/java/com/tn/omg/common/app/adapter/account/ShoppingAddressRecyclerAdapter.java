/*
 * Shows the same shipping-address list as the ListView adapter, but for RecyclerView through
 * RecyclerAdapter.onBind. It binds consignee, phone, a composed address line and a default badge.
 * Tapping the edit label posts a StartFragmentEvent that opens ShoppingAddressAddFragment with
 * this row's address under "address". Tapping the row posts a ShoppingAddressClickEvent followed
 * by a PopFragmentEvent on the default EventBus, but only when pass has been set to true, so the
 * same adapter serves both browsing and picking.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.account.ShoppingAddressAddFragment;
import com.tn.omg.common.event.PopFragmentEvent;
import com.tn.omg.common.event.ShoppingAddressClickEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.grab.ShippingAddress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * address adapter
 */
public class ShoppingAddressRecyclerAdapter extends RecyclerAdapter<ShippingAddress> {

    /**
     * False unless setPass(true) is called, and in that state the root click listener ignores
     * taps.
     */
    private boolean pass;

    public ShoppingAddressRecyclerAdapter(Context context, List<ShippingAddress> mDatas) {
        super(context, mDatas, R.layout.item_shippingaddress_list);
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final ShippingAddress shippingAddress) {
        holder.setText(R.id.address_person_txt, shippingAddress.getConsignee());
        holder.setText(R.id.address_phone_txt, shippingAddress.getPhone());
        // Combines region, street and detail, with a null street replaced by an empty string. The
        // detail prefers getDetaileAddress and falls back to getDetailedAddress. For example,
        // region "A", street null and detailed "C" give "AC", and adding street "B" gives "ABC".
        holder.setText(
                R.id.address_address_txt,
                shippingAddress.getRegion()
                        +(shippingAddress.getStreet() == null ? "" : shippingAddress.getStreet())
                        + (shippingAddress.getDetaileAddress() == null
                        ? shippingAddress.getDetailedAddress()
                        : shippingAddress.getDetaileAddress()));
        Button isdefault = holder.$(R.id.address_isDefault);
        // The badge is set in both branches so a recycled holder does not keep the previous row's
        // state.
        if (shippingAddress.getIsDefault()) {
            isdefault.setVisibility(View.VISIBLE);
        } else {
            isdefault.setVisibility(View.GONE);
        }
        final TextView addressEdit = holder.$(R.id.address_edit_txt);
        addressEdit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The Bundle carries this exact ShippingAddress object for the edit
                        // screen.
                        bundle.putSerializable("address", shippingAddress);
                        EventBus.getDefault().post(new StartFragmentEvent(ShoppingAddressAddFragment.newInstance(bundle)));
                    }
                });
        holder.setOnClickListener(
                R.id.root,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When picking, the selection is posted first and the pop request second,
                        // so listeners see the chosen address before the fragment is asked to
                        // close.
                        if (pass) {
                            EventBus.getDefault().post(new ShoppingAddressClickEvent(shippingAddress));
                            EventBus.getDefault().post(new PopFragmentEvent());
                        }
                    }
                });
    }
}
