/*
 * Lists one category of the user's saved collections, loaded page by page from
 * api/collection/list, and lets the user delete checked entries through api/collection/delete. The
 * "tag" argument from newInstance picks the category (1 sends type 0, 2 sends type 1), and the
 * request also carries the stored location and the recycler's pageNo. EventBus events from
 * elsewhere drive refresh, edit-mode toggling, clearing of checks and deletion, so the fragment
 * registers in initViews and unregisters in onDestroyView. Loaded items live in collectionList,
 * which the adapter shows and whose checked flags the adapter's onChenk callback updates by
 * position.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.CollectListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnCheckListener;
import com.tn.omg.common.databinding.FragmentCollectionBinding;
import com.tn.omg.common.event.mall.MallCollectRefreshEvent;
import com.tn.omg.common.event.mall.MallCollectSwitchRefreshEvent;
import com.tn.omg.common.event.mall.MallDeleteCollectEvent;
import com.tn.omg.common.event.mall.MallDeleteCollectSuccessEvent;
import com.tn.omg.common.event.mall.MallRefreshEvent;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.account.Collect;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the swipe-to-refresh listener and as the adapter's check callback.
 */
public class MerchantsCollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnCheckListener {
    /**
     * Backing list for the adapter; replaced rather than cleared only by reset().
     */
    private List<Collect> collectionList = new ArrayList<>();
    private CollectListAdapter adapter;
    private LinearLayoutManager layoutManager;
    FragmentCollectionBinding binding;
    /**
     * Category selector read from the arguments; values other than 1 or 2 send no "type" parameter
     * at all.
     */
    private int tag = 1;

