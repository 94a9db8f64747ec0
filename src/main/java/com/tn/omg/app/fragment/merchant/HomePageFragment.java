/*
 * Acts as the merchant's home screen: it shows the merchant name, the user's head picture and
 * today's income, and its buttons open the other merchant screens. initData reads the merchant
 * from the logged-in user and requests today's income, which is written into homeTvMoney when it
 * arrives. initView sets up the toolbar and fills in the name and logo, and it needs merchant to
 * be set already. A broadcast receiver registered in onAttach reloads the income when a group
 * validation succeeds, on the same action GroupPuyingValidateFragment uses to clear its field;
 * onDetach unregisters it.
 */
package com.tn.omg.app.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.Merchant;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;

/**
 * 主页
 */
public class HomePageFragment extends XXXFragment {

    @Bind(R.id.home_img_shop)
    ImageView homeImgShop;
    @Bind(R.id.home_tv_merchartName)
    TextView homeTvMerchartName;
    @Bind(R.id.home_tv_money)
    TextView homeTvMoney;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.merchart_logo)
    ImageView merchart_logo;

    private Merchant merchant;
    private IncomeRefreshReceiver incomeReceiver;

    public HomePageFragment() {
        super(R.layout.fragment_merchart_home);
    }

    @Override
    public void initData() {
        // merchant supplies the merchantId for the income request and the name shown in initView.
        merchant = AppContext.getUser().getMerchant();
        loadTodayIncome();
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

        homeTvMerchartName.setText(merchant.getName());
        // The picture comes from the user, not the merchant, and is sized to 200 by 200 pixels for
        // the logo view.
        Glide.with(activity2)
                .load(AppContext.getUser().getHeadPic())
                .j(R.drawable.ic_no_login)
                .override(200,200)
                .into(merchart_logo);
    }

    @OnClick({R.id.home_btn_grapValidate, R.id.home_btn_salesValidate, R.id.home_btn_orders,
            R.id.home_btn_money, R.id.home_ll_allincome, R.id.home_ll_msg, R.id.home_ll_program,R.id.merchart_logo})
    public void onClick(View v) {
        // Each case opens one screen with null arguments; an id without a case leaves the screen
        // unchanged.
        switch (v.getId()) {
            case R.id.home_btn_grapValidate:
                activity2.startFragment(new GrapValidateFragment(), null);
                break;
            case R.id.home_btn_salesValidate:
                activity2.startFragment(new GroupPuyingValidateFragment(), null);
                break;
            case R.id.home_btn_orders:
                activity2.startFragment(new OrderListFragment(), null);
                break;
            case R.id.home_btn_money:
                activity2.startFragment(new DrawMoneyFragment(), null);
                break;
            case R.id.home_ll_allincome:
                activity2.startFragment(new AllIncomeFragment(), null);
                break;
            case R.id.home_ll_msg:
                activity2.startFragment(new MerchantNoticeFragment(), null);
                break;
            case R.id.home_ll_program:
                activity2.startFragment(new GoodsListFragment(), null);
                break;
        }
    }

    // 加载当日收益
    private void loadTodayIncome() {
        // The merchant id goes into the query string, so merchant must be set before this runs.
        String url = String.format("api/merchant/todayIncome?merchantId=%s", merchant.getId());
        ApiClient.getInstance().get(url, AppContext.getToken(), new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // The data is parsed as a double and shown in its string form; for example,
                    // data 100 shows 今日收益¥:100.0RMB. A non-zero errcode or a failure leaves the
                    // previous text.
                    double money = Double.parseDouble(result.getData());
                    homeTvMoney.setText("今日收益¥:" + money + "RMB");
                }
            }

            @Override
            public void onFailure(int errcode) {
            }
        });
    }

    // 验证成功后刷新当日收益
    private class IncomeRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A successful validation elsewhere triggers a fresh income request for the same
            // merchant.
            if (intent.getAction().equals("com.tn.omg.notice.marchert.GROUP_VALIDATE_SUCCESS")) {
                loadTodayIncome();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One receiver instance is reused across attaches and registered with the attaching
        // context for the validate-success action.
        if (incomeReceiver == null) {
            incomeReceiver = new IncomeRefreshReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.notice.marchert.GROUP_VALIDATE_SUCCESS");
        context.registerReceiver(incomeReceiver, filter);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // It is unregistered through activity2 when the fragment detaches.
        if (incomeReceiver != null) {
            activity2.unregisterReceiver(incomeReceiver);
        }
    }



}
