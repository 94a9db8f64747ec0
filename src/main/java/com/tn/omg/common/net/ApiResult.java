/*
 * Holds the common response wrapper: an error code, a message and the payload as text. Callers
 * check errcode and then parse data themselves.
 */
package com.tn.omg.common.net;

import java.io.Serializable;

/**
 * 接口返回的统一外层：{"errcode":int,"errmsg":string,"data":any}。
 * errcode 为 0 表示成功。data 不论是对象、数组还是数值，都以其 JSON 文本保存，
 * 由调用方再用 JsonUtil.toObject / toList 解析。
 */
public class ApiResult<T> implements Serializable {

    /**
     * Fixed serial version keeps serialized forms compatible.
     */
    private static final long serialVersionUID = -2395421740164235121L;

    // 错误码，0 为成功
    private int errcode;

    // 错误信息
    private String errmsg;

    // 数据（JSON 文本）
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * A null errmsg or data is printed as 'null' inside the quotes, since string concatenation
     * turns null into "null".
     */
    @Override
    public String toString() {
        return "ApiResult{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
