/*
 * Shows a paged list of award records for one merchant or one account, and puts the passed-in
 * total in a header row at the top of the list; type 7 and type 8 each set their own title and
 * total. initView reads the fragment arguments, builds the shared query params and starts the
 * first load. Swipe-to-refresh reloads from the first page, and the recycler's load listener
 * appends the next page. doGetData writes the page number into the shared params, then merges each
 * successful response into the data list. setAdapter hands that list to the adapter once and only
 * notifies it after that, and a help icon in the header opens a dialog that shows web content.
 */
package com.tn.omg.common.app.fragment.point.shareholder;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.AwardShareHolderListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.databinding.HeaderShareholderAmountBinding;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人奖励列表
 */
public class PlatfromShareHolerAwardListFragment extends BaseFragment {

    /**
     * Inflated in initHeaderView and attached to the adapter in setAdapter. initView calls
     * initHeaderView before the first doGetData, so the header exists before any response can
     * reach setAdapter.
     */
    HeaderShareholderAmountBinding headerBinding;
    FragmentRecyclerBinding binding;
    private AwardShareHolderListAdapter awardListAdapter;
    private LinearLayoutManager mTeamsLayoutManager;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place
     * rather than replaced; notifyDataSetChanged in setAdapter depends on that.
     */
    private List<Award> data = new ArrayList<>();
    private Double shareholderTotal;
    private Double sponorTotal;
    /**
     * Built once in initView; each doGetData call overwrites only pageNo, and the other keys stay
     * for the fragment's lifetime.
     */
    RequestUrlParams params;
    private long mid;
    /**
     * Boxed so that null means no account id was passed; it decides whether the request filters by
     * maId or by mid.
     */
    private Long maId;
    /**
     * Read from "typeId"; 7 and 8 choose the toolbar title, the header total and the adapter's
     * sponsor flag, while any other value leaves the title and header text unset.
     */
    private int type;
    private String merchantName;

    public static PlatfromShareHolerAwardListFragment newInstance(Bundle bundle) {
        PlatfromShareHolerAwardListFragment shareHolerAwardListFragment = new PlatfromShareHolerAwardListFragment();
        shareHolerAwardListFragment.setArguments(bundle);
        return shareHolerAwardListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        type = getArguments().getInt("typeId");
        // getDouble returns 0.0 for a missing key, so a missing total is shown as "0.0", not as
        // null.
        sponorTotal = getArguments().getDouble("SPONOR");
        shareholderTotal = getArguments().getDouble("SHAREHOLDER");
        mid = getArguments().getLong("merchantId");
        // getLong returns 0 for a missing key, so maId stays null when no account id is passed.
        maId = getArguments().containsKey("accountId") ? Long.valueOf(getArguments().getLong("accountId")) : null;
        merchantName = getArguments().getString("merchartName");
        if (type == 7) {
            binding.includeToolbar.toolbar.setTitle(merchantName + "合伙人奖励明细");
        } else if (type == 8) {
            binding.includeToolbar.toolbar.setTitle("发起人奖励明细");
        }

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false makes the response replace the list instead of appending to it.
                doGetData(false);
            }
        });

        initHeaderView();
        params = new RequestUrlParams();
        params.put("userType", 0);//买家
        params.put("type", type);
        // Only one filter is sent: with accountId 5 the params carry maId=5 and no mid; without
        // accountId they carry mid, which is 0 when merchantId is also missing.
        if (maId != null) {
            params.put("maId", maId.longValue());
        } else {
            params.put("mid", mid);
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        doGetData(false);
    }

    private void initHeaderView() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_shareholder_amount, null, false);

        if (type == 7) {
            // Concatenation uses Double's string form, so 12.5 shows as "12.5" and 3 shows as
            // "3.0".
            headerBinding.tvTotlal.setText(shareholderTotal + "");
        } else if (type == 8) {
            headerBinding.tvTotlal.setText(sponorTotal + "");
        }

        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        headerBinding.imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 16 is passed as the dialog's type and goes only into the URL query; the
                // parameter hides the type field inside that method.
                showEarningsInformationDialog(16);
            }
        });
    }

    private void showEarningsInformationDialog(int type) {
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_information, null);
        earningsDialog.setContentView(contentView);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The content is sized from the screen, 80% of the width and 35% of the height; on a
        // 1080x1920 screen that is 864x672 pixels.
        lp.width = (int) (_mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = (int) (_mActivity.getResources().getDisplayMetrics().heightPixels * 0.35);
        contentView.setLayoutParams(lp);
        if (earningsDialog != null && !earningsDialog.isShowing()) {
            earningsDialog.show();
        }

        WebView webview = (WebView) contentView.findViewById(R.id.web);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        WebSettings settings = webview.getSettings();
        // Mixed content mode is set from SDK level 21 (Android 5.0) on.
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the page load http resources when it is itself served over https.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);

        //加载需要显示的网页
        webview.loadUrl(Urls.HEAD_URL + "content@SysStatementAction.action?type=" + type);
        // The OK button only dismisses the dialog; the dialog is already shown before the WebView
        // starts loading.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }
        });
    }

    /**
     * The isMore argument chooses append (true) or replace (false). loadData(isMore) runs before
     * pageNo is read, so the request carries whatever page number the recycler has just set. Both
     * callbacks stop the refresh spinner, clear loadingMore and close the progress dialog, so the
     * next load can start.
     */
    private void doGetData(final boolean isMore) {

        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/shareholderPoint",
                HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // Cleared on every response so that a later scroll can trigger another
                        // load-more.
                        binding.recyclerView.loadingMore = false;
                        ((BaseActivity) _mActivity).closeProgressDialog();

                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // For example, current page 2 of 3 gives true, and page 3 of 3
                                // gives false, which stops further load-more requests.
                                binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<Award> list = JsonUtil.toList(listResult.getData(), Award.class);
                                // A refresh drops the old rows before adding the new ones; a
                                // load-more keeps them and appends.
                                if (!isMore) {
                                    data.clear();
                                }
                                if (list != null) {
                                    data.addAll(list);
                                }
                                // Called even when the page parsed to null, so a refresh that
                                // returns no rows still clears the shown list.
                                setAdapter();
                            }

                        } else if (isMore) {
                            // A non-zero errcode steps a load-more's pageNo back, so the next load
                            // asks for the same page again.
                            binding.recyclerView.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.recyclerView.loadingMore = false;
                        // As with a non-zero errcode, a failed load-more steps pageNo back so that
                        // the same page is requested again.
                        if (isMore) {
                            binding.recyclerView.pageNo--;
                        }
                    }
                });
    }


    /**
     * The first call creates the adapter, sets its sponsor flag (true only for type 8), attaches
     * the header and the layout manager, and binds it to the recycler. Later calls only notify,
     * because the adapter holds the same data list that doGetData changes.
     */
    private void setAdapter() {

        if (awardListAdapter == null) {

            awardListAdapter = new AwardShareHolderListAdapter(_mActivity, data);
            if (type == 8) {
                awardListAdapter.setSponsor(true);
            } else {
                awardListAdapter.setSponsor(false);
            }
            awardListAdapter.setHeaderView(headerBinding.getRoot());
            mTeamsLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(mTeamsLayoutManager);
            binding.recyclerView.setAdapter(awardListAdapter);

        } else {
            awardListAdapter.notifyDataSetChanged();
        }
    }

}
