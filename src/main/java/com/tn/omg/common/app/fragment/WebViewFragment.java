/*
 * Shows one web page described by the WebPageType stored in the arguments under "webPageType".
 * onCreateView inflates the data-binding layout and takes the toolbar and WebView from it. It then
 * runs initData before initView, because initView reads the pageType that initData extracts. The
 * toolbar title comes from the page type, and the back icon pops the fragment.
 */
package com.tn.omg.common.app.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tn.omg.common.R;
import com.tn.omg.common.databinding.FragmentWebviewBinding;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.L;

/**
 * 在webview显示网页 <br/>
 * FileName: WebViewFragment
 */
public class WebViewFragment extends BaseFragment {
    FragmentWebviewBinding binding;
    Toolbar toolbar;
    WebView web;
    /**
     * Key: "webPageType" object: WebPageType
     */
    WebPageType pageType;

    /**
     * The bundle must hold a WebPageType under "webPageType"; a null bundle or a missing entry
     * throws a NullPointerException when initData or initView dereferences it.
     */
    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false);
        toolbar = binding.includeToolbar.toolbar;
        web = binding.web;
        initData();
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    public void initData() {
        pageType = (WebPageType) getArguments().getSerializable("webPageType");
    }

    public void initView() {

        toolbar.setTitle(pageType.getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // The first non-empty field wins, in the order id, url, html; if all three are empty,
        // nothing is loaded. For example, id "3" loads HEAD_URL + content_html + "?type=3".
        if (!TextUtils.isEmpty(pageType.getId())){
            L.v(Urls.HEAD_URL + Urls.content_html + "?type=" + pageType.getId());
            web.loadUrl(Urls.HEAD_URL + Urls.content_html + "?type=" + pageType.getId());
        }else if(!TextUtils.isEmpty(pageType.getUrl())){
            web.loadUrl(pageType.getUrl());
        }else if (!TextUtils.isEmpty(pageType.getHtml())){
            // Loaded against a null base URL, so a "#" or "%" in the page is not read as part of a URL.
            web.loadDataWithBaseURL(null, pageType.getHtml(), "text/html", "UTF-8", null);
        }
    }
}
