/*
 * Carries whether the video is now in fullscreen.
 */
package com.tn.omg.common.event;

/**
 * 视频是否处于全屏的监听 true：全屏false：非全屏
 */
public class VideoFullEvent {

    public VideoFullEvent(boolean full) {
        this.full = full;
    }

    public boolean full;
}
