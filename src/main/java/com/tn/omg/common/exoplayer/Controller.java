/*
 * Video control overlay that inflates layout_controller, shows a shutter until the first tap, then
 * toggles a panel with a seek bar, time labels, pause and fullscreen buttons. Playback goes
 * through a MediaController.MediaPlayerControl given to setMediaPlayer, after which a Handler loop
 * refreshes the bar and times about once per playback second. Start, restart and fullscreen taps
 * are passed out through three listener interfaces. The view also subscribes to EventBus for
 * PlayerToggleEvent so other code can pause or resume it, and it unregisters and stops the loop
 * when detached.
 */
package com.tn.omg.common.exoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.ViewHelper;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Controller extends LinearLayout
        implements View.OnClickListener {

    /**
     * Message what code for the progress refresh; the same value is posted, removed and matched in
     * handleMessage.
     */
    private final int SHOW_PROGRESS = 2;

    private TextView tv_duration;
    private TextView tv_position;

    private TextView tv_times; // 播放次数
    private ImageButton ib_zoom;
    private ImageButton ib_pause;

    private LinearLayout container_content; // 内容区域

    private RelativeLayout container_root;
    private FrameLayout container_shutter;
    private ImageView iv_keys;

    public ImageView iv_back;

    public SeekBar seekBar;

    /**
     * Besides the icon state, this decides whether iv_back reappears when the panel is shown
     * again.
     */
    private boolean zoomFlag = false;


    public Controller(Context context) {
        super(context);
        initView(context);
    }

    public Controller(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Controller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Null until setMediaPlayer; the pause button, seek bar release and toggle event do nothing
     * while it is null.
     */
    private MediaController.MediaPlayerControl mPlayer;

    private OnStartListener onStartListener;

    private OnRestartListener onRestartListener;

    private OnFullListener onFullListener;

    public void setOnStartListener(OnStartListener onStartListener){
        this.onStartListener = onStartListener;
    }

    public void setOnRestartListener(OnRestartListener onRestartListener){
        this.onRestartListener = onRestartListener;
    }

    public void setOnFullListener(OnFullListener onFullListener){
        this.onFullListener = onFullListener;
    }

    /**
     * 设置关键字图片
     * @param path
     */
    public void setKeys(String path){
        Glide.with(getContext()).load(path).into(iv_keys);
    }

    /**
     * 设置播放次数
     * @param times
     */
    public void setTimes(long times){
        // The count gets the play-count suffix appended, e.g. 12 shows as "12次播放".
        tv_times.setText(times + "次播放");
    }

    /**
     * 设置全屏按钮是否显示
     * @param fullable
     */
    public void setFullable(boolean fullable){
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        ib_zoom.setVisibility(fullable ? View.VISIBLE :View.INVISIBLE);
    }

    /**
     * 设置全屏标识
     * @param zoomFlag true 全屏  false 非全屏
     */
    public void setZoomFlag(boolean zoomFlag){
        // Only the flag changes; unlike fullFlagChange, the zoom icon is not updated.
        this.zoomFlag = zoomFlag;
    }

    public boolean isZoomFlag(){
        return zoomFlag;
    }

    /**
     * Called from every constructor, after field initializers have run, so mHandler already exists
     * when the seek bar listener below captures it.
     */
    @SuppressLint("InflateParams")
    public void initView(Context context){

        // Registration happens at construction and again on each attach; onDetachedFromWindow
        // undoes it.
        EventBus.getDefault().register(this);

        // Inflated with a null parent, so the root's layout params come from lp when it is added
        // below.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_controller, null);
        iv_back = ViewHelper.$(v, R.id.back);
        tv_times = ViewHelper.$(v, R.id.times);
        seekBar = ViewHelper.$(v, R.id.progress);
        tv_duration = ViewHelper.$(v, R.id.duration);
        tv_position = ViewHelper.$(v, R.id.position);
        ib_zoom = ViewHelper.$(v, R.id.zoom);
        ib_zoom.setOnClickListener(this);
        ib_pause = ViewHelper.$(v, R.id.pause);
        ib_pause.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the labels here; the refresh loop calls showTime itself
                // after its own setProgress.
                if (fromUser) {
                    showTime(seekBar.getMax(), progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the loop while dragging so ticks don't pull the thumb back to the playing
                // position.
                mHandler.removeMessages(SHOW_PROGRESS);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    mPlayer.seekTo(seekBar.getProgress());
                    // Progress is in milliseconds because the max is the duration; the delay
                    // aligns the restarted loop to the next whole second, e.g. progress 4200 waits
                    // 800 ms.
                    mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - seekBar.getProgress() % 1000);
                }
            }
        });

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(v, lp);


        container_content = ViewHelper.$(v, R.id.container_content);
        container_root = ViewHelper.$(v,R.id.container_root);
        container_shutter = ViewHelper.$(v, R.id.container_shutter);
        iv_keys = ViewHelper.$(v, R.id.iv_keys);
        container_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without an OnStartListener the shutter stays up and a tap here does nothing.
                if(container_shutter.getVisibility() == View.VISIBLE){ // 尚未启动
                    if(onStartListener != null){
                        onStartListener.onStart();
                        container_shutter.setVisibility(View.GONE);
                        container_content.setVisibility(View.VISIBLE);
                    }
                }else{
                    // After starting, taps toggle the panel; the back button hides with it and
                    // returns only in fullscreen.
                    if(container_content.getVisibility() == View.VISIBLE){
                        container_content.setVisibility(View.INVISIBLE);
                        iv_back.setVisibility(View.INVISIBLE);
                    }else{
                        container_content.setVisibility(View.VISIBLE);
                        iv_back.setVisibility(zoomFlag ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
        });

    }


    /**
     * Shows the panel without calling OnStartListener, for playback started some other way than
     * the shutter tap.
     */
    public void setPlaying(){
        container_shutter.setVisibility(View.GONE);
        container_content.setVisibility(View.VISIBLE);

    }

    /**
     * 切换全屏标识
     */
    public void fullFlagChange(){
        zoomFlag = !zoomFlag;
        // The exit-fullscreen image is shown while zoomed, the enter image otherwise.
        ib_zoom.setImageResource(zoomFlag ? R.drawable.ic_fullscreen_exit_white_2x : R.drawable.ic_fullscreen_white_2x);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.pause){
            togglePlayer();
        }else if(v.getId() == R.id.zoom){
            // The flag flips only when a listener exists, so the icon never changes without the
            // host being told.
            if(onFullListener != null){
                fullFlagChange();
                onFullListener.onFull(zoomFlag);
            }
        }
    }

    private void togglePlayer(){
        if(mPlayer != null){
            // A playing player that cannot pause matches neither branch and is left as is.
            if (mPlayer.isPlaying() && mPlayer.canPause()) {
                mPlayer.pause();
                ib_pause.setImageResource(android.R.drawable.ic_media_play);
            }else if(!mPlayer.isPlaying()){
                // The restart listener is notified before start() is called.
                if(onRestartListener != null){
                    onRestartListener.onRestart();
                }
                mPlayer.start();
                ib_pause.setImageResource(android.R.drawable.ic_media_pause);
            }
        }
    }

    // 每秒刷新一次进度与时间
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case SHOW_PROGRESS:

                    int position = mPlayer.getCurrentPosition();
                    int duration = mPlayer.getDuration();

                    if (duration > 0 && mPlayer.isPlaying()) {
                        // Fills in the max when setMediaPlayer set it before a positive duration
                        // was known.
                        if(seekBar.getMax() <= 0){
                            seekBar.setMax(duration);
                        }

                        seekBar.setProgress(position);
                        showTime(duration,position);
                    }
                    // Re-posts every time, even while paused, so the loop runs until
                    // removeMessages is called; the delay lands on the next whole second of
                    // position, e.g. 2350 ms waits 650 ms.
                    mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - (position % 1000));
                    break;
            }
            return false;
        }
    });

    /**
     * player must be non-null, as it is used at once; pending ticks are removed first so only one
     * loop runs.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.mPlayer = player;
        seekBar.setMax(mPlayer.getDuration());
        showTime(mPlayer.getDuration(),mPlayer.getCurrentPosition());
        mHandler.removeMessages(SHOW_PROGRESS);
        mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        invalidate();
    }


    private void showTime(long duration, long position){
        // 3,600,000 ms is one hour; only longer durations get an hours field, and the position
        // uses the duration's format.
        String dateFormat = duration > 3600000 ? "HH:mm:ss" : "mm:ss";
        // 减去 8 小时时差，使毫秒数按时长格式化
        tv_duration.setText(DateUtil.format(new Date(duration - 8 * 60 * 60 * 1000),dateFormat));
        tv_position.setText(DateUtil.format(new Date(position - 8 * 60 * 60 * 1000), dateFormat));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard is needed because initView already registered and EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Restarts the loop that onDetachedFromWindow stopped, but only once a player has been
        // set.
        if (mPlayer != null) {
            mHandler.removeMessages(SHOW_PROGRESS);
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering and clearing messages stops events and ticks from reaching a detached
        // view.
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(SHOW_PROGRESS);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onPlagerToggle(PlayerToggleEvent event){
        // Only events with video set are handled; close pauses a playing player, otherwise a
        // stopped one is resumed, each check matching a togglePlayer branch so it goes the
        // requested way.
        if(event.video){
            if (event.close && mPlayer != null && mPlayer.isPlaying() && mPlayer.canPause()) {
                togglePlayer();
            }else if(!event.close && mPlayer != null && !mPlayer.isPlaying()) {
                togglePlayer();
            }
        }
    }


    public interface OnStartListener{
        void onStart();
    }

    public interface OnRestartListener{
        void onRestart();
    }

    /**
     * Receives zoomFlag after it has been flipped.
     */
    public interface OnFullListener{
        void onFull(boolean full);
    }
}
