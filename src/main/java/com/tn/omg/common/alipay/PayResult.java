package com.tn.omg.common.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：PayTask.pay 返回的字符串，形如
 * resultStatus={9000};result={...};memo={...}
 * resultStatus 为 "9000" 表示支付成功，"8000" 表示结果确认中，其他为失败。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo={")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * 取 key={value} 中花括号里的值
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            return null;
        }
        return content.substring(prefix.length(), content.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
