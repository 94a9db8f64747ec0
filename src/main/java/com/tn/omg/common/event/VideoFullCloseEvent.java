/*
 * Carries a flag for whether fullscreen or rotation playback is active.
 */
package com.tn.omg.common.event;

/**
 * 当前视频播放是否处于全屏的监听
 * true：全屏或者扭动被激活
 * false：全屏或者扭动随即关闭
 */
public class VideoFullCloseEvent {

	public boolean isFull;

	public VideoFullCloseEvent(boolean isFull) {
		this.isFull = isFull;
	}
}
