/*
 * Shows a paged list of binding incomes of one type, with a header showing the total passed in by
 * the caller. doGetData requests one page from api/recIncome/bindingIncomes, sending the type and
 * page number. The page number, loadingMore and haveMore live on the AutoLoadRecyclerView and are
 * shared by every request. Pull-to-refresh and the empty-view action reload from the first load
 * path (isMore false), and scrolling to the end appends the next page. A link in the header opens
 * a rules web page.
 */
package com.tn.omg.common.app.fragment.point.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.point.recommend.BindingIncomeMonthAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRebateRecyclerBinding;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.point.shopManager.BindingIncome;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class BindIncomeMonthFragment extends BaseFragment implements View.OnClickListener {

    FragmentRebateRecyclerBinding binding;
    private List<BindingIncome> data = new ArrayList<>();
    private BindingIncomeMonthAdapter adapter;
    private RequestUrlParams params;
    /**
     * Overwritten from the "typeId" argument in initView. Only 1 and 2 get a label. A missing key
     * makes Bundle.getInt return 0, which leaves the label unset and still sends 0 as the type.
     */
    private int type = 1;
    private String amount;

    public static BindIncomeMonthFragment newInstance(Bundle bundle) {
        BindIncomeMonthFragment pointFragment = new BindIncomeMonthFragment();
        pointFragment.setArguments(bundle);
        return pointFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate_recycler, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        toolBarView();
        amount = getArguments().getString("point");
        // One params object is reused by every request. "type" is put once here, and only "pageNo"
        // is replaced on each call.
        params = new RequestUrlParams();
        type = getArguments().getInt("typeId");

        if (type == 1) {
            binding.tvType.setText("直推店长绑定金额");
        } else if (type == 2) {
            binding.tvType.setText("间推店长绑定金额");
        }
        binding.tvAmount.setText("" + amount);
        params.put("type", type);

        // The first load runs before the refresh, load-more and empty-view listeners are attached.
        doGetData(false);

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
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
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetData(false);
            }
        });
    }

    private void doGetData(boolean isMore) {
        // The refresh spinner is shown for load-more requests too, and every response path clears
        // it again.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);

        // pageNo is read from the recycler view after loadData(isMore) has run, so the request
        // carries whatever page that call leaves on the view.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper().httpsAppUserGet("api/recIncome/bindingIncomes", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // loadingMore is reset on both success and failure, so the list's state is cleared
                // whatever the outcome.
                binding.recyclerView.loadingMore = false;

                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // haveMore stays true while the current page is below the total. Page 2 of
                        // 3 gives true, and page 3 of 3 gives false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        List<BindingIncome> list = JsonUtil.toList(listResult.getData(), BindingIncome.class);
                        // A fresh load empties the list before adding. If its first page is empty
                        // or null, the hint is shown and setAdapter still runs with an empty list.
                        if (!isMore) {
                            data.clear();
                            if (list == null || list.size() == 0) {
                                showHint("暂无数据！");
                            }
                        }
                        // A null page adds nothing, so a load-more keeps the rows already shown.
                        if (list != null) data.addAll(list);
                        setAdapter();
                    }
                } else {
                    // Rolls a load-more's pageNo back on an error code, so the next load asks
                    // for the same page again.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    showHint("暂无数据！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;

                // Rolls the page number back on a network failure as well, so the next scroll asks
                // for the same page.
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                // The empty view's action calls doGetData(false), so tapping it retries from the
                // first load path.
                showHint("加载失败，请轻触屏幕重试！");

            }
        });

    }


    /**
     * The first call creates the adapter over the data list and sets the layout manager. Later
     * calls only call notifyDataSetChanged, after data has been changed in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new BindingIncomeMonthAdapter(_mActivity, data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showHint(String s) {
        // The null check keeps showHint from failing when the layout has no state view.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(s);
        }
    }

    /**
     * The same collapsing-header logic as the detail screen, with a 180dp banner, and textView7
     * recoloured along with the title. On a 3px-per-dp screen with the status-bar flag off, the
     * threshold is 218px against 540px, so the title turns dark once the offset drops below -322.
     */
    private void toolBarView() {
        binding.llHeader.setVisibility(View.GONE);
        int bannerViewHeight = DisplayUtils.dp2px(180);
        int dp2px = DisplayUtils.dp2px(80 - 24);
        int scrimVisibleHeightTrigger = (SPUtil.getBoolean("enterStatusEnable") ? DisplayUtils.getStatusHeight() : 0) + dp2px + 50;

        // The title text is fixed and does not change with the type argument.
        binding.tvTitle.setText("直推店长绑定收益");
        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger < (bannerViewHeight + verticalOffset))) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                } else if (!binding.tvTitle.isSelected() && (scrimVisibleHeightTrigger > (bannerViewHeight + verticalOffset))) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                }
            }
        });
        binding.textView7.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.textView7) {
            toRules();
        }
    }

    /**
     * Opens a WebViewFragment. It passes a WebPageType under "webPageType", built from the
     * WITHDRAW_RULE entry's title and its id turned into a string.
     */
    private void toRules() {
        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();
        webPageType.setTitle(WebViewPageType.WITHDRAW_RULE.title);
        webPageType.setId(WebViewPageType.WITHDRAW_RULE.id + "");
        bundle.putSerializable("webPageType", webPageType);
        nextFragment(WebViewFragment.newInstance(bundle));
    }
}
