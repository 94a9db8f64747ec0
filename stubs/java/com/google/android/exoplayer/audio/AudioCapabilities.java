// Stand-in for com.google.android.exoplayer.audio.AudioCapabilities (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): what the audio output can play; with no
// audio output here it holds nothing.
package com.google.android.exoplayer.audio;

public class AudioCapabilities {
}
