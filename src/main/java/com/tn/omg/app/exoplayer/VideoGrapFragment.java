/*
 * Base fragment that plays the video at contentUri through an AudioPlayerHolder drawn into a
 * SurfaceView, with a Controller overlay, a progress bar and subtitles. initViews must run first:
 * it binds the views, installs the shared cookie manager as the default and wires the controller's
 * start, restart, full-screen and back actions. Pressing start records a browse event and, once
 * contentUri is set, prepares the player before calling startPlayback. preparePlayer and
 * releasePlayer share playerHolder, playerNeedsPrepare and playerPosition, so a rebuilt player
 * resumes where the old one stopped. Holder callbacks then drive the progress bar, aspect ratio,
 * subtitles and error messages.
 */
package com.tn.omg.app.exoplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.w;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.audio.a;
import com.google.android.exoplayer.audio.b;
import com.google.android.exoplayer.c.a.d;
import com.google.android.exoplayer.c.a.f;
import com.google.android.exoplayer.c.a.g;
import com.google.android.exoplayer.c.a.h;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.text.b_2;
import com.google.android.exoplayer.util.x;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.exoplayer.player.AudioPlayerHolder;
import com.tn.omg.app.exoplayer.player.ExtractorRendererBuilder;
import com.tn.omg.app.fragment.grab.FavorableFragment;
import com.tn.omg.model.City;
import com.tn.omg.model.request.AddVideoCount;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.PreferenceUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

/**
 * 视屏播放
 */
