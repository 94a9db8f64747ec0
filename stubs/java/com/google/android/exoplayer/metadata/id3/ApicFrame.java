// Stand-in for com.google.android.exoplayer.metadata.id3.ApicFrame (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): an attached picture frame.
package com.google.android.exoplayer.metadata.id3;

public class ApicFrame extends Id3Frame {
    public final String mimeType;
    public final String description;

    public ApicFrame(String mimeType, String description) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
    }
}
