/*
 * Shows a merchant's total balance and last withdrawal date, fetched by a GET request keyed on the
 * merchant id. initData takes the merchant from the current user and loads the figures. initView
 * sets up back navigation and a menu that opens the withdrawal screen. onClick opens help,
 * withdrawal records or income records. A receiver registered in onAttach reloads the figures when
 * a withdrawal-success broadcast arrives, and onDetach unregisters it.
 */
package com.tn.omg.app.fragment.merchant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.merchart.AllIncome;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;

/**
 * 商户全部收益
 */
public class AllIncomeFragment extends XXXFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_allincome)
    TextView tvAllincome;
    @Bind(R.id.tv_time)
    TextView tv_time;
    //提现成功的接收
    private DrawMoneySuccessReceiver receiver;
    private Merchant merchant;
    private AllIncome income;

    public AllIncomeFragment() {
        super(R.layout.fragment_merchart_allincome);
    }

    @Override
    public void initData() {
        // Must be set before loadIncome, whose URL uses merchant.getId(). Later reloads from the
        // receiver reuse this same merchant.
        merchant = AppContext.getUser().getMerchant();

        loadIncome();

    }

    @Override
    public void initView() {
        toolbar.setTitle("全部收益");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
        toolbar.inflateMenu(R.menu.draw);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                activity2.startFragment(new DrawMoneyFragment(), null);
                return false;
            }
        });


    }

    @OnClick({R.id.img_why, R.id.rl_drawmoney_record, R.id.rl_income_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_why:
                activity2.startFragment(new HelpListFragment(), null);
                break;
            case R.id.rl_drawmoney_record:
                activity2.startFragment(new DrawMoneyRecordFragment(), null);
                break;
            case R.id.rl_income_record:
                activity2.startFragment(new IncomeListFragment(), null);
                break;
        }
    }

    private void loadIncome() {
        // For a merchant id of 42 the path becomes "api/merchant/allIncome?merchantId=42".
        ApiClient.getInstance().get(String.format("api/merchant/allIncome?merchantId=%s", merchant.getId()), AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    income = JsonUtils.parseObject(result.getData(), AllIncome.class);
                    // The balance is shown with a ¥ prefix exactly as the model returns it,
                    // without further formatting.
                    tvAllincome.setText("¥" + income.getBalance());
                    // When no withdrawal time is returned, tv_time keeps whatever text it already
                    // had.
                    if (income.getLatestWithdrawalTime() != null) {
                        tv_time.setText("上次提现" + DateUtils.format(income.getLatestWithdrawalTime(), "yyyy-MM-dd"));

                    }

                }
            }

            // A failed request leaves the displayed figures unchanged.
            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * The receiver is created once, but it is registered again on each attach; onDetach must
     * unregister it each time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (receiver == null) {
            receiver = new DrawMoneySuccessReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.marchert.DRAWMONEY_SUCCESS");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            activity2.unregisterReceiver(receiver);
        }
    }

    private class DrawMoneySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A successful withdrawal changes the balance, so the same request is repeated to
            // refresh both text views.
            if ("com.tn.omg.marchert.DRAWMONEY_SUCCESS".equals(intent.getAction())) {
                loadIncome();
            }
        }
    }
}
