/*
 * Fetches one guide by the id in its arguments and shows its optional video, its picture-and-text
 * body and, for three kinds of title, a bottom action bar. initView starts getDetail, which is
 * also the pull-to-refresh action. A successful reply stores the guide and calls showInfo to
 * rebuild the screen. The player field is set only once showInfo finds a video URL, and the
 * lifecycle overrides use it as the sign that there is a player to stop or start. The player stops
 * when the fragment is hidden, paused or no longer visible, and starts again on becoming visible
 * only over Wi-Fi.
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
import com.tn.omg.common.databinding.FragmentNewbieGuideInfoBinding;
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

public class OmgClassInfoFragment extends BaseFragment {

    FragmentNewbieGuideInfoBinding binding;
    /**
     * Null until a guide with a video is shown; the lifecycle methods below do nothing while it is
     * null.
     */
    MyJCVideoPlayerStandard jcVideoPlayerStandard;
    private NewbieGuide newbieGuide;
    private Long currentId;
    /**
     * Player height in pixels, scaled from the cover image to the screen width.
     */
    private int videoHeight;

    public static OmgClassInfoFragment newInstance(Bundle args) {

        OmgClassInfoFragment fragment = new OmgClassInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newbie_guide_info, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Read as a long; it is formatted into the detail URL on every request, including
        // refreshes.
        currentId = getArguments().getLong("NEWGUIDE_ID");

        getDetail();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetail();
            }
        });


    }

    private void getDetail() {

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // Both reply paths close the progress dialog and the refresh spinner, so neither is left
        // showing after a failure.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/newbie/guide/detail?id=%s", currentId), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                // A non-zero errcode leaves whatever was shown before in place. The isAdded check
                // skips a reply that arrives after the fragment is detached, e.g. after a rotation.
                if (result.getErrcode() == 0 && isAdded()) {
                    // The guide is replaced only on success; showInfo reads it for every part of
                    // the screen.
                    newbieGuide = JsonUtil.toObject(result.getData(), NewbieGuide.class);
                    showInfo();
                }
            }

            @Override
            public void onFailed(int status) {

                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void showInfo() {

        // With no video URL the holder is hidden and the player field is left as it was.
        if (!TextUtils.isEmpty(newbieGuide.getVideoUrl())) {

            binding.holder.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(newbieGuide.getVideoCover())) {


                // The holder is resized only when PicAdapterUtil reports a real height for the
                // cover; otherwise it keeps its layout height.
                if (PicAdapterUtil.getRealHeight(newbieGuide.getVideoCover()) != -1) {

                    videoHeight = PicAdapterUtil.getHeight4Width(newbieGuide.getVideoCover(), DisplayUtils.getScreenWidth());
                    binding.holder.getLayoutParams().height = videoHeight;
                }


            }

            jcVideoPlayerStandard = binding.videoplayer;
            jcVideoPlayerStandard.setUp(newbieGuide.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            jcVideoPlayerStandard.videoBrCountView.setVisibility(View.GONE);

            Glide.with(_mActivity).load(newbieGuide.getVideoCover()).into(jcVideoPlayerStandard.thumbImageView);

        } else {
            binding.holder.setVisibility(View.GONE);
        }
        binding.introduceLinearLayout.setItIntroduceList(newbieGuide.getPicTxt());

        // The title is matched by substring, the first match wins, and each branch decides the
        // bar's text, visibility and target.
        if (newbieGuide.getTitle().contains("补贴规则")) {

            binding.tvBottom.setText("查看我的补贴");
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Login state is checked again at tap time, so a user who is logged out by
                    // then is sent to login.
                    if (AppContext.getUser_2() == null) {
                        nextFragment(LoginFragment.newInstance());
                    } else {
                        nextFragment(EarningsMainFragment.newInstance());
                    }
                }
            });

        } else if (newbieGuide.getTitle().contains("推荐奖励")) {

            // The invite bar appears only for a logged-in user whose member level is 3 or more;
            // level 2, or no user, hides it.
            if (AppContext.getUser_2() != null && AppContext.getUser_2().getMemberLevel() >= 3) {

                binding.tvBottom.setText("一键邀请好友");
                binding.bottomBar.setVisibility(View.VISIBLE);
                binding.tvBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
            // The upgrade bar shows when no user is logged in or the level is anything but 1; a
            // level-1 user does not see it.
            if (user == null) {
                binding.bottomBar.setVisibility(View.VISIBLE);
            } else {
                if (user.getMemberLevel() == 1) {
                    binding.bottomBar.setVisibility(View.GONE);
                } else {
                    binding.bottomBar.setVisibility(View.VISIBLE);
                }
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

        // The content gets a 56dp bottom margin while the bar shows, keeping it clear of the bar,
        // and zero otherwise.
        if (binding.bottomBar.getVisibility() == View.VISIBLE) {

            ViewHelper.setViewMargin(binding.swipeRefreshLayout, 0, 0, 0, DisplayUtils.dp2px(56));
        } else {
            ViewHelper.setViewMargin(binding.swipeRefreshLayout, 0, 0, 0, 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding the fragment releases only this player, while pausing or becoming invisible
        // releases every player through JCVideoPlayer.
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

        // Autoplay happens only on Wi-Fi, so on a mobile network the user must start the video.
        if (jcVideoPlayerStandard != null && NetUtil.getNetworkType(_mActivity) == NetUtil.NETWORK_WIFI) {
            jcVideoPlayerStandard.startVideo();
        }

        super.onSupportVisible();

    }
}
