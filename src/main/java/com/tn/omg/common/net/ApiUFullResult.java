/*
 * Holds the rows of a mall OpenAPI response as text, left for the caller to parse.
 */
package com.tn.omg.common.net;

import java.io.Serializable;

/**
 * 商城 OpenAPI 接口的返回：{"rows":[...]}，rows 以 JSON 文本保存，由调用方用 JsonUtil.toList 解析。
 */
public class ApiUFullResult implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1748259065311247096L;

    // 数据列表（JSON 文本）
    private String rows;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    /**
     * A null rows prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ApiUFullResult{" +
                "rows='" + rows + '\'' +
                '}';
    }
}
