/*
 * Shows one guide's detail: an optional video with its cover, a picture-and-text list and, for
 * some titles, a bottom action bar. initView reads the id and calls getDetail, which
 * pull-to-refresh also calls; a zero errcode stores the guide, and showInfo rebuilds the screen
 * from it. The player field is set only in showInfo, and the lifecycle overrides act only once it
 * is set. They release playback when the fragment is paused, hidden or invisible, and start it
 * again on becoming visible over Wi-Fi.
 */
package com.tn.omg.common.app.fragment.index;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.MyQrCodeFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.common.app.fragment.vipcombo.ComboListFragment;
import com.tn.omg.common.databinding.FragmentNewbieGuideInfo2Binding;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.ViewHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class NewbieGuideInfoFragment extends BaseFragment {

    FragmentNewbieGuideInfo2Binding binding;
    /**
     * Set only when the guide has a video URL; it stays null otherwise, which the lifecycle
     * overrides check for.
     */
    MyJCVideoPlayerStandard jcVideoPlayerStandard;
    private int videoHeight;
    private NewbieGuide newbieGuide;
    private Long currentId;

    public static NewbieGuideInfoFragment newInstance(Bundle args) {
        NewbieGuideInfoFragment instance = new NewbieGuideInfoFragment();
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newbie_guide_info2, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // getLong yields 0 if the key is absent.
        currentId = getArguments().getLong("NEWGUIDE_ID");
        getDetail();
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getDetail();
            }
        });
    }

    /**
     * Shared by the first load and pull-to-refresh; each callback stops the refresh indicator as
     * well as closing the progress dialog.
     */
    private void getDetail() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/newbie/guide/detail?id=%s", currentId), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                if (apiResult.getErrcode() == 0) {
                    newbieGuide = JsonUtil.toObject(apiResult.getData(), NewbieGuide.class);
                    showInfo();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Runs again on each successful refresh, so every branch sets the holder's and bottom bar's
     * visibility explicitly rather than relying on the previous state.
     */
    private void showInfo() {
        binding.toolbar.setTitle(newbieGuide.getTitle());
        if (!TextUtils.isEmpty(newbieGuide.getVideoUrl())) {
            binding.holder.setVisibility(View.VISIBLE);
            // The holder is resized from the cover and the screen width only when getRealHeight
            // does not report -1; otherwise it keeps the layout's height.
            if (!TextUtils.isEmpty(newbieGuide.getVideoCover())
                    && PicAdapterUtil.getRealHeight(newbieGuide.getVideoCover()) != -1) {
                videoHeight = PicAdapterUtil.getHeight4Width(newbieGuide.getVideoCover(), DisplayUtils.getScreenWidth());
                binding.holder.getLayoutParams().height = videoHeight;
            }
            jcVideoPlayerStandard = binding.videoplayer;
            jcVideoPlayerStandard.setUp(newbieGuide.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            jcVideoPlayerStandard.videoBrCountView.setVisibility(View.GONE);
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            Glide.with(_mActivity).load(newbieGuide.getVideoCover())
                    .into(jcVideoPlayerStandard.thumbImageView);
        } else {
            binding.holder.setVisibility(View.GONE);
        }
        binding.introduceLinearLayout.setItIntroduceList(newbieGuide.getPicTxt());
        // Titles are tested in this order and the first contained phrase wins; each branch decides
        // whether the bar shows and, where it does, what a tap opens.
        if (newbieGuide.getTitle().contains("补贴规则")) {
            binding.tvBottom.setText("查看我的补贴");
            binding.bottomBar.setVisibility(View.VISIBLE);
            // Shown for every user; a tap goes to login when logged out, otherwise to the earnings
            // screen.
            binding.tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppContext.getUser_2() == null) {
                        nextFragment(LoginFragment.newInstance());
                    } else {
                        nextFragment(EarningsMainFragment.newInstance());
                    }
                }
            });
        } else if (newbieGuide.getTitle().contains("推荐奖励")) {
            // Shown only for a logged-in user with memberLevel of at least 3: level 2 hides the
            // bar, level 3 shows it.
            if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() >= 3) {
                binding.tvBottom.setText("一键邀请好友");
                binding.bottomBar.setVisibility(View.VISIBLE);
                binding.tvBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user is checked again at tap time, since login state can change
                        // after the bar was set up.
                        if (AppContext.getUser_2() == null) {
                            nextFragment(LoginFragment.newInstance());
                        } else {
                            nextFragment(MyQrCodeFragment.newInstance());
                        }
                    }
                });
            } else {
                binding.bottomBar.setVisibility(View.GONE);
            }
        } else if (newbieGuide.getTitle().contains("VIP权益")) {
            binding.tvBottom.setText("升级VIP>>");
            User user = AppContext.getUser_2();
            // Hidden only for a logged-in level-1 member; logged-out users see the bar and are
            // sent to login on tap.
            if (user != null && user.getMemberLevel() == 1) {
                binding.bottomBar.setVisibility(View.GONE);
            } else {
                binding.bottomBar.setVisibility(View.VISIBLE);
            }
            binding.tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppContext.getUser_2() == null) {
                        nextFragment(LoginFragment.newInstance());
                    } else {
                        nextFragment(ComboListFragment.newInstance());
                    }
                }
            });
        } else {
            binding.bottomBar.setVisibility(View.GONE);
        }
        // The 56dp bottom margin keeps the refresh layout's content from sitting under the visible
        // bar.
        if (binding.bottomBar.getVisibility() == View.VISIBLE) {
            ViewHelper.setViewMargin(binding.swipeRefreshLayout, 0, 0, 0, DisplayUtils.dp2px(56.0F));
        } else {
            ViewHelper.setViewMargin(binding.swipeRefreshLayout, 0, 0, 0, 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only this player is released when hidden, whereas onPause and onSupportInvisible release
        // every player through the library.
        if (hidden && jcVideoPlayerStandard != null) {
            jcVideoPlayerStandard.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jcVideoPlayerStandard != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (jcVideoPlayerStandard != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onSupportVisible() {
        // Playback starts automatically only on Wi-Fi, and only once showInfo has set up a player.
        if (jcVideoPlayerStandard != null && NetUtil.getNetworkType(_mActivity) == NetUtil.NETWORK_WIFI) {
            jcVideoPlayerStandard.startVideo();
        }
        super.onSupportVisible();
    }

}
