/*
 * Binds platform shareholder reward rows, one MerchantPoint per row. It shows the shareholder
 * count, yesterday's points and the running total, both rounded to two places, and the merchant
 * name. Tapping a row posts a StartFragmentEvent on the default EventBus carrying a
 * PlatfromShareHolerAwardListFragment, built from a bundle of that row's values. The help icon
 * opens a centred WebView dialog loading statement type 16, which is closed by its confirm text.
 */
package com.tn.omg.common.app.adapter.point;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.point.shareholder.PlatfromShareHolerAwardListFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.point.MerchantPoint;
import com.tn.omg.common.net.Urls;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnlineRewardShareHolderListAdapter extends RecyclerAdapter<MerchantPoint> {


    public OnlineRewardShareHolderListAdapter(Context context, List<MerchantPoint> merchantPoint) {
        super(context, merchantPoint, R.layout.item_shareholder_reward_online);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final MerchantPoint merchantPoint) {
        holder.setText(R.id.tv_shareholderNum, merchantPoint.getPlatformShareholderNum() + "");
        // setScale returns a new rounded value and leaves the item untouched. With
        // ROUND_HALF_DOWN, 3.125 shows as 3.12 and 3.126 as 3.13. Only the total gets the "元"
        // suffix on the next line.
        holder.setText(R.id.tv_shareholderAmount, merchantPoint.getYesterdayPoint().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "");
        holder.setText(R.id.tv_shareholderTotalAmount,  merchantPoint.getAllPoint().setScale(2, BigDecimal.ROUND_HALF_DOWN) + "元");
        holder.setText(R.id.tv_name, merchantPoint.getMerchantName());
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The typeId is fixed at 7 for every row. The accountId key is present only when
                // the row has a maId, so the receiver cannot tell a missing id from any default it
                // reads.
                bundle.putInt("typeId", 7);

                if (merchantPoint.getMaId() != null) {
                    bundle.putLong("accountId", merchantPoint.getMaId());
                }
                bundle.putString("merchartName", merchantPoint.getMerchantName());
                // The total goes over as a double, so digits beyond double precision are lost in
                // the bundle.
                bundle.putDouble("SHAREHOLDER",merchantPoint.getAllPoint().doubleValue());
                // The fragment is not started here. It travels inside the event to whoever
                // subscribes on the default bus.
                EventBus.getDefault().post(new
                        StartFragmentEvent(PlatfromShareHolerAwardListFragment.newInstance(bundle)));
            }
        });
        holder.setOnClickListener(R.id.img_help, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every row opens the same statement type regardless of its data.
                showEarningsInformationDialog(16);
            }
        });
    }


    /**
     * Creates a new dialog per call, shows it, then wires the WebView and the confirm button. The
     * order matters because layout params exist only after setContentView.
     */
    private void showEarningsInformationDialog(int type) {
        final Dialog earningsDialog = new Dialog(mContext, R.style.OrderCustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_earnings_information, null);
        earningsDialog.setContentView(view);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);

        // The inflated root has no parent of its own. Its MarginLayoutParams come from being
        // attached by setContentView above.
        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The dialog takes 80% of the screen width and 35% of its height, so a 720 x 1280 screen
        // gives 576 x 448 pixels.
        cardParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        cardParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.35);
        view.setLayoutParams(cardParams);  // 使设置好的布局参数应用到控件
        if (earningsDialog != null) {
            if (!earningsDialog.isShowing()) {
                earningsDialog.show(); // 显示对话框
            }
        }
        WebView web = (WebView) view.findViewById(R.id.web);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        //允许混合内容并加载网络图片
        WebSettings ws = web.getSettings();
        // Only from API 21 on. Lower levels keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        // The type number is the only part of the URL that varies, so every caller shares the same
        // page address apart from its query.
        String url = Urls.HEAD_URL + "content@SysStatementAction.action?type=" + type;
        web.loadUrl(url);

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                earningsDialog.dismiss();
            }
        });
    }
}
