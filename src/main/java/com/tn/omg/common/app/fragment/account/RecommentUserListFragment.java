/*
 * Shows a paged list of users recommended by the current user or by a passed-in user, with their
 * summary counts in the header, from two GET requests that share one parameter set. initView reads
 * the arguments, fills the shared params, wires pull-to-refresh, load-more and the empty view,
 * then asks for the first page and the sums. Each list response fills the one users list the
 * adapter holds, and the sums response fills the header counts according to memberLevel. The
 * filter menu opens a new instance of this fragment with memberLevel 3 or 2, and the toolbar
 * switches between white and dark styling as the app bar collapses.
 */
package com.tn.omg.common.app.fragment.account;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.account.MyRecommendAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.FlipShareView;
import com.tn.omg.common.databinding.FragmentRecommendUsersBinding;
import com.tn.omg.common.databinding.HeaderRecommendUserBinding;
import com.tn.omg.common.model.ShareItem;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.account.RecommendUserSumsPojo;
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

/**
 * 推荐用户列表
 * typeId =1 显示我的推荐用户，typeId =2 或 3 显示 user 的推荐用户
 */

public class RecommentUserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Shared by doGetList and doGetSums: subUid and memberLevel are set once in initView, and
     * pageNo is put by each list call, so the sums request also carries the last pageNo.
     */
    RequestUrlParams params;
    FragmentRecommendUsersBinding binding;
    MyRecommendAdapter adapter;
    private HeaderRecommendUserBinding headerBinding;
    private FlipShareView shareBottom;

    private User user;  // 查看其推荐用户的用户
    /**
     * The adapter keeps this same list, so it is cleared and refilled in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<User> users = new ArrayList<>();
    /**
     * Comes from the "typeId" argument; it picks the title in initHeadView, is handed to the
     * adapter, and is passed on to filtered instances.
     */
    private int recommendRank = 1;
    /**
     * Comes from the "userId" argument; -1 means no filter, which leaves memberLevel out of
     * params, shows the filter button and shows both totals.
     */
    private Integer memberLevel = -1;
    RecommendUserSumsPojo sumsPojo; // 推荐用户汇总对象

    public static RecommentUserListFragment newInstance(Bundle bundle) {
        RecommentUserListFragment fragment = new RecommentUserListFragment();
        // The QR code page passes null: an empty bundle lists all of the caller's users.
        fragment.setArguments(bundle != null ? bundle : new Bundle());

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_users, container, false);
        initView();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        user = (User) getArguments().getSerializable("user");
        recommendRank = getArguments().getInt("typeId", 1);
        // Missing keys fall back to typeId 1 and memberLevel -1, which gives the unfiltered "my
        // recommended users" list.
        memberLevel = getArguments().getInt("userId", -1);// -1--所有   2--会员    3--店长
        params = new RequestUrlParams();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetList(true);
            }
        });
        // Offsets go negative as the app bar collapses, so a pull only starts a refresh when the
        // bar is fully expanded and does not compete with scrolling the collapsed content.
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    binding.swipeRefreshLayout.setEnabled(true);
                } else {
                    binding.swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // Without a user, no subUid is sent and the list is the caller's own.
        if (user != null) {
            params.put("subUid", user.getUid());
        }
        if (memberLevel >= 0) {
            params.put("memberLevel", memberLevel.intValue());
        }
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        toolBarView();

        // The list call runs first, so params already holds pageNo when doGetSums sends them.
        doGetList(false);
        doGetSums();
    }

    private void toolBarView() {
        //toolbar透明度相关
        int bannerViewHeight = DisplayUtils.dp2px(150);
        int toolbarHeight = DisplayUtils.dp2px(56);
        int statusHeight = 0;
        if (SPUtil.getBoolean("enterStatusEnable")) statusHeight = DisplayUtils.getStatusHeight();
        // The header counts as scrolled past once bannerViewHeight + verticalOffset drops below
        // this trigger. At a density of 3 with no status bar, 150dp is 450px and 56dp is 168px, so
        // the trigger is 218 and the style flips at an offset of -232; at exactly -232 neither
        // branch runs.
        int scrimVisibleHeightTrigger = statusHeight + toolbarHeight + 50;

        binding.tvTitle.setSelected(false);
        binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
        binding.textView7.setText("筛选");
        // The filter button appears only in an unfiltered list.
        if (memberLevel < 0) {
            binding.textView7.setVisibility(View.VISIBLE);
        } else {
            binding.textView7.setVisibility(View.GONE);
        }
        binding.textView7.setSelected(false);
        binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // tvTitle's selected state records which style is showing, so each direction runs
                // once per crossing instead of on every offset change.
                if (binding.tvTitle.isSelected() && scrimVisibleHeightTrigger < bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setSelected(false);
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    binding.imgRight.setImageResource(R.drawable.ic_back_white_2x);
                    binding.textView7.setSelected(false);
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                } else if (!binding.tvTitle.isSelected() && scrimVisibleHeightTrigger > bannerViewHeight + verticalOffset) {
                    binding.tvTitle.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.tvTitle.setSelected(true);
                    binding.imgRight.setImageResource(R.drawable.ic_arrow_back_white_2x);
                    binding.textView7.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_2));
                    binding.textView7.setSelected(true);
                }
            }
        });

        binding.imgRight.setOnClickListener(this);
        binding.textView7.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Used by both the swipe gesture and the empty view's action; it always reloads from the
        // first page and refreshes the sums.
        binding.swipeRefreshLayout.setRefreshing(true);
        doGetList(false);
        doGetSums();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_right) {
            pop();
        } else if (v.getId() == R.id.textView7) {
            // Position 0 ("店长") opens memberLevel 3 and position 1 ("会员") opens memberLevel 2. The
            // same typeId and user are forwarded, so the new fragment keeps the same subUid and
            // pushes on top of this one.
            shareBottom = new FlipShareView.Builder(_mActivity, binding.textView7)
                    .addItem(new ShareItem("        店长"))
                    .addItem(new ShareItem("        会员"))
                    .setSeparateLineColor(Color.parseColor("#F5F5F5"))
                    .setBackgroundColor(0x60000000)
                    .setAnimType(FlipShareView.TYPE_FLIP)
                    .create();
            shareBottom.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", recommendRank);
                        bundle.putSerializable("user", user);
                        bundle.putInt("userId", 3);
                        nextFragment(newInstance(bundle));
                    } else if (position == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", recommendRank);
                        bundle.putSerializable("user", user);
                        bundle.putInt("userId", 2);
                        nextFragment(newInstance(bundle));
                    }
                }

                @Override
                public void dismiss() {

                }
            });
        }
    }

    /**
     * When isMore is false, the call reloads the list in place; when it is true, it appends the
     * next page. The pageNo sent is read from the recycler view after loadData(isMore) has run,
     * and the header value is built from the user id and the current time.
     */
    private void doGetList(final boolean isMore) {

        long lastTime = System.currentTimeMillis();

        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        params.put("pageNo", binding.recyclerView.pageNo);

        HttpHelper.getHelper().httpsAppUserGet("api/user/recommendUsers", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // loadingMore is cleared on every reply, so the next scroll to the end can start
                // another load.
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // For example, page 2 of 3 sets haveMore to true, and page 3 of 3 sets it
                        // to false.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount() ? true : false;

                        List<User> list = JsonUtil.toList(listResult.getData(), User.class);
                        // A first-page reload drops the old rows before adding new ones. An empty
                        // first page shows the hint, but the adapter is still set with the empty
                        // list.
                        if (!isMore) {
                            users.clear();

                            if (list == null || list.size() == 0) {
                                showHint("您还没有推荐用户，快去推荐吧！");
                            }
                        }
                        if (list != null) {
                            users.addAll(list);
                        }

                        setAdapter();
                        // Runs on every successful page and only sets the title.
                        initHeadView(listResult.getTotalCount());
                    }
                } else {
                    // Steps a load-more's pageNo back so the next load asks for the same page again
                    // instead of skipping it; onFailed does the same.
                    if (isMore) {
                        binding.recyclerView.pageNo--;
                    }
                    // Any nonzero errcode shows the same "no recommended users yet" hint, whether
                    // the call was a reload or a load-more.
                    showHint("您还没有推荐用户，快去推荐吧！");
                }

            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
                showHint("加载失败，请轻触屏幕重试！");
            }
        });

    }

    /**
     * The first call builds the adapter and layout manager around users; later calls only notify
     * it, because the list was changed in place.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new MyRecommendAdapter(_mActivity, users, recommendRank);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showHint(String s) {
        if (binding.stateLayout != null)
            binding.stateLayout.showEmptyView(s);
    }

    private void initHeadView(int totalNum) {

        // Ranks 2 and 3 build the title from user, so they need the "user" argument. Any other
        // rank leaves the title as it was laid out.
        switch (recommendRank) {
            case 1://我的推荐用户
                binding.tvTitle.setText("我的推荐用户");
                break;
            case 2://他的推荐用户
                binding.tvTitle.setText(user.getNickName() + "的推荐用户");
                break;
            case 3://他的推荐用户
                binding.tvTitle.setText(user.getNickName() + "的推荐用户");
                break;
        }
    }

    /**
     * The header counts are set only when errcode is 0; a failed request leaves the counts already
     * shown.
     */
    private void doGetSums() {
        HttpHelper.getHelper().httpsAppUserGet("api/user/sumsRecommendUsers", HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + System.currentTimeMillis()), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    sumsPojo = JsonUtil.toObject(result.getData(), RecommendUserSumsPojo.class);


                    // Unfiltered lists show the total as shop managers plus members, so 4 and 10
                    // give "推荐总人数:14人", with 4 on the second line. Filtered lists show only the
                    // count for their own level. Any other memberLevel leaves both views
                    // untouched.
                    if (memberLevel < 0) {
                        binding.tvValue1.setVisibility(View.VISIBLE);
                        binding.tvValue2.setVisibility(View.VISIBLE);
                        binding.tvValue1.setText("推荐总人数:" + (sumsPojo.getShopManagerSums() + sumsPojo.getMemberSums()) + "人");
                        binding.tvValue2.setText("店长总人数:" + sumsPojo.getShopManagerSums() + "人");
                    } else if (memberLevel == 2){
                        binding.tvValue1.setVisibility(View.GONE);
                        binding.tvValue2.setVisibility(View.VISIBLE);
                        binding.tvValue2.setText("会员总人数:" + sumsPojo.getMemberSums() + "人");
                    } else if (memberLevel == 3) {
                        binding.tvValue1.setVisibility(View.GONE);
                        binding.tvValue2.setVisibility(View.VISIBLE);
                        binding.tvValue2.setText("店长总人数:" + sumsPojo.getShopManagerSums() + "人");
                    }
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }
}
