// Stand-in for com.google.android.exoplayer.metadata.id3.GeobFrame (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): an encapsulated object frame.
package com.google.android.exoplayer.metadata.id3;

public class GeobFrame extends Id3Frame {
    public final String mimeType;
    public final String filename;
    public final String description;

    public GeobFrame(String mimeType, String filename, String description) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
    }
}
