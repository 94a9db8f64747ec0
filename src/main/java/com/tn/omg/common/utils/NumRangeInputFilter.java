package com.tn.omg.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤器：只允许输入 0 ~ MAX_VALUE 之间、最多两位小数的数字
 * <p>
 * Each edit is checked on the text it would produce: an edit that gives a second point, a third
 * decimal or a value above MAX_VALUE is refused (the text stays as it was); a leading point or
 * a leading zero is left to the screens' own watchers.
 */
public class NumRangeInputFilter implements InputFilter {

    /**
     * 最大值
     */
    private static final double MAX_VALUE = 999999.99;
    /**
     * 小数点后最多位数
     */
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Returned to refuse the edit: the replaced part of dest stays, so the text is unchanged.
        CharSequence keep = dest.subSequence(dstart, dend);
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // 只能是数字和一个小数点
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if ((c < '0' || c > '9') && c != '.') {
                return keep;
            }
        }
        int pointIndex = result.indexOf(POINTER);
        if (pointIndex >= 0) {
            if (result.indexOf(POINTER, pointIndex + 1) >= 0) {
                return keep;
            }
            if (result.length() - pointIndex - 1 > POINTER_LENGTH) {
                return keep;
            }
        }
        if (!POINTER.equals(result)) {
            double value = Double.parseDouble(result);
            if (value > MAX_VALUE) {
                return keep;
            }
        }
        return null;
    }
}
