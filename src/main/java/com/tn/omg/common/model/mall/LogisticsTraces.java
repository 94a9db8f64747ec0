/*
 * One logistics trace step: a station description and a time, both stored as text.
 */
package com.tn.omg.common.model.mall;

/**
 * 一条物流轨迹：到达的站点说明和时间。
 */
public class LogisticsTraces {

    private String acceptStation;

    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    /**
     * The time is raw text, so ordering traces by it depends on the string format.
     */
    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }
}
