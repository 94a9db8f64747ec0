/*
 * Middle groups an attention count, a list of AppFunction entries and a SysInfo object into one
 * serializable value, exposed only through getters and setters that do no checks.
 */
package com.tn.omg.common.model.promotion;

import java.io.Serializable;
import java.util.List;

public class Middle implements Serializable {

    private static final long serialVersionUID = 2798258948841784583L;

    /**
     * 关注数
     */
    private long attentionNum;

    /**
     * 功能入口列表
     */
    private List<AppFunction> appFunctions;

    private SysInfo sysInfo;

    /**
     * The empty constructor leaves attentionNum at 0 and both references null until they are set.
     */
    public Middle() {}

    public long getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(long attentionNum) {
        this.attentionNum = attentionNum;
    }

    public List<AppFunction> getAppFunctions() {
        return appFunctions;
    }

    public void setAppFunctions(List<AppFunction> appFunctions) {
        this.appFunctions = appFunctions;
    }

    public SysInfo getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(SysInfo sysInfo) {
        this.sysInfo = sysInfo;
    }
}
