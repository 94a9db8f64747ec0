// Stand-in for com.google.android.exoplayer.metadata.id3.TxxxFrame (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): a user-defined text frame.
package com.google.android.exoplayer.metadata.id3;

public class TxxxFrame extends Id3Frame {
    public final String description;
    public final String value;

    public TxxxFrame(String description, String value) {
        super("TXXX");
        this.description = description;
        this.value = value;
    }
}
