/*
 * Shows a paged list of winners for one prize, built from the LuckPreBody passed in the arguments
 * under "LUCK_PRE". initViews copies that object's prize, goods, activity and status fields into a
 * LuckBody request and asks for the first page. It then sends pull-to-refresh (isMore false) and
 * scroll-to-end load-more (isMore true) through the same doGetWinningList. Each successful
 * response replaces or extends the shared records list, which the single adapter from setAdapter
 * displays. The fragment registers with EventBus in onCreateView and unregisters in onDestroyView,
 * and a login status change triggers a reload with isMore false.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.grab.LuckListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentLuckListBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.grab.LuckListModel;
import com.tn.omg.common.model.grab.WinningUserList;
import com.tn.omg.common.model.request.LuckBody;
import com.tn.omg.common.model.request.LuckPreBody;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 中奖名单列表
 */
public class LuckListFragment extends BaseFragment implements View.OnClickListener {

    FragmentLuckListBinding binding;
    /**
     * The adapter is built once over this list object and later only told to refresh, so every
     * update goes into this same list rather than a new one.
     */
    private List<WinningUserList> records = new ArrayList<>();
    private LuckPreBody bean;
    private LuckBody requestBody;
    private LuckListAdapter adapter;
    /**
     * Set from the "JUMP_FOR_Marquee" argument. The header image gets a click listener that opens
     * the activity detail only when this is true.
     */
    private boolean jump_FOR_Marquee = false;

    public static LuckListFragment newInstance(Bundle bundle) {
        LuckListFragment fragment = new LuckListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_luck_list, container, false);
        initViews();
        EventBus.getDefault().register(this);
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The arguments and the "LUCK_PRE" value must be present: bean is dereferenced at once
        // below, and later by the header and the click handler.
        bean = (LuckPreBody) getArguments().getSerializable("LUCK_PRE");
        jump_FOR_Marquee = getArguments().getBoolean("JUMP_FOR_Marquee", false);

        requestBody = new LuckBody();
        // Ten rows per page; pageNo is filled in per request in doGetWinningList.
        requestBody.setPageSize(10);
        requestBody.setPrizeId(bean.getPrizeId());
        requestBody.setPrizeAmount(bean.getPrizeAmount());
        requestBody.setGoodsId(bean.getGoodsId());
        requestBody.setActivityId(bean.getActivityId());
        requestBody.setState(bean.getStatus());
        // The first page is requested before the listeners below are attached. With isMore false,
        // any existing records are discarded on success.
        doGetWinningList(false);

        binding.toolbar.setTitle("中奖名单");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                doGetWinningList(false);
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.listView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetWinningList(true);
            }
        });
        addHeaderView();
    }

    @Override
    public void onClick(View view) {
        // Only the header image is handled, and that view has this fragment as its listener only
        // when jump_FOR_Marquee is true.
        if (view == binding.imageView){
            start(GrabDetailFragment.newInstance(bean.getActivityId()));
        }
    }

    private void addHeaderView() {
        BitmapUtils.downloadImage(binding.imageView, bean.getImageUrl());
        if (jump_FOR_Marquee) {
            binding.imageView.setOnClickListener(this);
        }
        binding.goodsName.setText(bean.getTitle());
        // For example, a prize amount of 5 shows "5个奖品".
        binding.goodsNums.setText(bean.getPrizeAmount() + "个奖品");
    }

    private void doGetWinningList(boolean isMore) {
        // The spinner is shown for every request, including load-more, and both callbacks hide it
        // again.
        binding.swipeRefreshLayout.setRefreshing(true);
        // pageNo is read only after loadData(isMore) has run, so the request carries the page it
        // set. On a load-more, both failure paths step it back with pageNo--, so the next
        // attempt asks for the same page again.
        binding.listView.loadData(isMore);
        requestBody.setPageNo(binding.listView.pageNo);
        HttpHelper.getHelper().post("lookThemPaging@ActivityParticipateAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // Clearing loadingMore lets the list ask for another page; it is reset whether or
                // not errcode is 0.
                binding.listView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    LuckListModel luckListModel = JsonUtil.toObject(result.getData(), LuckListModel.class);
                    // The rows are nested two levels deep: data holds a LuckListModel, and that
                    // model's page field holds the ApiListResult with the rows.
                    ApiListResult listResult = JsonUtil.toObject(luckListModel.getPage(), ApiListResult.class);
                    if (listResult != null) {
                        // haveMore is true only while pages remain: currentPageNo 2 of
                        // totalPageCount 3 gives true, and 3 of 3 gives false.
                        binding.listView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<WinningUserList> list = JsonUtil.toList(listResult.getData(), WinningUserList.class);
                        // A refresh replaces the records, while a load-more appends to them.
                        if (!isMore) {
                            records.clear();
                        }
                        if (list != null) {
                            records.addAll(list);
                        }
                        setAdapter();
                        // The grabbed count comes from the outer model rather than the page, so
                        // every successful page updates it; for example, 7 shows "已抢7个".
                        binding.goodsGrapNum.setText("已抢" + luckListModel.getGrabedPrizeAmount() + "个");
                    }
                } else if (isMore) {
                    binding.listView.pageNo--;
                }

            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.listView.loadingMore = false;
                if (isMore) {
                    binding.listView.pageNo--;
                }
            }
        });
    }

    /**
     * The first successful response creates the adapter over records; later responses only notify
     * it, because the list object never changes.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new LuckListAdapter(_mActivity, records);
            binding.listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps onLoginStatusChange from touching a destroyed view. Each
        // onCreateView registers again, so the calls stay paired.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 登录状态发生改变重新查询
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // Passing isMore false makes the reload replace the list rather than extend it.
        doGetWinningList(false);
    }
}
