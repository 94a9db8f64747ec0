/*
 * Lists the user's bank cards for choosing one to withdraw to, and lets the user add, delete or
 * set a default card. The list is loaded on creation, on pull-to-refresh and from the empty view's
 * action, and each server result replaces the contents of one list shared with the adapter.
 * Choosing a card sets it as default on the server and then opens the withdrawal screen selected
 * by the "isTypeMain" origin code, which the toolbar's back arrow also does. Adding a card starts
 * AddBankFragment with the same code, and a BankCardCloseEvent posted on EventBus pops this screen
 * while its view exists.
 */
package com.tn.omg.common.app.fragment.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.BankCardListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalNoChargePrepareFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalPrepareFragment;
import com.tn.omg.common.app.fragment.point.WithdrawalStorekeeperIncomePrepareFragment;
import com.tn.omg.common.app.listener.OnItemClickListener;
import com.tn.omg.common.databinding.FragmentRecyclerNorefreshBinding;
import com.tn.omg.common.event.BankCardCloseEvent;
import com.tn.omg.common.event.BankCardDeleteEvent;
import com.tn.omg.common.model.account.BankCard;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 银行卡列表
 */

public class BankCardFragment extends BaseFragment {
    FragmentRecyclerNorefreshBinding binding;
    private BankCardListAdapter adapter;
    /**
     * It is cleared and refilled rather than reassigned, because the adapter was built with this
     * object and later loads only call notifyDataSetChanged.
     */
    private List<BankCard> bankCards = new ArrayList<>();
    /**
     * Origin code: 0, 1 and 2 select the three withdrawal screens in doToWithdrawal, and the value
     * is forwarded to AddBankFragment.
     */
    private int from = 0;

    public static BankCardFragment newInstance(Bundle bundle) {
        BankCardFragment fragment = new BankCardFragment();
        // The withdrawal screens pass null: an empty bundle gives isTypeMain 0.
        fragment.setArguments(bundle != null ? bundle : new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_norefresh, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Registration happens each time the view is built and is undone in onDestroyView, so
        // there is one registration per view.
        EventBus.getDefault().register(this);
        from = getArguments().getInt("isTypeMain", 0);
        binding.includeToolbar.toolbar.setTitle("选择银行卡");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the withdrawal screen for the origin code rather than popping; for a
                // code other than 0, 1 or 2 the arrow does nothing.
                doToWithdrawal();
            }
        });
        binding.includeToolbar.toolbar.inflateMenu(R.menu.add);
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                bundle.putInt("isTypeMain", from);
                // The origin code travels through AddBankFragment and AddBankPhoneFragment to
                // CheckBankPhoneFragment.
                start(AddBankFragment.newInstance(bundle));
                return false;
            }
        });
        binding.swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Pull-to-refresh and the empty view's retry both run the same full reload.
                doGetData(false);
            }
        });
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData(false);
            }
        });
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");
        // The progress dialog shown just before this first load is closed in either callback.
        doGetData(false);
    }

    private void doToWithdrawal() {
        switch (from) {
            case 0:
                start(WithdrawalPrepareFragment.newInstance());
                break;
            case 1:
                start(WithdrawalNoChargePrepareFragment.newInstance());
                break;
            case 2:
                start(WithdrawalStorekeeperIncomePrepareFragment.newInstance());
                break;
        }
    }

    /**
     * Each call reloads the whole card list from the server.
     */
    private void doGetData(boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        HttpHelper.getHelper().httpsAppUserGet("api/bankCard/list", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                if (binding.stateLayout != null) {
                    // The content view is shown first so that showHint can replace it when the
                    // list is empty or the errcode is non-zero.
                    binding.stateLayout.showContentView();
                }
                if (result.getErrcode() == 0) {
                    List<BankCard> list = JsonUtil.toList(result.getData(), BankCard.class);
                    bankCards.clear();
                    // A null parse result leaves bankCards empty, which triggers the empty hint
                    // below.
                    if (list != null) {
                        bankCards.addAll(list);
                    }
                    if (bankCards.size() == 0) {
                        showHint("暂无数据！");
                    }
                    // setAdapter still runs for an empty result, so the adapter is created or told
                    // the list was cleared.
                    setAdapter();
                } else {
                    showHint("暂无数据！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void setAdapter() {
        // The adapter and its listeners are created once, on the first successful load; later
        // loads only notify it.
        if (adapter == null) {
            adapter = new BankCardListAdapter(_mActivity, bankCards);
            adapter.setOnDeleteBankCardListener(new BankCardListAdapter.OnDeleteBankCardListener() {
                @Override
                public void onDeleteBankCard(BankCard bankCard) {
                    delete(bankCard);
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnClick(int position) {
                    // Position indexes bankCards, the same list object the adapter was built with.
                    doSetDefault(bankCards.get(position));

                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void delete(final BankCard bankCard) {
        ((BaseActivity) _mActivity).showProgressDialog("删除中...");
        // The card id is formatted into the query string, e.g. id 15 gives
        // "api/bankCard/falseDel?bcId=15".
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/bankCard/falseDel?bcId=%s", bankCard.getId())
                , HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // Other subscribers learn of the deletion through BankCardDeleteEvent;
                            // here the card is removed from the shared list and the adapter
                            // notified, with no reload.
                            EventBus.getDefault().post(new BankCardDeleteEvent());
                            Snackbar.make(binding.recyclerView, "删除成功", 1000).show();
                            bankCards.remove(bankCard);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    private void doSetDefault(BankCard bankCard) {
        ((BaseActivity) _mActivity).showProgressDialog("设置中...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/bankCard/setDefaultBankCard?bcId=%s", bankCard.getId())
                , HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        if (result.getErrcode() == 0) {
                            // After the default is set, the withdrawal page for the origin code is
                            // started, the same path the back arrow takes.
                            Snackbar.make(binding.recyclerView, "设置成功", 1000).show();
                            //设置成功,返回提现页面
                            doToWithdrawal();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    @Subscribe
    public void onEvent(BankCardCloseEvent event) {
        binding.includeToolbar.toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                pop();
            }
        }, 10);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in initView, so no event reaches this
        // fragment after its binding's view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void showHint(String msg) {
        // When stateLayout is null the message is dropped.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(msg);
        }
    }
}
