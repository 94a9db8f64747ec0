/*
 * Shows the current user's winning records in a paged list fetched from the winningPaging action.
 * Pull-to-refresh reloads the list, and the list view's load listener appends further pages.
 * initViews builds one UidPageBody, wires the toolbar, menu and listeners, and starts the first
 * load; doGetWinningList posts that body and merges the reply into records, which setAdapter hands
 * to a single adapter. An EventBus subscription, held from view creation until onDestroyView,
 * reloads the list on a WinningTransferEvent and pops this fragment on a NewShowEvent, while the
 * go-to-main view opens GrabFragment.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.grab.WinningListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.show.MyShowFragment;
import com.tn.omg.common.app.view.AutoLoadListView;
import com.tn.omg.common.databinding.FragmentWinningListBinding;
import com.tn.omg.common.event.NewShowEvent;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.model.request.UidPageBody;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinningListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared with the adapter by reference and only ever cleared or appended to, never reassigned,
     * so notifyDataSetChanged always sees the current contents.
     */
    private List<WinningRecord> records = new ArrayList<>();
    private WinningListAdapter adapter;
    /**
     * Reused for every request: uid and a page size of 10 are set once in initViews, and only
     * pageNo changes between calls.
     */
    private UidPageBody requestBody;

    FragmentWinningListBinding binding;

    public static WinningListFragment newInstance() {
        return new WinningListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_winning_list, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two calls must stay matched across view re-creation.
        EventBus.getDefault().register(this);
        requestBody = new UidPageBody();
        requestBody.setUid(AppContext.getUser_2().getId());
        requestBody.setPageSize(10);
        // The first load uses isMore false, so its reply replaces records and decides between the
        // empty-state view and the list.
        doGetWinningList(false);
        binding.includeToolbar.toolbar.setTitle("奖品记录");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // The grab menu is inflated only when the toolbar shows no visible items yet, so its
        // entries are not added a second time.
        if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
            binding.includeToolbar.toolbar.inflateMenu(R.menu.grab);
            binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_myshow) {
                        nextFragment(MyShowFragment.newInstance(null));
                    } else if (item.getItemId() == R.id.action_grab) {
                        nextFragment(GrabListFragment.newInstance());
                    }
                    // Returns false, reporting the click as not handled, even after a fragment has
                    // been started.
                    return false;
                }
            });
        }

        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetWinningList(false);
            }
        });
        //Listview滚动监听
        binding.winninglistListview.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetWinningList(true);
            }
        });

        binding.winninglistGotoMain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        start(GrabFragment.newInstance());
    }

    /**
     * With isMore false the reply replaces records and sets the empty-state visibility; with
     * isMore true it is appended. loadData(isMore) runs before pageNo is read, so the page sent is
     * whatever the list view's counter holds after that call.
     */
    private void doGetWinningList(final boolean isMore) {
        binding.refreshLayout.setRefreshing(true);
        binding.winninglistListview.loadData(isMore);
        requestBody.setPageNo(binding.winninglistListview.pageNo);
        HttpHelper.getHelper().post("winningPaging@ActivityParticipateAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.refreshLayout.setRefreshing(false);
                // The spinner and loadingMore are cleared before the errcode check, so a rejected
                // reply does not leave the list stuck loading.
                binding.winninglistListview.loadingMore = false;

                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // Example: page 2 of 3 gives haveMore true; page 3 of 3 gives false, so
                        // further scrolling stops asking for pages.
                        binding.winninglistListview.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<WinningRecord> list = JsonUtil.toList(listResult.getData(), WinningRecord.class);

                        if (!isMore) {
                            records.clear();
                            //判断集合里有无数据
                            if (list == null || list.isEmpty()) {
                                binding.winninglistNoDataShow.setVisibility(View.VISIBLE);
                                binding.winninglistListviewLayout.setVisibility(View.GONE);
                            } else {
                                binding.winninglistNoDataShow.setVisibility(View.GONE);
                                binding.winninglistListviewLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null list leaves records empty after a reload or unchanged after a
                        // load-more, and the adapter is still notified either way.
                        if (list != null) {
                            records.addAll(list);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    // A rejected load-more steps pageNo back one so the counter does not stay ahead
                    // of the pages actually received.
                    binding.winninglistListview.pageNo--;
                }
            }

            @Override
            public void onFailed(int httpCode) {
                binding.refreshLayout.setRefreshing(false);
                binding.winninglistListview.loadingMore = false;
                // A transport failure leaves records and the visibility of both views untouched;
                // only a load-more rolls pageNo back, matching the rejected-reply branch.
                if (isMore) {
                    binding.winninglistListview.pageNo--;
                }
            }
        });
    }

    /**
     * The adapter is built once around records itself; later calls only notify it, which is why
     * replies must change records in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            L.d("-------" + records);
            adapter = new WinningListAdapter(_mActivity, records);
            binding.winninglistListview.setAdapter(adapter);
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
        // Reloads with isMore false, replacing the shown records with the server's current list.
        doGetWinningList(false);
    }

    @Subscribe
    public void onNewShow(NewShowEvent event) {
        // A new show closes this screen instead of refreshing it.
        pop();
    }
}
