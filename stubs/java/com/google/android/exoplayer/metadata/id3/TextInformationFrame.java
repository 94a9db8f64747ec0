// Stand-in for com.google.android.exoplayer.metadata.id3.TextInformationFrame (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): a text information frame (ids
// starting with T).
package com.google.android.exoplayer.metadata.id3;

public class TextInformationFrame extends Id3Frame {
    public final String description;

    public TextInformationFrame(String id, String description) {
        super(id);
        this.description = description;
    }
}
