/*
 * Shows the return earnings of a merchant shareholder or regional sponsor. A collapsing header
 * holds a name, an icon and a total from a MerchantPoint in the arguments, above it sits a paged
 * list of Award rows from the shareholder point endpoint, and a help dialog loads an explanatory
 * web page. initView reads the argument, wires refresh and load-more to doGetData, inflates the
 * list header, builds the shared query params, shows a progress dialog, starts the first load and
 * then sets up the toolbar. Each successful page updates the shared data list, and setAdapter
 * creates the adapter once with the header attached, then only notifies it.
 */
package com.tn.omg.common.app.fragment.point.shareholder;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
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
import com.tn.omg.common.app.adapter.point.ShopAwardShareHolderListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerShopPointBinding;
import com.tn.omg.common.databinding.HeaderShareholderShopAmountBinding;
import com.tn.omg.common.model.point.Award;
import com.tn.omg.common.model.point.MerchantPoint;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopShareHolerAwardListFragment extends BaseFragment {
    FragmentRecyclerShopPointBinding binding;
    HeaderShareholderShopAmountBinding headerBinding;
    private ShopAwardShareHolderListAdapter awardListAdapter;
    private LinearLayoutManager mTeamsLayoutManager;
    private List<Award> data = new ArrayList<>();
    private MerchantPoint merchantPoint;
    RequestUrlParams params;
    public static ShopShareHolerAwardListFragment newInstance(Bundle bundle) {
        ShopShareHolerAwardListFragment fragment = new ShopShareHolerAwardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_shop_point, container, false);
        initView();
        return  attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        merchantPoint = (MerchantPoint) getArguments().getSerializable("SHAREHOLDER");
        // Sponsor is checked first, so a point flagged as both sponsor and shareholder gets the
        // sponsor title, name and icon. If neither flag is set, the layout's own defaults stay.
        if(merchantPoint.getSponsor()){
            binding.tvName.setText("本地区");
            binding.tvTitle.setText("运营商回报收益");
            binding.imageView.setImageResource(R.drawable.ic_sponor);
        }else if(merchantPoint.getShareholder()){
            binding.tvTitle.setText("店面回报收益");
            binding.tvName.setText(merchantPoint.getMerchantName());
            binding.imageView.setImageResource(R.drawable.ic_shareholder);
        }
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetData(false);
            }
        });
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetData(true);
            }
        });
        // The header must be inflated before the first load because setAdapter attaches
        // headerBinding's root when it first creates the adapter.
        initHeaderView();
        params = new RequestUrlParams();
        // userType is always 0, while mid and maId are added as longs only when present, so a
        // missing id is left out of the query.
        params.put("userType",0);
        if(merchantPoint.getmId() != null){
            params.put("mid",merchantPoint.getmId().longValue());
        }
        if (merchantPoint.getMaId() != null) {
            params.put("maId", merchantPoint.getMaId().longValue());
        }
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // The progress dialog shown just above is closed in both callbacks, whichever way this
        // first load ends.
        doGetData(false);
        // toolBarView runs after the request is sent, and it reads merchantPoint for the total
        // shown in the header.
        toolBarView();

        binding.imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Sponsors pass 18 and everyone else passes 17 as the page's type parameter.
                // Unlike initView, a point with neither flag still gets 17 here.
                if(merchantPoint.getSponsor()){
                    showEarningsInformationDialog(18);
                }else {
                    showEarningsInformationDialog(17);
                }
            }
        });
    }

    //弹出框--收益明细信息
    private void showEarningsInformationDialog(int type) {

        // A new dialog is built on every help tap, and the inner confirm text dismisses it.
        final Dialog earningsDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_earnings_information, null);
        earningsDialog.setContentView(view);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Sizes come from the screen, not the parent: on a 1080x1920 display the dialog is 864
        // wide and 672 high, with the int cast dropping fractions.
        lp.width = (int) (_mActivity.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = (int) (_mActivity.getResources().getDisplayMetrics().heightPixels * 0.35);

        view.setLayoutParams(lp);

        // The dialog is shown before the WebView is set up, so the page loads into a dialog that
        // is already visible.
        if (earningsDialog != null && !earningsDialog.isShowing()) {
            earningsDialog.show();
        }

        WebView web = (WebView) view.findViewById(R.id.web);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        WebSettings webSettings = web.getSettings();
        // setMixedContentMode exists from API 21 and is applied from 21 up. It
        // lets http resources load inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Keeps network images allowed so the help page can show them.
        webSettings.setBlockNetworkImage(false);
        //增加数据存储
        webSettings.setDomStorageEnabled(true);
        // The page address is Urls.HEAD_URL plus a fixed action path and the type chosen by the
        // caller.
        web.loadUrl(Urls.HEAD_URL + "content@SysStatementAction.action?type=" + type); // 网页的URL

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }

        });


    }

    private void toolBarView(){
        // The banner here is 180dp, so the style switch happens deeper into the collapse than with
        // a 150dp banner. If dp2px(180) returns 540 and the trigger is 218, the title turns dark
        // once the offset drops below -322.
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int titleBarHeight = DisplayUtils.dp2px(56);
        int statusBarHeight = SPUtil.getBoolean("enterStatusEnable")? DisplayUtils.getStatusHeight():0;
        int scrimVisibleHeightTrigger = statusBarHeight + titleBarHeight + 50;
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        // textView2 follows the title's color in both styles so the two stay in step as the bar
        // collapses.
        binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Same crossing test as the expanded and collapsed check: the selected flag tracks
                // the current style, each switch fires once per crossing, and an exact tie leaves
                // the style unchanged.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView2.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });


        // textView2 and imgRight both pop the fragment. The total set just after uses
        // ROUND_HALF_DOWN, so 12.345 shows as 12.34 and 12.346 as 12.35.
        binding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        //收益总额
        binding.tvTotlal.setText("" + merchantPoint.getAllPointNoCharge().setScale(2, BigDecimal.ROUND_HALF_DOWN));
        binding.imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
    }

    private void initHeaderView(){
        // Inflated with no parent and not attached here; it only enters the list when setAdapter
        // passes its root to the adapter.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.header_shareholder_shop_amount,null,false);
    }

    /**
     * isMore false reloads and replaces data, while true appends. A rejected or failed load-more
     * steps pageNo back, so the next load retries it.
     */
    private void doGetData(boolean isMore) {
        // The spinner is turned on for refresh and load-more alike, and both callbacks turn it
        // off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read after loadData(isMore), so the query carries the page the view set for
        // this load.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/myPoint/shareholderPoint", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // loadingMore is cleared in both callbacks so the list can ask for the next page
                // again.
                binding.recyclerView.loadingMore = false;
                ((BaseActivity)_mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    ApiListResult pageResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (pageResult != null) {
                        // Page 2 of 3 leaves haveMore true, and page 3 of 3 sets it false.
                        binding.recyclerView.haveMore = pageResult.getCurrentPageNo() < pageResult.getTotalPageCount();
                        List<Award> temp = JsonUtil.toList(pageResult.getData(), Award.class);
                        // A refresh drops earlier rows before adding the new page. A null temp
                        // after a refresh leaves the list empty, but setAdapter still runs.
                        if (!isMore) {
                            data.clear();
                        }
                        if(temp != null){
                            data.addAll(temp);
                        }
                        setAdapter();
                    }
                } else if (isMore) {
                    binding.recyclerView.pageNo--;
                }

            }
            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    private void setAdapter() {
        if (awardListAdapter == null) {
            // The adapter receives both the rows and merchantPoint, and the header is set before
            // the adapter is placed on the RecyclerView. Later pages only notify, since data is
            // changed in place and never reassigned.
            awardListAdapter = new ShopAwardShareHolderListAdapter(_mActivity, data, merchantPoint);
            awardListAdapter.setHeaderView(headerBinding.getRoot());
            mTeamsLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerView.setLayoutManager(mTeamsLayoutManager);
            binding.recyclerView.setAdapter(awardListAdapter);
        } else {
            awardListAdapter.notifyDataSetChanged();
        }
    }
}
