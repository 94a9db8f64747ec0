// Stand-in for com.google.android.exoplayer.text.Cue (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): one subtitle cue, its text.
package com.google.android.exoplayer.text;

public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
