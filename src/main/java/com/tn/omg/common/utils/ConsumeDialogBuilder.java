/*
 * Builds a confirm/cancel Dialog around a consume layout that is inflated by default. The setters
 * store texts, listeners and the cancelable flag, and return the builder for chaining. build()
 * creates the Dialog and fills in only the texts that are non-blank. It also wraps each listener
 * that was set, so the dialog closes after the listener runs, and stretches the window to nearly
 * full screen width.
 */
package com.tn.omg.common.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.tn.omg.common.R;

/**
 * 消费对话框构建器
 */
@SuppressLint("InflateParams")
public class ConsumeDialogBuilder {

    /**
     * Set to true in the constructor. It governs only back-key cancelling, because build() always
     * turns off cancel on touch outside.
     */
    private boolean cancelable;
    private Context context;
    private int themeResId;
    private View contentView;
    private CharSequence message;
    private CharSequence hint;
    private CharSequence cancelText;
    private CharSequence sureText;
    private OnClickListener sureClickListener;
    private OnClickListener cancelClickListener;

    public ConsumeDialogBuilder(Context context) {
        this(context, R.style.OrderCustomDialog);
    }

    /**
     * Inflates dialog_consume_view with no parent, so the layout root's own layout params are
     * dropped and the ones set in build() apply instead.
     */
    public ConsumeDialogBuilder(Context context, int themeResId) {
        this(context, themeResId,
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.dialog_consume_view, null));
    }

    public ConsumeDialogBuilder(Context context, int themeResId, View contentView) {
        this.cancelable = true;
        this.context = context;
        this.themeResId = themeResId;
        this.contentView = contentView;
    }

    public ConsumeDialogBuilder setCancelable(Boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }

    public ConsumeDialogBuilder message(CharSequence value) {
        message = value;
        return this;
    }

    public ConsumeDialogBuilder messageHint(CharSequence value) {
        hint = value;
        return this;
    }

    public ConsumeDialogBuilder cancelText(CharSequence value) {
        cancelText = value;
        return this;
    }

    public ConsumeDialogBuilder sureText(CharSequence value) {
        sureText = value;
        return this;
    }

    public ConsumeDialogBuilder setSureOnClickListener(OnClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public ConsumeDialogBuilder setCancelOnClickListener(OnClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.setCancelable(cancelable);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.addContentView(contentView, layoutParams);

        setText(message, R.id.tv_consume_amount);
        setText(hint, R.id.tv_consume_message);
        setText(cancelText, R.id.btn_cancel);
        setText(sureText, R.id.btn_confirm);

        dialog.setCanceledOnTouchOutside(false);

        // Without a listener the button gets no click handler here, so tapping it does not dismiss
        // the dialog.
        if(sureClickListener != null){
            contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sureClickListener.onClick(v);
                    // dismiss follows the callback, so callers do not need to close the dialog
                    // themselves.
                    dialog.dismiss();
                }
            });
        }

        if(cancelClickListener != null){
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClickListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }

        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // Width is 95% of the screen width in pixels, truncated, e.g. 1080 px gives 1026.
        wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);// 设置宽度
        dialog.getWindow().setAttributes(wl);

        return dialog;
    }

    private void setText(CharSequence text, int id){
        if(isValid(text)){
            TextView tv = (TextView)contentView.findViewById(id);
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whitespace-only text counts as empty, so a value like "  " leaves the layout's default text
     * and visibility in place.
     */
    private boolean isValid(CharSequence text){
        return text != null && !"".equals(text.toString().trim());
    }
}
