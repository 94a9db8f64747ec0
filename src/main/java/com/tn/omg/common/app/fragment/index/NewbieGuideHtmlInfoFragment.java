/*
 * Loads one guide's detail by the id in the arguments and renders its HTML content in a WebView
 * under a toolbar titled with the guide's title. getDetail starts the request behind a progress
 * dialog, and only a zero errcode leads on to initViews, which needs newbieGuide to be set. Both
 * the toolbar's navigation button and the fragment's onClick pop the fragment.
 */
package com.tn.omg.common.app.fragment.index;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentWebviewBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.model.index.NewbieGuide;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

public class NewbieGuideHtmlInfoFragment extends BaseFragment implements View.OnClickListener {

    FragmentWebviewBinding binding;
    private NewbieGuide newbieGuide;

    private Long currentId;

    public static NewbieGuideHtmlInfoFragment newInstance(Bundle args) {
        NewbieGuideHtmlInfoFragment instance = new NewbieGuideHtmlInfoFragment();
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        getDetail();
        return attachToSwipeBack(binding.getRoot());
    }

    private void getDetail() {
        // getLong returns 0 when the key is absent, and that 0 would then be sent as the id.
        currentId = getArguments().getLong("NEWGUIDE_ID");
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/newbie/guide/detail?id=%s", currentId), HeaderHelper.getHeader(true), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (apiResult.getErrcode() == 0) {
                    newbieGuide = JsonUtil.toObject(apiResult.getData(), NewbieGuide.class);
                    initViews();
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Runs only after a successful detail response, since it reads newbieGuide throughout.
     */
    private void initViews() {
        binding.includeToolbar.toolbar.setTitle(newbieGuide.getTitle());
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(this);
        // Offline, the toolbar is still set up, but no content is loaded, the web view is not made
        // visible, and a snack bar event is posted instead.
        if (!NetUtil.isNetworkConnected(_mActivity)) {
            EventBus.getDefault().post(new SnackBarEvent("网络连接失败，请检查您的网络"));
        } else {
            WebSettings mWebSettings = binding.web.getSettings();
            // The check is strictly greater, so API 21 itself keeps the default mixed-content
            // mode; from 22 on, http resources inside the page may load.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Network images are allowed so that pictures referenced in the HTML content load.
            mWebSettings.setBlockNetworkImage(false);
            mWebSettings.setDomStorageEnabled(true);
            // The content is loaded as-is against a null base URL, so it is not parsed as a
            // data URL and is read as UTF-8.
            binding.web.loadDataWithBaseURL(null, newbieGuide.getContent(), "text/html", "UTF-8", null);
            // The web view is made visible only once content has been handed to it.
            binding.web.setVisibility(View.VISIBLE);
        }
    }

    public boolean syncCookie(String url, String cookies) {
        // Before API 21, CookieSyncManager has to be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(_mActivity);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // The value is stored for the given url under the name shop_login_user.
        cookieManager.setCookie(url, "shop_login_user=" + cookies);
        String newCookie = cookieManager.getCookie(url);
        // The cookie carries the login session, so only whether it was stored is logged
        L.v("COOKIE:" + (TextUtils.isEmpty(newCookie) ? "empty" : "set"));
        return !TextUtils.isEmpty(newCookie);
    }

    @Override
    public void onClick(View v) {
        pop();
    }

    /**
     * Keeps link navigation inside the WebView: each URL is loaded in place, and returning true
     * tells the WebView the load was handled.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            webview.loadUrl(url);
            return true;
        }
    }

}
