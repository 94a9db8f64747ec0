// Stand-in for com.google.android.exoplayer.MediaCodecUtil (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): only its failure to query the device's decoders.
package com.google.android.exoplayer;

public class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }
}
