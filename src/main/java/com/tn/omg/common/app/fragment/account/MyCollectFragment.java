/*
 * Shows the user's collections on a standalone screen with a toolbar, a radio group that switches
 * between type 0 and type 1, swipe-to-refresh and auto-loading of further pages. A single params
 * object is built once and reused: the radio buttons change its type, each request overwrites
 * pageNo, and lat and lng are set only at start. An edit mode toggled by two header buttons shows
 * checkboxes and a delete bar, and the delete button sends the checked ids to
 * api/collection/delete before reloading the list.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.CollectListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.OnCheckListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentCollectListBinding;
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

/**
 * Handles clicks for the edit, cancel and delete controls in one method.
 */
public class MyCollectFragment extends BaseFragment implements View.OnClickListener {
    FragmentCollectListBinding binding;
    /**
     * Shared request parameters; created in initView and changed in place by the radio listener
     * and by each load.
     */
    RequestUrlParams params;
    private List<Collect> data = new ArrayList<>();
    private CollectListAdapter adapter;

    /**
     * Takes no arguments, since the category comes from the radio group at runtime.
     */
    public static MyCollectFragment newInstance() {
        MyCollectFragment fragment = new MyCollectFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collect_list, container,
            false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Listeners and the adapter are set up in initHeaderView before params exists; the first load
     * then starts once params has type 0 and any stored location.
     */
    private void initView() {
        binding.tvTitle.setText("我的收藏");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.btnDel.setOnClickListener(this);
        binding.tvCalcel.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        initHeaderView();

        params = new RequestUrlParams();
        params.put("type", 0);
        MyLocation myLocation = SPUtil.getObjFromShare("location", MyLocation
            .class);
        if (myLocation != null) {
            params.put("lat", myLocation.getLatitude() + "");
            params.put("lng", myLocation.getLongitude() + "");
        }
        doGetCollectList(false);
    }

    /**
     * Wires the radio group, adapter, refresh and auto-load; the recycler gets its adapter here,
     * so the later setAdapter only redraws it.
     */
    private void initHeaderView() {
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs changes the shared type and reloads with isMore false, so the old
                // category's items are cleared.
                if (checkedId == R.id.radioButton1) {
                    params.put("type", 0);
                } else if (checkedId == R.id.radioButton2) {
                    params.put("type", 1);
                }
                doGetCollectList(false);
            }
        });

        adapter = new CollectListAdapter(_mActivity, data);
        // Check changes are written back to data by position, which getIds later reads.
        adapter.setOnCheckListener(new OnCheckListener() {
            @Override
            public void onChenk(int position, boolean isCheck) {
                data.get(position).setCheck(isCheck);
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
            android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetCollectList(false);

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);
        // Scrolling to the end triggers an appending load through doGetCollectList(true).
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetCollectList(true);
            }
        });
    }

    /**
     * Builds and attaches the adapter only if none exists; otherwise it redraws the existing one.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new CollectListAdapter(_mActivity, data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Edit shows the cancel control and the llParent container and hides edit; cancel reverses
        // this; both redraw so checkboxes appear or disappear.
        if (view.getId() == R.id.tv_edit) {
            adapter.setShow(true);
            binding.tvCalcel.setVisibility(View.VISIBLE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.llParent.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_calcel) {
            binding.tvCalcel.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.VISIBLE);
            binding.llParent.setVisibility(View.GONE);
            adapter.setShow(false);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.btn_del) {
            // Deletion requires edit mode and at least one checked item; otherwise a toast
            // explains what is missing.
            if (adapter.isShow()) {
                String ids = getIds();
                if (TextUtils.isEmpty(ids)) {
                    T.l("请选择要删除的收藏");
                } else {
                    doCancelCollect(ids);
                }
            } else {
                T.l("请编辑选择要删除的收藏");
            }
        }
    }

    /**
     * Loads a page into data: isMore false clears and switches between the list and the no-data
     * view, and isMore true appends without changing those views.
     */
    private void doGetCollectList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        // The recycler prepares for the load before its pageNo is copied into the request.
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/collection/list",
            HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + System.currentTimeMillis
                ()), params, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    binding.recyclerView.loadingMore = false;
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (apiResult.getErrcode() == 0) {
                        ApiListResult listResult = JsonUtil.toObject(apiResult.getData(), ApiListResult.class);
                        if (listResult != null) {
                            // More pages remain while currentPageNo is below totalPageCount, e.g.
                            // 2 of 2 ends auto-loading.
                            binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult
                                .getTotalPageCount();
                            List<Collect> list = JsonUtil.toList(listResult.getData(), Collect.class);
                            if (!isMore) {
                                data.clear();
                                // An empty or missing first page hides the list and shows rlNoData
                                // instead.
                                if (list == null || list.size() == 0) {
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.rlNoData.setVisibility(View.VISIBLE);
                                } else {
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    binding.rlNoData.setVisibility(View.GONE);
                                }
                            }
                            // A null page on a load-more adds nothing but still redraws through
                            // setAdapter.
                            if (list != null) {
                                data.addAll(list);
                            }
                            setAdapter();
                        }
                    } else if (isMore) {
                        // Both error paths step a load-more's pageNo back and show no message.
                        binding.recyclerView.pageNo--;
                    }
                }

                // Failure only resets the indicators and the page counter; no message is shown.
                @Override
                public void onFailed(int status) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.recyclerView.loadingMore = false;
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                }
            });
    }

    /**
     * Builds a comma-separated string of checked ids, e.g. "3,7"; it is empty when nothing is
     * checked, which the delete click treats as no selection.
     */
    private String getIds() {
        StringBuffer ids = new StringBuffer();
        boolean isFirst = true;
        for (Collect collect : data) {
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
     * Puts the ids into the query string; the dialog is closed on both success and failure.
     */
    private void doCancelCollect(String ids) {
        final long lastTime = System.currentTimeMillis();
        ((BaseActivity) _mActivity).showProgressDialog("删除中，请稍候...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/collection/delete?ids=%s", ids),
            HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    // After a successful delete it exits edit mode in both the adapter and the
                    // header controls, then reloads from scratch; a non-zero errcode changes
                    // nothing.
                    if (apiResult.getErrcode() == 0) {
                        T.l("删除收藏成功");
                        adapter.setShow(false);
                        binding.tvCalcel.setVisibility(View.GONE);
                        binding.tvEdit.setVisibility(View.VISIBLE);
                        binding.llParent.setVisibility(View.GONE);
                        doGetCollectList(false);
                    }
                }

                @Override
                public void onFailed(int failureStatus) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
    }
}
