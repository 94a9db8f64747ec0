/*
 * Pairs a long sysCurrentTime with an ApiListResult page; unlike most of the surrounding model
 * classes it does not implement Serializable.
 */
package com.tn.omg.model.request;

import com.tn.omg.net.ApiListResult;

public class ActivityResultBody {

    private long sysCurrentTime;
    private ApiListResult page;

    public long getSysCurrentTime() {
        return sysCurrentTime;
    }

    public void setSysCurrentTime(long sysCurrentTime) {
        this.sysCurrentTime = sysCurrentTime;
    }

    public ApiListResult getPage() {
        return page;
    }

    public void setPage(ApiListResult page) {
        this.page = page;
    }
}
