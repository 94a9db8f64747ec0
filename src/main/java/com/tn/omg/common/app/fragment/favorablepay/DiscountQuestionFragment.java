/*
 * Shows one help topic for a discounted order and one button that acts on it, both picked by the
 * integer "discountQuestionType" argument. initViews reads the order and that type from the
 * arguments, and showWithType then uses the same type as an index into three string arrays, so the
 * title, message and button text stay in step. The button's onClick switches on the same type: it
 * lists the merchant's numbers in a dialog, dials the service number from preferences, or opens
 * the refund screen. The arguments must carry a serializable "orderInfo" that has a merchant,
 * since the toolbar title and the dialog both read it.
 */
package com.tn.omg.common.app.fragment.favorablepay;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentDiscountQuestionBinding;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscountQuestionFragment extends BaseFragment implements View.OnClickListener {

    FragmentDiscountQuestionBinding binding;

    //订单
    private OrderInfo orderInfo;
    //问题类型
    private int questionType;


    /**
     * The bundle is used as-is, so callers must put "orderInfo" and "discountQuestionType" in it
     * because initViews reads both.
     */
    public static DiscountQuestionFragment newInstance(Bundle args){
        DiscountQuestionFragment fragment = new DiscountQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discount_question, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        orderInfo = (OrderInfo) getArguments().getSerializable("orderInfo");
        // Bundle.getInt returns 0 when the key is absent, so a bundle without a type shows topic
        // 0, contact the merchant.
        questionType = getArguments().getInt("discountQuestionType");

        binding.includeToolbar.toolbar.setTitle(orderInfo.getMerchant().getName());
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        showWithType();
        binding.button.setOnClickListener(this);
    }

    private void showWithType() {
        // The three arrays are read in parallel by questionType, so each must have at least
        // questionType + 1 entries; type 4, for example, needs five in each.
        String[] titleList = _mActivity.getResources().getStringArray(R.array.discount_question);
        String[] messageList = _mActivity.getResources().getStringArray(R.array.discount_question_message);
        String[] wayList = _mActivity.getResources().getStringArray(R.array.discount_question_way);
        binding.tvTitle.setText(titleList[questionType]);
        binding.tvMessage.setText(messageList[questionType]);
        binding.button.setText(wayList[questionType]);

    }

    @Override
    public void onClick(View v) {
        // Types outside 0 to 4 match no case, so the button does nothing for them.
        switch (questionType){
            // 联系商家
            case 0:
                showDialog();
                break;
            // 联系客服
            case 1:
            case 4:
                callService();
                break;
            // 申请退款
            case 2:
            case 3:
                Bundle bundle = new Bundle();
                // Only the inner order goes to the refund screen, under the key "order", not the
                // whole OrderInfo.
                bundle.putSerializable("order",orderInfo.getOrder());
                start(DiscountApplyRefundFragment.newInstance(bundle));
                break;
        }
    }

    private void showDialog() {
        // The landline goes in first and the mobile second, and empty values are skipped. The
        // list's index matches the dialog's item index, so which picks the tapped number directly.
        // If both are empty, the dialog opens with no items.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getTelPhone())) {
            list.add(orderInfo.getMerchant().getTelPhone());
        }
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getPhone())) {
            list.add(orderInfo.getMerchant().getPhone());
        }
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + list.get(which)));
                startActivity(intent);
            }
        }).show();
        // The width is 95% of the screen and the cast truncates it, so a 1080 px screen gives 1026
        // px. It is set on the dialog after show() has returned it.
        dialog.getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void callService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // Whatever string the "OMG_serviceTel" preference holds is appended to "tel:" as-is.
        intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
        startActivity(intent);
    }



}
