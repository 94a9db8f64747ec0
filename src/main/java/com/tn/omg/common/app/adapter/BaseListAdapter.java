package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @describe ListView / GridView 通用 Adapter，子类只需实现 convert
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context mContext;
    public List<T> mList;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> list, @LayoutRes int layoutId) {
        mContext = context;
        mList = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 复用的条目沿用它的 ViewHolder，新条目从 layoutId 填充
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
