/*
 * Shows one merchant's detail page, loaded from a merchant id passed in the arguments. The detail
 * request parses its response into `merchant`, and `showData` then fills every section from it:
 * header video or banner, shop info, reward row, audio intro, photos, purchase notes, the discount
 * bar and a second request for the top three comments. Pull-to-refresh repeats the detail request
 * with the same parameters. All registered clicks pass through one `onClick` that dispatches by
 * view id to login, payment, map, dialer, sharing, collection and list screens. The fragment is
 * registered with EventBus from view creation until view destruction, and login or member-level
 * events redraw the reward row.
 */
package com.tn.omg.common.app.fragment.alliance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taobao.accs.ACCSManager;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.alliance.BusinessScopeAdapter;
import com.tn.omg.common.app.adapter.alliance.PhotoGalleryAdapter;
import com.tn.omg.common.app.adapter.comment.CommentRecyclerAdapter;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.comment.CommentListFragment;
import com.tn.omg.common.app.fragment.grab.GrabListPageFragment;
import com.tn.omg.common.app.fragment.member.MemberPreApplyFragment;
import com.tn.omg.common.app.fragment.setting.CooperationFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.databinding.FragmentAllianceShopinfoBinding;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.jiecaovideoplayer.MyJCVideoPlayerStandard;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.alliance.Photo;
import com.tn.omg.common.model.comment.Comment;
import com.tn.omg.common.model.promotion.FavorablePay;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.NetUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.T;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家详情信息页面
 */
public class AllianceShopInfoFragment extends BaseFragment implements View.OnClickListener, AdvertisementOpenListener {

    /**
     * Holds every view reference. It is assigned in onCreateView before initView runs, so all
     * later methods can use it.
     */
    FragmentAllianceShopinfoBinding binding;
    /**
     * Null until the first successful detail response, and replaced on each refresh. Most click
     * handlers read it without a null check; they can only fire once showData has registered them.
     */
    private Merchant merchant;
    /**
     * Read as a long from the "merchantId" argument. Bundle.getLong gives 0 when the key is
     * absent.
     */
    private Long merchantId;
    private MyLocation location;
    /**
     * Built once in initView and reused by every refresh, so the coordinates sent are the ones
     * saved when the view was created.
     */
    RequestUrlParams params;
    private CommentRecyclerAdapter adapter;
    /**
     * Recreated by each comment request and shared with the comment adapter built in showCommtent.
     */
    private List<Comment> comments;
    /**
     * Height the video holder is given when the cover image size is known; it stays 0 otherwise.
     */
    private int videoHeight;

