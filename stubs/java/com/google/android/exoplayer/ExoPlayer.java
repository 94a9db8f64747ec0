// Stand-in for com.google.android.exoplayer.ExoPlayer (ExoPlayer v1, not served by any registry; only ExoPlayer 2 is): the playback states a player reports.
package com.google.android.exoplayer;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
}
