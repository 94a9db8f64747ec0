/*
 * Hosts the holder fragment container, loads a permission fragment as root on a fresh start, and
 * routes push notices and advertisements to the pages they point to. The launching or newest
 * intent is kept in the static jumpIntent. Its extraMap JSON is decoded into a Notice by
 * jumpWhenReady, which runs when a MainFragmentReadyEvent arrives or when a new intent comes in.
 * The same ready event fetches offline notices, which a pool thread titles, stamps, shows and
 * stores, and it caches the start-page advertisement for the saved city. Notices of type 12 end in
 * the public openWay, which maps an open-way code to a fragment, a posted event or an external
 * view intent.
 */
package com.tn.omg.common.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.text.TextUtils;
import android.view.View;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.WebViewFragment;
import com.tn.omg.common.app.fragment.alliance.AllianceListFragment;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.app.fragment.grab.GrabFragment;
import com.tn.omg.common.app.fragment.index.SpecialInfoFragment;
import com.tn.omg.common.app.fragment.mall.BrandClassificationFragment;
import com.tn.omg.common.app.fragment.mall.MallIndexMultiFragment;
import com.tn.omg.common.app.fragment.mall.MallMainFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.fragment.member.ChoosePayWayFragment;
import com.tn.omg.common.app.fragment.member.MyPrivilegesFragment;
import com.tn.omg.common.app.fragment.notice.GroupBookingNoticeDetailFragment;
import com.tn.omg.common.app.fragment.notice.NoticeInfoFragment;
import com.tn.omg.common.app.fragment.notice.SystemNoticeDetailFragment;
import com.tn.omg.common.app.fragment.order.OrderBaseInfoFragment;
import com.tn.omg.common.app.fragment.order.OrderInfoFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.fragment.setting.PermissionFragment;
import com.tn.omg.common.databinding.ActivityMainBinding;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.enums.WebViewPageType;
import com.tn.omg.common.event.DrawerModeEvent;
import com.tn.omg.common.event.DrawerStatusEvent;
import com.tn.omg.common.event.MainFragmentReadyEvent;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.event.PopToMainEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.TabChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.model.push.ShopNotice;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.NotificationUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ThreadPoolUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面管理类
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final static long delayMillis = 380;
    private int jumpType;
    /**
     * Static so jumpWhenReady can read the intent that started or last re-entered the activity,
     * whichever came last.
     */
    public static Intent jumpIntent;

    ActivityMainBinding binding;
    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points to this instance.
     */
    public static MainActivity mainActivity = null;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Consuming the system window insets here stops them from being passed down to views
        // inside the holder.
        ViewCompat.setOnApplyWindowInsetsListener(binding.holder, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets.consumeSystemWindowInsets();
            }
        });

        Intent intent = getIntent();
        jumpIntent = intent;
        jumpType = intent.getIntExtra("mainJumpType", 0);
        String extraMap = intent.getStringExtra("extraMap");
        L.v("AliPushMessage", "通知内容：" + extraMap);
        // Only on a fresh start, because after a restore the fragment manager brings back the
        // saved fragments itself and a second root would stack on them.
        if (savedInstanceState == null) {
            L.v("AliPushMessage", "savedInstanceState == null");
            Bundle bundle = new Bundle();
            // The root fragment only learns whether a push payload is present: a non-empty
            // extraMap gives notice=true. The payload itself is dispatched later by jumpWhenReady.
            if (TextUtils.isEmpty(extraMap)) {
                bundle.putBoolean("notice", false);
            } else {
                bundle.putBoolean("notice", true);
            }
            loadRootFragment(R.id.holder, PermissionFragment.newInstance(bundle));
        }
        // Read once here. The notice code below calls AppContext.getUser_2() afresh at each use,
        // so a login made later still counts there.
        user = AppContext.getUser_2();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragment transitions run with no animation.
        return new DefaultNoAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.v("AliPushMessage", "Mainactivity  onNewIntent");
        // A new intent replaces jumpIntent and is dispatched at once rather than waiting for
        // another MainFragmentReadyEvent.
        jumpType = intent.getIntExtra("mainJumpType", 0);
        jumpIntent = intent;
        jumpWhenReady();
    }

    /**
     * Decodes the extraMap JSON of jumpIntent into a Notice and starts the page for its type.
     * Nothing opens when the extra is empty, the JSON gives null or the type matches no branch.
     * Types 0, 10, 12 and 17 open without a login check, and every other handled type needs a
     * logged-in user.
     */
    private void jumpWhenReady() {
        if (jumpIntent != null) {
            jumpType = jumpIntent.getIntExtra("mainJumpType", 0);
            String extraMap = jumpIntent.getStringExtra("extraMap");
            if (!TextUtils.isEmpty(extraMap)) {
                Notice notice = JsonUtil.toObject(extraMap, Notice.class);
                L.v("AliPushMessage", "通知:" + notice);
                if (notice != null) {
                    L.v("AliPushMessage", "通知类型：" + notice.getType());
                    if (notice.getType() == 0) {
                        //跳转到通知详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("notice", notice);
                        start(SystemNoticeDetailFragment.newInstance(bundle));
                    } else if (notice.getType() == 2 || notice.getType() == 3) {
                        if (AppContext.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("noticeType", notice.getType());
                            bundle.putLong("senderId", notice.getSenderId());
                            start(NoticeInfoFragment.newInstance(bundle));
                        }
                    } else if (notice.getType() == 5 || notice.getType() == 7) {
                        if (AppContext.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            // The content carries the order id as decimal text, so "1024" becomes
                            // orderId 1024L. Types 5 and 7 open the same order detail.
                            bundle.putLong("orderId", Long.parseLong(notice.getContent()));
                            start(OrderInfoFragment.newInstance(bundle));
                        }
                    } else if (notice.getType() == 8) {
                        if (AppContext.getUser_2() != null) {
                            WebPageType pageType = new WebPageType();
                            pageType.setTitle(WebViewPageType.Shop.title);
                            // Appends the parsed id to the H5 shop path, so content "88" ends the
                            // URL in order/detail/id/88.
                            pageType.setUrl(Urls.HEAD_URL_H5 + Urls.HEAD_URL_H5_SHOP + "order/detail/id/" + Long.parseLong(notice.getContent()));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("webPageType", pageType);
                            start(ShopWebViewFragment.newInstance(bundle));
                        }
                    } else if (notice.getType() == 10) {
                        start(MallIndexMultiFragment.newInstance(0));
                    } else if (notice.getType() == 11) {
                        if (AppContext.getUser_2() != null) {
                            start(EarningsMainFragment.newInstance());
                        }
                    } else if (notice.getType() == 12) {
                        // For type 12 the content is itself an Advertisement JSON, sent through
                        // the same openWay mapping.
                        Advertisement advertisement = JsonUtil.toObject(notice.getContent(), Advertisement.class);
                        if (advertisement != null) {
                            openWay(advertisement);
                        }
                    } else if (notice.getType() == 13) {
                        if (AppContext.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("orderId", Long.parseLong(notice.getContent()));
                            start(OrderBaseInfoFragment.newInstance(bundle));
                        }
                    } else if (notice.getType() == 14) {
                        if (AppContext.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("typeId", Long.parseLong(notice.getContent()));
                            start(ChoosePayWayFragment.newInstance(bundle));
                        }
                    } else if (notice.getType() == 15) {
                        if (AppContext.getUser_2() != null) {
                            start(MyPrivilegesFragment.newInstance(null));
                        }
                    } else if (notice.getType() == 16) {
                        //团购消息通知
                        if (AppContext.getUser_2() != null) {
                            if (!TextUtils.isEmpty(notice.getContent())) {
                                ShopNotice noticeContent = JsonUtil.toObject(notice.getContent(), ShopNotice.class);
                                // Only notices whose sys is "ufull_shop" and whose bizType is 1
                                // open the group-buying detail. The long bizId is narrowed to int
                                // for the bundle.
                                if (noticeContent != null && "ufull_shop".equals(noticeContent.getSys()) && noticeContent.getBizType() == 1) {
                                    //进入团购订单详情
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("messageId", (int) noticeContent.getBizId());
                                    start(GroupBookingNoticeDetailFragment.newInstance(bundle));
                                }
                            }
                        }
                    } else if (notice.getType() == 17) {
                        // Popping to the main page first lets the following tab change act on it,
                        // with tab index 4 selected.
                        EventBus.getDefault().post(new PopToMainEvent());
                        EventBus.getDefault().post(new TabChangeEvent(4));
                    }

                }
            }
            // Reset after every dispatch, whether or not a page was opened.
            jumpType = 0;
        }
    }

    @Subscribe
    public void toggleDrawerMode(DrawerModeEvent event) {

    }

    @Subscribe
    public void toggleDrawerStaus(DrawerStatusEvent event) {

    }

    /**
     * 主要页面加载完成，执行其他程序
     */
    @Subscribe
    public void onMainFragmentReady(MainFragmentReadyEvent event) {
        L.e("调用离线消息");
        // Offline notices and the start-page advertisement are requested first. The pending notice
        // jump runs last and is the only step here that changes the visible page.
        getOfflineNotice();

        // The advertisement request needs a city, so with no City saved under "city" it is
        // skipped.
        City city = SPUtil.getObjFromShare("city", City.class);
        if (city != null) {
            getAppStartAdvertisement(city.getId());
        }
        L.v("AliPushMessage", "onMainFragmentReady");
        // 从通知启动时，主页面就绪后打开通知对应的页面
        jumpWhenReady();

    }

    @Subscribe
    public void showSnackBar(SnackBarEvent event) {
        // Messages are anchored to the holder view and shown for the long Snackbar duration.
        Snackbar.make(binding.holder, event.message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * 已登录时获取一次离线消息列表
     */
    private void getOfflineNotice() {
        if (AppContext.getUser_2() != null) {
            // The request is sent only for a logged-in user and carries the common headers.
            HttpHelper.getHelper().get("list@OfflineAction.action", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    L.e("离线消息数据" + result);
                    // An errcode of 0 marks success. The data string is then parsed into a Notice
                    // list, and a null or empty list causes no work.
                    if (result.getErrcode() == 0) {
                        List<Notice> list = JsonUtil.toList(result.getData(), Notice.class);
                        if (list != null && !list.isEmpty()) {
                            handleMessage(list);
                        }
                    }
                }

                @Override
                public void onFailed(int status) {

                }
            });
        }
    }

    /**
     * Processes the list on a pool thread so the database writes stay off the UI thread. A single
     * NoticeReceiveEvent(0) is posted after the whole list is done.
     */
    private void handleMessage(List<Notice> list) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NoticeService pmService = DbUtil.getNoticeService();
                for (Notice notice : list) {
                    // Types 2 and 3 get fixed titles for request and gift notices. Other types
                    // keep the title they arrived with.
                    if (notice.getType() == 2) {
                        notice.setTitle("索取消息");
                    } else if (notice.getType() == 3) {
                        notice.setTitle("赠予消息");
                    }
                    // System notices (type 0) get no owner. Others are tagged with the phone of
                    // the user logged in at processing time, so they stay unowned if nobody is
                    // logged in then.
                    if (notice.getType() != 0) {
                        User owner = AppContext.getUser_2();
                        if (owner != null)
                            notice.setMaster(owner.getPhone());
                    }
                    // A zero create time is replaced by the processing time, so the notice is not
                    // dated at epoch 0.
                    if (notice.getCreateTime() == 0)
                        notice.setCreateTime(System.currentTimeMillis());
                    notice.format();
                    // Type 5 notices go through the separate showPushDifferent path and are never
                    // saved. Every other type is shown and then saved.
                    if (notice.getType() != 5) {
                        NotificationUtil.showPush(MainActivity.this, notice);
                        try {
                            pmService.save(notice);
                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }
                    } else {
                        NotificationUtil.showPushDifferent(MainActivity.this, notice);
                    }

                }
                EventBus.getDefault().post(new NoticeReceiveEvent(0));
            }
        };
        ThreadPoolUtil.insertTaskToCatchPool(runnable);
    }

    /**
     * Caches the raw advertisement JSON for the start page. For cityId 12 the request path is
     * api/adv/listByTypesForNew?cityId=12&types=4&sysName=app.
     */
    private void getAppStartAdvertisement(long cityId) {
        RequestUrlParams params = new RequestUrlParams();

        params.put("cityId", cityId);

        String ids = "4";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypesForNew?cityId=%s&types=%s&sysName=%s", cityId, ids, "app"),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            L.v("保存启动页广告：" + result.getData());
                            // The data string is stored as-is under advertisement_start and
                            // replaces any earlier value. A non-zero errcode or a failed request
                            // leaves the old value in place.
                            SPUtil.saveString("advertisement_start", result.getData());
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UMeng share SDK so flows it started from this activity
        // receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }

    private static boolean isAppWebUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        Uri base = Uri.parse(Urls.HEAD_URL_H5);
        if (host.equalsIgnoreCase(base.getHost()) && scheme.equalsIgnoreCase(base.getScheme())) {
            return true;
        }
        return "http".equalsIgnoreCase(scheme) && host.matches("192\\.168\\.0\\.\\d{1,3}");
    }

    /**
     * 广告栏跳转
     */
    public void openWay(Advertisement advert) {

        // A null advertisement is ignored. For codes 0, 1, 5 and 9 the url field holds a numeric
        // id parsed as long, and for 10 and 11 it is parsed as int. An empty url opens nothing in
        // those cases.
        if (advert != null) {
            // 根据advert实现跳转
            switch (advert.getOpenWay()) { // 跳转方式（0：抢购，1：商品，2：URL，3：HTML,4:无路径,5:商户促销,
                // 6：抢购页面,7：联盟,8：活动专区,9：专题,10:商品ID,11商品分类,13商城主页)
                case 0:
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        start(GrabDetailFragment.newInstance(Long.parseLong(advert.getUrl()))); // 抢购详情
                    }
                    break;
                case 1:// 商品内页
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        Bundle bf = new Bundle();
                        bf.putLong("promotionId", Long.parseLong(advert.getUrl()));
                        start(PromotionGoodsDetailFragment.newInstance(bf));
                    }
                    break;
                case 2:

                    // Opens the in-app web view when openUrlType is 1 or the URL belongs to the
                    // app's H5 host; a null openUrlType counts as not 1. Otherwise a non-empty URL
                    // is handed to an external ACTION_VIEW intent.
                    if ((advert.getOpenUrlType() != null && advert.getOpenUrlType() == 1) || isAppWebUrl(advert.getUrl())) {
                        Bundle b = new Bundle();
                        WebPageType type = new WebPageType();
                        type.setTitle(advert.getTitle() == null ? "" : advert.getTitle());
                        type.setUrl(advert.getUrl());
                        b.putSerializable("webPageType", type);
                        start(ShopWebViewFragment.newInstance(b));

                    } else if (!TextUtils.isEmpty(advert.getUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(advert.getUrl()));
                        // If no installed app can handle the URL, the exception is logged and
                        // nothing opens.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    // Code 3 renders the advertisement's content as HTML instead of loading its
                    // url.
                    Bundle b2 = new Bundle();
                    WebPageType type = new WebPageType();
                    type.setTitle(advert.getTitle() == null ? "" : advert.getTitle());
                    type.setHtml(advert.getContent());
                    b2.putSerializable("webPageType", type);
                    start(WebViewFragment.newInstance(b2));// HTML页面
                    break;
                case 5:// 商户详情
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        Bundle bf = new Bundle();
                        bf.putLong("merchantId", Long.parseLong(advert.getUrl()));
                        start(PromotionMerchantDetailFragment2.newInstance(bf));
                    }
                    break;
                case 6:// 抢购页面
                    start(GrabFragment.newInstance());
                    break;
                case 7:// 联盟页面
                    start(AllianceListFragment.newInstance());
                    break;
                case 8:// 活动专区
                    start(PromotionFragment.newInstance());
                    break;
                case 9://专题
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("SPECIAL_ID", Long.parseLong(advert.getUrl()));
                        start(SpecialInfoFragment.newInstance(bundle));
                    }
                    break;
                case 10://商品ID商品内页
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", Integer.parseInt(advert.getUrl()));
                        // Codes 10, 11 and 13 post a StartFragmentEvent instead of calling start,
                        // so the push is left to whichever subscriber handles that event.
                        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
                    }
                    break;
                case 11://分类商品内页
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        Bundle CategoriesBundle = new Bundle();
                        CategoriesBundle.putInt("categoriesId", Integer.parseInt(advert.getUrl()));
                        EventBus.getDefault().post(new StartFragmentEvent(BrandClassificationFragment.newInstance(CategoriesBundle)));
                    }
                    break;
                case 13://进入商城主页
                    EventBus.getDefault().post(new StartFragmentEvent(MallMainFragment.newInstance()));
                    break;
                // Code 4, code 12 and any unlisted code open nothing.
                default:
                    break;
            }
        }
    }

}
