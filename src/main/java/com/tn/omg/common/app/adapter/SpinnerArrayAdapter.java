package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 下拉框（Spinner）的文字选项 Adapter
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
