/*
 * A WebView whose only override, loadUrl, passes the URL straight to WebView.loadUrl.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.Context;
import android.webkit.WebView;

public class PayInterceptorWebView extends WebView {

    public PayInterceptorWebView(Context context) {
        super(context);
    }


    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }
}
