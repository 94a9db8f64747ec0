/*
 * Wraps AlertDialog.Builder so pages can show a dialog with a title, a message, a confirm button
 * and an optional cancel button. Each showDialog call builds and shows a new dialog, using the
 * cancel flag as it is at that moment. The button handlers dismiss the dialog and then call
 * whichever listener field is set.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框：标题、内容、确定和取消按钮。按钮事件在点击时读取，所以可在 showDialog 之后设置
 */
public class AlertDialogView {

    private final Context context;
    /**
     * Replaced by the newly built dialog on each showDialog call.
     */
    private AlertDialog dialog;
    /**
     * Defaults to true, so the back key and outside touches close the dialog unless
     * setCancel(false) is called first.
     */
    private boolean cancel = true;
    private PositiveButtonOnClickListener positiveButtonOnClickListener;
    private NegativeButtonOnClickListener negativeButtonOnClickListener;

    public AlertDialogView(Context context) {
        this.context = context;
    }

    /**
     * false 时点击返回键或对话框外部不关闭对话框，须在 showDialog 之前设置
     */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * 显示对话框
     * @param title 标题
     * @param message 内容
     * @param positiveText 确定按钮文字
     * @param negativeText 取消按钮文字，null 时不显示取消按钮
     */
    public void showDialog(String title, CharSequence message, String positiveText, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancel)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Dismisses first and then calls the listener, if one is set when the
                        // button is clicked.
                        dialogInterface.dismiss();
                        if (positiveButtonOnClickListener != null) {
                            positiveButtonOnClickListener.onClick();
                        }
                    }
                });
        // With null negativeText no negative button is added, so the negative listener can never
        // be called.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    if (negativeButtonOnClickListener != null) {
                        negativeButtonOnClickListener.onClick();
                    }
                }
            });
        }
        dialog = builder.create();
        // Outside touches follow the same flag that setCancelable gave the back key.
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.show();
    }

    public void setPositiveButtonOnClickListener(PositiveButtonOnClickListener positiveButtonOnClickListener) {
        this.positiveButtonOnClickListener = positiveButtonOnClickListener;
    }

    /**
     * null 时取消按钮只关闭对话框
     */
    public void setNegativeButtonOnClickListener(NegativeButtonOnClickListener negativeButtonOnClickListener) {
        this.negativeButtonOnClickListener = negativeButtonOnClickListener;
    }

    public interface PositiveButtonOnClickListener {
        void onClick();
    }

    public interface NegativeButtonOnClickListener {
        void onClick();
    }
}
