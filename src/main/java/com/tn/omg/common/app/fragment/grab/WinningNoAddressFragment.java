/*
 * Lists winning records under a toolbar with pull-to-refresh and scroll-triggered paging, posting
 * the same winningPaging action and UidPageBody shape as the winning list screen. initViews sets
 * up the request body, toolbar and listeners and starts the first load; doGetWinningList sends the
 * current page and merges the reply into records, which setAdapter wraps once in a
 * WinningNoAddressAdapter. The list reloads when the fragment is shown again after being hidden
 * and on each WinningTransferEvent, with the EventBus registration held from view creation until
 * onDestroyView. No empty-state view is toggled, so an empty reply just shows an empty list.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.grab.WinningNoAddressAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadListView;
import com.tn.omg.common.databinding.FragmentToolbarListviewBinding;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.model.request.UidPageBody;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinningNoAddressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed by reference to the adapter and only cleared or appended to, so notifyDataSetChanged
     * reflects every reply.
     */
    private List<WinningRecord> records = new ArrayList<>();
    private WinningNoAddressAdapter adapter;
    private UidPageBody requestBody;

    FragmentToolbarListviewBinding binding;

    public static WinningNoAddressFragment newInstance() {
        return new WinningNoAddressFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toolbar_listview, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        requestBody = new UidPageBody();
        requestBody.setUid(AppContext.getUser_2().getId());
        // The uid and page size of 10 are fixed here; each request only updates pageNo.
        requestBody.setPageSize(10);
        doGetWinningList(false);

        binding.includeToolbar.toolbar.setTitle("提交收货地址");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetWinningList(false);
            }
        });
        //Listview滚动监听
        binding.listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetWinningList(true);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            doGetWinningList(false);
        }
    }

    /**
     * isMore false replaces records with the reply and isMore true appends it; the page number
     * sent is read from the list view after loadData(isMore) has run.
     */
    private void doGetWinningList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.listView.loadData(isMore);
        requestBody.setPageNo(binding.listView.pageNo);
        HttpHelper.getHelper().post("winningPaging@ActivityParticipateAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Cleared before the errcode check, so a rejected reply does not leave the spinner
                // running or block the next load-more.
                binding.listView.loadingMore = false;

                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: page 1 of 1 sets haveMore false, so no load-more request
                        // follows.
                        binding.listView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<WinningRecord> list = JsonUtil.toList(listResult.getData(), WinningRecord.class);

                        // Clearing only on a reload means a null or empty reload leaves an empty
                        // list, while a load-more with no data keeps what was already shown.
                        if (!isMore) {
                            records.clear();
                        }
                        if (list != null) {
                            records.addAll(list);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    // Steps pageNo back one after a rejected load-more so the counter does not stay
                    // ahead of the pages received.
                    binding.listView.pageNo--;
                }
            }

            @Override
            public void onFailed(int httpCode) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // A transport failure keeps the current records; a failed load-more steps pageNo
                // back just as the rejected-reply branch does.
                binding.listView.loadingMore = false;
                if (isMore) {
                    binding.listView.pageNo--;
                }
            }
        });
    }

    /**
     * The adapter is created on the first successful reply and afterwards only notified, relying
     * on records being changed in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new WinningNoAddressAdapter(_mActivity, records);
            binding.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onWinningTransfer(WinningTransferEvent event) {
        // Reloads with isMore false, replacing the shown records.
        doGetWinningList(false);
    }
}
