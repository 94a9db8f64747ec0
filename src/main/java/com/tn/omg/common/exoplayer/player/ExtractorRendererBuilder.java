/*
 * Points a MediaPlayer at one fixed Uri and sends the stored user agent as a User-Agent header.
 * buildRenderers only reads the three final fields the constructor sets, so it can be called for
 * any number of players.
 */
package com.tn.omg.common.exoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 Uri 为播放器设置数据源（网络地址带上 User-Agent）
 */
public class ExtractorRendererBuilder implements AudioPlayerHolder.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(MediaPlayer player) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        // setDataSource may throw IOException, which reaches the caller unchanged.
        player.setDataSource(context, uri, headers);
    }
}
