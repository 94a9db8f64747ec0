/*
 * Shows simple information dialogs that have a single "知道了" button, and recolours their buttons.
 * getButton() only returns the buttons after show(), so the colour is applied afterwards.
 */
package com.tn.omg.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.tn.omg.common.R;

public class ShowDialogUtils {
    public static void showHelpDialog(Context context, String msg){
        // The positive button has no listener, so tapping it just dismisses the dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("知道了",null)
                .setCancelable(true)
                .create();

        alertDialog.show();
        // Buttons are created during show(), so these calls must come after it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.member_gold_pay));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.member_gold_pay));
    }

    public static Dialog showViewDialog(Context context, String title, View view){
        final AlertDialog dialog;
        // A null or empty title leaves the title out entirely instead of showing a blank title
        // bar.
        if(TextUtils.isEmpty(title)){
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setPositiveButton("知道了",null)
                    .create();
        }else{
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(view)
                    .setPositiveButton("知道了",null)
                    .create();
        }


        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.member_gold_pay));
        // The returned dialog is already showing; callers can dismiss it or keep a reference to
        // it.
        return dialog;
    }
}
