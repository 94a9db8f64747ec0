/*
 * Wraps the system ClipboardManager, fetched from the given context on each call. copy replaces
 * the primary clip with plain text under a null label. paste reads the first item's text, and only
 * when a primary clip exists.
 */
package com.tn.omg.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * <p>写入文字到剪切板</p>
 */
public class ClipboardUtil {

    public static void copy(Context context, String text){
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        manager.setPrimaryClip(mClipData);
    }

    public static void paste(Context context){
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager.hasPrimaryClip()){
            ClipData.Item item = manager.getPrimaryClip().getItemAt(0);
            CharSequence text = item.getText();
        }
    }
}
