/*
 * Carries one app version description: numeric code, display number, release notes, download
 * address and a status flag. Plain accessors only.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionInfo implements Serializable {

    private static final long serialVersionUID = 900281173057585548L;

    /**
     * versionCode is an int and versionNo a String; nothing here relates the two or checks that
     * they agree.
     */
    private int versionCode;

    private String versionNo;

    private String description;

    private String downLoadUrl;

    // 3 为不合法版本，必须更新
    private int status;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * Returns 0 if status was never set; this class itself does not act on the value 3.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
