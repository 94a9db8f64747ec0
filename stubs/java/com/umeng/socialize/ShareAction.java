// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK, not served by any registry): collects what to
// share; no platform client is reachable here, so open() and share() answer the callback's onError with a
// "没有安装" (not installed) message.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareContent shareContent = new ShareContent();
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        shareContent.mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    /** Opens the share board; with no board here, the first listed platform answers. */
    public void open() {
        answer(displayList.length > 0 ? displayList[0] : platform);
    }

    public void share() {
        answer(platform);
    }

    private void answer(SHARE_MEDIA target) {
        if (callback == null) {
            return;
        }
        callback.onStart(target);
        callback.onError(target, UMShareAPI.notInstalled(target));
    }
}
