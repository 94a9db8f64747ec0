/*
 * A serializable holder for one test-mode host choice: a display name, two base addresses and a
 * flag, each read and written through its own getter and setter.
 */
package com.tn.omg.common.debug;

import java.io.Serializable;

/**
 * 测试模式中可选的数据源：host 对应 Urls.HEAD_URL，httpsHost 对应 Urls.HEAD_URL_HTTPS
 */
public class HostModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -4436275718962337065L;

    private String name;

    private String host;

    private String httpsHost;

    // 是否常用
    private boolean important;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHttpsHost() {
        return httpsHost;
    }

    public void setHttpsHost(String httpsHost) {
        this.httpsHost = httpsHost;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }
}