    /**
     * The instance must be created here, because initViews reads "tag" from the arguments this
     * sets.
     */
    public static MerchantsCollectionFragment newInstance(int i) {
        MerchantsCollectionFragment fragment = new MerchantsCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Runs on every view creation, so EventBus registration here pairs with the unregister in
     * onDestroyView.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        tag = getArguments().getInt("tag");
        setAdapter();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // firstChildTop holds the first child's top offset in pixels.
        // Pull-to-refresh is enabled only while that child is not scrolled above the list's top
        // edge. An empty list gives 0, so refresh stays enabled.
        binding.recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int firstChildTop = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstChildTop = recyclerView.getChildAt(0).getTop();
                }
                binding.swipeRefreshLayout.setEnabled(firstChildTop >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // First load passes isMore false, so the list is replaced rather than appended to.
        getCollectList(false);

        // Tapping the empty or error view retries by running the same path as a pull-to-refresh.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Attaches the adapter when none exists yet or when a new binding's recycler shows a different
     * one, such as after the view is recreated; otherwise it only redraws the existing adapter.
     */
    private void setAdapter() {
        if (adapter == null || binding.recycler.getAdapter() != adapter) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recycler.setLayoutManager(layoutManager);
            // The adapter is kept across view recreation, so it is built only once over
            // collectionList.
            if (adapter == null) {
                adapter = new CollectListAdapter(_mActivity, collectionList);
            }
            binding.recycler.setAdapter(adapter);
            adapter.setOnCheckListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the spinner before the request so the user sees activity; the response handlers turn
     * it off.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        getCollectList(false);
    }

    /**
     * With isMore false the response replaces collectionList; with true it appends and, on error,
     * steps pageNo back so the same page is asked for again.
     */
    private void getCollectList(final boolean isMore) {
        // Parameters are rebuilt on each call, so type, location and page always reflect the
        // current state.
        RequestUrlParams params = new RequestUrlParams();
        if (tag == 1) {
            params.put("type", 0);
        } else if (tag == 2) {
            params.put("type", 1);
        }
        // Location is optional; without a stored one, lat and lng are simply left out of the
        // request.
        MyLocation myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        if (myLocation != null) {
            params.put("lat", myLocation.getLatitude() + "");
            params.put("lng", myLocation.getLongitude() + "");
        }
        params.put("pageNo", binding.recycler.pageNo);
        // The header key joins the user id and the current millisecond time with a dot.
        HttpHelper.getHelper().httpsAppUserGet("api/collection/list",
            HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + System.currentTimeMillis()), params, new ObjectHttpResponseHandler() {

                @Override
                public void onSuccess(ApiResult result) {
                    // Content view is shown first; the branches below may switch it back to the
                    // empty view with a hint.
                    if (binding.stateLayout != null) {
                        binding.stateLayout.showContentView();
                    }
                    binding.recycler.loadingMore = false;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (result.getErrcode() == 0) {
                        ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                        if (listResult != null) {
                            // More pages remain only while the current page is below the total,
                            // e.g. page 1 of 3 gives true, page 3 of 3 gives false.
                            binding.recycler.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;
                            List<Collect> list = JsonUtil.toList(listResult.getData(), Collect.class);
                            if (!isMore) {
                                collectionList.clear();
                            }
                            // An empty page still shows the hint even on a load-more, while the
                            // items already listed stay in place.
                            if (list != null && list.size() > 0) {
                                collectionList.addAll(list);
                            } else {
                                showHint("没有相关数据哦，请轻触屏幕重试！");
                            }
                            // Refreshes or reattaches the adapter after every parsed response; a
                            // null listResult leaves the list untouched.
                            setAdapter();
                        }
                    } else {
                        // Both error paths step pageNo back by one for a load-more request and show
                        // the tap-to-retry hint.
                        if (isMore) {
                            binding.recycler.pageNo--;
                        }
                        showHint("没有相关数据哦，请轻触屏幕重试！");
                    }
                }

                // Network failure stops both loading indicators and shows a load-failure hint
                // instead of the no-data one.
                @Override
                public void onFailed(int failureStatus) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.recycler.loadingMore = false;
                    if (isMore) {
                        binding.recycler.pageNo--;
                    }
                    showHint("加载失败，请轻触屏幕重试！");
                }
            });
    }

    /**
     * Null check guards against the state layout being absent from the binding.
     */
    private void showHint(final String msg){
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(msg);
        }
    }

    @Subscribe
    public void onMallRefreshEvent(MallRefreshEvent event) {
        onRefresh();
    }

    /**
     * Shows or hides the item checkboxes from the event's flag and redraws every row.
     */
    @Subscribe
    public void onMallCollectRefreshEvent(MallCollectRefreshEvent event) {
        adapter.setShow(event.show);
        adapter.notifyDataSetChanged();
    }

    /**
     * Another screen asks for all checks to be cleared.
     */
    @Subscribe
    public void onMallCollectSwitchRefreshEvent(MallCollectSwitchRefreshEvent event) {
        reset();
    }

    /**
     * All instances receive this event; only the one whose tag equals deletePosition deletes, e.g.
     * deletePosition 2 is handled by newInstance(2).
     */
    @Subscribe
    public void onMallDeleteCollectEvent(MallDeleteCollectEvent event) {
        if (event.deletePosition == tag) {
            deleteCollect();
        }
    }

    /**
     * Deletion needs edit mode on and at least one checked item; each failed condition shows its
     * own toast.
     */
    private void deleteCollect() {
        if (adapter.isShow()) {
            String ids = getIds();
            if (!TextUtils.isEmpty(ids)) {
                doCancelCollect(ids);
            } else {
                T.l("请选择要删除的收藏");
            }
        } else {
            T.l("请编辑选择要删除的收藏");
        }
    }

    /**
     * Joins the ids of checked items with commas, e.g. checked ids 5, 9 and 12 give "5,9,12"; with
     * nothing checked it returns an empty string.
     */
    private String getIds() {
        StringBuffer ids = new StringBuffer();
        boolean isFirst = true;
        for (Collect collect : collectionList) {
            if (collect.isCheck()) {
                if (isFirst) {
                    isFirst = false;
                    ids.append(collect.getId() + "");
                } else {
                    ids.append("," + collect.getId());
                }
            }
        }
        return ids.toString();
    }

    /**
     * Sends the ids as a query parameter; the progress dialog is closed on every outcome.
     */
    private void doCancelCollect(String ids) {
        final long lastTime = System.currentTimeMillis();
        ((BaseActivity) _mActivity).showProgressDialog("删除中，请稍候...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/collection/delete?ids=%s", ids),
            HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    // On success it leaves edit mode, tells other screens via
                    // MallDeleteCollectSuccessEvent and reloads; a non-zero errcode keeps the
                    // selection and shows no message.
                    if (apiResult.getErrcode() == 0) {
                        T.l("删除收藏成功");
                        adapter.setShow(false);
                        EventBus.getDefault().post(new MallDeleteCollectSuccessEvent());
                        onRefresh();
                    }
                }

                @Override
                public void onFailed(int failureStatus) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
    }

    /**
     * Unchecks every item and hands the adapter a new list holding the same objects; an empty list
     * is left as is.
     */
    private void reset() {
        List<Collect> goodsCollections = new ArrayList<>();
        if (collectionList != null && collectionList.size() > 0) {
            for (Collect collection : collectionList) {
                collection.setCheck(false);
                goodsCollections.add(collection);
            }
            collectionList = goodsCollections;
            adapter.setData(collectionList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Position is used directly as an index into collectionList, so adapter positions must match
     * list order.
     */
    @Override
    public void onChenk(int position, boolean isCheck) {
        collectionList.get(position).setCheck(isCheck);
    }
}
