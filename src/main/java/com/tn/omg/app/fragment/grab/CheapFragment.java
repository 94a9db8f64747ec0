/*
 * Shows a grab page for a discounted promotion, built on VideoGrapFragment, which supplies
 * grabInfo, the video player, the open button and the timers used here. initViews takes the first
 * prize and the promotion from grabInfo, decides whether the video section shows and requests an
 * advertisement. refreshView then fills the merchant photos, current and struck-through original
 * prices, purchase notes, store recommendations, avatar and audio label, hiding each section whose
 * data is empty. Between onAttach and onDetach a private receiver reacts to grab-state broadcasts
 * by updating inherited state, and onDetach also releases the audio player.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.utils.L;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.StoreRecommendAdapter;
import com.tn.omg.app.exoplayer.VideoGrapFragment;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.order.SubmitOrderFragment;
import com.tn.omg.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.celebrity.Goods;
import com.tn.omg.model.grab.GrabPromotion;
import com.tn.omg.model.grab.Prize;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class CheapFragment extends VideoGrapFragment implements View.OnClickListener {

    @Bind(R.id.iv_merchant_pics_1)
    ImageView iv_merchant_pics_1;
    @Bind(R.id.iv_merchant_pics_2)
    ImageView iv_merchant_pics_2;
    @Bind(R.id.tv_merchant_pics_num)
    TextView tv_merchant_pics_num;
    @Bind(R.id.fl_video)
    ViewGroup fl_video;
    @Bind(R.id.video_foot)
    LinearLayout video_foot;
    @Bind(R.id.tv_merchantBrief)
    TextView tv_merchantBrief;

    @Bind(R.id.promotion_img1)
    ImageView promotionImg1;
    @Bind(R.id.promotion_img2)
    ImageView promotionImg2;
    @Bind(R.id.promotion_img3)
    ImageView promotionImg3;
    @Bind(R.id.promotion_txt_title)
    TextView promotionTxtTitle;
    @Bind(R.id.promotion_txt_title_subname)
    TextView promotion_txt_title_subname;
    @Bind(R.id.promotion_discountPrice)
    TextView promotionDiscountPrice;
    @Bind(R.id.promotion_price)
    TextView promotionPrice;
    @Bind(R.id.promotion_purchaseNotes)
    WebView promotionPurchaseNotes;

    @Bind(R.id.promotion_ll)
    LinearLayout promotion_ll;

    @Bind(R.id.storeRecommends_listview)
    ListView storeRecommends_listview;
    @Bind(R.id.storeRecommends_ll)
    LinearLayout storeRecommends_ll;
    @Bind(R.id.rl_mp3)
    RelativeLayout rl_mp3;
    @Bind(R.id.img_mp3_amin)
    ImageView mp3AminImg;
    @Bind(R.id.txt_mp3_time)
    TextView mp3TxtView;
    @Bind(R.id.grap_img_ads)
    ImageView grap_img_ads;
    @Bind(R.id.nestedScrollView)
    NestedScrollView scrollView;
    @Bind(R.id.merchart_avatar)
    ImageView merchart_avatar;

    /**
     * Created on the first audio tap and reused afterwards; set back to null when playback setup
     * throws or the fragment detaches, which makes the next tap build a new player.
     */
    MediaPlayer mediaPlayer;
    /**
     * Frame animation read from the audio icon's background each time playback starts, and stopped
     * when playback stops, completes or fails.
     */
    private AnimationDrawable audioAnimation;

    private LinearLayout.LayoutParams videoLayoutParams;

    private StoreRecommendAdapter storeRecommendAdapter;
    /**
     * First entry of the activity's prize list; supplies the merchant id, video, brief, avatar and
     * audio data.
     */
    private Prize prize;
    /**
     * May be null, in which case refreshView hides both the promotion and the store recommendation
     * sections.
     */
    private GrabPromotion promotion;

    private GrabStatusReceiver grabStatusReceiver;

    public CheapFragment() {
        super(R.layout.fragment_cheap);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Assumes the activity carries at least one prize: get(0) throws on an empty list, and
        // only that first prize is used by this fragment.
        prize = grabInfo.getActivity().getPrizes().get(0);
        promotion=grabInfo.getActivity().getSpa();
        merchantId = prize.getMerchantId();
        // An empty or null video URL hides the whole video block and leaves videoUri untouched.
        if (TextUtils.isEmpty(prize.getMerchantVideoUrl())) {
            findView(R.id.video_parent).setVisibility(View.GONE);
        } else {
            videoUri = Uri.parse(prize.getMerchantVideoUrl());
        }
        fetchAdvertisement();
    }

    /**
     * Reads prize and promotion, so it relies on initViews having run first.
     */
    @Override
    public void refreshView() {
        super.refreshView();

        // The player has to be set up before the videoView calls below configure it with the
        // prize's cover and count values.
        initVideoPlayer();
        videoView.setFullable(false);
        videoView.setKeys(prize.getmVideoCover());
        videoView.setTimes(prize.getmVideoBrCount());

        // Shows at most two thumbnails but labels the full count: with three pictures, the first
        // two load, both get click listeners and the label reads 3图; with one, the second view
        // stays empty and unclickable.
        if (grabInfo.getMerchantPics() != null && grabInfo.getMerchantPics().length > 0) {
            Glide.with(activity).load(grabInfo.getMerchantPics()[0]).e(350, 220).into(iv_merchant_pics_1);
            iv_merchant_pics_1.setOnClickListener(this);
            if (grabInfo.getMerchantPics().length > 1) {
                Glide.with(activity).load(grabInfo.getMerchantPics()[1]).e(350, 220).into(iv_merchant_pics_2);
                iv_merchant_pics_2.setOnClickListener(this);
            }
            tv_merchant_pics_num.setText(grabInfo.getMerchantPics().length + "图");
        } else {
            findView(R.id.ll_merchant_pics).setVisibility(View.GONE);
        }
        tv_merchantBrief.setText(prize.getMerchantBrief());

        if (promotion != null) {
            promotionDiscountPrice.setText("¥" + MoneyUtils.format(promotion.getCurrentPrice()));
            if(TextUtils.isEmpty(promotion.getSubName())){
                promotion_txt_title_subname.setVisibility(View.GONE);
            }else{
                promotion_txt_title_subname.setText(promotion.getSubName());
            }
            promotionTxtTitle.setText(promotion.getgName());
            // The strike-through flag is OR-ed into the paint's existing flags, so flags already
            // set on the text survive.
            promotionPrice.setText("原价¥" + MoneyUtils.format(promotion.getPrice()));
            promotionPrice.getPaint().setFlags(promotionPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Purchase notes are rendered as HTML; charset=UTF-8 in the MIME type tells the
            // WebView how to read non-ASCII text.
            promotionPurchaseNotes.loadData(promotion.getPurchaseNotes(), "text/html; charset=UTF-8", null);

            // Up to three images load in order, each nested check guarding the next index: with
            // two images, img1 and img2 load and become clickable while img3 stays blank with no
            // listener; an empty or null list hides the picture row.
            if (promotion.getImgs() != null && promotion.getImgs().size() > 0) {
                Glide.with(activity).load(promotion.getImgs().get(0)).e(240,180).into(promotionImg1);
                promotionImg1.setOnClickListener(this);
                if (promotion.getImgs().size() > 1) {
                    Glide.with(activity).load(promotion.getImgs().get(1)).e(240,180).into(promotionImg2);
                    promotionImg2.setOnClickListener(this);
                    if (promotion.getImgs().size() > 2) {
                        Glide.with(activity).load(promotion.getImgs().get(2)).e(240,180).into(promotionImg3);
                        promotionImg3.setOnClickListener(this);
                    }
                }
            }else{
                findView(R.id.ll_promotion_pic).setVisibility(View.GONE);
            }
            // Buy and details listeners are attached only when a promotion exists, because their
            // click handling reads promotion fields.
            findView(R.id.promotion_btn_puy).setOnClickListener(this);
            findView(R.id.rl_goodstdeail).setOnClickListener(this);
            if (promotion.getStoreRecommends() != null && !promotion.getStoreRecommends().isEmpty()) {
                storeRecommendAdapter = new StoreRecommendAdapter(activity, promotion.getStoreRecommends());
                storeRecommends_listview.setAdapter(storeRecommendAdapter);
            } else {
                storeRecommends_ll.setVisibility(View.GONE);
            }
        } else {
            promotion_ll.setVisibility(View.GONE);
            storeRecommends_ll.setVisibility(View.GONE);
        }
        rl_mp3.setOnClickListener(this);
        Glide.with(activity).load(prize.getmHeadpic()).j(R.drawable.ic_no_login).e(200,200).into(merchart_avatar);

        // With an audio URL the icon starts on its idle image and the label shows the duration;
        // without one the audio section is hidden.
        if (!TextUtils.isEmpty(prize.getMerchantAudioUrl())) {
            mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
            mp3TxtView.setText(formatAudioTime());
        } else {
            findView(R.id.ll_audio).setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({})
    public void onClick(View view) {
        // Shared by the three promotion image cases; each copies the promotion's image list into
        // it and opens the pager at the tapped image's index.
        ArrayList<String> images = new ArrayList<>();
        switch (view.getId()){
            case R.id.rl_mp3:
                toggleAudioPlayback();
                break;
            case R.id.iv_merchant_pics_1:
                // The picture array is copied into an ArrayList because openImagePager passes it
                // as a string array-list extra; the pager opens at index 0 for the first thumbnail
                // and 1 for the second.
                ArrayList<String> merchant_pics1 = new ArrayList<>();
                for (String p : grabInfo.getMerchantPics()) {
                    merchant_pics1.add(p);
                }
                openImagePager(0, merchant_pics1);
                break;
            case R.id.iv_merchant_pics_2:
                ArrayList<String> merchant_pics2 = new ArrayList<>();
                for (String p : grabInfo.getMerchantPics()) {
                    merchant_pics2.add(p);
                }
                openImagePager(1, merchant_pics2);
                break;

            case R.id.promotion_img1:
                for(String url:promotion.getImgs()){
                    images.add(url);
                }
                openImagePager(0, images);
                break;
            case R.id.promotion_img2:
                for(String url:promotion.getImgs()){
                    images.add(url);
                }
                openImagePager(1, images);
                break;
            case R.id.promotion_img3:
                for(String url:promotion.getImgs()){
                    images.add(url);
                }
                openImagePager(2, images);
                break;

            // Builds a Goods from the promotion's name, prices and goods id and hands it, with the
            // promotion id, to the order submission screen.
            case R.id.promotion_btn_puy:
                Goods goods=new Goods();
                goods.setName(promotion.getgName());
                goods.setPrice(promotion.getPrice());
                goods.setCurrentPrice(promotion.getCurrentPrice());
                goods.setId(promotion.getGoodsId());
                Bundle bundleGoods=new Bundle();
                bundleGoods.putSerializable("goods", goods);
                bundleGoods.putLong("promotionId", promotion.getId());
                activity.startFragment(new SubmitOrderFragment(),bundleGoods);
                break;
            case R.id.rl_goodstdeail:
                Bundle webviewBundle=new Bundle();
                WebPageType wepPageType=new WebPageType();
                wepPageType.setTitle("商品明细");
                wepPageType.setUrl(promotion.getDetailUrl());
                webviewBundle.putSerializable("webPageType", wepPageType);
                activity.startFragment(new WebViewFragment(), webviewBundle);
                break;
            default:
                break;
        }
    }

    /**
     * Moves between three states: no player yet (create, prepare, start when ready), playing
     * (stop), and stopped (reset and prepare again). A stopped MediaPlayer cannot simply be
     * started again, so the last branch resets it to idle, sets the data source anew and prepares
     * asynchronously. Whichever branch runs, a playing merchant video is then paused.
     */
    private void toggleAudioPlayback() {
        try {
            if (mediaPlayer == null) {
                L.e("动画来了.....");
                mp3AminImg.setBackgroundResource(R.drawable.mp3_playing_amin);
                // The background must be set to the animation resource before being read back, and
                // the cast assumes that resource is an animation-list drawable.
                audioAnimation = (AnimationDrawable) mp3AminImg.getBackground();
                audioAnimation.start();
                L.e("音频来了.....");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(prize.getMerchantAudioUrl());
                // prepareAsync returns at once; playback starts only when the prepared callback
                // fires.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                // When the track ends the animation stops and the icon returns to its idle image;
                // mediaPlayer is kept, so the next tap goes to the restart branch.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audioAnimation.stop();
                        mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
                    }
                });
            }else{
                L.e("音频来了22222.....");
                // stop() keeps the instance, so the following tap lands in the else branch below
                // and re-prepares.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    audioAnimation.stop();
                    mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
                } else {
                    mp3AminImg.setBackgroundResource(R.drawable.mp3_playing_amin);
                    audioAnimation = (AnimationDrawable) mp3AminImg.getBackground();
                    audioAnimation.start();
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(prize.getMerchantAudioUrl());
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                        }
                    });
                }
            }

            // Pause the merchant video while the audio is toggled
            if (videoHolder != null && videoHolder.getPlayerControl().isPlaying()) {
                // Along with pausing, the video's pause control is switched to the play icon so it
                // matches the paused state.
                videoHolder.getPlayerControl().pause();
                ((ImageView) videoView.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
            }
        } catch (Exception e) {
            // Any failure, such as a bad data source or a failed cast, stops the animation,
            // restores the idle icon and releases the player; nulling it means the next tap starts
            // over through the creation branch.
            L.e(Log.getStackTraceString(e));
            if (audioAnimation != null) {
                audioAnimation.stop();
            }
            mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Stops only a playing player and leaves the instance in place, so a later tap re-prepares it
     * rather than creating a new one; does nothing when no player exists.
     */
    public void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                audioAnimation.stop();
                mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
            }
        }
    }

    @Override
    public void navigateToMerchant() {
        super.navigateToMerchant();
        stopAudio();
    }

    /**
     * Narrows the play time to int and formats it as minutes, colon, two-digit seconds and a
     * double quote: 125 gives 2:05" and 59 gives 0:59".
     */
    private String formatAudioTime() {
        int time = (int) prize.getAudioPlayTime();
        return String.format("%d:%02d\"", time / 60, time % 60);
    }

    /**
     * Requests the advertisement list for the current city; on errcode 0 the first entry's image
     * fills the ad view and an empty result hides the ad row, while a non-zero errcode or a failed
     * request leaves the row as laid out.
     */
    private void fetchAdvertisement() {
        ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=8", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List list = JsonUtils.parseArray(result.getData(), Advertisement.class);
                    if (list != null && list.size() > 0) {
                        Glide.with(activity).load(((Advertisement) list.get(0)).getImgUrl()).e(700, 200).into(grap_img_ads);
                    } else {
                        findView(R.id.grap_ll_ads).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * The pager receives the URL list under image_urls and the starting position under
     * image_index.
     */
    protected void openImagePager(int position, ArrayList<String> images) {
        Intent imgIntent = new Intent(activity, ImagePagerActivity.class);
        imgIntent.putStringArrayListExtra("image_urls", images);
        imgIntent.putExtra("image_index", position);
        startActivity(imgIntent);
    }

    /**
     * Registers the receiver for the six grab broadcast actions each time the fragment attaches,
     * reusing the same receiver object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (grabStatusReceiver == null) {
            grabStatusReceiver = new GrabStatusReceiver();
        }
        IntentFilter grabStatusFilter = new IntentFilter();
        grabStatusFilter.addAction("com.tn.omg.grab.GRAP_LATER");
        grabStatusFilter.addAction("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_START");
        grabStatusFilter.addAction("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_END");
        grabStatusFilter.addAction("com.tn.omg.grab.GRAP_CODE_SUCCESS");
        grabStatusFilter.addAction("com.tn.omg.grab.GRAB_INFO_TOP");
        grabStatusFilter.addAction("com.tn.omg.grab.GRAB_SUBMIT");
        // Not exported, so only this app's own broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(grabStatusReceiver, grabStatusFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(grabStatusReceiver, grabStatusFilter);
        }
    }

    /**
     * Unregisters the receiver, then stops and releases any audio player and nulls the field so
     * nothing plays after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(grabStatusReceiver != null)
            activity.unregisterReceiver(grabStatusReceiver);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Updates the grab UI in response to grab state broadcasts. */
    private class GrabStatusReceiver extends BroadcastReceiver {

        /**
         * Matches the action against six strings and updates inherited state (grabInfo,
         * openButton, timers, the animation handler) or the scroll position; any other action is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the grab as taken, on this device too, and turns the open button into an
            // enabled 查看大家手气 button while hiding the second background.
            if ("com.tn.omg.grab.GRAP_LATER".equals(intent.getAction())) {
                grabInfo.setRobed(true);
                grabInfo.setRobedThisActivieOnThisDevice(true);
                openButton.setEnabled(true);
                openButton.setText("查看大家手气");
                findView( R.id.grap_backgroundTwo).setVisibility(View.GONE);
            } else if("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_START".equals(intent.getAction())){
                callback.startCountdown(openButton, true);
            } else if ("com.tn.omg.grab.GRAP_CODE_SUCCESS".equals(intent.getAction())) {
                validateCode = intent.getStringExtra("validateCode");
                goodsBottomImage.setClickable(true);
                ((ImageView) findView(R.id.grap_readlly_buttonTwo)).setImageResource(R.drawable.grap_start_bg);
                openButton.setEnabled(false);
                openButton.setText("活动已开启");
                codeExpired = false;
            } else if ("com.tn.omg.grab.GRAB_SUBMIT".equals(intent.getAction())) {
                // Cancels the timer and its task and nulls both, drops jumpImages and clears every
                // pending message and callback on animHandler; the null checks make a repeated
                // submit broadcast harmless.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                jumpImages = null;
                if(animHandler != null){
                    animHandler.removeCallbacksAndMessages(null);
                }
            } else if("com.tn.omg.grab.GRAB_INFO_TOP".equals(intent.getAction())){
                scrollView.scrollTo(0,0);
            }else if("com.tn.omg.grab.GRAB_TIME_COUNTDOWN_END".equals(intent.getAction())){
                grabInfo.setSysCurrentTime(-1L);
            }
        }
    }
}
