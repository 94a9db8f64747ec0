// Stand-in for com.google.android.exoplayer.MediaCodecTrackRenderer (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): only its decoder-initialization failure,
// which names the decoder (null when none was found), the media type and whether a secure decoder was needed.
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;

        public DecoderInitializationException(String mimeType, boolean secureDecoderRequired, String decoderName,
                                              Throwable cause) {
            super(cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