public abstract class VideoGrapFragment extends FavorableFragment
        implements SurfaceHolder.Callback, b.b_2, AudioPlayerHolder.VideoListener, AudioPlayerHolder.CaptionListener, AudioPlayerHolder.StateListener {

    protected static final String TAG = "VideoFragment";
    /**
     * One instance is shared by every fragment of this type; the static block sets its policy
     * once, when the class loads.
     */
    protected static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    protected b audioCapabilitiesReceiver;
    protected AudioPlayerHolder playerHolder;
    /**
     * Set when a holder is created and again after onError, and cleared right after prepare(), so
     * prepare runs once per holder unless an error occurs.
     */
    protected boolean playerNeedsPrepare;
    /**
     * Written by releasePlayer and read when preparePlayer creates the next holder; it starts at
     * 0, so the first player starts from the beginning.
     */
    protected long playerPosition;
    protected EventLogger eventLogger;
    protected AspectRatioFrameLayout aspectRatioFrame;
    protected SurfaceView surfaceView;
    protected View shutterView;
    protected SubtitleLayout subtitleLayout;
    protected ProgressBar progressBar;
    /**
     * Read only when a holder is created, so a URI set after that does not change the running
     * player; while it is null, the start button only shows a notice.
     */
    protected Uri contentUri;
    protected Controller controller;
    /**
     * Sent with the browse record only when a stored city exists.
     */
    protected Long merchantId;

    public VideoGrapFragment(@w int layoutId) {
        super(layoutId);
    }

    public void initViews() {
        shutterView = findView(R.id.shutter);
        aspectRatioFrame = (AspectRatioFrameLayout) findView(R.id.video_frame);
        surfaceView = (SurfaceView) findView(R.id.surface_view);
        // Registering here lets the surface callbacks below attach and detach the player's surface
        // as the view's surface comes and goes.
        surfaceView.getHolder().addCallback(this);
        subtitleLayout = (SubtitleLayout) findView(R.id.subtitles);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        // Installs the shared manager as the default cookie handler only if it is not already the
        // default.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        audioCapabilitiesReceiver = new b(activity, this);
        audioCapabilitiesReceiver.a();
        controller = (Controller) findView(R.id.controller);
        controller.setOnStartListener(new Controller.OnStartListener() {
            @Override
            public void onStart() {
                // The browse record is sent on every start press, even before contentUri is
                // available.
                recordVideoBrowse();
                if (contentUri != null) {
                    // Prepares the player first, so the holder startPlayback relies on already
                    // exists.
                    onShown();
                    startPlayback();
                } else {
                    // Shows a "video resource loading" notice anchored to the controller.
                    Snackbar.a(controller, "视频资源获取中...", Snackbar.LENGTH_LONG).c();
                }
            }
        });
        controller.setOnRestartListener(new Controller.OnRestartListener() {
            @Override
            public void onRestart() {
                // Skips onShown, so this path relies on a holder that already exists.
                startPlayback();
            }
        });
        controller.setOnFullListener(new Controller.OnFullListener() {
            @Override
            public void onFullChanged(boolean isFull) {
                // The back image is shown only while the controller reports full screen.
                if (isFull) {
                    showBackButton();
                } else {
                    hideBackButton();
                }
            }
        });
        controller.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Builds and prepares the player with playWhenReady true on first use; with an existing holder
     * it only sets play-when-ready to false. It does nothing without an attached activity.
     */
    private void onShown() {
        LogUtils.log("onShown");
        if (activity != null) {
            updateSubtitleStyle();
            // Subtitle style is refreshed before the player is created, so the first cues use it.
            if (playerHolder == null) {
                preparePlayer(true);
            } else {
                playerHolder.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding pauses the player; showing the fragment again does not resume playback.
        if (hidden) {
            if (playerHolder != null) {
                // The pause button's icon is set to the play glyph to match the paused player.
                playerHolder.getPlayer().pause();
                ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerHolder != null) {
            // Pauses without releasing, so the holder and its position survive until onDestroy.
            playerHolder.getPlayer().pause();
            ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
        }
    }

    /**
     * The shutter covers the surface until onVideoSizeChanged hides it for the next player.
     */
    private void releaseAndShowShutter() {
        releasePlayer();
        shutterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAndShowShutter();
        // The receiver exists only if initViews ran.
        if (audioCapabilitiesReceiver != null) {
            audioCapabilitiesReceiver.b();
            releasePlayer();
        }
    }

    /**
     * Empty in this class; the start and restart listeners call it after onShown has prepared the
     * player.
     */
    public void startPlayback() {
    }

    public void showBackButton() {
        controller.backImage.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        controller.backImage.setVisibility(View.GONE);
    }

    // AudioCapabilitiesReceiver.Listener methods

    @Override
    public void a(a audioCapabilities) {
        // With no player there is nothing to rebuild.
        if (playerHolder == null) {
            return;
        }
        // Both flags are read before release because releasePlayer sets playerHolder to null.
        boolean backgrounded = playerHolder.getPlayWhenReady();
        boolean playing = playerHolder.isPlaying();
        releasePlayer();
        // The new holder seeks to the position saved by releasePlayer; for example, a player at
        // 30000 ms is rebuilt at 30000 ms, and its earlier play-when-ready value is then restored.
        preparePlayer(playing);
        playerHolder.setPlayWhenReady(backgrounded);
    }

    // Internal methods

    private AudioPlayerHolder.RendererBuilder buildDataSource() {
        String userAgent = x.a(activity, "ExoPlayerDemo");
        // The builder captures contentUri as it is now; the result of x.a(...) is passed as the
        // user agent.
        return new ExtractorRendererBuilder(activity, userAgent, contentUri);
    }


    private void preparePlayer(boolean playWhenReady) {
        // A holder is created only when none exists; later calls reuse it and only redo the steps
        // below.
        if (playerHolder == null) {
            playerHolder = new AudioPlayerHolder(buildDataSource());
            playerHolder.setStateListener(this);
            playerHolder.setVideoListener(this);
            playerHolder.setCaptionListener(this);
            // Seeking before prepare makes a rebuilt player start at the saved playerPosition.
            playerHolder.seekTo(playerPosition);
            playerNeedsPrepare = true;
            // The controller is bound to each new player so its buttons and seek bar act on it.
            controller.setMediaPlayer(playerHolder.getPlayer());
            controller.setEnabled(true);
            eventLogger = new EventLogger();
            eventLogger.startSession();
            playerHolder.setStateListener(this);
            playerHolder.setInfoListener(eventLogger);
            playerHolder.setErrorListener(eventLogger);
        }
        // Runs for a new holder or after an error, then clears the flag so repeated calls do not
        // prepare twice.
        if (playerNeedsPrepare) {
            //根据获取的uri prepareplayer
            playerHolder.prepare();
            playerNeedsPrepare = false;
        }
        // Set on every call because surfaceCreated ignores the surface when no holder exists yet,
        // so a holder created later would otherwise have none.
        playerHolder.setSurface(surfaceView.getHolder().getSurface());
        playerHolder.setStarted(playWhenReady);
    }

    private void releasePlayer() {
        if (playerHolder != null) {
            // The position is saved before release so the next preparePlayer can seek back to it.
            playerPosition = playerHolder.getCurrentPosition();
            playerHolder.release();
            playerHolder = null;
            // eventLogger is cleared together with the holder; onStateChanged checks it for null.
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    // AudioPlayerHolder.StateListener

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // The event logger is told of each state change first.
        if (eventLogger != null) {
            eventLogger.onStateChanged(playWhenReady, playbackState);
        }
        // At the end the player is paused and rewound to 0, the seek bar and icon are reset and
        // the controller is shown, so the next press replays from the start.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            playerHolder.getPlayer().pause();
            playerHolder.seekTo(0);
            controller.seekBar.setProgress(0);
            ((ImageView) controller.findViewById(R.id.pause)).setImageResource(android.R.drawable.ic_media_play);
            showController();
        }

        // The spinner is visible while preparing, buffering or in an unlisted state, and hidden
        // when idle, ready or ended.
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_ENDED:
                progressBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_IDLE:
                progressBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_PREPARING:
                progressBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // It stays null for any other exception, which then shows no toast but still goes through
        // the steps after the checks.
        String errorString = null;
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // One of three DRM messages is chosen: the first when x.a is below 18, otherwise one
            // picked by the exception's reason.
            errorString = getString(x.a < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME
                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // Without a decoder name, the message depends on the cause and the secure flag and
            // shows the MIME type; with a name, the named decoder is reported.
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
            Toast.makeText(activity.getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }
        // Marks the holder for another prepare(), so the next preparePlayer call retries with the
        // same holder.
        playerNeedsPrepare = true;
        showController();
    }

    @Override
    public void onVideoSizeChanged(int width, int height,
                                   int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The first size report means frames are arriving, so the shutter is removed.
        shutterView.setVisibility(View.GONE);
        // The ratio is width times pixel ratio over height; 1280 by 720 at 1.0 gives about 1.78,
        // and a height of 0 falls back to 1 to avoid an infinite ratio.
        aspectRatioFrame.setAspectRatio(
                height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    // User controls

    public void toggleControls() {
        // A visible controller is hidden; a hidden one is shown only through showController's
        // holder check.
        if (controller.getVisibility() == View.VISIBLE) {
            controller.setVisibility(View.GONE);
        } else {
            showController();
        }
    }

    private void showController() {
        // Without a holder the controller stays hidden, so toggling cannot reveal it before a
        // player exists.
        if (playerHolder != null) {
            controller.setMediaPlayer(playerHolder.getPlayer());
            controller.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCues(List<b_2> cues) {
        // Cues are passed straight to the subtitle view, which draws them.
        subtitleLayout.setCues(cues);
    }

    @Override
    public void onId3Metadata(List<d> id3Metadata) {
        // Each entry is logged at info level with fields picked by its concrete type; entries of
        // any other type log only their f field.
        for (d id3 : id3Metadata) {
            if (id3 instanceof h) {
                h txxxFrame = (h) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s", txxxFrame.f,
                        txxxFrame.b, txxxFrame.c));
            } else if (id3 instanceof f) {
                f privFrame = (f) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s", privFrame.f,
                        privFrame.b));
            } else if (id3 instanceof com.google.android.exoplayer.c.a.c) {
                com.google.android.exoplayer.c.a.c geobFrame = (com.google.android.exoplayer.c.a.c) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        geobFrame.f, geobFrame.b, geobFrame.c, geobFrame.d));
            } else if (id3 instanceof com.google.android.exoplayer.c.a.a) {
                com.google.android.exoplayer.c.a.a apicFrame = (com.google.android.exoplayer.c.a.a) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, description=%s",
                        apicFrame.f, apicFrame.b, apicFrame.c));
            } else if (id3 instanceof g) {
                g textInformationFrame = (g) id3;
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s",
                        textInformationFrame.f, textInformationFrame.a));
            } else {
                Log.i(TAG, String.format("ID3 TimedMetadata %s", id3.f));
            }
        }
    }

    // SurfaceHolder.Callback

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A surface that appears before the player exists is attached later by preparePlayer.
        if (playerHolder != null) {
            playerHolder.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (playerHolder != null) {
            // Detaching here keeps the player from drawing to a surface that no longer exists.
            playerHolder.clearSurface();
        }
    }

    // Caption view customizations

    private void updateSubtitleStyle() {
        com.google.android.exoplayer.text.a_2 style;
        float fontScale;
        // When x.a is at least 19, style and scale come from the system captioning settings;
        // otherwise the library default and a scale of 1.0 are used.
        if (x.a >= 19) {
            style = getCaptionStyle();
            fontScale = getCaptionFontScale();
        } else {
            // Use a default SubtitleStyle for API levels below 19.
            style = com.google.android.exoplayer.text.a_2.g;
            fontScale = 1.0f;
        }
        // The scale multiplies the base fraction; a user scale of 1.5 gives 1.5 × 0.0533 =
        // 0.07995.
        subtitleLayout.setStyle(style);
        // Set the default font size to match the expected size for this device.
        subtitleLayout.setFractionalTextSize(fontScale * 0.0533f);
    }

    @TargetApi(19)
    private float getCaptionFontScale() {
        CaptioningManager captioningManager =
                (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
        // The user's caption font scale from the system captioning service.
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    private com.google.android.exoplayer.text.a_2 getCaptionStyle() {
        LogUtils.log(activity);
        LogUtils.log(activity.getSystemService(Context.CAPTIONING_SERVICE));
        CaptioningManager captioningManager =
                (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // Converts the user's system caption style into the subtitle style type used above.
        return com.google.android.exoplayer.text.a_2.a(captioningManager.getUserStyle());
    }

    private void recordVideoBrowse() {
        AddVideoCount videoCount = new AddVideoCount();
        // The city is read from preferences under the key "city"; when absent, the request is sent
        // with no location or merchant fields set.
        City city = PreferenceUtils.getObject("city", City.class);
        if (city != null) {
            videoCount.setCityId(city.getId());
            videoCount.setLatitude(city.getLatitude());
            videoCount.setLongitude(city.getLongitude());
            videoCount.setLocation(city.getAddress());
            videoCount.setMerchantId(merchantId);
        }
        // The request is sent without waiting, and both callbacks are empty, so the result and any
        // failure code are ignored.
        ApiClient.getInstance().request("mVideo@BrowserRecordAction.action", AppContext.getToken(), videoCount, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }
}
