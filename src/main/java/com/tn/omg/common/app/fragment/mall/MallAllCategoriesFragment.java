/*
 * Mall category browser with two lists: top-level categories on the left and the chosen category's
 * children on the right. loadData fetches the tree, keeps the prior selection if it is still in
 * range and calls changeSelected. That call moves the selected flag, rebuilds the right list with
 * an optional ad header and shows its own empty state. Back posts events that close the mall
 * screen and return to the first tab.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.mall.AllCategoriesTeamAdapter;
import com.tn.omg.common.app.adapter.mall.MallAllCategoriesAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentMallAllCategoriesBinding;
import com.tn.omg.common.event.TabChangeEvent;
import com.tn.omg.common.event.mall.MallMainCloseEvent;
import com.tn.omg.common.model.mall.AllCategoriesSecondChildren;
import com.tn.omg.common.model.mall.MallAllCategories;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城全部分类
 */

public class MallAllCategoriesFragment extends BaseFragment {
    FragmentMallAllCategoriesBinding binding;
    private LinearLayoutManager leftCategoriesManager;               // 左侧分类款布局管理
    private LinearLayoutManager rightCategoriesLayoutManager;        // 右侧分类款布局管理
    private List<MallAllCategories> leftDataList = new ArrayList<>();  // 左盒子数据
    private List<AllCategoriesSecondChildren> rightDataList = new ArrayList<>();  // 右盒子数据
    private MallAllCategoriesAdapter leftCategoriesAdapter;          // 左侧分类款适配器
    private AllCategoriesTeamAdapter rightCategoriesAdapter;         // 右侧分类款适配器
    /**
     * Index whose item holds the selected flag; changeSelected clears it there before setting the
     * new one.
     */
    private int oldSelectedPosition = 0;  // 保存上次选中项位置 ， 默认第一项选中

    public static MallAllCategoriesFragment newInstance() {
        return new MallAllCategoriesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_all_categories, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.includeToolbar.toolbar.setTitle("全部分类");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        setAdapter();
        loadData();
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void setAdapter() {
        leftCategoriesManager = new LinearLayoutManager(_mActivity);
        rightCategoriesLayoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerviewCategory.setLayoutManager(leftCategoriesManager);
        binding.recyclerviewTeams.setLayoutManager(rightCategoriesLayoutManager);

        leftCategoriesAdapter = new MallAllCategoriesAdapter(_mActivity, leftDataList);
        rightCategoriesAdapter = new AllCategoriesTeamAdapter(_mActivity, rightDataList);
        binding.recyclerviewCategory.setAdapter(leftCategoriesAdapter);
        binding.recyclerviewTeams.setAdapter(rightCategoriesAdapter);
        leftCategoriesAdapter.setOnItemClickListener(new MallAllCategoriesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                changeSelected(position);
            }
        });
    }

    /**
     * Sends no parameters; a retry from the empty view repeats the full load.
     */
    private void loadData() {
        HttpHelper.getHelper().httpsMallAppShopPost("api/categories", HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                // The content view is shown before errcode is checked. A non-zero errcode keeps
                // the previous lists and shows a retry hint.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                if (apiResult.getErrcode() == 0) {
                    List<MallAllCategories> dataList = JsonUtil.toList(apiResult.getData(), MallAllCategories.class);
                    if (dataList != null && dataList.size() > 0) {
                        // Clamps the old selection to the new list; e.g. a previous selection of 5
                        // with 3 categories returned becomes 0, so the get calls in changeSelected
                        // stay in range.
                        oldSelectedPosition = oldSelectedPosition < dataList.size() ? oldSelectedPosition : 0;
                        // The list reference is replaced, and the left adapter gets the new list
                        // through setData in changeSelected.
                        leftDataList = dataList;
                        changeSelected(oldSelectedPosition);
                    } else {
                        showHint("没有相关数据哦，请轻触屏幕重试！");
                    }
                } else {
                    showHint("加载失败，请轻触屏幕重试！");
                }
            }

            @Override
            public void onFailed(int i) {
                showHint("加载失败，请轻触屏幕重试！");
            }
        });
    }

    private void setRightCategories(int selectedPosition) {
        // May leave rightDataList null when a category has no children; changeSelected checks for
        // that.
        rightDataList = leftDataList.get(selectedPosition).getChildren();
    }

    /**
     * Shows the right panel's progress view, moves the selected flag, refreshes the left list,
     * then fills or empties the right list. If position equals the old selection the flag ends up
     * set.
     */
    private void changeSelected(int position) {
        if (binding.teamsStateLayout != null) {
            binding.teamsStateLayout.showProgressView();
        }
        leftDataList.get(oldSelectedPosition).setSeleted(false);
        leftDataList.get(position).setSeleted(true);
        oldSelectedPosition = position;
        setRightCategories(position);
        leftCategoriesAdapter.setData(leftDataList);
        if (rightDataList != null && rightDataList.size() > 0) {
            if (binding.teamsStateLayout != null) {
                binding.teamsStateLayout.showContentView();
            }
            // 加入recyclerview滚动到头部
            rightCategoriesLayoutManager = new LinearLayoutManager(_mActivity);
            binding.recyclerviewTeams.setLayoutManager(rightCategoriesLayoutManager);
            rightCategoriesAdapter = new AllCategoriesTeamAdapter(_mActivity, rightDataList);
            binding.recyclerviewTeams.setAdapter(rightCategoriesAdapter);
            // 添加广告Header
            String adImage = leftDataList.get(position).getAdImg();
            if (!TextUtils.isEmpty(adImage)) {
                // Inflating with the content view as parent but not attaching gives the header
                // layout params of that parent type.
                View view = LayoutInflater.from(_mActivity).inflate(R.layout.header_mall_all_categories, (ViewGroup) _mActivity.findViewById(android.R.id.content), false);
                ImageView imageView = (ImageView) view.findViewById(R.id.categories_ad_iv);
                Glide.with(_mActivity).load(adImage).error(R.drawable.bg_snatch_record).into(imageView);
                // 宽度铺满，高度按图片比例自适应
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                // setPadding takes pixels, so this inset varies with screen density.
                imageView.setPadding(20, 20, 20, 0);
                // The header is set only for categories with an ad image; others get a new adapter
                // without it.
                rightCategoriesAdapter.setHeaderView(view);
            }
            rightCategoriesAdapter.setData(rightDataList);
        } else {
            if (binding.teamsStateLayout != null) {
                // Only the right panel shows empty; the left list stays usable.
                binding.teamsStateLayout.showEmptyView("没有相关数据哦！");
            }
        }
    }

    private void showHint(String hint) {
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        EventBus.getDefault().post(new MallMainCloseEvent());
        EventBus.getDefault().post(new TabChangeEvent(0));   //切换回第一个tab
        return true;
    }
}
