/*
 * Keeps an ImageView's AnimationDrawable running while the player is started and stops it on
 * reset. A play flag tracks the span between those two calls. The constructor sets no data source;
 * only reset loads path. A player is therefore used by calling reset, then prepare or
 * prepareAsync, then start.
 */
package com.tn.omg.common.app.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 带播放动画的音频播放器：播放时启动图标上的帧动画，reset 后停止动画并重新装入同一音频，
 * 之后只需 prepareAsync 即可再次播放
 */
public class AminMediaPlayer extends MediaPlayer {

    private final ImageView animView;
    private final String path;
    /**
     * True from start until reset. Neither pause nor playback completion clears it.
     */
    private boolean play;

    public AminMediaPlayer(ImageView animView, String path) {
        this.animView = animView;
        this.path = path;
    }

    @Override
    public void start() throws IllegalStateException {
        // super.start runs first, so if it throws IllegalStateException the flag and the animation
        // stay unchanged.
        super.start();
        play = true;
        AnimationDrawable anim = getAnimation();
        if (anim != null) {
            anim.start();
        }
    }

    /**
     * Back to the idle state, then the same source is set again. A source that can no longer be
     * opened leaves the player idle.
     */
    @Override
    public void reset() {
        super.reset();
        play = false;
        AnimationDrawable anim = getAnimation();
        if (anim != null) {
            anim.stop();
            // 停在第一帧
            anim.selectDrawable(0);
        }
        try {
            // After super.reset the player is idle, which is the state where setDataSource is
            // allowed. It still needs prepare or prepareAsync before start.
            setDataSource(path);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否正在播放（start 之后、reset 之前）
     */
    public boolean isPlay() {
        return play;
    }

    /**
     * Checks the image drawable first and then the background. It returns null when the view is
     * null or neither one is an AnimationDrawable.
     */
    private AnimationDrawable getAnimation() {
        if (animView == null) {
            return null;
        }
        Drawable drawable = animView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            return (AnimationDrawable) drawable;
        }
        drawable = animView.getBackground();
        return drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }
}
