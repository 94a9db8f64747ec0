/*
 * Adds an InputFilter in each constructor that rebuilds inserted text without the code points
 * isEmoji accepts, so typed and pasted text both pass through it. Text that contains no emoji is
 * left untouched.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：输入或粘贴的内容中的表情字符被丢弃
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilter();
    }

    /**
     * The emoji filter goes in front of any filters the layout set (such as maxLength).
     */
    private void initFilter() {
        InputFilter[] old = getFilters();
        // Builds an array one slot longer, with the emoji filter at index 0 and the existing
        // filters shifted up by one.
        InputFilter[] filters = new InputFilter[old.length + 1];
        filters[0] = new EmojiFilter();
        System.arraycopy(old, 0, filters, 1, old.length);
        setFilters(filters);
    }

    /**
     * 是否为表情字符（按码点判断）
     */
    public static boolean isEmoji(int codePoint) {
        // Works on whole code points, so callers must pass a complete supplementary character
        // rather than a single surrogate half. The joiner, keycap and variation selectors are
        // included so that leftover pieces of emoji sequences are removed too.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、符号、交通、旗帜等补充平面字符
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) // 杂项技术符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 箭头、星形等
                || codePoint == 0x200D || codePoint == 0x20E3    // 连接符、组合按键符
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // 变体选择符
                || (codePoint >= 0xE0000 && codePoint <= 0xE007F);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null until the first emoji is found, so no copy is built when nothing needs to
            // be removed.
            StringBuilder sb = null;
            int i = start;
            while (i < end) {
                // Reads a surrogate pair as one code point and steps by its charCount. For
                // example, in "a😀b" with start 0 and end 4, 'a' is skipped over, the emoji at
                // index 1 (length 2) starts sb as "a", and 'b' at index 3 is appended, giving
                // "ab".
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (sb == null) {
                        // Copies the emoji-free prefix that was passed over before the first
                        // emoji.
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(source, i, i + len);
                }
                i += len;
            }
            // null keeps the input as typed; otherwise the input without its emoji is used.
            return sb == null ? null : sb.toString();
        }
    }
}
