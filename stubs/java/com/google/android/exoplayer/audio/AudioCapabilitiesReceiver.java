// Stand-in for com.google.android.exoplayer.audio.AudioCapabilitiesReceiver (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): would tell its listener when the
// audio output changes (e.g. HDMI plugged in); there is no audio output here, so it never does.
package com.google.android.exoplayer.audio;

import android.content.Context;

public class AudioCapabilitiesReceiver {
    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
    }

    public void unregister() {
    }
}
