/*
 * Pairs two VersionInfo objects, one read by getCurrentVersion and one by getNewestVersion. It
 * does not compare them, and both stay null until set.
 */
package com.tn.omg.common.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionPojo implements Serializable {

    private static final long serialVersionUID = 7261773775621170479L;
    private VersionInfo currentVersion;
    private VersionInfo newestVersion;

    public VersionInfo getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(VersionInfo currentVersion) {
        this.currentVersion = currentVersion;
    }

    public VersionInfo getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(VersionInfo newestVersion) {
        this.newestVersion = newestVersion;
    }

}
