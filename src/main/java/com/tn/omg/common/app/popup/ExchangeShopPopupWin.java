/*
 * Shows a full-screen popup with the user's usable exchange points, the consumption amount, and a
 * button that opens the exchange shop in a web view fragment. The points shown are exchangePoint
 * minus lockPoint, with a null exchangePoint taken as zero and a null lockPoint ignored. Opening
 * the shop posts a StartFragmentEvent on EventBus and then dismisses the popup; the close image
 * only dismisses.
 */
package com.tn.omg.common.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.ViewHelper;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class ExchangeShopPopupWin extends PopupWindow {

    private View mMenuView;
    private ImageView imageView;
    private ImageView closeView;
    private TextView amountView;
    private TextView consumeAmountView;
    private TextView enterView;


    /**
     * Builds an empty popup: no content view, size or listeners are set here, so the caller must
     * configure everything.
     */
    public ExchangeShopPopupWin(Activity context) {
        super(context);
    }

    public ExchangeShopPopupWin(final Activity context, BigDecimal exchangePoint, BigDecimal consumeAmount, final String shopUrl, BigDecimal lockPoint) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwin_exchange_shop, null);
        setContentView(mMenuView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        //设置元素
        imageView = ViewHelper.$(mMenuView, R.id.imageView);
        closeView = ViewHelper.$(mMenuView, R.id.closeImg);
        amountView = ViewHelper.$(mMenuView, R.id.tv_exchange);
        consumeAmountView = ViewHelper.$(mMenuView, R.id.tv_consume_amount);
        enterView = ViewHelper.$(mMenuView, R.id.textView);

        // Examples: exchangePoint 100 with lockPoint 30 shows 70. A null exchangePoint with
        // lockPoint 5 shows -5, since no lower bound is applied.
        BigDecimal exchangePointResult = BigDecimal.valueOf(0);
        if (exchangePoint != null) {
            exchangePointResult = exchangePoint;
        }
        if (lockPoint != null) {
            exchangePointResult = exchangePointResult.subtract(lockPoint);
        }

        // Concatenation uses BigDecimal.toString, so scale is kept (100.50 stays 100.50) and some
        // values may come out in exponent form.
        amountView.setText(""+exchangePointResult);
        consumeAmountView.setText(consumeAmount == null ? "0" : ""+consumeAmount);
        //事件绑定
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        enterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToShop(shopUrl);
            }
        });

        mMenuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                L.v("click---------");
            }
        });

        // Consumes and logs every touch on the backdrop and does nothing else, so tapping outside
        // the card does not close the popup. Child views such as the close image still receive
        // their own clicks.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                L.v("onTouch---------" + event.getAction());
                return true;
            }
        });

    }

    /**
     * Only MODE -3 and 9 use the caller's shopUrl; every other mode loads a fixed address instead.
     * The WebPageType goes into the bundle under the key webPageType, and the popup is dismissed
     * after the fragment event is posted.
     */
    private void goToShop(String shopUrl) {

        Bundle bundle = new Bundle();
        WebPageType webPageType = new WebPageType();

        webPageType.setTitle("置换商城");
        if (SystemConstants.MODE == -3 || SystemConstants.MODE == 9) {
            webPageType.setUrl(shopUrl);
        }else {
            webPageType.setUrl("http://192.168.0.203/pointShop/");
        }

        bundle.putSerializable("webPageType", webPageType);
        EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
        dismiss();
    }
}
