/*
 * Shows the current user's comment notifications: on opening it fetches unread ones from the
 * server, stores them locally as unread under the user's phone, and then either lists just the
 * fetched items (type 0) or pages through everything stored for that phone (type 1). In type 0 the
 * toolbar's more action switches to the stored-page view, and in both types the recycler's load
 * callback pulls the next stored page. The clear action empties both the list and the stored rows
 * for the phone. The dynamics list is shared by all of these paths and is redrawn only through
 * refreshAdapter.
 */
package com.tn.omg.common.app.fragment.show;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteConstraintException;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.show.DynamicAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.db.service.DynamicService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.model.show.Dynamic;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class DynamicFragment extends BaseFragment {

    /**
     * Created in onCreateView; every view this fragment touches is reached through it.
     */
    FragmentRecyclerBinding binding;

    /**
     * Backing list handed to the adapter; changes to it become visible only after refreshAdapter
     * runs.
     */
    private List<Dynamic> dynamics = new ArrayList<>();

    private DynamicAdapter adapter;

    /**
     * Stays 0 when there are no arguments, because getInt also returns 0 for a missing key.
     */
    private int dynamicType; // 0-最新  1-全部

    public static DynamicFragment newInstance(Bundle args) {
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        // initData must run before initView, which reads dynamicType to choose the visible menu
        // item.
        initData();
        initView();
        // Issued after the views exist, since its callbacks touch swipeRefreshLayout and the
        // recycler.
        requestNotReadComments();
        return attachToSwipeBack(binding.getRoot());
    }

    public void initData() {
        if (getArguments() != null) {
            dynamicType = getArguments().getInt("dynamicType");
        }
    }

    public void initView() {
        final Toolbar toolbar = binding.includeToolbar.toolbar;
        toolbar.setTitle("消息");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        toolbar.inflateMenu(R.menu.fragment_dynamic);

        // Relies on the order of items in the menu resource: type 0 shows only the first item, any
        // other value shows only the second.
        if (dynamicType == 0) {
            toolbar.getMenu().getItem(0).setVisible(true);
            toolbar.getMenu().getItem(1).setVisible(false);
        } else {
            toolbar.getMenu().getItem(0).setVisible(false);
            toolbar.getMenu().getItem(1).setVisible(true);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_clear:
                        showClearDialog();
                        break;
                    case R.id.action_more:
                        // Switches the toolbar to the type-1 item state and replaces the list with
                        // the first stored page; dynamicType itself is not changed.
                        toolbar.getMenu().getItem(0).setVisible(false);
                        toolbar.getMenu().getItem(1).setVisible(true);
                        loadDynamics(false);
                        break;
                }
                return false;
            }
        });

        // Disabled so the user cannot pull to refresh; the layout is only used as a progress
        // indicator through setRefreshing.
        binding.swipeRefreshLayout.setEnabled(false);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadDynamics(true);
            }
        });
    }

    /**
     * The adapter and layout manager are created on the first call only, so nothing is attached to
     * the recycler until data has been loaded once.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(_mActivity, dynamics);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空
     */
    private void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("清空")
                .setMessage("是否清空所有")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen is emptied before the stored rows for the current phone are
                        // deleted; getUser_2() is dereferenced here without a null check.
                        dynamics.clear();
                        refreshAdapter();
                        DbUtil.getDynamicService().deleteByMaster(AppContext.getUser_2().getPhone()); // 清空数据库动态
                        T.l("已清空");
                    }
                });
        builder.show();
    }

    /**
     * 加载动态
     */
    private void loadDynamics(boolean loadMore) {
        // The page index must be updated before the query reads recyclerView.pageNo. The list is
        // cleared only on a fresh load, so later pages accumulate.
        AutoLoadRecyclerView recyclerView = binding.recyclerView;
        recyclerView.loadData(loadMore);
        if (!loadMore) {
            dynamics.clear();
        }
        String master = AppContext.getUser_2().getPhone();
        dynamics.addAll(DbUtil.getDynamicService().queryLimit(master, recyclerView.pageNo, recyclerView.pageSize));

        refreshAdapter();
        // Example: 25 stored rows with pageSize 10 give haveMore true at pageNo 2 (25 > 20) and
        // false at pageNo 3 (25 > 30 fails).
        recyclerView.haveMore = DbUtil.getDynamicService().queryBuilder()
                .where(com.tn.omg.common.db.dao.DynamicDao.Properties.Master.eq(master)).count()
                > recyclerView.pageNo * recyclerView.pageSize;
        recyclerView.loadingMore = false;
    }

    private void requestNotReadComments() {
        // Turned off again by both callbacks.
        binding.swipeRefreshLayout.setRefreshing(true);
        HttpHelper.getHelper().get("notRead@CommentsAction.action", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    List<Dynamic> dynamics_api = JsonUtil.toList(result.getData(), Dynamic.class);
                    if (dynamics_api != null && AppContext.getUser_2() != null) {
                        // Runs only with a parsed list and a logged-in user; otherwise nothing is
                        // saved and type 0 ends up showing nothing.
                        saveDynamics(dynamics_api, AppContext.getUser_2().getPhone());

                        if (dynamicType == 0) {
                            // Type 0 appends only the freshly fetched items and returns, skipping
                            // the stored-page load below.
                            dynamics.addAll(dynamics_api);
                            refreshAdapter();
                            return;
                        }
                    }
                }
                // Type 1 always reads the stored pages after the fetch, whatever the error code,
                // so items saved just above are included.
                if (dynamicType == 1) {
                    loadDynamics(false);
                }
            }

            @Override
            public void onFailed(int code) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // On a failed request type 1 still shows what is already stored; type 0 stays
                // empty.
                if (dynamicType == 1) {
                    loadDynamics(false);
                }
            }
        });
    }

    /**
     * 保存动态到数据库
     */
    private void saveDynamics(List<Dynamic> dynamics_api, String master) {
        DynamicService service = DbUtil.getDynamicService();
        for (Dynamic model : dynamics_api) {
            // Each item is tagged with the owner's phone and the unread status before saving, and
            // a commentTime of 0 is replaced with the current time in milliseconds.
            model.setMaster(master);
            model.setStatus(1); // 未读
            if (model.getCommentTime() == 0) {
                model.setCommentTime(System.currentTimeMillis());
            }
            // A row that violates a table constraint is skipped with only a logged trace, and the
            // loop continues with the remaining items.
            try {
                service.save(model);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
    }
}
