package com.tn.omg.app.fragment;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.utils.LogUtils;

/**
 * 在webview显示网页 <br/>
 * FileName: WebViewFragment
 */
public class WebViewFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web)
    WebView web;
    /**
     * Key: "webPageType" object: WebPageType
     */
    WebPageType pageType;

    public WebViewFragment() {
        super(R.layout.fragment_webview);
    }

    @Override
    public void initData() {
        // Requires an arguments bundle carrying a WebPageType under "webPageType". initView reads
        // it without a null check.
        pageType = (WebPageType) getArguments().getSerializable("webPageType");
    }

    @Override
    public void initView() {

        toolbar.setTitle(pageType.getTitle());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });

        // The first non-empty source wins: id, then url, then html. With none set, the page stays
        // blank.
        if (!TextUtils.isEmpty(pageType.getId())){
            LogUtils.log("http://www.app.example/content@SysStatementAction.action?type=" + pageType.getId());
            web.loadUrl("http://www.app.example/content@SysStatementAction.action?type=" + pageType.getId());
        }else if(!TextUtils.isEmpty(pageType.getUrl())){
            web.loadUrl(pageType.getUrl());
        }else if (!TextUtils.isEmpty(pageType.getHtml())){
            // The encoding is null; the charset comes from the MIME type string.
            web.loadData(pageType.getHtml(), "text/html; charset=UTF-8", null);
        }
    }
}
