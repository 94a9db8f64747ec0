/*
 * Wraps one draw-result response as a serializable pair: a system timestamp and an ApiListResult
 * page, both stored and returned unchanged.
 */
package com.tn.omg.common.model.request;

import com.tn.omg.common.net.ApiListResult;

import java.io.Serializable;

/**
 * 开奖结果
 */
public class ActivityResultBody implements Serializable {
    private static final long serialVersionUID = -3266998827832342893L;
    //系统时间戳
    private long sysCurrentTime;
    //数据
    private ApiListResult page;

    public long getSysCurrentTime() {
        return sysCurrentTime;
    }

    public void setSysCurrentTime(long sysCurrentTime) {
        this.sysCurrentTime = sysCurrentTime;
    }

    /**
     * Returns null until setPage has been called, while sysCurrentTime defaults to 0; the raw
     * ApiListResult type carries no element type.
     */
    public ApiListResult getPage() {
        return page;
    }

    public void setPage(ApiListResult page) {
        this.page = page;
    }
}
