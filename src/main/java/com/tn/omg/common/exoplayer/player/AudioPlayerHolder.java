/*
 * Wraps one android MediaPlayer and reports its lifecycle as ExoPlayer state constants kept in
 * playbackState. The constructor registers this object for every MediaPlayer callback. prepare
 * asks the RendererBuilder to set the data source and then starts asynchronous preparation. Calls
 * to setPlayWhenReady and seekTo may arrive before or after onPrepared: the prepared flag decides
 * whether they reach the MediaPlayer now, and playWhenReady and pendingSeekPosition carry earlier
 * requests into onPrepared. State changes and errors go to StateListeners through changeState,
 * notifyState and reportError, while info, size and timed-text callbacks go to their own listener
 * lists. PlayerControl exposes the same state to a MediaController.
 */
package com.tn.omg.common.exoplayer.player;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频播放器：包装系统 MediaPlayer，按 ExoPlayer 的状态（STATE_IDLE … STATE_ENDED）通知监听者，
 * 并以 MediaPlayerControl 的形式交给进度控制条
 */
public class AudioPlayerHolder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnTimedTextListener {

    /**
     * 为播放器设置数据源
     */
    public interface RendererBuilder {
        /**
         * The implementation must set the data source here. prepare calls it before prepareAsync
         * and sends any IOException to the state listeners' onError.
         */
        void buildRenderers(MediaPlayer player) throws IOException;
    }

