/*
 * Shows the signed-in user's shipping addresses, fetching them from the server when the fragment's
 * data is initialised and again whenever the address-update broadcast arrives. loadAddressList
 * stores the result in addresses, which the toolbar's add action reads to cap the list at three,
 * and switches between the list layout and the empty placeholder. The receiver is registered in
 * onAttach and unregistered in onDetach, so those broadcasts trigger reloads while the fragment is
 * attached.
 */
package com.tn.omg.app.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.account.ShippingAddressAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.account.ShippingAddress;
import com.tn.omg.model.account.User;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.MessageUtils;

import java.util.List;

public class ShippingAddrListFragment extends XXXFragment {

    @Bind(R.id.toolbar)

    Toolbar toolbar;

    @Bind(R.id.address_listview)

    ListView addressListview;

    @Bind(R.id.listview_layout)

    LinearLayout listviewLayout;

    @Bind(R.id.address_noData_show)

    RelativeLayout addressNoDataShow;

    private StatusReceiver statusReceiver;

    private ShippingAddressAdapter adapter;

    /**
     * Set in initData from the "JUMP_TO_Adds" argument, and false when there are no arguments or
     * the key is absent.
     */
    private boolean jumpToAdds;

    public boolean getJumpToAdds() {

        return jumpToAdds;
    }

    private User user;

    /**
     * The last list the server returned. It is null until the first successful load, and the add
     * menu action reads it to refuse a fourth address.
     */
    private List<ShippingAddress> addresses;

    public ShippingAddrListFragment() {

        super(R.layout.fragment_shippingaddr_list);
    }

    @Override
    public void initData() {

        if (getArguments() != null) {


            jumpToAdds = getArguments().getBoolean("JUMP_TO_Adds", false);
        }


        // loadAddressList dereferences user, so AppContext must hold a user by this point.
        user = AppContext.getUser();
        loadAddressList();
    }


    @Override
    public void setupToolbar() {

        toolbar.setTitle("收货地址");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.inflateMenu(R.menu.add);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_add:
                        // A null list (no successful load yet) still lets the add screen open.
                        // With three or more entries, a toast is shown instead.
                        if (addresses != null && addresses.size() >= 3) {
                            MessageUtils.showToast("最多可以添加三个地址");
                        } else {
                            activity2.startFragment(new ShippingAddrAddFragment(), new Bundle());
                        }
                        break;
                    default:
                        break;
                }
                // Returning false reports the menu click as not consumed, on both branches.
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
    }

    private void loadAddressList() {

        // Both the success and failure callbacks dismiss this indicator.
        activity2.showLoading("请稍候...");
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", user.getId());
        ApiClient.getInstance().request("list@ShippingAddressAction.action", AppContext.getToken(), requestParams, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

                activity2.dismissLoading();
                // A non-zero errcode leaves addresses and the views unchanged, so the previous
                // list stays on screen.
                if (result.getErrcode() == 0) {
                    // A null or empty result shows the placeholder. Otherwise a new adapter is
                    // built on every successful load rather than the old one being updated.
                    addresses = JsonUtils.toList(result.getData(), ShippingAddress.class);
                    if (addresses == null || addresses.isEmpty()) {
                        listviewLayout.setVisibility(View.GONE);
                        addressNoDataShow.setVisibility(View.VISIBLE);
                    } else {
                        adapter = new ShippingAddressAdapter(activity2, addresses);
                        adapter.setFragment(ShippingAddrListFragment.this);
                        addressListview.setAdapter(adapter);
                        listviewLayout.setVisibility(View.VISIBLE);
                        addressNoDataShow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {

                activity2.dismissLoading();
            }
        });
    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The same receiver instance is kept across re-attachments, so onDetach unregisters the
        // object that was registered.
        if (statusReceiver == null)
            statusReceiver = new StatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.notice.SHIPPINGADDR_UPDATE_STATUS");
        context.registerReceiver(statusReceiver, filter);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        if (statusReceiver != null)
            activity2.unregisterReceiver(statusReceiver);
    }

    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The action check ignores any other intent. A match reloads the list, which also
            // shows the loading indicator again.
            if ("com.tn.omg.notice.SHIPPINGADDR_UPDATE_STATUS".equals(intent.getAction())) {
                loadAddressList();
            }
        }
    }
}
