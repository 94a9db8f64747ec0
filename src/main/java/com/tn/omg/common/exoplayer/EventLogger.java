/*
 * Logs AudioPlayerHolder callbacks by implementing its state, ID3 and info listener interfaces.
 * Each log line is stamped with the seconds elapsed since startSession, measured with
 * SystemClock.elapsedRealtime. startSession must run before the first callback; if it does not,
 * sessionStartTimeMs is 0 and the stamps count from device boot.
 */
package com.tn.omg.common.exoplayer;

import android.os.SystemClock;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.tn.omg.common.exoplayer.player.AudioPlayerHolder;
import com.tn.omg.common.utils.L;

import java.util.List;

/**
 * 播放日志：把播放器的状态、信息和 ID3 元数据连同会话内的时间写入日志
 */
public class EventLogger implements AudioPlayerHolder.StateListener, AudioPlayerHolder.Id3MetadataListener,
        AudioPlayerHolder.InfoListener {

    private static final String TAG = "EventLogger";

    /**
     * Set by startSession and read by every stamped log line.
     */
    private long sessionStartTimeMs;

    /**
     * elapsedRealtime keeps counting while the device sleeps and is unaffected by wall-clock
     * changes, so the stamps stay monotonic.
     */
    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        L.d(TAG, "start [0]");
    }

    public void endSession() {
        // endSession only logs; it does not reset the start time.
        L.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        // The state is logged as the one-letter code from getStateString.
        L.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onError(Exception e) {
        L.e(TAG, "playerFailed [" + getSessionTimeString() + "] " + e);
    }

    @Override
    public void onInfo(int what, int extra) {
        L.d(TAG, "info [" + getSessionTimeString() + ", " + what + ", " + extra + "]");
    }

    @Override
    public void onId3Metadata(List<Id3Frame> metadata) {
        // Each ID3 frame in the list gets its own line, logged by frame id.
        for (Id3Frame frame : metadata) {
            L.d(TAG, "id3 [" + getSessionTimeString() + ", " + frame.id + "]");
        }
    }

    /**
     * Seconds since startSession, e.g. "12.34".
     */
    private String getSessionTimeString() {
        // This is the elapsed time in milliseconds since startSession.
        long ms = SystemClock.elapsedRealtime() - sessionStartTimeMs;
        // For example, 1500 ms becomes "1.50". Locale.US keeps the decimal point a dot on every
        // device locale.
        return String.format(java.util.Locale.US, "%.2f", ms / 1000f);
    }

    /**
     * Maps the five ExoPlayer state constants to single letters, and any other value to "?".
     */
    private static String getStateString(int state) {
        switch (state) {
            case ExoPlayer.STATE_IDLE:
                return "I";
            case ExoPlayer.STATE_PREPARING:
                return "P";
            case ExoPlayer.STATE_BUFFERING:
                return "B";
            case ExoPlayer.STATE_READY:
                return "R";
            case ExoPlayer.STATE_ENDED:
                return "E";
            default:
                return "?";
        }
    }
}
