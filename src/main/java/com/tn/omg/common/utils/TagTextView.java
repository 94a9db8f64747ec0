/*
 * A text view that puts each given tag before the body text. Each tag is drawn by a
 * RoundBackgroundColorSpan with a red background and white text, and is followed by a space.
 */
package com.tn.omg.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.tn.omg.common.app.view.RoundBackgroundColorSpan;

import java.util.List;

/**
 * 标题前带标签的TextView，如商品名前的"置换米"标签：每个标签画成红底白字的圆角块，后面接正文
 */
public class TagTextView extends AppCompatTextView {

    private static final int TAG_BG_COLOR = Color.parseColor("#FF4A4A");
    private static final int TAG_TEXT_COLOR = Color.WHITE;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置正文和前面的标签
     *
     * @param content 正文，null按""处理
     * @param tags    标签，依次显示在正文前
     */
    public void setContentAndTag(String content, List<String> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // tags must not be null; an empty list leaves only the content.
        for (String tag : tags) {
            int start = builder.length();
            builder.append(tag);
            // The span covers only the tag's characters, from its start offset to the current end.
            // EXCLUSIVE_EXCLUSIVE keeps it from spreading over text appended later. For example,
            // tags "A" and "BC" give "A BC content" with spans at 0–1 and 2–4.
            builder.setSpan(new RoundBackgroundColorSpan(TAG_BG_COLOR, TAG_TEXT_COLOR), start, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(content == null ? "" : content);
        setText(builder);
    }
}
