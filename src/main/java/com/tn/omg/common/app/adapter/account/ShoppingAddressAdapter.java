/*
 * Fills a ListView-style list of shipping addresses through BaseListAdapter.convert, showing
 * consignee, phone, full address and a default badge. The adapter talks to the rest of the app
 * only through the default EventBus. Tapping the edit label posts a StartFragmentEvent that opens
 * ShoppingAddressAddFragment with this row's address. Tapping the row, only when pass is true,
 * posts the chosen address and then a request to pop the current fragment.
 */
package com.tn.omg.common.app.adapter.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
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
public class ShoppingAddressAdapter extends BaseListAdapter<ShippingAddress> {

    /**
     * Defaults to false, and then row taps do nothing, leaving the list browse-only. Set it to
     * true with setPass when the list is used to pick an address.
     */
    private boolean pass;

    public ShoppingAddressAdapter(Context context, List<ShippingAddress> mDatas) {
        super(context, mDatas, R.layout.item_shippingaddress_list);
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    @Override
    protected void convert(ViewHolder holder, final ShippingAddress shippingAddress, int position) {
        holder.setText(R.id.address_person_txt, shippingAddress.getConsignee());
        holder.setText(R.id.address_phone_txt, shippingAddress.getPhone());
        // The address is the region followed by the detail text. The detail comes from
        // getDetaileAddress, falling back to getDetailedAddress when that is null: region "A" with
        // detaile null and detailed "B" shows "AB".
        holder.setText(
                R.id.address_address_txt,
                shippingAddress.getRegion()
                        + (shippingAddress.getDetaileAddress() == null
                        ? shippingAddress.getDetailedAddress()
                        : shippingAddress.getDetaileAddress()));
        Button isdefault = holder.$(R.id.address_isDefault);
        // The badge is set to VISIBLE or GONE on every bind because views are reused between rows.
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
                        // Hands the fragment this row's own ShippingAddress object under the key
                        // "address" in the bundle.
                        bundle.putSerializable("address", shippingAddress);
                        EventBus.getDefault().post(new StartFragmentEvent(ShoppingAddressAddFragment.newInstance(bundle)));
                    }
                });
        holder.setOnClickListener(
                R.id.root,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pass) {
                            // The selection event is posted before the pop request, so subscribers
                            // receive the chosen address before the fragment is asked to close.
                            EventBus.getDefault().post(new ShoppingAddressClickEvent(shippingAddress));
                            EventBus.getDefault().post(new PopFragmentEvent());
                        }
                    }
                });
    }
}
