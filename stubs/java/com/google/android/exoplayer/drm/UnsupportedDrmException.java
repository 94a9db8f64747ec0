// Stand-in for com.google.android.exoplayer.drm.UnsupportedDrmException (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): DRM that the device cannot play, with
// the reason.
package com.google.android.exoplayer.drm;

public class UnsupportedDrmException extends Exception {
    public static final int REASON_UNSUPPORTED_SCHEME = 1;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
