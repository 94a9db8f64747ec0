/*
 * Binds the current user's own show posts into a list grouped by day. A row shows either a single
 * today/yesterday label or a month-and-day pair, and a row on the same day as the one above it
 * hides that header. To decide this, convert records each position's date and header style in a
 * shared SparseArray and reads the entry of position - 1. Each row also loads the goods image,
 * shows decoded text and an image count, and posts an event opening ShowDetailFragment on tap.
 */
package com.tn.omg.common.app.adapter.show;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.fragment.show.ShowDetailFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.show.MyShowMapModel;
import com.tn.omg.common.model.show.MyShowModel;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 个人中心 我的晒晒适配器
 */

public class MyShowAdapter extends BaseListAdapter<MyShowModel> {

    /**
     * Keyed by list position. Each value holds that row's date and whether its header used the
     * single tv_today label (longShow true) or the month/day pair. The constructor replaces it
     * with a new array.
     */
    private static SparseArray<MyShowMapModel> array;

    public MyShowAdapter(Context context, List<MyShowModel> list) {
        super(context, list, R.layout.item_my_show);
        array = new SparseArray<>();
    }

    @Override
    protected void convert(ViewHolder holder, final MyShowModel result, int position) {
        TextView tv_month = holder.$(R.id.tv_month);
        TextView tv_day = holder.$(R.id.tv_day);
        TextView tv_today = holder.$(R.id.tv_today);
        MyShowMapModel showMapModel = new MyShowMapModel();

        // A position's entry is stored only the first time it is bound. Later binds of the same
        // position keep the date recorded then.
        if (null == array.get(position)) {
            showMapModel.setDate(result.getBaskSingleTime());
            array.put(position, showMapModel);
        }
        // If position - 1 has not been bound yet, its entry is null and this row shows its own
        // header. A row on the same day as the previous one hides its date header. It uses
        // INVISIBLE on the labels the previous row showed so the content stays aligned, and GONE
        // on the others.
        if (position > 0 && array.get(position - 1) != null
                && DateUtil.isOneDay(array.get(position - 1).getDate(), result.getBaskSingleTime())) {
            // On a first bind showMapModel is the object just stored, so copying the previous
            // style here passes it on down a run of same-day rows.
            showMapModel.setLongShow(array.get(position - 1).isLongShow());

            if (array.get(position - 1).isLongShow()) {
                tv_today.setVisibility(View.INVISIBLE);
                tv_month.setVisibility(View.GONE);
                tv_day.setVisibility(View.GONE);
            } else {
                tv_month.setVisibility(View.INVISIBLE);
                tv_day.setVisibility(View.INVISIBLE);
                tv_today.setVisibility(View.GONE);
            }
        } else {
            // Today and yesterday both use tv_today and set longShow true. Any older date falls
            // through to the month/day pair with longShow false.
            if (DateUtil.isToday(result.getBaskSingleTime())) { //判断是不是今天
                tv_today.setText("今天");
                tv_today.setVisibility(View.VISIBLE);
                tv_month.setVisibility(View.GONE);
                tv_day.setVisibility(View.GONE);
                showMapModel.setLongShow(true);
            } else if (DateUtil.isYesterday(result.getBaskSingleTime())) {//判断是不是昨天
                tv_today.setText("昨天");
                tv_today.setVisibility(View.VISIBLE);
                showMapModel.setLongShow(true);
                tv_month.setVisibility(View.GONE);
                tv_day.setVisibility(View.GONE);
            } else {
                tv_month.setText(DateUtil.getMonth(result.getBaskSingleTime()) + "月");
                // The day is zero-padded but the month is not: the 7th gives "07", while month 3
                // shows as "3" followed by the month suffix.
                tv_day.setText(timeStrFormat("" + DateUtil.getDay(result.getBaskSingleTime())));
                tv_month.setVisibility(View.VISIBLE);
                tv_day.setVisibility(View.VISIBLE);
                tv_today.setVisibility(View.GONE);
                showMapModel.setLongShow(false);
            }


        }
        //加载图片
        ImageView imageView = holder.$(R.id.imageView);
        BitmapUtils.downloadImage(imageView, result.getGoodsImgUrl());

        String text = Base64Helper.getFromBase64(result.getContent());
        holder.setText(R.id.textView, text);

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("showId", result.getBaskRecordId());
                EventBus.getDefault().post(new StartFragmentEvent(ShowDetailFragment.newInstance(bundle)));
            }
        });

        // 图片数量
        if (result.getBaskSingleImgCount() > 0) {
            // A count of zero or less clears the label, so a recycled row does not keep another
            // post's count.
            holder.setText(R.id.tv_count, "共" + result.getBaskSingleImgCount() + "张");
        } else {
            holder.setText(R.id.tv_count, "");
        }

    }

    /**
     * Prepends a zero only to one-character strings and returns any other length unchanged,
     * including empty. For example, "3" becomes "03" and "12" stays "12".
     */
    private static String timeStrFormat(String time){
        switch (time.length()){
            case 1:
                time = "0"+time;
                break;
        }
        return time;
    }
}
