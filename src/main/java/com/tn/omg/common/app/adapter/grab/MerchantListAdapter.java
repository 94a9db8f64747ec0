/*
 * Fills one ListView row per merchant with its name, its address, an optional distance, and a
 * status view that is visible only when the merchant is not enabled. Each row has two actions. The
 * location area opens RouteActivity with the coordinates and store details, or shows a Snackbar
 * when the latitude is missing. The phone icon lists the merchant's non-empty numbers in a dialog,
 * and the chosen number opens the dialer.
 */
package com.tn.omg.common.app.adapter.grab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.BaseListAdapter;
import com.tn.omg.common.app.adapter.ViewHolder;
import com.tn.omg.common.app.route.RouteActivity;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺列表
 */
public class MerchantListAdapter extends BaseListAdapter<Merchant> {


    public MerchantListAdapter(Context context, List<Merchant> list) {
        super(context, list, R.layout.item_merchant_list);
    }


    @Override
    protected void convert(final ViewHolder holder, final Merchant merchant, int position) {
        holder.setText(R.id.tv_merchant_name, merchant.getName());
        holder.setText(R.id.tv_merchant_address, merchant.getAddress());
        // With no distance, the distance view is cleared for this row.
        if (merchant.getDistance() != null)
            holder.setText(R.id.tv_merchant_distance, "离我" + MyUtils.getDisNum(merchant.getDistance().doubleValue()));
        else
            holder.setText(R.id.tv_merchant_distance, "");
        // The status view is shown only for merchants whose isEnable() is false.
        holder.setVisibility(R.id.tvStatus, merchant.isEnable() ? View.GONE : View.VISIBLE);
        holder.setOnClickListener(R.id.ll_merchant_location, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's root view is passed along as the anchor for the Snackbar in goToMap.
                goToMap(holder.rootView, merchant);
            }
        });
        holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(merchant);
            }
        });
    }

    /**
     * 打开选择拨号页面
     *
     */
    private void showDialog(final Merchant merchant) {
        // The list holds up to two numbers, with telPhone before phone, and null or empty values
        // are skipped. If both are empty, the dialog is still shown, with no items.
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(merchant.getTelPhone())) {
            list.add(merchant.getTelPhone());
        }
        if (!TextUtils.isEmpty(merchant.getPhone())) {
            list.add(merchant.getPhone());
        }

        AlertDialog dialog = new AlertDialog.Builder(mContext).setItems(list.toArray(new String[0]),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent phoneIntent = new Intent();
                        phoneIntent.setAction(Intent.ACTION_DIAL);
                        // The index which maps straight into list because the dialog items were
                        // built from that list in the same order.
                        phoneIntent.setData(Uri.parse("tel:" + list.get(which)));
                        mContext.startActivity(phoneIntent);
                    }
                }).show();
        // After show(), the window is widened to 95% of the screen width, so a 1080 px screen
        // gives (int) 1026.0 = 1026 px, with the height wrapping the content.
        dialog.getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * go to map
     *
     * @param merchant
     */
    private void goToMap(View view, Merchant merchant) {
        // A null latitude is the only case treated as an unlocated merchant, and it shows a
        // message in place of navigation.
        if (merchant.getLatitude() == null) {
            Snackbar.make(view, "商家未定位", Snackbar.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            // The route screen receives the coordinates, the name and the address under the keys
            // Latitude, Longitude, storeName and storeAddress.
            intent.putExtra("Latitude", merchant.getLatitude());
            intent.putExtra("Longitude", merchant.getLongitude());
            intent.putExtra("storeName", merchant.getName());
            intent.putExtra("storeAddress", merchant.getAddress());
            intent.setClass(mContext, RouteActivity.class);
            mContext.startActivity(intent);
        }
    }

}
