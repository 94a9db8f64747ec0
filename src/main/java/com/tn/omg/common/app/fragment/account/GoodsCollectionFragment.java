/*
 * Lists the user's favourited mall goods with pull-to-refresh and lets the user tick items to
 * delete them in bulk. initViews registers on the default EventBus, wires the adapter and refresh,
 * and requests the first page. getCollectList appends pages to collectionList; the adapter holds
 * that list and onChenk updates it in place. Bus events drive refresh, edit mode, clearing and
 * deletion: MallCollectRefreshEvent toggles selection mode, MallCollectSwitchRefreshEvent clears
 * ticks, and MallDeleteCollectEvent with position 0 sends the ticked ids to the delete endpoint.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.GoodsCollectionAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnCheckListener;
import com.tn.omg.common.databinding.FragmentCollectionBinding;
import com.tn.omg.common.event.mall.MallCollectRefreshEvent;
import com.tn.omg.common.event.mall.MallCollectSwitchRefreshEvent;
import com.tn.omg.common.event.mall.MallDeleteCollectEvent;
import com.tn.omg.common.event.mall.MallDeleteCollectSuccessEvent;
import com.tn.omg.common.event.mall.MallRefreshEvent;
import com.tn.omg.common.model.mall.DeleteGoodsCollectionParams;
import com.tn.omg.common.model.mall.GoodsCollection;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsCollectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnCheckListener {

    FragmentCollectionBinding binding;

    private GoodsCollectionAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * Shared with the adapter by reference, so clear or addAll here followed by
     * notifyDataSetChanged is what redraws the list.
     */
    private List<GoodsCollection>collectionList = new ArrayList<>();

    public static GoodsCollectionFragment newInstance() {
        GoodsCollectionFragment fragment = new GoodsCollectionFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Registration happens each time the view is created and is undone in onDestroyView,
        // keeping the pair balanced when the view is rebuilt.
        EventBus.getDefault().register(this);
        setAdapter();

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light
        );
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int i = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefreshLayout.setEnabled(i >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getCollectList(false);
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    private void setAdapter() {
        // The adapter field outlives the view. On a recreated view the recycler has no adapter, so
        // the existing one is reattached with a new layout manager instead of being rebuilt.
        if (binding.recycler.getAdapter() == null) {
            layoutManager = new LinearLayoutManager(_mActivity);
            binding.recycler.setLayoutManager(layoutManager);
            if (adapter == null) {
                adapter = new GoodsCollectionAdapter(_mActivity, collectionList);
                adapter.setOnCheckListener(this);
            }
            binding.recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        getCollectList(false);
    }

    private void getCollectList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recycler.loadData(isMore);

        // Paging goes in the URL query string from the recycler's pageNo and pageSize, so the
        // params argument is null; loadData has already run before pageNo is read.
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/favorite/query?pageNo=%s&pageSize=%s", binding.recycler.pageNo, binding.recycler.pageSize), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }

                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);

                // A non-zero errcode only clears the loading state; the list and page counter stay
                // as they are.
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // For example, page 1 of 2 leaves haveMore true, while page 2 of 2 sets it
                        // false.
                        binding.recycler.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<GoodsCollection> list = JsonUtil.toList(listResult.getData(), GoodsCollection.class);

                        if (!isMore) {
                            collectionList.clear();
                        }
                        // An empty page shows the empty hint for load-more as well as for a first
                        // load, replacing the content view shown above.
                        if (list != null && list.size() > 0) {
                            collectionList.addAll(list);
                        } else {
                            showHint("没有相关数据哦，请轻触屏幕重试！");
                        }
                        setAdapter();
                    } else {
                        // A data payload that will not parse is handled like a failure: the page
                        // counter of a load-more steps back and the empty hint shows.
                        if (isMore) {
                            binding.recycler.pageNo--;
                        }
                        showHint("没有相关数据哦，请轻触屏幕重试！");
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                binding.recycler.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                // Only a load-more steps the page counter back; tapping the hint reloads from the
                // first page through onRefresh.
                if (isMore) {
                    binding.recycler.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void showHint(String s) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(s);
        }
    }

    @Subscribe
    public void onMallRefreshEvent(MallRefreshEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onMallCollectRefreshEvent(MallCollectRefreshEvent event) {
        // show turns the adapter's selection mode on or off; deleteCollect refuses to delete
        // unless it is on.
        adapter.setShow(event.show);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMallCollectSwitchRefreshEvent(MallCollectSwitchRefreshEvent event) {
        reset();
    }

    @Subscribe
    public void onMallDeleteCollectEvent(MallDeleteCollectEvent event) {
        // Only position 0 starts a deletion here; other positions are ignored by this fragment.
        if (event.deletePosition == 0) {
            deleteCollect();
        }
    }

    private void deleteCollect() {
        // Deletion needs selection mode on and at least one ticked item; each failing case shows
        // its own toast and makes no server call.
        if (adapter.isShow()) {
            List<Long> ids = getIds();
            if (ids!=null&&ids.size()>0) {
                doCancelCollect(ids);
            } else {
                T.l("请选择要删除的收藏");
            }
        } else {
            T.l("请编辑选择要删除的收藏");
        }
    }

    /**
     * Collects ids of ticked items in list order; returns an empty list, never null, when nothing
     * is ticked.
     */
    private List<Long> getIds() {
        List<Long>ids = new ArrayList<>();
        if (collectionList!=null&&collectionList.size()>0) {
            for (GoodsCollection collection : collectionList) {
                if (collection.isCheck()) {
                    ids.add(collection.getId());
                }
            }
        }
        return ids;
    }

    private void doCancelCollect(List<Long> ids) {
        DeleteGoodsCollectionParams deleteGoodsCollectionParams = new DeleteGoodsCollectionParams();
        deleteGoodsCollectionParams.setIds(ids);

        ((BaseActivity) _mActivity).showProgressDialog("删除中，请稍候...");
        // All ticked ids go in one POST body; a failed request only closes the progress dialog.
        HttpHelper.getHelper().httpsMallAppShopPostObject("api/favorite/delete", HeaderHelper.getHeader(), deleteGoodsCollectionParams, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // On errcode 0, selection mode is turned off, MallDeleteCollectSuccessEvent is
                // posted and the list reloads from the first page; any other errcode only closes
                // the dialog.
                if (result.getErrcode() == 0) {
                    T.l("删除收藏成功");
                    adapter.setShow(false);
                    EventBus.getDefault().post(new MallDeleteCollectSuccessEvent());
                    onRefresh();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Clears every tick and gives the adapter a new list object holding the same items; when the
     * list is empty nothing changes.
     */
    private void reset() {
        List<GoodsCollection>goodsCollections = new ArrayList<>();
        if (collectionList!=null&&collectionList.size()>0) {
            for (GoodsCollection collection : collectionList) {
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


    @Override
    public void onChenk(int position, boolean isCheck) {
        // Adapter callback; position indexes collectionList directly, so the adapter's rows must
        // map one-to-one onto this list.
        collectionList.get(position).setCheck(isCheck);
    }
}
