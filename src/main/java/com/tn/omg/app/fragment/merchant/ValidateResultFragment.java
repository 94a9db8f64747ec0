/*
 * Shows the result of checking a grab-order code. initData takes a MerchartBody from the arguments
 * and sends it through requestAction straight away. The callback sets a result text and icon for
 * every reply, and only for errcode 0 does it parse a GrapValidate, reveal and fill the detail
 * block and broadcast a success notice. The views must be bound before the reply arrives, and
 * grapValidate is assigned before showGrapInfo reads it.
 */
package com.tn.omg.app.fragment.merchant;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.model.merchart.GrapValidate;
import com.tn.omg.model.merchart.MerchartBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.JsonUtils;

/**
 * 抢单验证界面
 */
public class ValidateResultFragment extends XXXFragment {

    /**************** data ***************/
    /**
     * 验证实体中的数据对象
     */
    private MerchartBody grabBody;
    /**
     * 抢单实体
     */
    private GrapValidate grapValidate;

    /**************** view ***************/
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.image_logo)
    ImageView imageLogo;

    @Bind(R.id.tv_grapCode)
    TextView tvGrapCode;

    @Bind(R.id.tv_acceptDeedLine)
    TextView tvAcceptDeedLine;

    @Bind(R.id.tv_nickName)
    TextView tvNickName;

    @Bind(R.id.tv_phone)
    TextView tvPhone;


    @Bind(R.id.tv_goodsName)
    TextView tvGoodsName;

    @Bind(R.id.tv_day)
    TextView tvDay;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.img_validateresult)
    ImageView imgValidateresult;

    @Bind(R.id.tv_validateresult)
    TextView tvValidateresult;

    @Bind(R.id.rl_validateSuccess)
    RelativeLayout rl_validateSuccess;


    public ValidateResultFragment() {
        super(R.layout.fragment_merchart_validateresult);
    }

    @Override
    public void initData() {
        // The arguments must hold a MerchartBody under the key ValidateBody. If there are no
        // arguments, getArguments returns null and this line throws, and a body of another type
        // fails the cast.
        grabBody = (MerchartBody) getArguments().getSerializable("ValidateBody");

        requestGrapValidation();
    }

    @Override
    public void initToolbar() {
        toolbar.setTitle("抢单验证");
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
    private void requestGrapValidation() {
        // This request goes through requestAction with an action name rather than through
        // requestApi. Only errcode 0 counts as success, and any code not listed falls through to
        // the generic failure text.
        ApiClient.getInstance().requestAction("validation@GrabSingleAction.action", AppContext.getToken(), grabBody, new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    // This must come before showGrapInfo, which reads every label value from
                    // grapValidate.
                    grapValidate = JsonUtils.fromJson(apiResult.getData(), GrapValidate.class);
                    tvValidateresult.setText("验证成功");
                    imgValidateresult.setImageResource(R.drawable.ic_vaidate_right);
                    showGrapInfo();
                    //验证通知
                    Intent intent = new Intent("com.tn.omg.notice.marchert.GRAP_VALIDATE_SUCCESS");
                    // The broadcast is sent only on success and after the details are filled, so
                    // receivers of this action see only successful grab-order checks.
                    activity2.sendBroadcast(intent);

                } else if (apiResult.getErrcode() == 400005) {
                    tvValidateresult.setText("验证失败");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else if (apiResult.getErrcode() == 400004) {
                    tvValidateresult.setText("验证失败,验证码已过期");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else if (apiResult.getErrcode() == 208140) {
                    // These two messages begin with a failure prefix, while the group-order screen
                    // shows the same codes without it.
                    tvValidateresult.setText("验证失败,验证码不存在");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else if (apiResult.getErrcode() == 208139) {
                    tvValidateresult.setText("验证失败,验证码已验证");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                } else {
                    tvValidateresult.setText("验证失败");
                    imgValidateresult.setImageResource(R.drawable.ic_validate_err);
                }
            }

            @Override
            public void onError(int i) {
                // The int argument is not used, so any transport failure shows the same retry
                // message and leaves the detail block's visibility untouched.
                tvValidateresult.setText("网络异常,请稍后重试");
                imgValidateresult.setImageResource(R.drawable.ic_validate_err);
            }
        });
    }

    /**
     * 显示抢单信息
     */
    private void showGrapInfo() {
        // The detail block is made visible only here, so a failed check never changes its
        // visibility.
        rl_validateSuccess.setVisibility(View.VISIBLE);
        //用户头像
        Glide.with(activity2)
                .load(grapValidate.getHeadpic())
                .j(R.drawable.ic_no_login)
                .e(200, 200)
                .into(imageLogo);

        tvGrapCode.setText("验证码:" + grapValidate.getWinningCode());
        tvAcceptDeedLine.setText("截止日期:" + DateUtils.format(grapValidate.getAcceptDeedLine(), "yyyy-MM-dd HH:mm:ss"));
        tvNickName.setText("昵称:" + grapValidate.getNickName());
        tvPhone.setText("电话:" + grapValidate.getPhone());

        // Each label joins a prefix to the getter's value, so a null nickname, phone or title
        // shows as the text null.
        tvGoodsName.setText("活动：" + grapValidate.getTitle());
    }
}
