/*
 * Carries the settings for playing one video: its uri and cover, playback and screen flags, a
 * count and two boxed ids. It holds no logic: each setter stores its argument and each getter
 * returns it, so all flags read false and count reads 0 until set.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

public class VideoModel implements Serializable {

    /**
     * Fixed stream identifier for Java serialization; changing it stops previously serialized
     * VideoModel objects from deserializing.
     */
    private static final long serialVersionUID = 7122439326892960376L;
    private String uri;
    private String cover;
    private boolean autoPlay;
    private long count ;//次数
    private boolean fullAble;//设置视频横、竖屏操作
    private boolean isFull;//是否全屏
    private boolean zoomFlag;//是否横屏
    private boolean backAble;//是否能够返回
    /**
     * Boxed, so gid and merchantId read null until set rather than 0, and must be null-checked
     * before unboxing.
     */
    private Long gid;//拼团id
    private Long merchantId;//商家id

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public boolean isFullAble() {
        return fullAble;
    }

    public void setFullAble(boolean fullAble) {
        this.fullAble = fullAble;
    }

    /**
     * isFull() and setFull(boolean) name the bean property full, while the field itself is called
     * isFull.
     */
    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public boolean isZoomFlag() {
        return zoomFlag;
    }

    public void setZoomFlag(boolean zoomFlag) {
        this.zoomFlag = zoomFlag;
    }

    public boolean isBackAble() {
        return backAble;
    }

    public void setBackAble(boolean backAble) {
        this.backAble = backAble;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getGid() {
        return gid;
    }

    public void setGid(Long gid) {
        this.gid = gid;
    }
}
