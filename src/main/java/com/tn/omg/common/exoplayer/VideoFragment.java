/*
 * Plays the video described by a serialized VideoModel in the "model" argument, using ExoPlayer
 * through AudioPlayerHolder, with a custom Controller overlay for start, restart, full screen and
 * back. onCreateView binds the views and listeners first, then reads the model; with autoPlay the
 * video starts at once. The player is built lazily by preparePlayer and torn down by
 * releasePlayer, which saves the position so the next player seeks back to it. Player callbacks
 * drive the progress bar, the shutter, the aspect ratio, the subtitles and the error toasts. Full
 * screen combines a window flag with system UI bits that are flipped by XOR, so the current state
 * is checked before each toggle.
 */
package com.tn.omg.common.exoplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.id3.ApicFrame;
import com.google.android.exoplayer.metadata.id3.GeobFrame;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.metadata.id3.PrivFrame;
import com.google.android.exoplayer.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer.metadata.id3.TxxxFrame;
import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.util.Util;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.exoplayer.player.AudioPlayerHolder;
import com.tn.omg.common.exoplayer.player.ExtractorRendererBuilder;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.VideoModel;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：视频播放（参数 "model"：VideoModel）
 */
public class VideoFragment extends BaseFragment implements SurfaceHolder.Callback,
        AudioCapabilitiesReceiver.Listener, AudioPlayerHolder.VideoListener, AudioPlayerHolder.CaptionListener, AudioPlayerHolder.StateListener {

    /**
     * Log tag for the ID3 metadata lines written in onId3Metadata.
     */
    protected static final String TAG = "VideoFragment";
    /**
     * One instance shared by every fragment in the process; initViews installs it as the default
     * CookieHandler.
     */
    protected static final CookieManager cookieManager = new CookieManager();

    /**
     * Registered in initViews and unregistered in onDestroy; a new one replaces any earlier one.
     */
    protected AudioCapabilitiesReceiver playbackHelper;
    /**
     * Null until preparePlayer runs and null again after releasePlayer, so every callback that
     * touches it checks for null first.
     */
    protected AudioPlayerHolder player;
    /**
     * Created and ended together with the player, so it logs one session per player instance.
     */
    protected EventLogger eventLogger;

    protected View shutterView;
    protected AspectRatioFrameLayout aspectRatioFrame;
    protected SurfaceView surfaceView;
    protected SubtitleLayout subtitleLayout;
    protected Controller controller;
    protected ProgressBar progressBar;

    /**
     * Set only when the model has a non-empty uri; while it is null, pressing start shows a
     * snackbar instead of playing.
     */
    public Uri videoUri;
    /**
     * Saved by releasePlayer and passed to seekTo when the next player is built, so rebuilding
     * resumes at the same point.
     */
    protected long playbackPosition;
    /**
     * preparePlayer calls prepare only while this is true; it is set when a new player is built
     * and again in onError.
     */
    protected boolean needsPrepare;

    /**
     * Lets onStateChanged hide the system bars again if they reappear while in full screen.
     */
    protected boolean fullscreen;

    protected View rootView;
    protected VideoModel model;

    /**
     * args should hold the VideoModel under "model"; without it initData returns early and nothing
     * plays.
     */
    public static VideoFragment newInstance(Bundle args) {
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // initViews must run before initData, because initData writes into the controller that
        // initViews looks up.
        initViews();
        initData();
        return attachToSwipeBack(rootView);
    }

    /**
     * Applies the VideoModel: source, cover, play count and which controls show. With autoPlay
     * the video starts at once, as if the user had pressed start.
     */
    public void initData() {
        // Missing arguments and a missing "model" entry both give a null model, which leaves the
        // default controls in place.
        model = getArguments() == null ? null : (VideoModel) getArguments().getSerializable("model");
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getUri())) {
            videoUri = Uri.parse(model.getUri());
        }
        // A null merchantId suppresses the browse record on every start.
        merchantId = model.getMerchantId();
        if (!TextUtils.isEmpty(model.getCover())) {
            controller.setKeys(model.getCover());
        }
        controller.setTimes(model.getCount());
        controller.setFullable(model.isFullAble());
        controller.setZoomFlag(model.isZoomFlag());
        controller.iv_back.setVisibility(model.isBackAble() ? View.VISIBLE : View.INVISIBLE);
        // Autoplay needs both the flag and a parsed uri; with no uri it is skipped without any
        // message.
        if (model.isAutoPlay() && videoUri != null) {
            controller.setPlaying();
            if (merchantId != null) recordVideoBrowse();
            startPlayback();
        }
    }

    /**
     * The cast is unchecked, so the type the caller assigns to decides T; a mismatch fails with
     * ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    static {
        // Runs once when the class loads: cookies are accepted only from the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public void initViews() {
        shutterView = findView(R.id.shutter);
        aspectRatioFrame = findView(R.id.video_frame);
        surfaceView = findView(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        subtitleLayout = findView(R.id.subtitles);
        progressBar = findView(R.id.progressBar);

        // Installs the shared manager as the process-wide handler, skipping the call when it is
        // already set.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Drops a receiver left from an earlier view, so only one listener stays registered.
        if (playbackHelper != null) {
            playbackHelper.unregister();
        }
        playbackHelper = new AudioCapabilitiesReceiver(_mActivity, this);
        playbackHelper.register();

        controller = findView(R.id.controller);
        controller.setOnStartListener(new Controller.OnStartListener() {
            @Override
            public void onStart() {
                // Each start records a browse if there is a merchant, starts playback and then
                // calls the onRestartRequested hook.
                if (videoUri != null) {
                    if(merchantId != null) recordVideoBrowse();
                    startPlayback();
                    onRestartRequested();
                } else {
                    Snackbar.make(controller, "视频资源获取中...", Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        });
        controller.setOnRestartListener(new Controller.OnRestartListener() {
            @Override
            public void onRestart() {
                onRestartRequested();
            }
        });
        controller.setOnFullListener(new Controller.OnFullListener() {
            @Override
            public void onFull(boolean isFull) {
                if (isFull) {
                    enterFullscreen();
                } else {
                    exitFullscreen();
                }
            }
        });
        // The back button defers to the activity, so the host decides whether this closes the
        // fragment.
        controller.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Copied from the model in initData; when it is non-null, each start posts a browse record.
     */
    public Long merchantId;

    /**
     * Needs an attached activity. The first call builds and prepares a player that plays when
     * ready; later calls pass false to setPlaying on the existing player instead of rebuilding it.
     */
    public void startPlayback() {
        L.d("onShown");
        if (_mActivity != null) {
            // The subtitle style is applied before the player exists, so the first cues already
            // use it.
            updateSubtitleStyle();
            if (player == null) {
                preparePlayer(true);
            } else {
                player.setPlaying(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses the player and swaps the button to the play icon to match; showing again
        // does not resume playback.
        if (player != null && hidden) {
            player.getPlayer().pause();
            ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Pauses and resets the icon; nothing resumes playback later, so the user presses play
            // again.
            player.getPlayer().pause();
            ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * Covers the surface until onVideoSizeChanged hides the shutter for the next player.
     */
    private void showShutter() {
        releasePlayer();
        shutterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // showShutter already releases the player, so the later releasePlayer call finds it null
        // and does nothing.
        showShutter();
        playbackHelper.unregister();
        releasePlayer();
        // Restores the window flag and the system bars so the host activity is not left in full
        // screen.
        clearFullscreenFlag();
        if (isSystemUiHidden()) {
            toggleSystemUi();
        }
    }

    /**
     * Empty hook, called after each start press and on each restart request.
     */
    public void onRestartRequested() {

    }

    public void enterFullscreen() {
        controller.iv_back.setVisibility(View.VISIBLE);
        addFullscreenFlag();
        // toggleSystemUi flips the bits, so it runs only when the bars are visible; calling it
        // while they are hidden would show them.
        if (!isSystemUiHidden()) {
            toggleSystemUi();
        }
        fullscreen = true;
    }

    public void exitFullscreen() {
        // Hides the back button even when the model set it visible in initData.
        controller.iv_back.setVisibility(View.GONE);
        clearFullscreenFlag();
        if (isSystemUiHidden()) {
            toggleSystemUi();
        }
        fullscreen = false;
    }

    // AudioCapabilitiesReceiver.Listener

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Rebuilds the player for the new audio output, keeping both play flags; releasePlayer
        // saves the position, so the new player seeks back to it. With no player, nothing happens.
        if (player != null) {
            boolean playing = player.isPlaying();
            boolean playWhenReady = player.isPlayWhenReady();
            releasePlayer();
            preparePlayer(playWhenReady);
            player.setPlaying(playing);
        }
    }

    // Internal methods

    private AudioPlayerHolder.RendererBuilder buildDataSource() {
        // Util.getUserAgent combines the given app name with device and library details.
        String userAgent = Util.getUserAgent(_mActivity, "ExoPlayerDemo");
        // The builder takes videoUri now, so the uri must be set before a player is built.
        return new ExtractorRendererBuilder(_mActivity, userAgent, videoUri);
    }

    private void preparePlayer(boolean playWhenReady) {
        if (player == null) {
            player = new AudioPlayerHolder(buildDataSource());
            player.addStateListener(this);
            player.addVideoListener(this);
            player.addCaptionListener(this);
            // The seek happens before prepare, so a rebuilt player starts from the saved position.
            player.seekTo(playbackPosition);
            needsPrepare = true;
            // The controller is bound to the new inner ExoPlayer, because after a rebuild it would
            // otherwise drive the released one.
            controller.setMediaPlayer(player.getPlayer());
            controller.setEnabled(true);
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addStateListener(eventLogger);
            player.addId3Listener(eventLogger);
            player.addInfoListener(eventLogger);
        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // The surface is set again on each call; if the holder has no surface yet, surfaceCreated
        // attaches it later.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playWhenReady);
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is read before release, while the player can still report it.
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Only STATE_ENDED rewinds to the start, pauses and shows the play icon, so the next press of
        // play begins the video again instead of staying at the end.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            // The seek bar is reset by hand to match the rewind to zero.
            player.getPlayer().pause();
            player.seekTo(0L);
            controller.seekBar.setProgress(0);
            ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
            showControllerIfNeeded();
        }
        // The spinner shows while preparing, while buffering and in any unknown state, and hides
        // when idle, ready or ended.
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                progressBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_PREPARING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                progressBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_ENDED:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
        // On any state change in full screen, the system bars are hidden again if they have come
        // back.
        if (fullscreen && !isSystemUiHidden()) {
            toggleSystemUi();
        }
    }

    @Override
    public void onError(Exception e) {
        String errorString = null;
        // Only DRM and decoder-initialisation failures get a message; other exceptions still reach
        // the lines after the branches, without a toast.
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below API 18 DRM is reported as not supported; on later versions an unsupported
            // scheme gets its own text, and any other reason gets the unknown text.
            errorString = getString(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoder name means no decoder was found: the decoder query failed, a secure
            // decoder was needed, or none exists for the mime type. A non-null name means that
            // decoder was found but could not be created.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }
        if (errorString != null) {
            Toast.makeText(_mActivity.getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }
        // The next preparePlayer call will prepare again; the controller is shown so the user can
        // retry.
        needsPrepare = true;
        showControllerIfNeeded();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        // The first size report means frames are arriving, so the shutter is hidden.
        shutterView.setVisibility(View.GONE);
        // For example, 1440x1080 with a pixel ratio of 1.333 gives 1440*1.333/1080 ≈ 1.78. A
        // height of 0 falls back to 1 and avoids dividing by zero.
        aspectRatioFrame.setAspectRatio(
                height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    // User controls
    public void toggleControls() {
        // Hiding always works; showing happens only when a player exists.
        if (controller.getVisibility() == View.VISIBLE) {
            controller.setVisibility(View.GONE);
        } else {
            showControllerIfNeeded();
        }
    }

    private void showControllerIfNeeded() {
        if (player != null) {
            // Rebinds the controller first, because the player may have been rebuilt since it was
            // last shown.
            controller.setMediaPlayer(player.getPlayer());
            controller.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        // Each cue list from the player replaces what the subtitle layout draws.
        subtitleLayout.setCues(cues);
    }

    @Override
    public void onId3Metadata(List<Id3Frame> metadata) {
        // Only logs: each known frame type writes its own fields, and any other frame writes just
        // its id.
        for (Id3Frame id3 : metadata) {
            if (id3 instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        txxxFrame.id, txxxFrame.description, txxxFrame.value));
            } else if (id3 instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s",
                        privFrame.id, privFrame.owner));
            } else if (id3 instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else if (id3 instanceof ApicFrame) {
                ApicFrame apicFrame = (ApicFrame) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, description=%s",
                        apicFrame.id, apicFrame.mimeType, apicFrame.description));
            } else if (id3 instanceof TextInformationFrame) {
                TextInformationFrame textInformationFrame = (TextInformationFrame) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s",
                        textInformationFrame.id, textInformationFrame.description));
            } else {
                Log.i(TAG, String.format("ID3 TimedMetadata %s", id3.id));
            }
        }
    }

    // SurfaceHolder.Callback

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A surface that is recreated, for example after the fragment comes back, is handed to the
        // current player.
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player lets go of the surface before it is destroyed; surfaceCreated attaches the
        // new one.
        if (player != null) {
            player.clearSurface();
        }
    }

    // Internal methods 内部方法

    private void updateSubtitleStyle() {
        // On API 19 and up the user's system caption style and scale are used; below that, the
        // default style at scale 1. A font scale of 1.5 gives 1.5 × DEFAULT_TEXT_SIZE_FRACTION.
        float fontScale = 1;
        CaptionStyleCompat CaptionStyle;
        if (Util.SDK_INT >= 19) {
            CaptionStyle = getCaptionStyle();
            fontScale = getCaptionFontScale();
        } else {
            CaptionStyle = CaptionStyleCompat.DEFAULT;
        }
        subtitleLayout.setStyle(CaptionStyle);
        subtitleLayout.setFractionalTextSize(fontScale * SubtitleLayout.DEFAULT_TEXT_SIZE_FRACTION);
    }

    /**
     * Called only from the SDK_INT >= 19 branch of updateSubtitleStyle.
     */
    @TargetApi(19)
    private float getCaptionFontScale() {
        CaptioningManager captioningManager =
                (CaptioningManager) _mActivity.getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    private CaptionStyleCompat getCaptionStyle() {
        // Logs the activity and the captioning service before the service is used.
        L.d(_mActivity);
        L.d(_mActivity.getSystemService(Context.CAPTIONING_SERVICE));
        CaptioningManager captioningManager =
                (CaptioningManager) _mActivity.getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }


    private void recordVideoBrowse() {
        // The request always carries merchantId; the city fields come from the "city" object in
        // shared preferences.
        HashMap<String, Object> count = new HashMap<>();
        City city = SPUtil.getObjFromShare("city", City.class);
        // With no stored city, the request is sent with no location fields set.
        count.put("merchantId", merchantId);
        if (city != null) {
            count.put("cityId", city.getId());
            count.put("latitude", city.getLatitude());
            count.put("longitude", city.getLongitude());
            count.put("location", city.getAddress());
        }
        // The response is ignored, so a failure neither retries nor stops playback.
        HttpHelper.getHelper().post(Urls.VideoCount, HeaderHelper.getHeader(),
                count, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult data) {
                    }

                    @Override
                    public void onFailed(int result) {
                    }
                });
    }


    public void toggleSystemUi() {
        // XOR flips each flag that the API level supports, so the same call hides or shows the
        // bars. On API 19, visibility 0 becomes HIDE_NAVIGATION|FULLSCREEN|IMMERSIVE_STICKY, and a
        // second call returns it to 0.
        int visibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= 14) {
            visibility ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= 16) {
            visibility ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Immersive mode: Backward compatible to KitKat.
        if (Build.VERSION.SDK_INT >= 19) {
            visibility ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    public boolean isSystemUiHidden() {
        int systemUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
        // Checks only the FULLSCREEN bit: OR-ing the flag in leaves the value unchanged exactly
        // when the bit is already set.
        return (systemUiVisibility | View.SYSTEM_UI_FLAG_FULLSCREEN) == systemUiVisibility;
    }

    public void addFullscreenFlag() {
        // A window-level flag, separate from the system UI bits; exitFullscreen and onDestroy
        // clear it.
        _mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void clearFullscreenFlag() {
        _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
