/*
 * Shows one merchant taken from a PromotionDetail, which must be passed to setPromotion before
 * updateView runs. The screen shows name, address, the straight-line distance from the stored
 * location, an HTML introduction, an avatar and an optional audio clip. Taps on the audio row
 * start or stop a MediaPlayer that streams the merchant's audio under an animated icon, and also
 * pause the AudioPlayerHolder handed in through setPlayer and setController. Taps on location and
 * phone open the route screen or a dial chooser. A receiver registered in onAttach and
 * unregistered in onDetach scrolls the page back to the top when a named broadcast arrives.
 */
package com.tn.omg.app.fragment.celebrity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.utils.L;
import com.tn.omg.R;
import com.tn.omg.app.exoplayer.Controller;
import com.tn.omg.app.exoplayer.player.AudioPlayerHolder;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.route.RouteActivity;
import com.tn.omg.app.view.IntroduceLinearLayout;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.MyLocation;
import com.tn.omg.model.response.PromotionDetail;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CelebrityMerchantFragment extends XXXFragment {

    @Bind(R.id.txt_mp3_time)
    TextView mp3TxtView;
    @Bind(R.id.img_mp3_amin)
    ImageView mp3AminImg;
    @Bind(R.id.introduceLinearLayout)
    IntroduceLinearLayout introduceLinearLayout;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_merchant_address)
    TextView tv_merchant_address;
    @Bind(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @Bind(R.id.tv_merchant_distance)
    TextView tv_merchant_distance;
    @Bind(R.id.merchart_avatar)
    ImageView merchart_avatar;
    @Bind(R.id.nestedScrollView)
    NestedScrollView scrollView;
    /**
     * Taken from the promotion in updateView. It stays null until then, which is why the location
     * and call taps check it.
     */
    private Merchant merchant;
    /**
     * The animation on mp3AminImg while audio plays. It is replaced with a fresh instance each
     * time playback starts, so stop() always reaches the one that is currently running.
     */
    public AnimationDrawable animDrawable;
    /**
     * Null means no player exists yet. toggleAudio creates it on the first tap and reuses it until
     * an error or onDetach releases it.
     */
    public MediaPlayer mediaPlayer;
    private PromotionDetail promotion;

    /**
     * Another player that is paused whenever the merchant audio is toggled; may be null.
     */
    private AudioPlayerHolder player;
    /**
     * Only used when player is playing, to switch its pause button to the play icon.
     */
    private Controller controller;

    public CelebrityMerchantFragment() {
        super(R.layout.fragment_celebrity_merchant);
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {
        // Without a promotion nothing is filled in and the layout keeps its default texts.
        if (promotion != null) {
            merchant = promotion.getMerchant();
            tv_merchant_name.setText(merchant.getName());
            tv_merchant_address.setText(merchant.getAddress());
            // If either coordinate is missing, the distance text is left as the layout set it.
            if (merchant.getLatitude() != null && merchant.getLongitude() != null) {
                LatLng latLng1 = new LatLng(merchant.getLatitude(), merchant.getLongitude());
                // The user's last position, stored in preferences under the key "location". When
                // no position is stored, a not-located message is shown instead of a distance.
                MyLocation mylocation = PreferenceUtils.getObject("location", MyLocation.class);
                if (mylocation != null) {
                    LatLng latLng2 = new LatLng(mylocation.getLatitude(), mylocation.getLongitude());
                    // The float distance is truncated to an int before formatting, so 1234.9
                    // becomes 1234.
                    int distance = (int) AMapUtils.calculateLineDistance(latLng1, latLng2);
                    tv_merchant_distance.setText("离我" + MoneyUtils.formatDistance(distance));
                } else {
                    tv_merchant_distance.setText("您未定位");
                }
            }
            webView.loadData(merchant.getBriefIntroduction(), "text/html; charset=UTF-8", null);
            Glide.with(activity).load(merchant.getHeadpic()).j(R.drawable.ic_no_login).e(200, 200).into(merchart_avatar);
            // An empty or null audio URL hides the whole audio row. Otherwise the static icon and
            // the clip length are shown, and formatAudioTime needs a non-null play time.
            if (TextUtils.isEmpty(merchant.getAudioUrl()))
                findView(R.id.ll_audio).setVisibility(View.GONE);
            else {
                mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
                mp3TxtView.setText(formatAudioTime());
            }
            introduceLinearLayout.setItIntroduceList(merchant.getItIntroduce());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The player is released and the field cleared. A released MediaPlayer cannot be prepared
        // again, so the next tap creates a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The same receiver instance is reused across attaches, because onAttach only creates one
        // when the field is null.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    public void setPromotion(PromotionDetail promotion) {
        this.promotion = promotion;
    }

    public void setPlayer(AudioPlayerHolder player) {
        this.player = player;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    @OnClick({R.id.rl_mp3, R.id.ll_merchant_location, R.id.iv_call})
    public void onClick(View v) {
        // Location and call taps do nothing until updateView has set merchant.
        switch (v.getId()) {
            case R.id.rl_mp3:
                toggleAudio();
                break;
            case R.id.ll_merchant_location: // 跳转定位
                if (merchant != null) openRoute();
                break;
            case R.id.iv_call:
                if (merchant != null) showCallDialog();
                break;
        }
    }

    /**
     * Passes the coordinates, name and address as extras to RouteActivity. A merchant with either
     * coordinate missing gets a toast instead.
     */
    private void openRoute() {
        if (merchant.getLatitude() == null || merchant.getLongitude() == null)
            ToastUtils.showToast("商家未定位");
        else {
            Intent intent = new Intent();
            intent.putExtra("Latitude", merchant.getLatitude());
            intent.putExtra("Longitude", merchant.getLongitude());
            intent.putExtra("storeName", merchant.getName());
            intent.putExtra("storeAddress", merchant.getAddress());
            intent.setClass(activity, RouteActivity.class);
            activity.startActivity(intent);
        }
    }


    /**
     * Builds the list from phone and then telPhone, skipping empty values. The index the user taps
     * therefore maps straight back into phones: with only telPhone set, it is item 0. If both are
     * empty, the dialog has no entries.
     */
    private void showCallDialog() {
        final List<String> phones = new ArrayList<>();
        if (!TextUtils.isEmpty(merchant.getPhone())) {
            phones.add(merchant.getPhone());
        }
        if (!TextUtils.isEmpty(merchant.getTelPhone())) {
            phones.add(merchant.getTelPhone());
        }

        AlertDialog callDialog = new AlertDialog.Builder(activity)
                .setItems(phones.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phones.get(which)));
                        startActivity(intent);
                    }
                })
                .create();
        // The size is in pixels and is set on the dialog after show(), which resets the window layout.
        callDialog.show();
        callDialog.getWindow().setLayout(400, 200);
    }


    /**
     * Cycles the player through three states. With no player, it creates one, streams the URL and
     * starts in onPrepared. While playing, it stops, which keeps the player but leaves it Stopped.
     * Otherwise it prepares the stopped player again and starts it once ready. The completion
     * listener also calls stop, so after a clip ends the next tap takes the re-prepare branch.
     */
    private void toggleAudio() {
        try {
            if (mediaPlayer == null) {
                mp3AminImg.setBackgroundResource(R.drawable.mp3_playing_amin);
                // The background set just above is read back and cast, so the mp3_playing_amin
                // drawable must be an animation list.
                animDrawable = (AnimationDrawable) mp3AminImg.getBackground();
                animDrawable.start();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(merchant.getAudioUrl());
                // Preparation runs asynchronously and start() is only called from onPrepared, so
                // the tap returns before the stream is ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // 停止后可再次 prepareAsync 重新播放
                        mediaPlayer.stop();
                        animDrawable.stop();
                        mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
                    }
                });
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                animDrawable.stop();
                mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
            } else {
                mp3AminImg.setBackgroundResource(R.drawable.mp3_playing_amin);
                animDrawable = (AnimationDrawable) mp3AminImg.getBackground();
                animDrawable.start();

                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            }

            // Runs after every tap, whether it started or stopped the merchant audio, so both
            // players never play at once. The controller must be set whenever a playing player is
            // set.
            if (player != null && player.getPlayerControl().isPlaying()) {
                player.getPlayerControl().pause();
                ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
            }

        } catch (Exception e) {
            // Any error, for example a bad URL or an illegal player state, is logged and the
            // player is dropped so the next tap starts over.
            L.e(Log.getStackTraceString(e));
            // Resets the icon to its static state and drops the player, so the next tap starts
            // from the no-player branch.
            if (animDrawable != null) animDrawable.stop();
            mp3AminImg.setBackgroundResource(R.drawable.ic_mp3_playing3);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Turns the play time in seconds into minutes:seconds followed by a quote mark. The fraction
     * is dropped and seconds are zero-padded, so 125.7 gives "2:05\"". The getter must not
     * return null.
     */
    private String formatAudioTime() {
        int t = (int) merchant.getAudioPlayTime().doubleValue();

        int minute = t / 60;
        int second = t % 60;
        StringBuilder builder = new StringBuilder();
        builder.append(minute).append(":").append(second < 10 ? "0" : "").append(second).append("\"");

        return builder.toString();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A receiver is created only once; each attach registers it for this one action.
        if (receiver == null) {
            receiver = new CelebrityInfoReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.celebrity.CELEBRITY_INFO_TOP");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Kept after onDetach unregisters it, so a later attach registers the same object again.
     */
    private CelebrityInfoReceiver receiver;

    private class CelebrityInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored. Scrolling to (0, 0) returns the page to its top.
            if ("com.tn.omg.celebrity.CELEBRITY_INFO_TOP".equals(intent.getAction()))
                scrollView.scrollTo(0, 0);
        }
    }
}
