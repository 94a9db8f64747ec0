/*
 * Handles the result of a QR scan and routes the scanned text. A recognised app page link that
 * names a merchant opens the payment screen for it. Other links are handed to any app that can
 * view them, and plain text is shown in the result screen. gotoURL falls back to that same result
 * screen when nothing can open the link.
 */
package com.tn.omg.common.app.fragment.index;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.setting.ScanResultFragment;
import com.tn.omg.common.net.Urls;

public class ScanFragment extends BaseFragment {

    public static ScanFragment newInstance() {

        return new ScanFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 262: request code of the QR scan
        if (requestCode == 262 && resultCode == Activity.RESULT_OK) {
            // Reads scan_result only when the scan succeeded and the extra is present; an empty
            // result counts as plain text and goes to the result screen.
            if (data != null && data.getStringExtra("scan_result") != null) {
                String resultContent = data.getStringExtra("scan_result");
                // A link with a fragment part is split at the first '#', and the prefix decides
                // whether it is one of the app's own pages.
                if(resultContent.contains("#") && (resultContent.contains("http")||resultContent.contains("HTTP"))){
                    String url = resultContent.substring(0,resultContent.indexOf("#"));
                    if(url.equals(Urls.HEAD_URL_H5)){
                        // Expects the form prefix#/category/id. For example, "#/fpPay/42" gives
                        // category "#/fpPay" and id "42". Any other category, or none, does nothing.
                        String category = resultContent.contains("#/") ? resultContent.substring(resultContent.indexOf("#/"),resultContent.lastIndexOf("/")) : "";
                        if(category.equals("#/fpPay")){
                            String id = resultContent.substring(resultContent.lastIndexOf("/")+1,resultContent.length());
                            // An id that is not decimal digits opens nothing.
                            long merchantId;
                            try {
                                merchantId = Long.parseLong(id);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("merchantId",merchantId);
                            nextFragment(FavorablePayFragment.newInstance(bundle));
                        }
                    }else {
                        gotoURL(resultContent);
                    }
                }else if(!resultContent.contains("http") && !resultContent.contains("HTTP")){
                    Bundle bundle = new Bundle();
                    bundle.putString("notice",resultContent);
                    nextFragment(ScanResultFragment.newInstance(bundle));
                }else {
                    gotoURL(resultContent);
                }
            }
        }
    }

    private void gotoURL(String url){
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app able to view the URI, the raw text is shown in the result screen instead of
        // failing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Bundle bundle = new Bundle();
            bundle.putString("notice", url);
            nextFragment(ScanResultFragment.newInstance(bundle));
        }
    }
}
