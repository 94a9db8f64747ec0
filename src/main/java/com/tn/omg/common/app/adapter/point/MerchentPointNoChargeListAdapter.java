/*
 * Fills a list of MerchantPoint rows with the merchant name, a share count "taken/total", all
 * no-charge points, and a role icon and label. Tapping the help icon opens a centred dialog with a
 * WebView that loads a statement page. The page is chosen by a type number that depends only on
 * the row's sponsor flag. The dialog is closed by its confirm text.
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
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.model.point.MerchantPoint;
import com.tn.omg.common.net.Urls;

import java.util.List;

public class MerchentPointNoChargeListAdapter extends BaseListAdapter<MerchantPoint> {

    public MerchentPointNoChargeListAdapter(Context context, List<MerchantPoint> list) {
        super(context, list, R.layout.item_point_merchant);
    }

    @Override
    protected void convert(ViewHolder holder, final MerchantPoint merchantPoint, int position) {
        holder.setText(R.id.tv_name, merchantPoint.getMerchantName());
        // A null share count shows as 0, for example null with 10 holders gives "0/10". The holder
        // count is appended as it is.
        holder.setText(R.id.tv_num, (merchantPoint.getShareNum() == null ? 0 : merchantPoint.getShareNum()) + "/" + merchantPoint.getShareholderNum());
        // The empty-string prefix turns the point value into text whatever its type.
        holder.setText(R.id.tv_value, "" + merchantPoint.getAllPointNoCharge());
        // 合伙人与运营商同时存在时，按运营商处理

        if (merchantPoint.getShareholder() && !merchantPoint.getSponsor()) {//合伙人
            holder.setImage(R.id.img_role, R.drawable.ic_shareholder);
            holder.setVisibility(R.id.img_role, View.VISIBLE);
            holder.setText(R.id.tv_type, "合伙人投资收益");
        } else if (merchantPoint.getSponsor()) {//运营商
            holder.setImage(R.id.img_role, R.drawable.ic_sponor);
            holder.setVisibility(R.id.img_role, View.VISIBLE);
            holder.setText(R.id.tv_type, "运营商投资收益");

        } else {//商家
            // Plain merchant rows get the shop icon but hide it, and tv_type is not written on
            // this branch.
            holder.setImage(R.id.img_role, R.drawable.ic_shop_point2);
            holder.setVisibility(R.id.img_role, View.GONE);
        }
        holder.setOnClickListener(R.id.img_help, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the sponsor flag picks the page: sponsors get 18, and everyone else gets
                // 17, including shareholder-only rows.
                if (merchantPoint.getSponsor()) {//运营商
                    showEarningsInformationDialog(18);
                } else {
                    showEarningsInformationDialog(17);
                }


            }
        });
    }


    /**
     * Builds, sizes and shows the dialog first, then sets up its WebView and loads the statement
     * URL for the given type. A new dialog is created on every call.
     */
    private void showEarningsInformationDialog(int type) {
        final Dialog earningsDialog = new Dialog(mContext, R.style.OrderCustomDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_earnings_information, null);
        earningsDialog.setContentView(view);
        earningsDialog.getWindow().setGravity(Gravity.CENTER);
        earningsDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);

        // Layout params are read only after setContentView has attached the view, since a view
        // inflated with a null parent has none until then.
        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, a 1080 x 1920 screen gives 864 x 672 pixels, with the casts dropping any
        // fraction.
        cardParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        cardParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.35);
        view.setLayoutParams(cardParams);  // 使设置好的布局参数应用到控件
        if (earningsDialog != null) {
            if (!earningsDialog.isShowing()) {
                // The dialog is already on screen when the WebView settings are applied and the
                // page starts loading below.
                earningsDialog.show(); // 显示对话框
            }
        }
        WebView web = (WebView) view.findViewById(R.id.web);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        //允许混合内容并加载网络图片
        WebSettings ws = web.getSettings();
        // Mixed-content mode is changed only from API 21 on. Lower levels keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        ws.setBlockNetworkImage(false);
        ws.setDomStorageEnabled(true);
        // For example, type 17 ends the URL with "?type=17" after the fixed HEAD_URL prefix.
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
