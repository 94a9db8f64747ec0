package com.tn.omg.app.fragment.show;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteConstraintException;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.dynamic.DynamicAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.db.dao.DynamicDao;
import com.tn.omg.db.manager.DatabaseManager;
import com.tn.omg.model.show.Dynamic;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class DynamicFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    private List<Dynamic> dynamics = new ArrayList<>();

    private DynamicAdapter adapter;

    /**
     * Mode 0 shows only the unread items fetched from the server in this session. Mode 1 shows the
     * paged history stored in the local database.
     */
    private int dynamicType; // 0-最新  1-全部

    public DynamicFragment() {
        super(R.layout.fragment_recyclerview);
    }

    @Override
    public void initData() {
        // With no arguments, dynamicType stays 0 and the fragment opens in the unread-only mode.
        if (getArguments() != null) {
            dynamicType = getArguments().getInt("dynamicType");
        }

        requestNotReadComments();
    }

    @Override
    public void initView() {
        toolbar.setTitle("消息");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.goBack();
            }
        });
        toolbar.a(R.menu.fragment_dynamic);

        // Menu items are picked by index, so their order in R.menu.fragment_dynamic matters. The
        // action_more handler sets the same visibility as mode 1.
        if (dynamicType == 0) {
            toolbar.getMenu().getItem(0).setVisible(true);
            toolbar.getMenu().getItem(1).setVisible(false);
        } else {
            toolbar.getMenu().getItem(0).setVisible(false);
            toolbar.getMenu().getItem(1).setVisible(true);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.c() {
            @Override
            public boolean a(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_clear:
                        showClearDialog();
                        break;
                    case R.id.action_more:
                        toolbar.getMenu().getItem(0).setVisible(false);
                        toolbar.getMenu().getItem(1).setVisible(true);
                        // This resets paging and replaces the unread items with the first database
                        // page. dynamicType itself is left unchanged.
                        loadDynamics(false);
                        break;
                }
                return false;
            }
        });

        // Pull-to-refresh is off. New rows only arrive through the recycler's load listener.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadDynamics(true);
            }
        });
    }

    /**
     * The adapter keeps a reference to dynamics, so that list must be changed in place and never
     * reassigned. The layout manager is only installed on the first call.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(activity2, dynamics);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.f();
        }
    }

    /**
     * 清空
     */
    private void showClearDialog() {
        e.a builder = new e.a(activity2);
        builder.a("清空")
                .b("是否清空所有")
                .b("取消", null)
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dynamics.clear();
                        refreshAdapter();
                        DatabaseManager.getInstance().deleteAll(); // 清空数据库动态
                        ToastUtils.show("已清空");
                    }
                });
        builder.c();
    }

    /**
     * 加载动态
     */
    private void loadDynamics(boolean loadMore) {
        // The page index must be updated before the query reads recyclerView.page. The list is
        // cleared only on a fresh load, so later pages accumulate.
        recyclerView.updatePageIndex(loadMore);
        if (!loadMore) {
            dynamics.clear();
        }
        dynamics.addAll(DatabaseManager.getInstance().query(AppContext.getUser().getPhone(), recyclerView.page, recyclerView.pageSize));

        refreshAdapter();
        // Example with 25 rows and pageSize 10: page 2 gives 25 > 20, so more rows remain; page 3
        // gives 25 > 30, so none remain.
        recyclerView.hasMore = DatabaseManager.getInstance().count() > recyclerView.page * recyclerView.pageSize;
        // The query is synchronous, so loading can be reset right away to let the next onLoad
        // fire.
        recyclerView.loading = false;
    }

    /**
     * Mode 0 displays only the fetched items. Mode 1 always falls back to the database page,
     * whether the call succeeds, returns an error code or fails. In mode 0, any error leaves the
     * list empty.
     */
    private void requestNotReadComments() {
        activity2.showLoading("请稍候...");
        ApiClient.getInstance().request("notRead@CommentsAction.action", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideLoading();
                if (result.getErrcode() == 0) {
                    List<Dynamic> dynamics_api = JsonUtils.parseArray(result.getData(), Dynamic.class);
                    // With no current user, nothing is saved or shown.
                    if (dynamics_api != null && AppContext.getUser() != null) {
                        // Items are saved first so that the database page loaded in mode 1 already
                        // includes them.
                        saveDynamics(dynamics_api, AppContext.getUser().getPhone());

                        if (dynamicType == 0) {
                            dynamics.addAll(dynamics_api);
                            refreshAdapter();
                            // Returning here skips the database fallback below, so mode 0 never
                            // reads stored items.
                            return;
                        }
                    }
                }
                if (dynamicType == 1) {
                    loadDynamics(false);
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideLoading();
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
        // Each item is tagged with the owner's phone and status 1 (unread) before insert. These
        // same instances are then shown in mode 0.
        DynamicDao dao = DatabaseManager.getInstance();
        for (Dynamic model : dynamics_api) {
            model.setMaster(master);
            model.setStatus(1); // 未读
            // A comment time of 0 is treated as missing and replaced with the current time in
            // milliseconds.
            if (model.getCommentTime() == 0) {
                model.setCommentTime(System.currentTimeMillis());
            }
            // A constraint violation skips only that item. The loop goes on with the rest.
            try {
                dao.insert(model);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
    }
}
