// Stand-in for com.google.android.exoplayer.ExoPlaybackException (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): a playback failure, with its cause.
package com.google.android.exoplayer;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
