/*
 * Lists the choices offered after a merchant scan: type 0 rows lead to payment and type 1 rows to
 * a recharge activity. setMerchantId must run before a tap, because a null merchantId makes every
 * tap show a failure toast instead of navigating. A successful tap posts the navigation event and
 * then ScanCloseEvent.
 */
package com.tn.omg.common.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.recharge.MerchantRechargeApplyFragment;
import com.tn.omg.common.event.ScanCloseEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.ScanSelectionInfo;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码后选择买单或充值
 */
public class ScanSelectionAdapter extends RecyclerAdapter<ScanSelectionInfo> {
    private Context mContext;
    private Long merchantId;

    public ScanSelectionAdapter(Context context, List<ScanSelectionInfo> list) {
        super(context, list, R.layout.item_scan_selection);
        this.mContext = context;
    }

    @Override
    public void setHeaderView(View headerView) {
        super.setHeaderView(headerView);
    }
    /**
     * Replaces the list reference, not its contents, and redraws every row.
     */
    public void setData(List<ScanSelectionInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final ScanSelectionInfo dataBean) {
        // Logs each bound item as JSON through Gson.
        L.e("数据：" + new Gson().toJson(dataBean));
        // Only types 0 and 1 are styled; any other type leaves the recycled row's background and
        // texts as they were.
        if (dataBean.getType() == 0) {
            holder.setBackground(R.id.rl_parent, R.drawable.scan_selection_red);
            holder.setBackground(R.id.iv_tag, R.drawable.ic_tag_scan_selection_red);
            holder.setText(R.id.tv_operator, "去买单");
            holder.setText(R.id.tv_operato_tag, dataBean.getName());
        } else if (dataBean.getType() == 1) {
            holder.setBackground(R.id.rl_parent, R.drawable.scan_selection_blue);
            holder.setBackground(R.id.iv_tag, R.drawable.ic_tag_scan_selection_blue);
            holder.setText(R.id.tv_operator, "去充值");
            holder.setText(R.id.tv_operato_tag, dataBean.getName());
        }

        holder.setOnClickListener(R.id.rl_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // merchantId is a boxed Long, so null means it has not been set; the payment
                // branch unboxes it.
                if (merchantId == null) {
                    ToastUtil.show(mContext, "扫码结果识别失败！");
                    return;
                }
                Bundle bundle = new Bundle();
                // Payment needs the merchant id, while recharge uses the row's own activity id.
                // Any other type navigates nowhere but still posts ScanCloseEvent.
                if (dataBean.getType() == 0) {
                    bundle.putLong("merchantId", merchantId);
                    EventBus.getDefault().post(new StartFragmentEvent(FavorablePayFragment.newInstance(bundle)));
                } else if (dataBean.getType() == 1) {
                    bundle.putLong("activityId", dataBean.getId());
                    EventBus.getDefault().post(new StartFragmentEvent(MerchantRechargeApplyFragment.newInstance(bundle)));
                }
                EventBus.getDefault().post(new ScanCloseEvent());
            }
        });
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

}
