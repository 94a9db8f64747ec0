/*
 * Opens the share panel for a web page with a thumbnail image. One shared listener turns each
 * share outcome into a toast.
 */
package com.tn.omg.common.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    private Activity activity;

    public ShareUtils(Activity activity){
        this.activity = activity;
    }

    /**
     * One listener is reused by both share methods; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // No toast is shown for WEIXIN_FAVORITE or MORE; every other platform gets a success
            // toast.
            if(platform.name().equals("WEIXIN_FAVORITE")||platform.name().equals("MORE")){

            }else {
                Toast.makeText(activity, " 分享成功", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            L.v("失败:"+t.getMessage());

            // The throwable's message is appended to the toast text, so a null message shows as
            // "失败null".
            Toast.makeText(activity,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(activity,"取消分享",Toast.LENGTH_LONG).show();

        }
    };

    //分享网页
    public void share(String title,String content,int img,String url) {
        L.v("------------share"+title);

        UMImage thubimImg=new UMImage(activity,img);
        UMWeb mWeb=new UMWeb(url);
        mWeb.setTitle(title);
        mWeb.setThumb(thubimImg);
        mWeb.setDescription(content);
        try {
            new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.SINA)
                    .withMedia(mWeb).setCallback(shareListener)
                    .open();
        }catch (Exception e){
            L.v("share:"+e.getMessage());
        }
    }

    //分享网页
    public void share(String title,String content, String img,String url) {
        L.v("------------share"+title);
        UMImage thubimImg=new UMImage(activity,img);
        UMWeb mWeb=new UMWeb(url);
        mWeb.setTitle(title);
        mWeb.setThumb(thubimImg);
        mWeb.setDescription(content);
        try {
            new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.SINA)
                    .withMedia(mWeb).setCallback(shareListener)
                    .open();
        }catch (Exception e){
            L.v("share:"+e.getMessage());
        }
    }

}
