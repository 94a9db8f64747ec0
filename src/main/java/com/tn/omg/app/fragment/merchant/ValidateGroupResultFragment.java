/*
 * Shows the result of checking a group-order code for a merchant. initData reads the request body
 * from the fragment arguments and sends it at once. The response callback writes a result text and
 * icon into the bound views, and only on success does it parse the returned order, fill the order
 * details and broadcast a success notice. The views must be bound before the reply arrives, and
 * order is set before showOrderInfo reads it.
 */
package com.tn.omg.app.fragment.merchant;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.merchart.GroupVCodeBody;
import com.tn.omg.model.merchart.Order;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;

/**
 * 拼团单验证界面
 */
public class ValidateGroupResultFragment extends XXXFragment {

    /**************** data ***************/
    /**
     * 验证实体中的数据对象
     */
    private GroupVCodeBody validateBody;
    /**
     * 拼单实体
     */
    private Order order;

    /**************** view ***************/
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_image)
    ImageView tvImage;

    @Bind(R.id.tv_orderNo)
    TextView tvOrderNo;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_nickName)
    TextView tvNickName;

    @Bind(R.id.tv_num)
    TextView tvNum;

    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.tv_day)
    TextView tvDay;

    @Bind(R.id.tv_vtime)
    TextView tvVtime;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.img_validateresult)
    ImageView imgValidateresult;

    @Bind(R.id.tv_validateresult)
    TextView tvValidateresult;

    /**
     * The layout passed up must contain every id that the binder requires, or binding fails.
     */
    public ValidateGroupResultFragment() {
        super(R.layout.fragment_merchart_valgroupresult);
    }

    @Override
    public void initData() {
        // The fragment must be created with arguments that hold a GroupVCodeBody under the key
        // ValidateBody. Without arguments, getArguments returns null and this line throws, and a
        // body of another type fails the cast.
        validateBody = (GroupVCodeBody) getArguments().getSerializable("ValidateBody");

        requestValidation();
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("订单验证");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });

    }

    /**
     * 请求验证
     */
    private void requestValidation() {
        // Sends the token from AppContext and validateBody to api/order/validation. Only errcode 0
        // counts as success; every other value, including codes not listed below, leaves order
        // unset and shows the error icon.
        ApiClient.getInstance().requestApi("api/order/validation", AppContext.getToken(), validateBody, new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    // order has to be assigned before showOrderInfo runs, because that method
                    // dereferences it for every label.
                    order = JsonUtils.fromJson(apiResult.getData(), Order.class);
                    tvValidateresult.setText("验证成功");
                    imgValidateresult.setImageResource(R.drawable.ic_vaidate_right);
                    showOrderInfo();
                    //发送验证成功通知
                    Intent intent = new Intent("com.tn.omg.notice.marchert.GROUP_VALIDATE_SUCCESS");
                    // The broadcast goes out only for errcode 0 and only after the details are
                    // shown, so receivers of this action never hear about failed checks.
                    activity2.sendBroadcast(intent);
                } else if (apiResult.getErrcode() == 400005) {
                    tvValidateresult.setText("验证失败");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else if (apiResult.getErrcode() == 400004) {
                    tvValidateresult.setText("验证失败,验证码已过期");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else if (apiResult.getErrcode() == 208140) {
                    tvValidateresult.setText("验证码不存在");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else if (apiResult.getErrcode() == 208139) {
                    tvValidateresult.setText("验证码已验证");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else {
                    tvValidateresult.setText("验证失败");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                }
            }

            @Override
            public void onError(int i) {
                // The int argument is ignored, so every transport failure shows the same retry
                // message.
                tvValidateresult.setText("网络异常,请稍后重试");
                imgValidateresult.setImageResource(R.drawable.ic_validate_err);
            }
        });
    }

    /**
     * 显示订单信息
     */
    private void showOrderInfo() {
        // Each label is a fixed prefix joined to the getter's value by string concatenation. For
        // example, an amount of 9.9 shows as 价格:¥9.9, and a null value shows as the text null.
        tvName.setText(order.getName());
        tvOrderNo.setText("订单号:" + order.getOrderNo());
        tvPrice.setText("价格:¥" + order.getOrderAmount());
        tvTime.setText("日期:" + DateUtils.format(order.getCreateTime(), "yyyy年MM月dd日 HH:mm:ss"));
        tvNickName.setText("昵称:" + order.getNickName());
        tvNum.setText("数量:" + order.getGoodsNums());
        //加载订单图片
        ImageLoader.load(tvImage, order.getUrl());
    }
}