    public interface StateListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);
    }

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface CaptionListener {
        void onCues(List<Cue> cues);

        void onId3Metadata(List<Id3Frame> metadata);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(List<Id3Frame> metadata);
    }

    public interface InfoListener {
        /**
         * MediaPlayer 的 MEDIA_INFO_* 信息
         */
        void onInfo(int what, int extra);
    }

    private final RendererBuilder rendererBuilder;
    private final MediaPlayer mediaPlayer;
    private final PlayerControl playerControl;
    /**
     * Each loop over a CopyOnWriteArrayList walks a snapshot, so a listener can be added while a
     * notification is being delivered.
     */
    private final CopyOnWriteArrayList<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<CaptionListener> captionListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Id3MetadataListener> id3Listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<InfoListener> infoListeners = new CopyOnWriteArrayList<>();

    /**
     * Starts at IDLE. prepare moves it to PREPARING and onPrepared to READY; onInfo switches
     * between BUFFERING and READY, completion sets ENDED, and an error or release sets IDLE.
     */
    private int playbackState = ExoPlayer.STATE_IDLE;
    private boolean playWhenReady;
    /**
     * True from onPrepared until an error or release; while it is false, no call that needs a
     * prepared player reaches mediaPlayer.
     */
    private boolean prepared;
    /**
     * Zero means no pending seek, since onPrepared applies only positive values.
     */
    private long pendingSeekPosition;
    /**
     * Holds the last percentage from onBufferingUpdate, and 0 before the first one.
     */
    private int bufferPercentage;

    public AudioPlayerHolder(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        // The control object is an inner class, so it reads this holder's prepared flag and buffer
        // percentage directly.
        playerControl = new PlayerControl();
    }

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addCaptionListener(CaptionListener listener) {
        captionListeners.add(listener);
    }

    public void addId3Listener(Id3MetadataListener listener) {
        id3Listeners.add(listener);
    }

    public void addInfoListener(InfoListener listener) {
        infoListeners.add(listener);
    }

    /**
     * 给控制条用的播放控制
     */
    public MediaController.MediaPlayerControl getPlayer() {
        return playerControl;
    }

    /**
     * Sets the source and prepares asynchronously; a source that cannot be set is reported to
     * onError and leaves the player idle.
     */
    public void prepare() {
        try {
            // The source must be set before prepareAsync, which MediaPlayer rejects with
            // IllegalStateException when no source is set. The PREPARING state is published only
            // after prepareAsync returns, so a failure never reports PREPARING.
            rendererBuilder.buildRenderers(mediaPlayer);
            mediaPlayer.prepareAsync();
            changeState(ExoPlayer.STATE_PREPARING);
        } catch (IOException | IllegalStateException | IllegalArgumentException | SecurityException e) {
            reportError(e);
        }
    }

    /**
     * A surface that is not created yet is skipped; the holder's surfaceCreated sets it again.
     */
    public void setSurface(Surface surface) {
        // Null is passed through and detaches the video output.
        if (surface == null || surface.isValid()) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void clearSurface() {
        mediaPlayer.setSurface(null);
    }

    /**
     * true 时准备好后立即播放（已准备好则马上播放），false 时暂停
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Before preparation only the flag is stored, and onPrepared starts playback if it is
        // still true.
        if (prepared) {
            // The isPlaying checks avoid calling start while already playing, or pause while
            // already paused.
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                // Starting after completion plays again, so the ENDED state is replaced by READY.
                // The notifyState below reports the change.
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    playbackState = ExoPlayer.STATE_READY;
                }
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        // Listeners are notified even if nothing changed, so every playWhenReady flip is reported.
        notifyState();
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * pause 为 false 时继续播放，为 true 时暂停
     */
    public void setPlaying(boolean pause) {
        // The argument is inverted: setPlaying(true) pauses and setPlaying(false) plays.
        setPlayWhenReady(!pause);
    }

    public boolean isPlaying() {
        // Checking prepared first keeps this from querying a player that is unprepared or
        // released.
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Before the player is prepared the position is kept and applied once it is.
     */
    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        } else {
            // A later call overwrites an earlier one, so only the last seek made before
            // preparation is applied.
            pendingSeekPosition = positionMs;
        }
    }

    public long getCurrentPosition() {
        // Before preparation this reports the pending seek target, so a control bar shows the
        // requested position.
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekPosition;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        // prepared is cleared before release so that later control calls do not touch the released
        // player. The MediaPlayer field is final, so this holder cannot be prepared again.
        prepared = false;
        mediaPlayer.release();
        changeState(ExoPlayer.STATE_IDLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // For example, seekTo(5000) before preparation is applied here and then reset to 0. The
        // seek happens before start, so playback begins at 5 s.
        if (pendingSeekPosition > 0) {
            mp.seekTo((int) pendingSeekPosition);
            pendingSeekPosition = 0;
        }
        if (playWhenReady) {
            mp.start();
        }
        // READY is published after start, so listeners see the final playWhenReady and state
        // together.
        changeState(ExoPlayer.STATE_READY);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // prepared stays true, so a later setPlayWhenReady(true) can restart playback.
        changeState(ExoPlayer.STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Clearing prepared keeps control calls away from the failed player. Listeners get the
        // error first and then the IDLE state.
        prepared = false;
        reportError(new ExoPlaybackException(new IOException("MediaPlayer error " + what + ", " + extra)));
        changeState(ExoPlayer.STATE_IDLE);
        // true: handled here, so no completion follows the error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the buffering start and end codes change the state; every code is forwarded to the
        // info listeners.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            changeState(ExoPlayer.STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            changeState(ExoPlayer.STATE_READY);
        }
        for (InfoListener listener : infoListeners) {
            listener.onInfo(what, extra);
        }
        // Returning false tells MediaPlayer the info was not consumed here.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        for (VideoListener listener : videoListeners) {
            // MediaPlayer gives no rotation or pixel ratio here, so 0 and 1f are passed.
            listener.onVideoSizeChanged(width, height, 0, 1f);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Read only by PlayerControl.getBufferPercentage.
        bufferPercentage = percent;
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText text) {
        // A null TimedText, or one without text, becomes an empty list, which clears the shown
        // cues.
        List<Cue> cues = text == null || text.getText() == null ? Collections.<Cue>emptyList()
                : Collections.singletonList(new Cue(text.getText()));
        for (CaptionListener listener : captionListeners) {
            // Each listener gets its own mutable copy, because both source lists are immutable and
            // the listeners are kept from affecting each other.
            listener.onCues(new ArrayList<>(cues));
        }
    }

    private void reportError(Exception e) {
        // Only onError is called here; each caller sets the resulting state itself.
        for (StateListener listener : stateListeners) {
            listener.onError(e);
        }
    }

    private void changeState(int state) {
        // The field is set before notifying, so listeners that read getPlaybackState see the new
        // value.
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    /**
     * The control bar's play and pause go through playWhenReady, so a start before prepare plays
     * once ready.
     */
    private class PlayerControl implements MediaController.MediaPlayerControl {

        @Override
        public void start() {
            // start and pause go through setPlayWhenReady, so listeners hear about control-bar
            // actions as well.
            setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            setPlayWhenReady(false);
        }

        @Override
        public int getDuration() {
            // Returns 0 until the player is prepared, because MediaPlayer cannot report a duration
            // before then.
            return prepared ? mediaPlayer.getDuration() : 0;
        }

        @Override
        public int getCurrentPosition() {
            // Before preparation this returns the pending seek position, narrowed to int.
            return (int) AudioPlayerHolder.this.getCurrentPosition();
        }

        @Override
        public void seekTo(int pos) {
            AudioPlayerHolder.this.seekTo(pos);
        }

        @Override
        public boolean isPlaying() {
            return AudioPlayerHolder.this.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            // Returns 0 until the first buffering update arrives.
            return bufferPercentage;
        }

        @Override
        public boolean canPause() {
            // canPause and both seek checks always return true, so the control bar shows every
            // button.
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            // Delegates directly, with no prepared check.
            return mediaPlayer.getAudioSessionId();
        }
    }
}
