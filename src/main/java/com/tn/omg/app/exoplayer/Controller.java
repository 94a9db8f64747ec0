/*
 * Video control bar built from an inflated layout: a shutter that covers the controls until the
 * first tap, play/pause and zoom buttons, a seek bar with position and duration labels, a
 * play-count label and an image that Glide loads from a given string. Taps on the root container
 * go to a start listener first, then toggle the controls on and off. Once setMediaPlayer attaches
 * a MediaPlayerControl, a Handler message re-posts itself about once a second to copy the player's
 * position into the seek bar and labels. Those ticks are stopped while the user drags the seek bar
 * and on detach, and started again on drag release and on attach.
 */
package com.tn.omg.app.exoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.R;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.Date;

public class Controller extends LinearLayout implements View.OnClickListener {

    /**
     * The what code of the self-repeating progress message; it is a constant, so it can serve as a
     * switch case label.
     */
    private final int progressMessage = 2;
    private MediaController.MediaPlayerControl mediaPlayer;
    private TextView timesText;
    private TextView durationText;
    private ImageButton zoomButton;

    public ImageView backImage;
    private TextView positionText;
    /**
     * Whether full-screen mode is on; it picks the zoom icon and whether the back image reappears
     * when the controls are shown.
     */
    private boolean zoomed = false;
    private FrameLayout shutterContainer;
    private LinearLayout contentContainer;
    private OnStartListener startListener;
    private OnRestartListener restartListener;
    private ImageView keysImage;
    private RelativeLayout rootContainer;
    private OnFullListener fullListener;

    public SeekBar seekBar;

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

    public void setOnStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    public void setOnRestartListener(OnRestartListener listener) {
        this.restartListener = listener;
    }

    public void setOnFullListener(OnFullListener fullListener) {
        this.fullListener = fullListener;
    }

    public void setKeys(String keys) {
        Glide.with(getContext()).load(keys).into(keysImage);
    }

    public void setTimes(int times) {
        timesText.setText(times + "次播放");
    }

