/*
 * Shows the detail page for one promotion: a video header, the goods name and prices, and a
 * two-page pager with goods and merchant fragments. initData builds a request from the promotion
 * argument, the logged-in user and the saved city, and loadDetail fetches the detail. On success
 * bindDetail fills the views, builds the pager and passes the video cover, view count and URL to
 * the inherited player state. Buying and sharing require a logged-in user, otherwise a
 * LoginFragment is pushed. Fullscreen moves the video controller between two containers, and
 * showShutter stops the merchant page's audio when this page pauses, is hidden or restarts.
 */
package com.tn.omg.app.fragment.celebrity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.app.adapter.FragmentListAdapter;
import com.tn.omg.app.exoplayer.VideoFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.fragment.order.SubmitOrderFragment;
import com.tn.omg.app.view.VViewPager;
import com.tn.omg.model.City;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.celebrity.Goods;
import com.tn.omg.model.celebrity.Promotion;
import com.tn.omg.model.request.GetPromotionDetailBody;
import com.tn.omg.model.response.PromotionDetail;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.ShareUtils;

import java.util.ArrayList;

/**
 * Extends VideoFragment, which supplies controller, player, merchantId, videoUri, activity2 and
 * the fullscreen hooks used below.
 */
public class CelebrityInfoFragment extends VideoFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewpager2)
    VViewPager viewPager;
    @Bind(R.id.fl_root)
    FrameLayout fl_root;
    @Bind(R.id.fl_video)
    ViewGroup fl_video;
    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price_now)
    TextView tv_price_now;
    @Bind(R.id.tv_price_old)
    TextView tv_price_old;
    @Bind(R.id.tv_view)
    TextView tv_view;

    /**
     * Parsed server response; null until loadDetail succeeds with non-empty data.
     */
    private PromotionDetail promotionDetail;
    /**
     * Taken from promotionDetail in bindDetail; the buy button does nothing while it is null.
     */
    private Goods goods;
    private Promotion promotion;
    /**
     * Created in setupPager; showShutter and onRestartRequested use it to reach the merchant
     * page's player and audio animation.
     */
    CelebrityMerchantFragment merchantFragment;

    /**
     * Toolbar layout saved by enterFullscreen so exitFullscreen can put it back.
     */
    private CollapsingToolbarLayout.LayoutParams toolbarParams;

    public CelebrityInfoFragment() {
        super(R.layout.fragment_celebrity_info);
    }

    @Override
    public void initData() {
        // Read from the "promotion" argument; if it is missing, the request is sent without an id.
        promotion = (Promotion) getArguments().getSerializable("promotion");

        // Saved city; when none is stored, the request carries no city id, coordinates or location
        // text.
        City city = PreferenceUtils.get("city", City.class);

        GetPromotionDetailBody body = new GetPromotionDetailBody();
        if (promotion != null) {
            body.setId(promotion.getId());
        }
        // The uid is sent only for a logged-in user.
        if(AppContext.getUser()!=null) {
            body.setUid(AppContext.getUser().getId());
        }

        if (city != null) {
            body.setCityId(city.getId());
            body.setLng(city.getLongitude());
            body.setLat(city.getLatitude());
            body.setUcLocation(city.getAddress());
        }

        loadDetail(body);
    }

    @Override
    public void initView() {
        initViews();

        // Provisional title; bindDetail replaces it with the merchant name from the server.
        if (promotion != null)
            toolbar.setTitle(promotion.getMerchantName());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });

        // broadcast a toolbar tap
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tap to any receiver registered for this action string.
                Intent intent = new Intent("com.tn.omg.celebrity.CELEBRITY_INFO_TOP");
                activity2.sendBroadcast(intent);
            }
        });

        // radioButton1 shows page 0 and radioButton2 shows page 1; passing false switches pages
        // without a scroll animation.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.radioButton2) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    private void bindDetail() {
        if (promotionDetail != null) {
            goods = promotionDetail.getGoods();
            Merchant merchant = promotionDetail.getMerchant();
            setupPager();

            // Passes the merchant's video cover and view count to the inherited controller before
            // any playback.
            controller.setKeys(merchant.getVideoCover());
            controller.setTimes(merchant.getVideoBrCount());

            // videoUri is only set when the merchant has a video URL; otherwise it keeps its
            // previous value.
            merchantId=merchant.getId();
            if(!TextUtils.isEmpty(merchant.getVideoUrl()))
                videoUri = Uri.parse(merchant.getVideoUrl());


            toolbar.setTitle(merchant.getName());
            tv_name.setText(goods.getName());
            // The current price ends with "/" so it reads as a prefix to the old price shown
            // beside it.
            tv_price_now.setText("¥" + MoneyUtils.format(goods.getCurrentPrice()) + "/");
            tv_price_old.setText("RMB:" + MoneyUtils.format(goods.getPrice()));
            // OR-ing in the strike-through flag crosses out the old price and keeps the paint's
            // other flags.
            tv_price_old.getPaint().setFlags(tv_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_view.setText("浏览量：" + promotionDetail.getBrowseCount());

            //分享
            toolbar.inflateMenu(R.menu.share);

            // Menu taps for share are handled here; other items fall through and return false.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_share:
                            // A guest is sent to login instead of sharing.
                            if (AppContext.getUser() == null) {
                                activity2.pushFragment(new LoginFragment(), null);
                                return false;
                            }
                            // Shares only when the detail has both merchant and goods, using the
                            // detail's share URL as the link.
                            if (promotionDetail != null && promotionDetail.getMerchant() != null && promotionDetail.getGoods() != null) {
                                ShareUtils shareUtils = new ShareUtils(activity2);
                                shareUtils.share("天呐", "天呐君带你嗨翻全城！！！", "http://images.example/Public/Images/logo.png", promotionDetail.getShareUrl());
                            }
                            break;
                    }

                    return false;
                }
            });
        }
    }

    private void setupPager() {
        // Sizes the pager to the screen minus the navigation bar and 112dp. Example at density 3:
        // 1920 - 144 - 336 = 1440 px.
        viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight() - ScreenUtils.getNavigationBarHeight() - ScreenUtils.dp2px(112);

        ArrayList<XXXFragment> list = new ArrayList<>();
        CelebrityGoodFragment goodFragment = new CelebrityGoodFragment();
        goodFragment.setPromotionDetail(promotionDetail);
        // Kept in a field, unlike the goods page, because playback code in this class must reach
        // it later.
        merchantFragment = new CelebrityMerchantFragment();
        merchantFragment.setPromotion(promotionDetail);
        list.add(goodFragment);
        list.add(merchantFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // Swiping is turned off, so the radio group is the only way to change pages.
        viewPager.setSlideable(false);
        // A limit of 2 keeps both pages alive, so the merchant page's player survives switching to
        // the goods page.
        viewPager.setOffscreenPageLimit(2);
    }

    @OnClick({
            R.id.btn_buy
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (AppContext.getUser() == null) {
                    activity2.pushFragment(new LoginFragment(), null);
                    return;
                }
                // goods is set only by bindDetail, so promotionDetail is already loaded when its
                // id is read below.
                if (goods != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goods);
                    bundle.putLong("promotionId",promotionDetail.getId());
                    activity2.pushFragment(new SubmitOrderFragment(), bundle);
                }
                break;
        }
    }

    /**
     * Stops the merchant page's audio only if it is playing, then stops its animation and shows a
     * static icon.
     */
    public void showShutter() {
        if (merchantFragment != null && merchantFragment.mediaPlayer != null && merchantFragment.mediaPlayer.isPlaying()) {
            merchantFragment.mediaPlayer.stop();
            merchantFragment.animDrawable.stop();
            merchantFragment.mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
        }
    }

    @Override
    public void onRestartRequested() {
        super.onRestartRequested();
        // After a restart, hands the inherited player and controller to the merchant page before
        // stopping its audio.
        merchantFragment.setPlayer(player);
        merchantFragment.setController(controller);

        showShutter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Audio is stopped only on hiding, not when the fragment is shown again.
        if (hidden) {
            showShutter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        showShutter();
    }

    @Override
    public void enterFullscreen() {
        super.enterFullscreen();

        // The controller is removed before being added elsewhere, because a view can have only one
        // parent.
        fl_video.removeView(controller);
        fl_root.addView(controller);

        toolbar.setVisibility(View.GONE);
        // Landscape lasts until exitFullscreen switches the screen back to portrait.
        activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        appBarLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // In fullscreen the app bar is cut down to the status bar plus 56dp.
        appBarLayout.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(56);

        // Saved before replacing, so exitFullscreen can restore the exact toolbar layout.
        toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbar.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(56)));

        // While fullscreen, back notifies the controller and leaves fullscreen instead of leaving
        // the page.
        activity2.setBackPressListener(new XXXActivity.BackPressListener() {
            @Override
            public void onBack() {
                controller.onBackPressed();

                exitFullscreen();
            }
        });

        // Hides the goods info block so only the video shows.
        findView(R.id.ll_info).setVisibility(View.GONE);
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();

        // Reverses enterFullscreen and moves the controller back into the header container.
        fl_root.removeView(controller);
        fl_video.addView(controller);

        toolbar.setVisibility(View.VISIBLE);
        activity2.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appBarLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Portrait app bar height is a fixed 276dp.
        appBarLayout.getLayoutParams().height = ScreenUtils.dp2px(276);
        // Restores the params saved by enterFullscreen, so this must follow an enterFullscreen
        // call.
        toolbar.setLayoutParams(toolbarParams);

        // Clears the override so back behaves normally again.
        activity2.setBackPressListener(null);

        findView(R.id.ll_info).setVisibility(View.VISIBLE);
    }

    private void loadDetail(GetPromotionDetailBody body) {
        // The progress indicator is hidden in both callbacks, whatever the result.
        activity2.showProgress("请稍候...");
        ApiClient.getInstance().request("detail@SpAction.action", AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideProgress();
                // A nonzero errcode leaves the page unfilled with no message.
                if (result.getErrcode() == 0) {
                    // Success with empty data shows a "活动不存在" (promotion not found) Snackbar
                    // instead of binding.
                    if (TextUtils.isEmpty(result.getData())) {
                        Snackbar.make(toolbar, "活动不存在", Snackbar.LENGTH_LONG).show();
                    } else {
                        promotionDetail = JsonUtils.fromJson(result.getData(), PromotionDetail.class);
                        bindDetail();
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.hideProgress();
            }
        });
    }
}
