/*
 * Shows a two-level category picker above a paged list of guide items for the selected category.
 * doGetClassifyMain loads the top-level categories into recyclerView1 and posts a change event
 * carrying the start index from the arguments. The fragment's own subscriber then marks that
 * category checked, loads its children into recyclerView2 and reloads the item list. doGetList
 * pages items into the shared data list, which setIconAdapter binds to recyclerView. The field
 * params carries classifyId and pageNo between calls, and the EventBus registration spans the
 * view's lifetime, from initViews to onDestroyView.
 */
package com.tn.omg.common.app.fragment.index;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.index.NewbieGuideIconAdapter;
import com.tn.omg.common.app.adapter.index.OmgClassroomAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentNewbieGuideMainBinding;
import com.tn.omg.common.event.index.NewbieGuideClassifyChangeEvent;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.model.index.NewbieGuideClassify;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewbieGuideClassifyMainFragment extends BaseFragment {

    private FragmentNewbieGuideMainBinding binding;
    /**
     * Adapter over newbieGuides for the top row; the subscriber notifies it after changing the
     * check flags.
     */
    OmgClassroomAdapter mAdapter;

    private RequestUrlParams params;
    /**
     * Read from the arguments and used as an index into newbieGuides to pick the category selected
     * first.
     */
    private int position;
    /**
     * Items shown in recyclerView; refreshes clear it and load-mores append, both in place, so
     * setIconAdapter only has to notify an existing adapter.
     */
    private List<NewbieGuide> data = new ArrayList<NewbieGuide>();
    /**
     * Selected category; doGetList's callbacks compare against it to drop responses that belong to
     * an earlier selection.
     */
    private NewbieGuideClassify currentNewbieGuideClassify;
    private List<NewbieGuideClassify> newbieGuides;
    private List<NewbieGuideClassify> childClassify;
    private NewbieGuideIconAdapter iconAdapter;

    public static NewbieGuideClassifyMainFragment newInstance(Bundle args) {
        NewbieGuideClassifyMainFragment instance = new NewbieGuideClassifyMainFragment();
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newbie_guide_main, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        position = getArguments().getInt("NEWGUIDE_ID");
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetClassifyMain();
        binding.toolbar.setTitle("商学院");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetList(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetList(true);
            }
        });
        // The subscriber and doGetList write classifyId and pageNo into this object, so it must
        // exist before the classify response is handled.
        params = new RequestUrlParams();
    }

    private void doGetClassifyMain() {
        HttpHelper.getHelper().httpsAppUserGet("api/newbie/guide/classify", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    // newbieGuides must be assigned before the post below, because the subscriber
                    // ignores events while it is null.
                    newbieGuides = JsonUtil.toList(apiResult.getData(), NewbieGuideClassify.class);
                    LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.recyclerView1.setLayoutManager(manager);
                    mAdapter = new OmgClassroomAdapter(_mActivity, newbieGuides);
                    // With the default @Subscribe thread mode the event reaches
                    // onNewbieGuideClassifyChangeEvent on the posting thread right away, so
                    // selection, child loading and the first list request all start here, before
                    // the adapter is attached to recyclerView1.
                    EventBus.getDefault().post(new NewbieGuideClassifyChangeEvent(position));
                    mAdapter.setMainView(true);
                    binding.recyclerView1.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    @Subscribe
    public void onNewbieGuideClassifyChangeEvent(NewbieGuideClassifyChangeEvent event) {
        if (newbieGuides != null) {
            currentNewbieGuideClassify = newbieGuides.get(event.position);
            for (int i = 0; i < newbieGuides.size(); i++) {
                NewbieGuideClassify classify = newbieGuides.get(i);
                if (i == event.position) {
                    classify.setCheck(true);
                } else {
                    classify.setCheck(false);
                }
            }
            mAdapter.notifyDataSetChanged();

            doGetClassifyChild();

            // classifyId is set before doGetList so the first page request targets the new
            // category; pageNo is filled in inside doGetList.
            params.put("classifyId", currentNewbieGuideClassify.getId());
            doGetList(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews so events stop reaching a fragment that no
        // longer has a view.
        EventBus.getDefault().unregister(this);
        // Clearing the adapter makes setIconAdapter build a new one for the next view's
        // recyclerView instead of notifying one attached to the destroyed view.
        iconAdapter = null;
    }

    private void doGetClassifyChild() {
        // A separate params object keeps ownerId out of the field params that doGetList sends.
        RequestUrlParams params = new RequestUrlParams();
        params.put("ownerId", currentNewbieGuideClassify.getId());
        HttpHelper.getHelper().httpsAppUserGet("api/newbie/guide/classify", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    childClassify = JsonUtil.toList(apiResult.getData(), NewbieGuideClassify.class);
                    LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.recyclerView2.setLayoutManager(manager);
                    // This local adapter shadows the field, so mAdapter keeps pointing at the
                    // top-level row.
                    OmgClassroomAdapter mAdapter = new OmgClassroomAdapter(_mActivity, childClassify);
                    mAdapter.setMainView(true);
                    binding.recyclerView2.setAdapter(mAdapter);
                }
            }

            // A failure leaves recyclerView2 showing whatever it showed before.
            @Override
            public void onFailed(int statusCode) {
            }
        });
    }

    private void doGetList(final boolean isMore) {
        // The selection is captured so both callbacks can tell whether the user switched category
        // while this request was in flight.
        final NewbieGuideClassify requestClassify = currentNewbieGuideClassify;
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read after loadData(isMore), so the request carries whatever page loadData
        // prepared for a refresh or a load-more.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/newbie/guide/listByClassifyId", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (requestClassify != currentNewbieGuideClassify) {
                    return;
                }
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (apiResult.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(apiResult.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // haveMore stays true while pages remain: currentPageNo 2 of
                        // totalPageCount 3 gives true, 3 of 3 gives false.
                        binding.recyclerView.haveMore = (listResult.getCurrentPageNo() < listResult.getTotalPageCount());
                        List<NewbieGuide> list = JsonUtil.toList(listResult.getData(), NewbieGuide.class);
                        // A refresh replaces the items and a load-more appends; a null page list
                        // leaves data unchanged.
                        if (!isMore) {
                            data.clear();
                        }
                        if (list != null) {
                            data.addAll(list);
                        }
                        setIconAdapter();
                    }
                } else if (isMore) {
                    // A non-zero errcode leaves data as is and moves a load-more's pageNo back, the
                    // same as onFailed.
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int statusCode) {
                if (requestClassify != currentNewbieGuideClassify) {
                    return;
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                // Stepping pageNo back makes the next load-more request the same page again.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The adapter is created once per view and then only refreshed. showType is applied each time because
     * the selected classify can change between loads.
     */
    private void setIconAdapter() {
        if (iconAdapter == null) {
            iconAdapter = new NewbieGuideIconAdapter(_mActivity, data);
            if (currentNewbieGuideClassify != null) {
                iconAdapter.setShowType(currentNewbieGuideClassify.getShowType());
            }
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(iconAdapter);
        } else {
            if (currentNewbieGuideClassify != null) {
                iconAdapter.setShowType(currentNewbieGuideClassify.getShowType());
            }
            iconAdapter.notifyDataSetChanged();
        }
    }
}