    /**
     * The bundle must carry "merchantId" as a long, because initView reads it with getLong.
     */
    public static AllianceShopInfoFragment newInstance(Bundle args) {

        AllianceShopInfoFragment fragment = new AllianceShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null unless the merchant has a video URL, which is why onPause and onHiddenChanged
     * check it before releasing playback.
     */
    MyJCVideoPlayerStandard jcVideoPlayerStandard;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alliance_shopinfo, container, false);
        initView();

        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Each registration here is paired with the isRegistered check and unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        merchantId = getArguments().getLong("merchantId");
        location = SPUtil.getObjFromShare("location", MyLocation.class);
        params = new RequestUrlParams();
        // The merchant id is the only parameter that is always present in the detail request.
        params.put("id", merchantId.longValue());
        // Without a saved location the request carries only the id. If the response then has no
        // distance, shopInfo shows the unlocated text.
        if (location != null) {
            params.put("lng", location.getLongitude() + "");
            params.put("lat", location.getLatitude() + "");
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        // The spinner cycles through the four platform holo colours while a refresh is running.
        binding.includeContent.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.includeContent.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetShopInfo();
            }
        });
        // First load. Later loads come only from the swipe gesture, and both take the same path
        // into showData.
        doGetShopInfo();
    }

    private void doGetShopInfo() {
        // The true flag passed to the header helper marks this detail request differently from the
        // plain-header comment request.
        HttpHelper.getHelper().httpsAppUserGet("api/alliance/merchant/detail",
                HeaderHelper.getHeader(true),
                params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // The spinner is stopped on both success and failure, so a failed refresh
                        // does not leave it spinning.
                        binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                        // A non-zero errcode leaves the page exactly as it was. Only a zero code
                        // replaces merchant and redraws.
                        if (result.getErrcode() == 0) {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                            // If the data does not parse into a Merchant, merchant becomes null
                            // and showData hides the whole content root.
                            merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                            showData();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        binding.includeContent.swipeRefreshLayout.setRefreshing(false);
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });

    }

    private void showData() {

        // A missing merchant shows a toast and hides all content. No listeners are registered in
        // this case.
        if (merchant == null) {
            T.l("该商家已下线或不存在");
            binding.includeContent.llRoot.setVisibility(View.GONE);
        } else {
            // The comment request starts first but runs asynchronously. showCommtent fills that
            // section later, whatever the order of the remaining steps.
            doGetCommtent();
            binding.toolbar.setTitle(merchant.getName());
            initMenu();
            initVideoFragment();
            shopInfo();
            // The audio row appears only when there is an audio URL. It shows the head picture and
            // the duration computed by getPlayerTime.
            if (!TextUtils.isEmpty(merchant.getAudioUrl())) {
                binding.includeContent.llMp3.setVisibility(View.VISIBLE);
                binding.includeContent.rlMp3.setOnClickListener(this);
                Glide.with(_mActivity).load(merchant.getHeadpic()).into(binding.includeContent.civHead);
                binding.includeContent.imgMp3Amin.setBackgroundResource(R.drawable.ic_mp3_playing3);
                binding.includeContent.txtMp3Time.setText(getPlayerTime());
            }
            binding.includeContent.introduceLinearLayout.setItIntroduceList(merchant.getItIntroduce());

            binding.includeContent.llJoin.setOnClickListener(this);
            binding.imgCollect.setOnClickListener(this);
            // The collect icon starts from the server's collected flag. doCollect later flips both
            // the flag and the icon locally.
            if (merchant.isCollected()) {
                binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
            } else {
                binding.imgCollect.setImageResource(R.drawable.ic_collect);
            }
            bottomPay();
            // Business scopes are laid out in one horizontal row.
            BusinessScopeAdapter scopeAdapter = new BusinessScopeAdapter(_mActivity, merchant.getBusinessScopes());
            LinearLayoutManager scopeLayoutManager = new LinearLayoutManager(_mActivity);
            scopeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.includeContent.bSRecyclerView.setLayoutManager(scopeLayoutManager);
            binding.includeContent.bSRecyclerView.setAdapter(scopeAdapter);

            // The photo row and its title are shown together only when the photo list is
            // non-empty, and both are hidden otherwise.
            if (merchant.getPhotoList() != null && !merchant.getPhotoList().isEmpty()) {
                binding.includeContent.photoRecyclerview.setVisibility(View.VISIBLE);
                binding.includeContent.tvPhotoAlbum.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.includeContent.photoRecyclerview.setLayoutManager(linearLayoutManager);
                List<Photo> photos = merchant.getPhotoList();
                if (photos == null) {
                    photos = new ArrayList<Photo>();
                }
                // A blank Photo is appended after the real photos, so the adapter receives one
                // more item than the merchant has photos. The adapter also gets the merchant
                // through setMerchant.
                Photo photo = new Photo();
                photos.add(photo);
                PhotoGalleryAdapter mAdapter = new PhotoGalleryAdapter(_mActivity, photos);
                mAdapter.setMerchant(merchant);
                binding.includeContent.photoRecyclerview.setAdapter(mAdapter);
                
            } else {
                binding.includeContent.photoRecyclerview.setVisibility(View.GONE);
                binding.includeContent.tvPhotoAlbum.setVisibility(View.GONE);
            }
            // Purchase notes are filled last, after the bottom bar has set the content padding.
            initNote();
        }


    }

    /**
     * 该商家信息
     */
    private void shopInfo() {
        binding.includeContent.tvMerchantName.setText(merchant.getName());
        binding.includeContent.tvMerchantAddress.setText(merchant.getAddress());
        // Distance is formatted by MyUtils.getDisNum. A null distance shows the unlocated text
        // instead.
        if (merchant.getDistance() != null) {
            binding.includeContent.tvMerchantDistance.setText(String.format("离我%s", MyUtils.getDisNum(merchant.getDistance())));
        } else {
            binding.includeContent.tvMerchantDistance.setText("尚未定位");
        }
        // The other-stores link appears only for a count above 1, and clicking it opens the
        // merchant store list with this id.
        if (merchant.getMerchantCount() > 1) {
            binding.includeContent.llMerchantMore.setVisibility(View.VISIBLE);
            binding.includeContent.tvMerchantMore.setText(String.format("其他%s个门店", merchant.getMerchantCount()));
            binding.includeContent.llMerchantMore.setOnClickListener(this);
        }
        // Call, address row and location icon are wired here; the address row and the location
        // icon both lead to goToMap.
        binding.includeContent.ivCall.setOnClickListener(this);
        binding.includeContent.llMerchantLocation.setOnClickListener(this);
        binding.includeContent.imgLocation.setOnClickListener(this);
        memberLevelView();

        binding.includeContent.tvShopType.setText(merchant.getShopType());
        // A sales count of 0 hides both the count and its separator line. Any other value shows
        // "销售N单".
        if (merchant.getSalesQuantity() == 0) {
            binding.includeContent.tvSalesQuantity.setVisibility(View.GONE);
            binding.includeContent.tvSalesLine.setVisibility(View.GONE);
        } else {
            binding.includeContent.tvSalesQuantity.setVisibility(View.VISIBLE);
            binding.includeContent.tvSalesLine.setVisibility(View.VISIBLE);
            binding.includeContent.tvSalesQuantity.setText("销售" + merchant.getSalesQuantity() + "单");
        }
        binding.includeContent.tvBrief.setText(merchant.getBriefIntroduction());
    }


    private void memberLevelView() {
        // Guards the EventBus handlers, which can fire before the detail has loaded.
        if (merchant == null) return;
        User user = AppContext.getUser_2();
        // Three cases: a logged-out user, a level-0 member at a merchant with a positive subsidy,
        // and everyone else. Each case sets the reward text, its background and the button
        // visibility together.
        binding.includeContent.tvRewardRate.setVisibility(View.VISIBLE);
        binding.includeContent.applicantMember.setOnClickListener(this);
        if (user == null) {//未登录
            binding.includeContent.tvRewardRate.setText(MyUtils.getRewardTip(merchant.getSubsidyRatio()));
            binding.includeContent.tvRewardRate.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_black));
            // For a logged-out user the member button is relabelled as a login button. The
            // applicant_member branch of onClick sends it to LoginFragment.
            binding.includeContent.applicantMember.setText("登   录");
            binding.includeContent.applicantMember.setVisibility(View.VISIBLE);
        } else {
            // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means the subsidy is strictly above
            // zero. A null or zero subsidy falls to the general tip.
            if (user.getMemberLevel() == 0 && merchant.getSubsidyRatio() != null && merchant.getSubsidyRatio().compareTo(BigDecimal.ZERO) == 1) {
                binding.includeContent.tvRewardRate.setText("非会员无折返");
                binding.includeContent.tvRewardRate.setBackground(null);
                binding.includeContent.tvRewardRate.setVisibility(View.VISIBLE);
                // The ratio is shown as a percentage through getBigDecimalVal. Clicking the button
                // then opens the member pre-apply screen for a logged-in user.
                binding.includeContent.applicantMember.setText("升级店长享受" + MyUtils.getBigDecimalVal(merchant.getSubsidyRatio()) + "%折返");
                binding.includeContent.applicantMember.setVisibility(View.VISIBLE);

            } else {//其他情况显示补贴提示
                binding.includeContent.tvRewardRate.setText(MyUtils.getRewardTip(merchant.getSubsidyRatio()));
                binding.includeContent.tvRewardRate.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_black));
                // Members above level 0, or merchants without a positive subsidy, get only the tip
                // with no upgrade button.
                binding.includeContent.applicantMember.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 菜单
     */
    private void initMenu() {
        // Share, collect and report are wired here; collect is wired again in showData.
        binding.imgShare.setVisibility(View.VISIBLE);
        binding.imgShare.setOnClickListener(this);
        binding.imgCollect.setOnClickListener(this);
        binding.imgReport.setOnClickListener(this);
    }

    /**
     * 购买必读
     */
    private void initNote() {
        // Notes are numbered from 1 and joined by newlines, for example two notes give "1. a\n2.
        // b". trim drops the final newline.
        if (merchant.getPurchaseNotesList() != null && !merchant.getPurchaseNotesList().isEmpty()) {
            binding.includeContent.llRule.setVisibility(View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < merchant.getPurchaseNotesList().size(); i++) {
                sb.append(i + 1).append(". ").append(merchant.getPurchaseNotesList().get(i).getContent()).append("\n");
            }
            binding.includeContent.tvRule.setText(sb.toString().trim());
        } else {
            binding.includeContent.llRule.setVisibility(View.GONE);
        }
    }

    /**
     * 计算语音时长
     */
    private String getPlayerTime() {
        // Called only from showData after the audio URL check, so merchant is non-null here.
        int musicTime = (int) (merchant.getAudioPlayTime());
        // Whole seconds split into minutes and zero-padded seconds. For example, 125 gives 2:05"
        // and 59 gives 0:59". Any fractional part of the play time is dropped by the int cast.
        return String.format("%d:%02d\"", musicTime / 60, musicTime % 60);
    }

    /**
     * 设置底部购买
     */
    private void bottomPay() {
        // The bottom discount bar appears only when the merchant has an enabled favourable-pay
        // setting. In that case it shows the buy button, the shadow view and the business hours.
        FavorablePay favorablePay = merchant.getFavorablePay();
        if (favorablePay != null && favorablePay.isEnable()) {
            binding.includeDiscount.tvBuy.setVisibility(View.VISIBLE);
            binding.ivElevation.setVisibility(View.VISIBLE);
            binding.includeDiscount.tvBuy.setOnClickListener(this);
            String format = "上班时间：%s - %s";
            if (!TextUtils.isEmpty(merchant.getBusinessTime())) {
                // A free-text business time is split on single spaces, and each non-empty token
                // after the first goes on its own indented line. For example, "09:00-12:00
                // 14:00-18:00" gives the label plus the first range, then the second range on the
                // next line.
                String[] times = merchant.getBusinessTime().trim().split(" ");
                StringBuffer buffer = new StringBuffer();
                buffer.append("上班时间：");
                for (int i = 0; i < times.length; i++) {
                    if (!TextUtils.isEmpty(times[i].trim())) {
                        if (i == 0) {
                            buffer.append(times[i]);
                        } else {
                            buffer.append("\n                    " + times[i]);
                        }
                    }
                    // The text is set on every pass of the loop, so the label ends up holding the
                    // buffer as it stands after the last token.
                    binding.includeDiscount.tvTime.setText(buffer.toString());
                }
            } else {
                // Without free text, the start and end timestamps are shown as HH:mm. If either
                // timestamp is missing, the label falls back to the full day.
                if (merchant.getBusinessStartTime() != null && merchant.getBusinessEndTime() != null) {
                    binding.includeDiscount.tvTime.setText(String.format(format, DateUtil.format(new Date(merchant.getBusinessStartTime()), "HH:mm"),
                        DateUtil.format(new Date(merchant.getBusinessEndTime()), "HH:mm")));
                } else {
                    binding.includeDiscount.tvTime.setText(String.format(format, "00:00", "23:59"));
                }
            }

            // The 60dp bottom padding keeps the end of the content clear of the visible discount
            // bar. The else branch removes the padding again when the bar is hidden.
            binding.includeContent.llRoot.setPadding(0, 0, 0, DisplayUtils.dp2px(60));
            binding.includeDiscount.disountRoot.setVisibility(View.VISIBLE);

        } else {
            binding.includeDiscount.tvBuy.setVisibility(View.GONE);
            binding.ivElevation.setVisibility(View.GONE);
            binding.includeDiscount.disountRoot.setVisibility(View.GONE);

            // A refresh that turns the discount off resets the padding, so no blank gap is left.
            binding.includeContent.llRoot.setPadding(0, 0, 0, 0);

        }
    }

    private void initVideoFragment() {
        if (!TextUtils.isEmpty(merchant.getVideoUrl())) {
            //先按封面比例设置高度
            if (!TextUtils.isEmpty(merchant.getVideoCover()) && PicAdapterUtil.getRealHeight(merchant.getVideoCover()) != -1) {
                videoHeight = PicAdapterUtil.getHeight4Width(merchant.getVideoCover(), DisplayUtils.getScreenWidth());
                binding.holder.getLayoutParams().height = videoHeight;
            }
            jcVideoPlayerStandard = binding.videoplayer;
            // The merchant id is handed to the player before setUp; the play counter is set after
            // it.
            jcVideoPlayerStandard.setMerchantId(merchantId);
            jcVideoPlayerStandard.setUp(merchant.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            // Autoplay starts only on Wi-Fi. Otherwise the player waits with the cover image.
            if (NetUtil.getNetworkType(_mActivity) == NetUtil.NETWORK_WIFI) {
                jcVideoPlayerStandard.startVideo();
            }
            // The play count is shown as "N次播放" on the player's own counter view.
            jcVideoPlayerStandard.videoBrCountView.setText(merchant.getVideoBrCount() + "次播放");
            Glide.with(_mActivity).load(merchant.getVideoCover())
                    .into(jcVideoPlayerStandard.thumbImageView);

            // Video and banner are exclusive: the video hides the banner, and with no video URL
            // the banner is shown and filled instead.
            binding.bannerView.setVisibility(View.GONE);
            binding.videoplayer.setVisibility(View.VISIBLE);

        } else {
            binding.videoplayer.setVisibility(View.GONE);
            binding.bannerView.setVisibility(View.VISIBLE);
            initBannerView();
        }

    }


    private void initBannerView() {
        // Only entries of type "img" become banner images. The banner's click listener is this
        // fragment, which hands each advertisement to AdvertisementOpenUtil.
        if (merchant.getImgs() != null && merchant.getImgs().size() > 0) {
            ArrayList<String> bannerModelList = new ArrayList<>();
            for (ItIntroduce pic : merchant.getImgs()) {
                if ("img".equals(pic.getType()))
                    bannerModelList.add(pic.getUrl());
            }
            binding.bannerView.setImgs(bannerModelList);
            binding.bannerView.setAdvertisementOpenListener(this);
            // The banner height follows the first image. It is applied only when the computed
            // height differs from the screen width; otherwise the layout's own height stays.
            if (!bannerModelList.isEmpty()){
                int height = PicAdapterUtil.getHeight4Width(bannerModelList.get(0), DisplayUtils.getScreenWidth());
                if (height != DisplayUtils.getScreenWidth()) {
                    binding.bannerView.getLayoutParams().height = height;
                }
            }

        }
    }

    /**
     * 获取订单评论
     */
    private void doGetCommtent() {
        // A fresh list is created on every call, including after a refresh. The adapter built
        // earlier keeps the previous list, and showCommtent builds a new adapter for the new one.
        comments = new ArrayList<>();
        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantStoreId", merchant.getId());
        // The page shows at most three comments, and the bottom row opens the full list.
        params.put("pageSize", 3);
        HttpHelper.getHelper().httpsAppUserGet("api/order/comment/queryPage",
                HeaderHelper.getHeader(),
                params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                List<Comment> list = JsonUtil.toList(listResult.getData(), Comment.class);
                                // The list is cleared before adding, so a null parsed list leaves
                                // it empty while the section is still drawn.
                                comments.clear();
                                if (list != null) {
                                    comments.addAll(list);
                                }
                                // The section is drawn only when the outer list result parses, so
                                // a failed request or a bad body leaves it untouched.
                                showCommtent();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });

    }

    /**
     * 设置显示评论
     */
    private void showCommtent() {
        adapter = new CommentRecyclerAdapter(_mActivity, comments);
        adapter.setShow(true);
        binding.includeContent.includeComment.recyclerViewComment.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.includeContent.includeComment.recyclerViewComment.setAdapter(adapter);
        binding.includeContent.includeComment.rlCommentBottom.setOnClickListener(this);
        // A null or zero comment count shows the no-comments text instead of the "view all" count.
        if (merchant.getCommentNum() != null && merchant.getCommentNum() != 0) {
            binding.includeContent.includeComment.textView2.setText("查看全部评论(" + merchant.getCommentNum() + ")");
        } else {
            binding.includeContent.includeComment.textView2.setText("暂无评论");
        }
        // The star list gets one entry of 1 per whole point, then one code for any fraction, and
        // is padded with 0 up to five. For example, 3.7 gives [1,1,1,3,0], 4.5 gives [1,1,1,1,4]
        // and 2.2 gives [1,1,2,0,0].
        if (merchant.getAverageScore() != null && merchant.getAverageScore().compareTo(new BigDecimal(0)) == 1) {
            List<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < merchant.getAverageScore().intValue(); i++) {
                list.add(i, 1);
            }
            // The fraction picks 2 when it is below 0.5, 4 when it is exactly 0.5 and 3 when it is
            // above. An exact whole score adds no extra entry.
            if (merchant.getAverageScore().doubleValue() % 1 > 0) {
                if (merchant.getAverageScore().doubleValue() % 1 < 0.5) {
                    list.add(2);
                } else if (merchant.getAverageScore().doubleValue() % 1 == 0.5) {
                    list.add(4);
                } else {
                    list.add(3);
                }
            }
            // Padding starts at the current size, so the list always ends with exactly five
            // entries for a score up to 5.
            if (list.size() < 5) {
                for (int i = list.size(); i < 5; i++) {
                    list.add(i, 0);
                }
            }
            CommentStarAdapter adapter = new CommentStarAdapter(_mActivity, list);
            adapter.setSmall(true);
            // Five columns put the five star codes on one row.
            binding.includeContent.includeComment.recyclerView.setLayoutManager(new GridLayoutManager(ACCSManager.mContext, 5));
            binding.includeContent.includeComment.recyclerView.setAdapter(adapter);
            binding.includeContent.includeComment.tvGrade.setText(merchant.getAverageScore() + "");
            binding.includeContent.includeComment.tvGrade2.setText(merchant.getAverageScore() + "分");
            // The applause rate is multiplied by 100 and scaled to two decimals, for example
            // 0.9512 becomes "好评率95.12%". A score of zero or less hides the whole header, rate
            // included.
            binding.includeContent.includeComment.tvGoodRate.setText("好评率" + merchant.getApplauseRate().multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_DOWN) + "%");
        } else {
            binding.includeContent.includeComment.llHeader.setVisibility(View.GONE);
        }
    }


    /**
     * 导航
     */
    private void goToMap() {
        L.d("商家经纬度:" + merchant.getLatitude() + " ,  " + merchant.getLongitude());
        // Only latitude is checked. Both coordinates, the name and the address go to RouteActivity
        // as extras.
        if (merchant.getLatitude() == null) {
            Snackbar.make(binding.toolbar, "商家未定位", Snackbar.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("Latitude", merchant.getLatitude());
            intent.putExtra("Longitude", merchant.getLongitude());
            intent.putExtra("storeName", merchant.getName());
            intent.putExtra("storeAddress", merchant.getAddress());
            intent.setClass(_mActivity, RouteActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 列出联系方式
     */
    private void showDialog() {
        // The dialog lists the landline first, then the mobile number, skipping empty ones. If
        // both are empty, the dialog shows no items.
        final List<String> data = new ArrayList<>();
        if (!TextUtils.isEmpty(merchant.getTelPhone())) {
            data.add(merchant.getTelPhone());
        }
        if (!TextUtils.isEmpty(merchant.getPhone())) {
            data.add(merchant.getPhone());
        }
        // Tapping an entry opens the dialer with that number pre-filled through ACTION_DIAL. The
        // dialog window is then widened to 95% of the screen width.
        new AlertDialog.Builder(_mActivity).setItems(data.toArray(new String[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + data.get(which)));
                startActivity(intent);
            }
        })
                .show().getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void goToPay() {
        // A logged-out user is sent to login with this merchant's id attached.
        if (AppContext.getUser_2() == null) {
            LoginFragment fragment = LoginFragment.newInstance();
            fragment.setMerchantId(merchant.getId());
            start(fragment);
        } else {
            // Status 0 opens the favourable-pay screen with the merchant id. Statuses 1 to 3 show
            // a snackbar, and any other value does nothing.
            if (merchant.getBusinessStatus() == 0) {//在线营业中
                final Bundle bundle = new Bundle();
                bundle.putLong("merchantId", merchant.getId());
                L.v("商家ID  MERCHANT_ID:" + merchant.getId());
                start(AllianceFavorablePayFragment.newInstance(bundle));
            } else if (merchant.getBusinessStatus() == 1) {//营业结束
                Snackbar.make(binding.toolbar, "商家已关门", Snackbar.LENGTH_LONG).show();

            } else if (merchant.getBusinessStatus() == 2) {//筹建中
                Snackbar.make(binding.toolbar, "商家筹建中", Snackbar.LENGTH_LONG).show();

            } else if (merchant.getBusinessStatus() == 3) {//暂停营业
                Snackbar.make(binding.toolbar, "商家暂停营业", Snackbar.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onClick(View view) {
        // A single dispatcher for all views registered with this listener, compared by id. Both
        // tvBuy and rl_favorablePay_top lead to goToPay.
        if (view.getId() == R.id.tvBuy) {
            goToPay();
        } else if (view.getId() == R.id.iv_call) {//拨打电话
            showDialog();
        } else if (view.getId() == R.id.ll_merchant_location || view.getId() == R.id.imgLocation) {//跳转导航
            goToMap();
        } else if (view.getId() == R.id.btnGrab) {//一键抢购
            // The grab list receives the merchant id as a long.
            Bundle g = new Bundle();
            g.putLong("merchantId", merchant.getId());
            start(GrabListPageFragment.newInstance(g));
        } else if (view.getId() == R.id.llJoin) {//申请合作
            // Applying for cooperation needs a logged-in user; otherwise the login screen opens
            // first.
            if (AppContext.getUser_2() == null) {
                start(LoginFragment.newInstance());
            } else {
                start(CooperationFragment.newInstance());
            }
        } else if (view.getId() == R.id.img_share) {//分享

            // The share title and text are the same quoted merchant name. The image is the first
            // image URL from the introduction list, and the link is the merchant's share URL.
            new ShareDialogUtils(_mActivity).showShareDialog("小鹿带你去\"" + merchant.getName() + "\"", "小鹿带你去\"" + merchant.getName() + "\"", 0, MyUtils.getFirstImgURL(merchant.getItIntroduce()), merchant.getShareUrl());
        } else if (view.getId() == R.id.img_collect) {//收藏
            // The login check comes before doCollect, which reads the current user's id to build
            // its header.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                doCollect();
            }
        } else if (view.getId() == R.id.img_report) {//举报
            T.l("举报");
        } else if (view.getId() == R.id.rl_favorablePay_top) {//点击在线支付
            goToPay();
        } else if (view.getId() == R.id.rl_comment_bottom) {//点击评论
            Bundle bundle = new Bundle();
            // Besides the id and the whole merchant, the comment list receives a flag set to true
            // under "mainJumpType".
            bundle.putSerializable("merchantId", merchant.getId());
            bundle.putBoolean("mainJumpType", true);
            bundle.putSerializable("merchant", merchant);
            start(CommentListFragment.newInstance(bundle));
        } else if (view.getId() == R.id.llMerchantMore) {//门店更多
            Bundle bm = new Bundle();
            bm.putLong("merchantId", merchant.getId());
            start(AllianceMerchantListFragment.newInstance(bm));
        } else if (view.getId() == R.id.applicant_member) {//跳转会员申请
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                nextFragment(MemberPreApplyFragment.newInstance(null));
            }
        }
    }

    /**
     * 收藏
     */
    private void doCollect() {
        // The current time is combined with the user id into the header value for this request.
        long lastTime = System.currentTimeMillis();
        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantId", merchant.getId());
        params.put("type", 0);
        params.put("sysName", "merchant_alliance");
        // Both collecting and uncollecting call the same add endpoint. The local flag decides
        // which message and icon follow success.
        HttpHelper.getHelper().httpsAppUserGet("api/collection/add",
                HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime),
                params,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // The change is applied only on errcode 0, so a failure keeps the
                            // current icon and flag.
                            if (merchant.isCollected()) {
                                T.l("取消收藏");
                                binding.imgCollect.setImageResource(R.drawable.ic_collect);
                                merchant.setCollected(false);
                            } else {
                                T.l("收藏成功");
                                binding.imgCollect.setImageResource(R.drawable.ic_collect_done);
                                merchant.setCollected(true);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment, for example when another fragment is pushed on top, releases this
        // player only.
        if (hidden && jcVideoPlayerStandard != null) {
            jcVideoPlayerStandard.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases every player that JCVideoPlayer manages, and only when this page
        // created one.
        if (jcVideoPlayerStandard != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Banner taps are passed unchanged to AdvertisementOpenUtil with the caller's context.
        AdvertisementOpenUtil.openWay(context, advertisement);
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 会员等级变化
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Reapplies the reward badge and member button for the current user. It reads merchant, so
        // nothing is redrawn until the detail has loaded.
        memberLevelView();
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // A login or logout changes which of memberLevelView's three cases applies, so the reward
        // row is redrawn.
        memberLevelView();
    }
}
