/*
 * Extends the standard player with a white view-count label pinned to the top right. Each time
 * playback starts for a video tied to a merchant or a group-buy item, it reports one browse to the
 * server. Callers set merchantId or gid before playback. startVideo checks them, and
 * recordVideoBrowse posts them with the city stored in shared preferences and ignores the reply.
 */
package com.tn.omg.common.jiecaovideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tn.omg.common.model.City;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.SPUtil;

import java.util.HashMap;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放器：在标准播放器上加播放次数（右上角），开始播放时记录一次商家或拼团的视频浏览
 */
public class MyJCVideoPlayerStandard extends JCVideoPlayerStandard {

    /** 播放次数 */
    public TextView videoBrCountView;

    private Long merchantId;
    /**
     * Boxed so that null means not set. setGid takes a primitive, so after one call gid can never
     * go back to null.
     */
    private Long gid;

    public MyJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        videoBrCountView = new TextView(context);
        videoBrCountView.setTextColor(Color.WHITE);
        videoBrCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A black shadow of radius 2 keeps the white text readable over bright frames.
        videoBrCountView.setShadowLayer(2, 0, 0, Color.BLACK);
        // 8 dp converted to pixels for this screen, for example 24 px at density 3.0, and used for
        // all four margins.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        addView(videoBrCountView, lp);
    }

    /**
     * 商家视频：播放时按商家记录浏览；null 表示不记录
     */
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * 拼团商品视频：播放时按拼团 id 记录浏览
     */
    public void setGid(long gid) {
        this.gid = gid;
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Only videos that belong to a merchant or a group purchase are counted.
        if (merchantId != null || gid != null) {
            // Example: a group-buy video with setGid(5) and no merchant posts merchantId null and
            // gid 5.
            recordVideoBrowse();
        }
    }

    /**
     * The result is not read: a failed record never affects playback.
     */
    private void recordVideoBrowse() {
        HashMap<String, Object> body = new HashMap<>();
        // With no stored city, the four location keys are left out of the body entirely, while
        // merchantId and gid are always put, even when null.
        City city = SPUtil.getObjFromShare("city", City.class);
        if (city != null) {
            body.put("cityId", city.getId());
            body.put("latitude", city.getLatitude());
            body.put("longitude", city.getLongitude());
            body.put("location", city.getAddress());
        }
        body.put("merchantId", merchantId);
        body.put("gid", gid);
        HttpHelper.getHelper().post(Urls.VideoCount, HeaderHelper.getHeader(), body, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
            }

            @Override
            public void onFailed(int status) {
            }
        });
    }
}
