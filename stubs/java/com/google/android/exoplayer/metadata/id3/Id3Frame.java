// Stand-in for com.google.android.exoplayer.metadata.id3.Id3Frame (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): one ID3 metadata frame, with its id.
package com.google.android.exoplayer.metadata.id3;

public abstract class Id3Frame {
    public final String id;

    protected Id3Frame(String id) {
        this.id = id;
    }
}
