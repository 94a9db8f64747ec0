/*
 * Builds a white horizontal input bar in code: an edit field that takes all the spare width,
 * followed by a send button. The fields are public so the hosting page can read the text and
 * attach the send handler itself.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 评论输入栏：输入框 + 发送按钮，由页面加到布局中并设置发送事件
 */
public class CommentView extends LinearLayout {

    /**
     * Public so the page can read and clear the typed comment.
     */
    public EditText editText;
    public Button button;

    public CommentView(Context context) {
        super(context);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Adds 8dp of side padding, converted to pixels. The bar has no vertical padding, and its
        // height comes from the 56dp minimum.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));

        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The field grows to at most three lines.
        editText.setMaxLines(3);
        // A width of 0 with weight 1 lets the field fill whatever space the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        button = new Button(context);
        button.setText("发送");
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
