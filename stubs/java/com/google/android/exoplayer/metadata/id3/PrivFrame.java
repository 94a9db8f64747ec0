// Stand-in for com.google.android.exoplayer.metadata.id3.PrivFrame (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): a private frame, with its owner.
package com.google.android.exoplayer.metadata.id3;

public class PrivFrame extends Id3Frame {
    public final String owner;

    public PrivFrame(String owner) {
        super("PRIV");
        this.owner = owner;
    }
}
