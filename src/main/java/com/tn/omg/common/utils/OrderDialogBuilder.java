/*
 * Fluent builder for a themed order dialog: the setters store texts, listeners and the cancelable
 * flag, and build() reads them all, so every setter must be called before build(). build()
 * attaches the layout to a new Dialog and shows only the text views whose text is not blank. It
 * then sets which divider lines appear and makes a single-line message centred. It wires the
 * buttons to dismiss after the caller's listener runs and sizes the window to 80% of the screen
 * width.
 */
package com.tn.omg.common.utils;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.tn.omg.common.R;

public class OrderDialogBuilder {
    private CharSequence title;
    private CharSequence message;
    private CharSequence cancelText;
    private CharSequence sureText;
    private OnClickListener sureClickListener;
    private OnClickListener cancelClickListener;
    /**
     * Defaults to true, so the dialog can be dismissed with back unless setCancelable(false) is
     * called.
     */
    private boolean cancelable = true;
    private Context context;
    private View layout;
    private int themeResId;
    public OrderDialogBuilder(Context context, int themeResId, View layout) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = layout;
    }

    public OrderDialogBuilder(Context context) {
        this(context, R.style.OrderCustomDialog);
    }

    public OrderDialogBuilder(Context context,int themeResId) {
        // Inflates the default dialog_usual_view layout with no parent; its layout params are
        // supplied later by addContentView in build().
        this(context, themeResId, ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_usual_view, null));
    }

    public OrderDialogBuilder setCancelable(Boolean bl) {
        cancelable = bl;
        return this;
    }

    public OrderDialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }
    public OrderDialogBuilder message(CharSequence message) {
        this.message = message;
        return this;
    }


    public OrderDialogBuilder cancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }
    public OrderDialogBuilder sureText(CharSequence sureText) {
        this.sureText = sureText;
        return this;
    }

    public OrderDialogBuilder setSureOnClickListener(OnClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public OrderDialogBuilder setCancelOnClickListener(OnClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public Dialog build(){
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.setCancelable(cancelable);
        dialog.addContentView(layout, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only non-blank texts are written and made visible; views for null or blank texts keep
        // whatever state the layout gives them.
        setText(title, R.id.tv_title);
        setText(message, R.id.tv_message);
        setText(cancelText, R.id.btn_cancel);
        setText(sureText, R.id.btn_confirm);

        // line2 appears when at least one button has text, line only when both do; for example,
        // with only sureText set, line2 shows and line stays as laid out.
        if (isValid(cancelText) || isValid(sureText)) {
            ((View) layout.findViewById(R.id.line2)).setVisibility(View.VISIBLE);
        }
        if (isValid(cancelText) && isValid(sureText)) {
            ((View) layout.findViewById(R.id.line)).setVisibility(View.VISIBLE);
        }
        // Without a title the message is set to 16dip.
        if (!isValid(title)) {
            ((TextView) layout.findViewById(R.id.tv_message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }


        final TextView textView = (TextView) layout.findViewById(R.id.tv_message);
        // Runs before each draw, once layout has measured the text, so getLineCount() is known;
        // the listener is never removed, and returning true lets the draw go ahead.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (textView.getLineCount() == 1) {
                    textView.setGravity(Gravity.CENTER);
                }
                return true;
            }
        });

        // The caller's listener runs first, then the dialog is dismissed; if no listener was set,
        // this builder attaches no click handler to the button.
        if (sureClickListener != null) {
            layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sureClickListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }

        if (cancelClickListener != null) {
            layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cancelClickListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }

        // Window width is 80% of the display width in pixels, truncated; for example, 1080 px
        // gives 864.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        lp.width =(int)(width*0.80);
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    private void setText(CharSequence text, int id) {
        if (isValid(text)) {
            TextView tv = (TextView) layout.findViewById(id);
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * True only for non-null text that still has characters after trimming whitespace.
     */
    private boolean isValid(CharSequence text) {
        return (text != null && !"".equals(text.toString().trim()));
    }
}
