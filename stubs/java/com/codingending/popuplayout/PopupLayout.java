// Stand-in for com.codingending.popuplayout.PopupLayout (not served by any registry): a panel that pops up from the
// bottom of the screen holding the given view (a Dialog), with optional rounded top corners, a height, and a
// listener told when it is dismissed.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class PopupLayout {
    public interface DismissListener {
        void onDismiss();
    }

    private final Context context;
    private final View contentView;
    private boolean useRadius;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private DismissListener dismissListener;
    private Dialog dialog;

    private PopupLayout(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    public static PopupLayout init(Context context, View view) {
        return new PopupLayout(context, view);
    }

    /** Rounds the two top corners of the panel. */
    public void setUseRadius(boolean useRadius) {
        this.useRadius = useRadius;
    }

    /** The panel's height, in dp when dp is true, else in pixels; at most the screen height. */
    public void setHeight(int height, boolean dp) {
        this.height = dp ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                context.getResources().getDisplayMetrics()) : height;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout panel = new FrameLayout(context);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            if (useRadius) {
                float r = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        context.getResources().getDisplayMetrics());
                background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            }
            panel.setBackground(background);
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            panel.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setContentView(panel);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                int screen = context.getResources().getDisplayMetrics().heightPixels;
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = height > 0 ? Math.min(height, screen) : height;
                window.setAttributes(lp);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
