/*
 * Shows the user's shipping addresses from api/address/query in a swipe-to-refresh list, and opens
 * the add form from the toolbar menu or the button. initViews reads the JUMP_TO_Adds flag (handed
 * to the adapter) and an optional comeTag from the arguments, builds the adapter over the shared
 * list, and loads once. Each ShoppingAddressChangeEvent, which the add form posts after a save or
 * delete, reloads with skip set. When comeTag is 1, that reload can select the only address and
 * close the list. The bus registration is released in onDestroyView.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.ShoppingAddressRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentShoppingAddressBinding;
import com.tn.omg.common.event.PopFragmentEvent;
import com.tn.omg.common.event.ShoppingAddressChangeEvent;
import com.tn.omg.common.event.ShoppingAddressClickEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShoppingAddressListFragment extends BaseFragment implements View.OnClickListener {

    FragmentShoppingAddressBinding binding;
    private ShoppingAddressRecyclerAdapter addressAdapter;
    private User user;
    private boolean pass;
    /**
     * A value of 1 enables auto-selection after a change. getList resets it to 0 once more than
     * one address loads, and it is not restored afterwards.
     */
    private int comeTag;
    /**
     * Owned here and shared with the adapter by reference, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ShippingAddress> list = new ArrayList<>();

    public static ShoppingAddressListFragment newInstance(Bundle bundle) {
        ShoppingAddressListFragment fragment = new ShoppingAddressListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_address, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // The flag is only forwarded to the adapter through setPass in setAdapter.
            pass = getArguments().getBoolean("JUMP_TO_Adds", false);
            if (getArguments().containsKey("comeTag")) {
                comeTag = getArguments().getInt("comeTag");
            }
        }

        user = AppContext.getUser_2();
        setAdapter();
        getList(false);
        binding.includeToolbar.toolbar.setTitle("收货地址");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.inflateMenu(R.menu.add);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_add) {
                    // The menu and the button both open an empty add form. Its result arrives as
                    // ShoppingAddressChangeEvent.
                    start(ShoppingAddressAddFragment.newInstance(new Bundle()));
                }
                return false;
            }
        });
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.button.setOnClickListener(this);
        // The empty and error view retries the same load without skip.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getList(false);
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(false);
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button) {
            start(ShoppingAddressAddFragment.newInstance(new Bundle()));
        }
    }

    /**
     * Shows both the progress dialog and the refresh spinner, and both are cleared on success and
     * on failure. skip is true only when the call comes from onAddressChange.
     */
    private void getList(final boolean skip) {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        binding.swipeRefreshLayout.setRefreshing(true);
        HttpHelper.getHelper().httpsAppUserGet("api/address/query", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    List<ShippingAddress> addresses = JsonUtil.toList(result.getData(), ShippingAddress.class);
                    // An empty or unparsed response shows the empty hint. list keeps its previous
                    // entries in that case.
                    if (addresses != null && !addresses.isEmpty()) {
                        binding.stateLayout.showContentView();
                        // Cleared and refilled in place because the adapter holds this same list
                        // object.
                        list.clear();
                        addressAdapter.notifyDataSetChanged();
                        list.addAll(addresses);
                        addressAdapter.notifyDataSetChanged();
                        // For example, comeTag 1 with two addresses is reset to 0, so no
                        // auto-select happens on this load or any later one.
                        if(list.size() > 1){
                            comeTag = 0;
                        }
                        // With a single address after a change, select it and close the list
                        if(skip && comeTag == 1){
                            // Exactly one address can be here, since more than one would have
                            // reset comeTag. It is posted as the selection before the pop request.
                            EventBus.getDefault().post(new ShoppingAddressClickEvent(list.get(0)));
                            EventBus.getDefault().post(new PopFragmentEvent());
                        }

                    } else {
                        showHint("您还没有添加收货地址，快去添加吧！");
                    }
                } else {
                    showHint("加载失败，请轻触屏幕重试！");
                }
            }

            @Override
            public void onFailed(int status) {
                showHint("加载失败，请轻触屏幕重试！");
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Creates the adapter once over list and hands it the pass flag. A later call only refreshes
     * it. A new LinearLayoutManager is attached on every call.
     */
    private void setAdapter() {
        if (addressAdapter == null) {
            addressAdapter = new ShoppingAddressRecyclerAdapter(_mActivity, list);
            addressAdapter.setPass(pass);
        } else {
            addressAdapter.notifyDataSetChanged();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(addressAdapter);
    }

    @Override
    public void onDestroyView() {
        // Releases the registration made in initViews, before the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    private void showHint(String s) {
        // Guards against a missing state layout before showing the hint text.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(s);
        }
    }

    @Subscribe
    public void onAddressChange(ShoppingAddressChangeEvent event) {
        // Reloads with skip=true so a single remaining address can be auto-selected when comeTag
        // is 1.
        getList(true);
    }

}
