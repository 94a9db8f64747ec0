/*
 * Lets the user pick a quantity of one goods item and submit an order for it. loadArguments reads
 * the goods and a promotion id and fetches a form token in the background; initViews fills in name
 * and unit price and keeps the total in step with the quantity field. The submit button validates
 * the quantity, shows a progress dialog and posts the order with the form token, fetching a new
 * one first when none is held. On a positive order id it opens the payment-choice screen and
 * removes itself.
 */
package com.tn.omg.app.fragment.order;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.celebrity.Goods;
import com.tn.omg.model.request.CreateOrderBody;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.MoneyUtils;
import com.tn.omg.utils.ToastUtils;

public class SubmitOrderFragment extends XXXFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.tv_num)
    EditText tv_num;

    @Bind(R.id.tv_price_total)
    TextView tv_price_total;

    private Goods goods;
    /**
     * Sent as the token query parameter of the order request; null until the first fetch succeeds,
     * which is what submit checks.
     */
    private String formToken;
    private Long promotionId;

    public SubmitOrderFragment(){
        super(R.layout.fragment_submit_order);
    }

    @Override
    public void loadArguments() {
        goods = (Goods) getArguments().getSerializable("goods");
        // Bundle.getLong returns 0 when the key is absent, so promotionId is never null here.
        promotionId = getArguments().getLong("promotionId");

        // Started early so a token is usually ready by the time the user submits; failures are
        // silent and handled at submit time.
        loadFormToken();
    }

    private void loadFormToken() {
        ApiClient.getInstance().request("api/user/formToken",
                AppContext.getToken(), new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if(result.getErrcode() == 0){
                            formToken = result.getData();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                });
    }

    /**
     * Used when submit finds no token: every path either continues to submitOrder, which dismisses
     * the progress dialog itself, or dismisses it here.
     */
    private void loadFormTokenThenSubmit(){
        ApiClient.getInstance().request("api/user/formToken",
                AppContext.getToken(), new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if(result.getErrcode() == 0){
                            formToken = result.getData();
                            submitOrder();
                        }else{
                            activity2.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        activity2.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void initViews() {
        //ToolBar 返回事件处理
        toolbar.setTitle("提交订单");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity2.onBackPressed();
            }
        });

        tv_name.setText(goods.getName());
        goods.setCurrentPrice(goods.getCurrentPrice());
        tv_price.setText("¥"+goods.getCurrentPrice());

        // The total starts equal to the unit price before the quantity field changes.
        tv_price_total.setText("¥"+goods.getCurrentPrice());

        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field shows a zero total; otherwise total is unit price times
                // quantity, e.g. 12.5 × 3 = 37.5 before MoneyUtils formats it.
                if(TextUtils.isEmpty(editable)){
                    tv_price_total.setText("¥0.00");
                }else{
                    int num = Integer.parseInt(tv_num.getText().toString());
                    tv_price_total.setText("¥"+ MoneyUtils.formatMoney(goods.getCurrentPrice()*num));
                }
            }
        });
    }

    @OnClick({R.id.tv_minus, R.id.tv_add, R.id.button})
    public void onClick(View view){
        // An empty field counts as 0, so minus leaves it alone and plus sets it to 1; minus stops
        // at 1 and plus stops at 99.
        int num = 0;
        switch (view.getId()){
            case R.id.tv_minus:
                if(!TextUtils.isEmpty(tv_num.getText())) num = Integer.parseInt(tv_num.getText().toString());
                if(num > 1){
                    tv_num.setText((num-=1)+"");
                }
                break;
            case R.id.tv_add:
                if(!TextUtils.isEmpty(tv_num.getText())) num = Integer.parseInt(tv_num.getText().toString());
                if(num<99){
                    tv_num.setText((num+=1)+"");
                }
                break;
            case R.id.button://提交订单
                // Both an empty field and a value below 1 get the same quantity message.
                if(TextUtils.isEmpty(tv_num.getText())){
                    ToastUtils.show("数量不能为空");
                }else if (Integer.parseInt(tv_num.getText().toString())<1){
                    ToastUtils.show("数量不能为空");
                }else{
                    // The dialog is shown here and closed by whichever request callback ends the
                    // submit path.
                    activity2.showProgressDialog("请稍候...");
                    if(TextUtils.isEmpty(formToken)){
                        loadFormTokenThenSubmit();// 重新获取token后提交
                    }else{
                        submitOrder();
                    }
                }
                break;
        }
    }

    private void submitOrder() {
        CreateOrderBody order = new CreateOrderBody();
        order.setGoodsId(goods.getId());
        order.setGoodsNum(Integer.parseInt(tv_num.getText().toString()));
        order.setSpaId(promotionId);
        // The form token goes in the URL and the user token is passed separately, while the body
        // carries goods id, quantity and promotion id.
        ApiClient.getInstance().post("api/order?token=" + formToken, AppContext.getToken(), order, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.dismissProgressDialog();
                if(result.getErrcode() == 0){
                    // data holds the new order id as text; an id of 0 or less is reported as a
                    // failed submit.
                    long orderId = Long.parseLong(result.getData());
                    if(orderId >0){
                        Bundle bundle = new Bundle();
                        bundle.putLong("orderId", orderId);
                        activity2.startFragment(new ChoosePayWayFragment(), bundle);
                        // Removing this screen after opening payment keeps back navigation from
                        // returning to the filled form.
                        activity2.removeFragment(SubmitOrderFragment.this);
                    }else{
                        Snackbar.make(toolbar, "订单提交失败", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                activity2.dismissProgressDialog();
                Snackbar.make(toolbar, "订单提交失败", Snackbar.LENGTH_LONG).show();
            }
        });
    }
}
