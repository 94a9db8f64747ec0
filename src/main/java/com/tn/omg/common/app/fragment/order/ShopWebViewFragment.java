/*
 * Shows a shop web page inside a fragment that holds two WebViews, web and web2. web loads the
 * page from the arguments' WebPageType first; after a login event it is hidden and web2 starts
 * again with fresh cookies. The WebViewClient watches navigations and resource requests and turns
 * login pages, pay links and product links into native fragment starts posted on EventBus. The
 * flags isToLogin, isGoing and isToPaying keep a jump from firing twice and decide what happens
 * when the fragment is shown again. Network failures swap in a local error page and remember the
 * failed URL so it can be reloaded, while the WebChromeClient keeps the toolbar, JS dialogs and
 * image uploads in step with the page.
 */
package com.tn.omg.common.app.fragment.order;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.databinding.FragmentWebviewBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.pay.PayKey;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.ClipboardUtil;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.UrlUtils;
import com.tn.omg.common.utils.picUtils.FileUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopWebViewFragment extends BaseFragment {

    /**
     * Log tag for every message in this class; it is static but not final.
     */
    private static String TAG = "web_url";

    /**
     * Local asset page loaded in place of a failed page; refresh, the key handler and
     * loadErrorView compare the current URL against it to tell the error page apart.
     */
    private String errorUrl = "file:///android_asset/network/network.html";
    /**
     * A request to exactly this URL, seen in shouldInterceptRequest, triggers errorViewRefresh. It
     * also counts as an error address, so it is never stored as errorCurrentUrl.
     */
    private String errorClickUrl = "http://redirect/";
    /**
     * Failed page URL, written only by loadErrorView; it stays null until the first error page has
     * been shown.
     */
    private String errorCurrentUrl;
    /**
     * Last intercepted request outside the shop host, recorded only by the String overload of
     * shouldInterceptRequest. It is saved under SHOP_RETURN_URL whenever a shop-host request goes
     * by.
     */
    private String urlPreLogin;
    private String urlTitle;
    /**
     * Set by toLogin; refresh and onLoginStatusEvent clear it. If it is still true when the
     * fragment is shown again, onHiddenChanged closes the fragment.
     */
    private boolean isToLogin = false;
    /**
     * Guards the product-detail and login jumps so each fires once; refresh and
     * onHiddenChanged(false) clear it again.
     */
    private boolean isGoing = false;//是否正在跳转
    /**
     * Guards the pay jumps in the same way that isGoing guards product jumps; it is cleared by
     * refresh and by onHiddenChanged(false).
     */
    private boolean isToPaying = false;
    /**
     * Recorded by onReceivedTitle when the page title matches the point-shop index title; the
     * index menu item loads this URL while isPointShop is true.
     */
    private String pointShopIndexUrl = null;
    /**
     * Only ever set to true, in onReceivedTitle, so once a point-shop index page has loaded, the
     * index button and menu logic stay in point-shop mode for this fragment.
     */
    private boolean isPointShop = false;//是否加载的是积分商城的url

    /**
     * Target file for the camera picture, set by toCamera and read back by onActivityCallBack when
     * the camera request returns.
     */
    private Uri fileUri;
    FragmentWebviewBinding binding;
    /**
     * Names of the assets under "www"; it stays null if listing them throws.
     */
    List<String> files;
    /**
     * Replaced on each initWebView call, so it holds the client of whichever WebView was set up
     * last.
     */
    PayWebChromeClient payWebChromeClient;
    WebPageType webPageType;

    /**
     * Pending callback from the old-style openFileChooser methods; it is answered once and then
     * set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityCallBack prefers it over mUploadMessage,
     * and both are set to null after they are answered.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Precondition: args must carry a Serializable WebPageType under "webPageType", because
     * initView reads it without a null check.
     */
    public static ShopWebViewFragment newInstance(Bundle args) {
        ShopWebViewFragment fragment = new ShopWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must exist before initView, which reaches the toolbar and both WebViews through
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so onLoginStatusEvent is delivered
        // only while the view exists.
        EventBus.getDefault().register(this);

        try {
            // Any failure while listing the assets is swallowed, and files is left null.
            files = Arrays.asList(_mActivity.getApplicationContext().getAssets().list("www"));
        } catch (Exception e) {
        }

        webPageType = (WebPageType) getArguments().getSerializable("webPageType");

        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_clear_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
        // The menu must be inflated before showToolBarMenu, which looks up its items by id.
        binding.includeToolbar.toolbar.inflateMenu(R.menu.shop_top);

        //显示对应菜单
        showToolBarMenu(webPageType.getUrl(), webPageType.getTitle());
        // Each branch acts on whichever WebView is visible; web is checked first. The listener
        // returns false for every item.
        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_refresh) {
                    L.v(TAG, "刷新当前url：" + binding.web.getUrl());
                    if (binding.web.getVisibility() == View.VISIBLE) {
                        // Refresh has three cases: with no URL yet it loads the start URL; on the
                        // error page it loads the URL that failed; otherwise it reloads the
                        // current page.
                        if (TextUtils.isEmpty(binding.web.getUrl())) {
                            binding.web.loadUrl(webPageType.getUrl());
                        } else if (binding.web.getUrl().equals(errorUrl)) {
                            binding.web.loadUrl(errorCurrentUrl);
                        } else {
                            binding.web.reload();
                        }
                        L.v(TAG, "刷新要加载的URL：" + binding.web.getUrl());
                    }
                    if (binding.web2.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(binding.web2.getUrl())) {
                            binding.web2.loadUrl(webPageType.getUrl());
                        } else if (binding.web2.getUrl().equals(errorUrl)) {
                            binding.web2.loadUrl(errorCurrentUrl);
                        } else {
                            binding.web2.reload();
                        }
                        L.v(TAG, "刷新要加载的URL：" + binding.web2.getUrl());
                    }
                    // Clearing the flags lets the login, pay and product intercepts fire again on
                    // the refreshed page.
                    isToLogin = false;
                    isGoing = false;
                    isToPaying = false;
                } else if (item.getItemId() == R.id.action_index) {
                    // Home loads the recorded point-shop index in point-shop mode, or else
                    // HEAD_URL_UFULL plus "wapshop/".
                    if (binding.web.getVisibility() == View.VISIBLE) {
                        if (isPointShop) {
                            binding.web.loadUrl(pointShopIndexUrl);
                        } else {
                            binding.web.loadUrl(Urls.HEAD_URL_UFULL + "wapshop/");
                        }
                    } else if (binding.web2.getVisibility() == View.VISIBLE) {
                        if (isPointShop) {
                            binding.web2.loadUrl(pointShopIndexUrl);
                        } else {
                            binding.web2.loadUrl(Urls.HEAD_URL_UFULL + "wapshop/");
                        }
                    }
                } else if (item.getItemId() == R.id.action_copy) {
                    String url = "";
                    // The empty-URL test on web comes before any visibility check, so the start
                    // URL is copied whenever web has no URL, even while web2 is shown.
                    if (TextUtils.isEmpty(binding.web.getUrl())) {
                        url = webPageType.getUrl();
                    } else if (binding.web.getVisibility() == View.VISIBLE) {
                        url = binding.web.getUrl();
                    } else if (binding.web2.getVisibility() == View.VISIBLE) {
                        url = binding.web2.getUrl();
                    }

                    ClipboardUtil.copy(_mActivity, url);
                    EventBus.getDefault().post(new SnackBarEvent("复制成功!"));
                } else if (item.getItemId() == R.id.action_share) {
                    String currentUrl = "";
                    if (binding.web.getVisibility() == View.VISIBLE) {
                        currentUrl = binding.web.getUrl();
                    } else if (binding.web2.getVisibility() == View.VISIBLE) {
                        currentUrl = binding.web2.getUrl();
                    }
                    // urlTitle is set only by showToolBarMenu for product-detail URLs, which is
                    // also the only case in which it makes the share item visible.
                    new ShareDialogUtils(_mActivity).showShareDialog("【折返至30%】" + urlTitle, urlTitle, R.drawable.ic_ufull_share, null, currentUrl);
                }
                return false;
            }
        });

        initWebView(binding.web, webPageType.getUrl());
    }

    /**
     * Sets the visibility of the share and home items from the URL and title. Example: a URL that
     * contains HEAD_URL_UFULL and, once lowercased, "/productdetails?productid=5" stores the title
     * in urlTitle, shows share and shows home.
     */
    private void showToolBarMenu(String url, String title) {
        Menu menu = binding.includeToolbar.toolbar.getMenu();
        // The mall index page hides both items, and this check runs before the shop-domain branch.
        if(isUfullIndex(url)){
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_index).setVisible(false);
        }else if (url.contains(Urls.HEAD_URL_UFULL) || url.contains(Urls.HEAD_URL_UFULL_HTTP)) {
            L.v("toLowerCase:"+url.toLowerCase());
            if (url.toLowerCase().contains("/productdetails?productid=")||url.toLowerCase().contains("/productdetails.aspx?productid=")) {
                urlTitle = title;
                menu.findItem(R.id.action_share).setVisible(true);
            } else {
                menu.findItem(R.id.action_share).setVisible(false);
            }
            menu.findItem(R.id.action_index).setVisible(true);
        } else {
            menu.findItem(R.id.action_share).setVisible(false);
            if (isPointShop) {
                //已在积分商城首页时不显示首页按钮
                if (!TextUtils.isEmpty(title) && title.equals("置换商城")) {
                    menu.findItem(R.id.action_index).setVisible(false);
                } else {
                    menu.findItem(R.id.action_index).setVisible(true);
                }
            }else {
                menu.findItem(R.id.action_index).setVisible(false);
            }
        }
    }

    private static boolean isShopHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("example-shop.example") || host.endsWith(".example-shop.example")
                || host.matches("192\\.168\\.\\d{1,3}\\.\\d{1,3}");
    }

    /**
     * The domain test is case-sensitive on the raw URL. Only the part of the lowercased URL after
     * the first "wapshop" is then examined.
     */
    private boolean isUfullIndex(String url) {
        boolean isIndex = false;
        if (url.contains("mall.example-shop.example")) {
            // Example: ".../WapShop/" splits into [".../", "/"], so the second part "/" counts as
            // the index. ".../wapshop" gives a single element because split drops trailing empty
            // strings, so it is not the index.
            String[] urls = url.toLowerCase().split("wapshop");
            if (urls.length != 1) {
                if (urls[1].trim().equals("/") || urls[1].trim().equals("/default") || urls[1].trim().equals("/default.aspx")) {
                    isIndex = true;
                }
            }
        }
        return isIndex;
    }

    private void setlocalStorageSetting(WebSettings settings) {
        settings.setDomStorageEnabled(true);//启用DOM缓存
        settings.setAppCacheMaxSize(1024 * 1024 * 8);//设置节点缓存空间大小为8M。
        String appCachePath = _mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);//缓存
    }

    /**
     * Asks for confirmation before closing. The positive button goes through closeView; the
     * negative button only dismisses the dialog.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("你要关闭页面吗？")
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点确定事件处理
                        closeView();
                    }
                })
                .setNegativeButton("再逛逛", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // Button colours are set after show() because AlertDialog.getButton returns null until the
        // dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
    }

    /**
     * Adds the user JSON and, for a non-null user, defServerTime to the cookies for url without
     * clearing or flushing. It returns whether any cookie string exists for url afterwards.
     */
    public boolean syncCookie(String url, User user){
        // Before API 21, CookieSyncManager must be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(_mActivity);
        }
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setCookie(url, "user=" + JsonUtil.toJson(user));
        if (user != null) {
            cookieManager.setCookie(url, "defServerTime=" + user.getTimeDValue());
        }

        String newCookie = cookieManager.getCookie(url);
        L.v("COOKIE:"+newCookie);
        return  !TextUtils.isEmpty(newCookie);
    }

    /**
     * Clears every cookie, then writes the user, defServerTime and saved-city cookies for url and
     * persists them. The flush or sync happens before the WebView loads, so the page sees the new
     * session.
     */
    public static void synchronousWebCookies(Context context, String url, User user) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        //移除
        cm.removeAllCookie();

        //写cookies
        cm.setCookie(url, "user=" + JsonUtil.toJson(user));
        if (user != null) {
            cm.setCookie(url, "defServerTime=" + user.getTimeDValue());
        }

        City mCity = SPUtil.getObjFromShare("city", City.class);
        if (mCity != null) {
            cm.setCookie(url, "cityId=" + mCity.getId());
            // The city name is wrapped in double quotes inside the cookie value.
            cm.setCookie(url, "cityName=\"" + mCity.getName() + "\"");
        }

        // API 22 and later persist with CookieManager.flush; older versions use
        // CookieSyncManager.sync.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        String newCookie = cm.getCookie(url);
        L.v(TAG, "同步后cookie:" + newCookie);
    }

    /**
     * 对拦截到的请求url进行判断
     * @param curUrl
     */
    private void webResourceResponseIntercept(String curUrl) {
        // Called for shop-host requests. Login detection is a plain substring match that includes
        // the login page's logo images, so loading those images alone triggers toLogin.
        if (curUrl.contains("#/login") || curUrl.contains("/login/phone") || curUrl.contains("Login/index.html")
                || curUrl.contains("login/index") || curUrl.contains("#/GetPhone") || curUrl.contains("login_page_logo2.jpg") || curUrl.contains("login_page_logo.jpg")) {
            //登录页面
            toLogin();
        } else {
            if (curUrl.contains("api/pay?orderId=")) {
                // isToPaying keeps repeated requests for the same pay page from starting
                // ChoosePayWayFragment more than once.
                if (!isToPaying) {
                    isToPaying = true;
                    String preKey = "orderId=";
                    int endIndex = curUrl.indexOf("&clientType=");
                    // Example: ".../api/pay?orderId=42&clientType=1" takes the text from after the
                    // last "orderId=" up to "&clientType=", giving "42". Without that parameter it
                    // takes the rest of the URL, and Long.parseLong throws on non-digits.
                    String idStr = curUrl.substring(curUrl.lastIndexOf(preKey) + preKey.length(), endIndex < 0 ? curUrl.length() : endIndex);
                    L.v(TAG, "idstr：" + idStr);
                    Bundle bundle = new Bundle();
                    bundle.putLong("orderId", Long.parseLong(idStr));
                    bundle.putBoolean("mainJumpType", true);
                    EventBus.getDefault().post(new StartFragmentEvent(ChoosePayWayFragment.newInstance(bundle)));
                }
            } else if (curUrl.contains("api/products/detail?id=")) {
                //商品详情
                if (!isGoing) {
                    isGoing = true;
                    String preKey = "api/products/detail?id=";
                    // Precondition: "&showReviewsNum=" must follow the id. Example:
                    // "api/products/detail?id=17&showReviewsNum=3" gives "17", which
                    // Integer.parseInt turns into 17.
                    String idStr = curUrl.substring(curUrl.lastIndexOf(preKey) + preKey.length(), curUrl.indexOf("&showReviewsNum="));
                    L.v(TAG, "idstr：" + idStr);
                    Bundle productBundle = new Bundle();
                    productBundle.putInt("productId", Integer.parseInt(idStr));
                    EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productBundle)));
                }
            }
        }
    }

    /**
     * isToLogin is set on every call, so when the fragment comes back from the login page it
     * closes unless onLoginStatusEvent has cleared the flag first.
     */
    private void toLogin() {
        isToLogin = true;
        if (!isGoing) {//如果isGoing == true,页面还没加载，登录会覆盖要跳转的页面
            isGoing = true;
            start(LoginFragment.newInstance());
        }
    }

    /**
     * Routes a URL either to a native screen (order pay, cloud pay or product detail) or, for
     * anything else, loads it in the same WebView.
     */
    private void overrideUrlLoadingIntercept(WebView view, String url) {
        L.v(TAG, "gotoPay---：" + url);
        if (url.contains("api/pay?orderId=") && !isToPaying) {
            String preKey = "orderId=";
            // Unlike webResourceResponseIntercept, there is no fallback here: "&clientType=" must
            // be present for the substring bounds to hold.
            String idStr = url.substring(url.lastIndexOf(preKey) + preKey.length(), url.indexOf("&clientType="));
            L.v(TAG, "idstr：" + idStr);
            isToPaying = true;
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", Long.parseLong(idStr));
            bundle.putBoolean("mainJumpType", true);
            EventBus.getDefault().post(new StartFragmentEvent(ChoosePayWayFragment.newInstance(bundle)));
        } else if (url.contains("pay/cloudPay") && !isToPaying) {

            // The three query values are read by name; backUrl and payKey pass through
            // UrlUtils.decodeToBase64, and payKey is then parsed as PayKey JSON for the seller id.
            String payKey = UrlUtils.getValueByName(url, "payKey");
            String backUrl = UrlUtils.getValueByName(url, "backUrl");
            String outTradeNo = UrlUtils.getValueByName(url, "outTradeNo");
            isToPaying = true;
            backUrl = UrlUtils.decodeToBase64(backUrl);
            payKey = UrlUtils.decodeToBase64(payKey);

            PayKey payKeyObj = JsonUtil.toObject(payKey, PayKey.class);

            Bundle bundle = new Bundle();
            // outTradeNo is passed as a String orderId, unlike the Long orderId of the plain pay
            // route.
            bundle.putString("orderId", outTradeNo);
            bundle.putString("jumpToChildMessage", backUrl);
            bundle.putLong("merchantId", payKeyObj.getSeller_id());
            bundle.putBoolean("mainJumpType", true);
            EventBus.getDefault().post(new StartFragmentEvent(ChoosePayWayAPointFragment.newInstance(bundle)));

        } else if ((url.contains("mall") || url.contains("183")) && url.contains("#/GoodDetails/")) {
            // This branch sets isGoing but does not check it first, so each matching URL starts a
            // detail screen.
            isGoing = true;
            String preKey = "#/GoodDetails/";
            String idStr = url.substring(url.lastIndexOf(preKey) + preKey.length(), url.length());
            L.v(TAG, "idstr：" + idStr);
            Bundle productBundle = new Bundle();
            productBundle.putInt("productId", Integer.parseInt(idStr));
            EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productBundle)));
        } else {
            view.loadUrl(url);
        }
    }

    /*---------------------------上传图片------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257 is the camera request from toCamera and 258 the gallery pick from showOptions. A
        // cancelled result answers the page with null, so its chooser is not left waiting; other
        // result codes leave the callbacks pending.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 257) {
                // The camera writes to fileUri through EXTRA_OUTPUT, so the intent data is not
                // read here.
                onActivityCallBack(true, null);
            } else if (requestCode == 258) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.d(TAG, "uri=" + uri);
                    if (uri != null) {
                        onActivityCallBack(false, uri);
                    } else {
                        Toast.makeText(getActivity(), "获取数据为空", Toast.LENGTH_LONG).show();
                        cancelCallback();
                    }
                } else {
                    cancelCallback();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            cancelCallback();
        }
    }

    /**
     * Delivers one URI to whichever chooser callback is pending, preferring the array form, and
     * sets it to null so a later result cannot answer it twice.
     */
    public void onActivityCallBack(boolean isCamera, Uri uri) {
        if (isCamera) {
            uri = fileUri;
        }
        if (mUploadCallbackAboveL != null) {
            Uri[] uris = new Uri[]{uri};
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        } else {
            Toast.makeText(getActivity(), "无法获取数据", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Answers both kinds of pending callback with null. WebView will not open another file chooser
     * until a pending onShowFileChooser callback has been answered.
     */
    private void cancelCallback() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * The first entry of R.array.choose_picture opens the gallery and any other entry opens the
     * camera. Dismissing with back or an outside tap goes through onCancel and cancelCallback.
     */
    public void showOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelCallback();
            }
        });
        alertDialog.setTitle("选择");
        alertDialog.setItems(R.array.choose_picture, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, 258);
                } else {
                    toCamera();
                }
            }
        });
        alertDialog.show();
    }

    public void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // create a file to save the image
        fileUri = getOutputMediaFileUri();
        L.d(TAG, "fileUri=" + fileUri);
        // set the image file name
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 257);
    }

    private Uri getOutputMediaFileUri() {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext().getApplicationContext(), "com.tn.omg.fileProvider", FileUtils.getImgFile(getContext().getApplicationContext()));
        } else {
            uri = Uri.fromFile(FileUtils.getImgFile(getContext().getApplicationContext()));
        }
        return uri;
    }

    /* 上传图片--------------------------结束 */

    @Override
    public void onDetach() {
        // Only web has its cache, form data and history cleared; web2 is left as it is.
        super.onDetach();
        binding.web.clearCache(true);// 清理缓存
        binding.web.clearFormData();
        binding.web.clearHistory();
    }

    /**
     * Turns navigations into native jumps and watches requests for login, pay and product URLs. It
     * also swaps in the local error page on network errors and on HTTP 500.
     */
    class PayWebViewClichent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // WebView calls this overload on API 24 and later; the String overload below handles
            // navigations on earlier versions.
            if(Build.VERSION.SDK_INT > 21){
                L.v(TAG, " 1--request.getUrl():" + request.getUrl());
                String url = request.getUrl().toString();
                // The cache mode is reset to LOAD_DEFAULT on every navigation.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                // tel: links open through ACTION_VIEW; http and https go to
                // overrideUrlLoadingIntercept, which either jumps natively or calls loadUrl
                // itself. Every other scheme is dropped.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    overrideUrlLoadingIntercept(view, url);
                }
            }
            // Returning true stops WebView from loading the URL on its own; all loading happens
            // through the explicit loadUrl calls.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.v(TAG, " request--:" + url);
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                overrideUrlLoadingIntercept(view, url);
            }
            return true;
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // On API 21 this check fails, and the super call hands the request to the String
            // overload below. Unlike that overload, this path never records urlPreLogin.
            if(Build.VERSION.SDK_INT > 21){
                L.v(TAG, "1WebResourceResponse，request:" + request.getUrl());
                String curUrl = request.getUrl().toString();
                if (isShopHost(curUrl)) {
                    // The return URL is saved before the intercept runs, so it is in place before
                    // toLogin opens the login screen.
                    SPUtil.saveString("SHOP_RETURN_URL", urlPreLogin);
                    webResourceResponseIntercept(curUrl);
                } else if (curUrl.equals(errorClickUrl)) {
                    errorViewRefresh(view);
                }
            }
            // The request always falls through to the default, so the page still loads;
            // interception here only causes side effects.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            L.v(TAG, "shouldInterceptRequest，url:" + url);

            if (isShopHost(url)) {
                SPUtil.saveString("SHOP_RETURN_URL", urlPreLogin);
                webResourceResponseIntercept(url);
            } else if (url.equals(errorClickUrl)) {
                errorViewRefresh(view);
            } else {
                urlPreLogin = url;
            }
            return super.shouldInterceptRequest(view, url);
        }

        /** API 23及以上进入此方法 */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            L.v(TAG, "onReceivedError:" + statusCode);
            // Only a 500 on the main frame swaps in the error page; other statuses and subresource
            // errors are ignored.
            if (500 == statusCode && request.isForMainFrame()) {
                loadErrorView(view);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            L.v(TAG, "onReceivedError:" + errorCode);
            // Only host-lookup, connect and timeout failures show the error page; other error
            // codes leave the WebView as it is.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT){
                loadErrorView(view);
            }
        }
    }

    class PayWebChromeClient extends WebChromeClient {

        public final static int REQUEST_FILE_PICKER = 1;

        public ValueCallback<Uri> mFilePathCallback;

        public ValueCallback<Uri[]> mFilePathCallbacks;



        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Below API 23 onReceivedHttpError does not exist, so error pages are recognised by
            // their title instead. Such a title returns early, leaving the menu unchanged.
            super.onReceivedTitle(view, title);

            if (TextUtils.isEmpty(title)) {
                binding.includeToolbar.toolbar.setTitle("");
            } else {
                //Android6.0以下 查看是否存在错误
                if ((Build.VERSION.SDK_INT < 23) && (title.contains("404") || title.contains("500") || title.toLowerCase().contains("error") || title.contains("找不到网页") || title.contains("网页无法打开"))) {
                    loadErrorView(view);
                    return;
                } else {
                    binding.includeToolbar.toolbar.setTitle(title);
                    //记录积分商城首页
                    if (title.equals("置换商城")) {
                        // Reaching the point-shop index title records its URL and switches on
                        // point-shop mode for the home button.
                        pointShopIndexUrl = view.getUrl();
                        isPointShop = true;
                    }
                }
            }

            // The menu follows the URL of the visible WebView, which may differ from view.
            if (binding.web.getVisibility() == View.VISIBLE) {
                showToolBarMenu(binding.web.getUrl(), title);
            } else if (binding.web2.getVisibility() == View.VISIBLE) {
                showToolBarMenu(binding.web2.getUrl(), title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                    .setTitle("Alert")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            }).setCancelable(false)
                    .create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog confirmDialog = new AlertDialog.Builder(_mActivity).setTitle("Confirm").setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).create();
            confirmDialog.show();
            confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
            confirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Returning true claims the prompt as handled without showing anything.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress value below 100 shows the progress dialog and 100 closes it; this
            // relies on the host activity being a BaseActivity.
            if (newProgress == 100) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            } else {
                ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            AlertDialog builder = new AlertDialog.Builder(_mActivity)
                    .setTitle("位置信息")
                    .setMessage(origin + "允许获取您的地理位置信息吗？")
                    .setCancelable(true)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            callback.invoke(origin, true, true);
                        }
                    })
                    .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            callback.invoke(origin, false, true);
                        }
                    })
                    .create();
            builder.show();
            builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
            builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        }

        /*---------------------------上传图片------------------------------*/

        /**
         * 旧版本WebView选择文件
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // These openFileChooser methods are not overrides: older WebView builds look them up
            // by these exact signatures, so renaming them or changing their parameters breaks
            // uploads on those versions.
            mUploadMessage = uploadMsg;
            showOptions();
        }

        /**
         * 旧版本WebView选择文件
         *
         * @param uploadMsg
         * @param acceptType
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            showOptions();
        }

        /**
         * 旧版本WebView选择文件
         *
         * @param uploadMsg
         * @param acceptType
         * @param capture
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            showOptions();
        }

        /**
         * Android 5.0 +系统上，设备调用：
         *
         * @param webView
         * @param filePathCallback
         * @param fileChooserParams
         * @return
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true promises to answer filePathCallback, which happens later in
            // onActivityCallBack or cancelCallback.
            mUploadCallbackAboveL = filePathCallback;
            showOptions();
            return true;
        }
        /* 上传图片--------------------------结束 */
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        //登录页面返回登录结果后重新加载，如果isToLogin不置为false，会马上执行closeView()
        isToLogin = false;
        // With no user, web stays in place, and clearing isToLogin keeps the fragment open. With a
        // user, web2 starts from the start URL, and initWebView rewrites the cookies if it is on
        // the shop host.
        if (AppContext.getUser_2() != null) {
            L.v(TAG, "登录返回的用户：" + AppContext.getUser_2().getNickName());
            binding.web.setVisibility(View.GONE);
            initWebView(binding.web2, webPageType.getUrl());
        }
    }

    //表示Fragment是否隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Whenever the fragment is shown again the title is cleared, because onReceivedTitle may
        // not fire again before a reload.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            binding.includeToolbar.toolbar.setTitle("");
        }

        // Coming back from a pay or product screen clears both flags and reloads the start URL in
        // the visible WebView, so the intercepts can fire again.
        if (!hidden && (isToPaying || isGoing)) {
            isToPaying = false;
            isGoing = false;
            if (binding.web.getVisibility() == View.VISIBLE) {
                binding.web.loadUrl(webPageType.getUrl());
            }
            if (binding.web2.getVisibility() == View.VISIBLE) {
                binding.web2.loadUrl(webPageType.getUrl());
            }

        }

        // This runs after the reload above, so a pending login that was never completed closes the
        // fragment.
        if (!hidden && isToLogin) {
            closeView();
        }
    }

    private void closeView() {
        // The keyboard is hidden before pop so it does not stay open over the previous screen.
        InputUtil.hide(_mActivity, binding.parentLayout);
        this.pop();
    }

    /**
     * Makes webView visible and starts the first load before attaching the settings and clients.
     * On the shop host it first resets the cookies for the current user and then routes the URL
     * through overrideUrlLoadingIntercept, which may open a native screen instead.
     */
    private void initWebView(final WebView webView, String currentUrl) {
        webView.setVisibility(View.VISIBLE);
        if(isShopHost(currentUrl)){
            synchronousWebCookies(_mActivity, currentUrl, AppContext.getUser_2());
            L.v(TAG, currentUrl);
            overrideUrlLoadingIntercept(webView, currentUrl);
        } else {
            webView.loadUrl(currentUrl);
        }

        webView.setOnKeyListener(new View.OnKeyListener() {
                                     @Override
                                     public boolean onKey(View v, int keyCode, KeyEvent event) {
                                         //先判断是否是显示后点击回退
                                         if (event.getAction() == KeyEvent.ACTION_DOWN && webView.getVisibility() == View.VISIBLE) {
                                             if (webView.canGoBack()) {
                                                 // Going back from the point-shop index (a fixed
                                                 // address or the URL stored under PointShopURL)
                                                 // closes the fragment instead of leaving the shop.
                                                 if (webView.getUrl().equals("http://192.168.110.203/pointShop/") || webView.getUrl().equals(SPUtil.getString("PointShopURL"))) {
                                                     //退回到积分商城的首页直接关掉
                                                     closeView();
                                                 } else if (webView.getOriginalUrl().contains(errorUrl) || webView.getOriginalUrl().contains(errorClickUrl)) {
                                                     //当前是网络错误页面时回退两次
                                                     webView.goBack();
                                                     // The entry before the error page is the page that
                                                     // failed, so two steps are needed to skip past both.
                                                     webView.goBack();
                                                 } else {
                                                     webView.goBack();
                                                 }
                                             } else {
                                                 closeView();
                                             }
                                         }
                                         return true;
                                     }
                                 }
        );

        webView.requestFocus();
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        // Compatibility mode lets HTTPS pages load some HTTP subresources on API 21 and later.
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //开启Geolcation权限，h5获取地理位置
        webSettings.setGeolocationEnabled(true);
        setlocalStorageSetting(webSettings);
        // 设置WebViewClient类

        webView.setWebViewClient(new PayWebViewClichent());

        // 设置WebChromeClien类
        payWebChromeClient = new PayWebChromeClient();
        // The chrome client is recreated for each WebView and stored in payWebChromeClient.
        webView.setWebChromeClient(payWebChromeClient);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Steps back recursively until the current URL is no longer the local error page.
     */
    private void goBack(WebView webView) {
        webView.goBack();
        if (webView.getUrl().contains(errorUrl)) {
            goBack(webView);
        }
    }

    private void goToUFull(WebView webView, String ufull_url, String goUrl) {
        StringBuffer needUrl = new StringBuffer();
        needUrl.append(ufull_url + "WapShop/TNLogin?uid=" + AppContext.getUser_2().getUid());
        if (!TextUtils.isEmpty(goUrl) && !goUrl.equals("/")) {
            needUrl.append("&url=" + goUrl);
        }
        L.v("解析后的url：" + needUrl);
        webView.loadUrl(needUrl.toString());
    }

    private void errorViewRefresh(final WebView view) {
        // Precondition: errorCurrentUrl must already be set by loadErrorView. Nothing is done when
        // it is itself an error address, which keeps the error page from reloading itself.
        if (!errorCurrentUrl.contains(errorUrl) && !errorCurrentUrl.contains(errorClickUrl)) {
            L.v(TAG, "现在要恢复加载的rul：" + errorCurrentUrl);
            // Posting to the layout moves loadUrl onto the UI thread, because
            // shouldInterceptRequest runs on a WebView background thread and WebView methods must
            // be called from the UI thread.
            binding.parentLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(errorCurrentUrl);
                }
            }, 1);
        }
    }

    private void loadErrorView(WebView view) {
        //联网报错，加载本地HTML界面
        String currentUrl = view.getUrl();
        // When the view is already on the error page, the stored failed URL is not overwritten, so
        // refresh still returns to the real page.
        if (!currentUrl.contains(errorUrl) && !currentUrl.contains(errorClickUrl)) {
            errorCurrentUrl = currentUrl;
            L.v(TAG, "加载失败的rul：" + errorCurrentUrl);
            view.loadUrl(errorUrl);
            // The title is cleared so the failed page's title does not stay over the error page.
            binding.includeToolbar.toolbar.setTitle("");
        }
    }


}