    public void setFullable(boolean fullable) {
        zoomButton.setVisibility(fullable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the state without changing the zoom icon, unlike toggleZoom.
     */
    public void setZoomFlag(boolean zoomFlag) {
        this.zoomed = zoomFlag;
    }

    /**
     * Called from every constructor, so all views and listeners exist before any setter runs.
     */
    @SuppressLint("InflateParams")
    public void initView(Context context) {
        View controller = LayoutInflater.from(context).inflate(R.layout.layout_controller, null);
        backImage = (ImageView) ViewUtils.find(controller, R.id.back);
        timesText = (TextView) ViewUtils.find(controller, R.id.times);
        seekBar = (SeekBar) ViewUtils.find(controller, R.id.progress);
        durationText = (TextView) ViewUtils.find(controller, R.id.duration);
        positionText = (TextView) ViewUtils.find(controller, R.id.position);
        zoomButton = (ImageButton) ViewUtils.find(controller, R.id.zoom);
        ViewUtils.find(controller, R.id.pause).setOnClickListener(this);
        ViewUtils.find(controller, R.id.zoom).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the labels here; the handler's own setProgress calls
                    // arrive with fromUser false and update the labels themselves.
                    updateTime(Controller.this.seekBar.getMax(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the periodic ticks so they don't move the thumb back while the user drags.
                progressHandler.removeMessages(progressMessage);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    // The next tick lands on the next whole second of playback: progress 12300
                    // gives 1000 - 300 = 700 ms. With no player set, the ticks stay stopped.
                    progressHandler.sendEmptyMessageDelayed(progressMessage, 1000 - seekBar.getProgress() % 1000);
                }
            }
        });

        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = (LinearLayout) ViewUtils.find(controller, R.id.container_content);
        rootContainer = (RelativeLayout) ViewUtils.find(controller, R.id.container_root);
        shutterContainer = (FrameLayout) ViewUtils.find(controller, R.id.container_shutter);
        keysImage = (ImageView) ViewUtils.find(controller, R.id.iv_keys);
        rootContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the shutter shows, a tap reveals the controls only when a start listener
                // is set; without one the tap does nothing.
                if (shutterContainer.getVisibility() == View.VISIBLE) {
                    if (startListener != null) {
                        startListener.onStart();
                        shutterContainer.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later taps toggle the control panel, and the back image comes back with it
                    // only in zoomed mode.
                    if (contentContainer.getVisibility() == View.VISIBLE) {
                        contentContainer.setVisibility(View.INVISIBLE);
                        backImage.setVisibility(View.INVISIBLE);
                    } else {
                        contentContainer.setVisibility(View.VISIBLE);
                        backImage.setVisibility(zoomed ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }
        });
    }

    public void showContent() {
        shutterContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    public void toggleZoom() {
        zoomed = !zoomed;
        zoomButton.setImageResource(zoomed ? R.drawable.ic_fullscreen_exit_white_2x : R.drawable.ic_fullscreen_white_2x);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pause:
                if (mediaPlayer != null) {
                    // When the player is playing but cannot pause, neither branch runs and the tap
                    // is ignored.
                    if (mediaPlayer.isPlaying() && mediaPlayer.canPause()) {
                        mediaPlayer.pause();
                        ((ImageButton) view).setImageResource(android.R.drawable.ic_media_play);
                    } else if (!mediaPlayer.isPlaying()) {
                        // The restart listener is told before playback starts.
                        if (restartListener != null) restartListener.onRestart();
                        mediaPlayer.start();
                        ((ImageButton) view).setImageResource(android.R.drawable.ic_media_pause);
                    }
                }
                break;
            case R.id.zoom:
                // The zoom state changes only when a listener is set, so the icon and the
                // listener's view of the mode stay in step.
                if (fullListener != null) {
                    toggleZoom();
                    fullListener.onFullChanged(zoomed);
                }
                break;
        }
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        // The seek bar max uses the player's millisecond units, so progress can be passed straight
        // to seekTo.
        seekBar.setMax(this.mediaPlayer.getDuration());
        updateTime(this.mediaPlayer.getDuration(), this.mediaPlayer.getCurrentPosition());
        // Removing before posting keeps a single pending tick when this is called more than once.
        progressHandler.removeMessages(progressMessage);
        progressHandler.sendEmptyMessageDelayed(progressMessage, 1000);
        invalidate();
    }

    private void updateTime(long duration, long postion) {
        // Hours are shown only past one hour: 3900000 ms uses HH:mm:ss, 125000 ms uses mm:ss.
        String format = duration > 3600 * 1000 ? "HH:mm:ss" : "mm:ss";
        // shift by 8 hours so the formatted date reads as elapsed time in a UTC+8 zone
        durationText.setText(DateUtils.format(new Date(duration - 8 * 3600 * 1000), format));
        positionText.setText(DateUtils.format(new Date(postion - 8 * 3600 * 1000), format));
    }

    /**
     * The handler is created with the view, so its ticks run on the thread that built this view.
     */
    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case progressMessage:
                    // There is no null check here, because a tick is only ever posted once a
                    // player has been set.
                    int currentPostion = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    if (duration > 0 && mediaPlayer.isPlaying()) {
                        // Fills in the max when the duration was not yet known at setMediaPlayer
                        // time.
                        if (seekBar.getMax() <= 0) {
                            seekBar.setMax(duration);
                        }
                        seekBar.setProgress(currentPostion);
                        updateTime(duration, currentPostion);
                    }
                    // The tick re-posts even while paused, so updates resume on their own;
                    // position 4250 gives a 750 ms delay.
                    progressHandler.sendEmptyMessageDelayed(progressMessage, 1000 - currentPostion % 1000);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending tick, so it is started again here.
        if (mediaPlayer != null) {
            progressHandler.removeMessages(progressMessage);
            progressHandler.sendEmptyMessageDelayed(progressMessage, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending ticks stops the handler from touching the player after the view leaves
        // the window.
        progressHandler.removeMessages(progressMessage);
        super.onDetachedFromWindow();
    }

    /**
     * Fired on a tap while the shutter is showing.
     */
    public interface OnStartListener {
        void onStart();
    }

    /**
     * Fired before the pause button starts a stopped player.
     */
    public interface OnRestartListener {
        void onRestart();
    }

    /**
     * Receives the new zoom state after the zoom button flips it.
     */
    public interface OnFullListener {
        void onFullChanged(boolean zoomed);
    }

}
