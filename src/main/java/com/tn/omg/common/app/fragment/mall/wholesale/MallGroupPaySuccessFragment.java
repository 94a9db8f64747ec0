/*
 * Shows the outcome of a group-buy payment for one order and lets the user share, open orders,
 * read the group rules or go home. When the view is created, the fragment reads orderNo and the
 * optional come, title and isPay arguments and sets up the toolbar. It then requests the pay
 * result for that order number from the mall API. A zero errcode response is parsed into payResult
 * and passed to showData; an error code or a network failure replaces the content with a
 * tap-to-retry empty view. showData switches layout sections on the pay result code and, for a
 * paid order, on the group status. Click handling reads payResult and groupRemark from the last
 * loaded result.
 */
package com.tn.omg.common.app.fragment.mall.wholesale;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.wholesale.DialogGoodsInfoGroupHeaderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.mall.MallMainFragment;
import com.tn.omg.common.app.fragment.mall.MallOrdersManageFragment;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.databinding.FooterGroupHeaderBinding;
import com.tn.omg.common.databinding.FragmentMallGroupPaySuccessBinding;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.mall.wholesale.NewQueryPayResult;
import com.tn.omg.common.model.mall.wholesale.OrderActivityGroupView;
import com.tn.omg.common.model.mall.wholesale.PayResultProductList;
import com.tn.omg.common.model.mall.wholesale.ShareView;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.ShareDialogUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 批发拼团拼团支付成功
 */
public class MallGroupPaySuccessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page layout binding, created in onCreateView before initViews runs; every other method
     * reaches its views through it.
     */
    FragmentMallGroupPaySuccessBinding binding;
    /**
     * Footer appended to the member avatar grid. It is inflated once with no parent, so every
     * reload hands this same view to the newly built adapter.
     */
    FooterGroupHeaderBinding footerBinding;
    private String orderNo;
    /**
     * Rule text from the last result; the rule button opens the dialog only when this is
     * non-empty.
     */
    private String groupRemark;
    /**
     * Origin marker from the arguments. The value "order" switches the title to inviting friends
     * and hides the order-list button. Any non-empty value makes the order-list button refresh and
     * pop instead of opening the orders page.
     */
    private String come;
    /**
     * Stays false unless the "isPay" argument is present; when true, showData replaces the toolbar
     * title with the payment state.
     */
    boolean isPay;
    /**
     * Last parsed response, kept so the share button can read its share data.
     */
    private NewQueryPayResult payResult;

    /**
     * The bundle must carry "orderNo"; "come", "title" and "isPay" are optional.
     */
    public static MallGroupPaySuccessFragment newInstance(Bundle bundle) {
        MallGroupPaySuccessFragment fragment = new MallGroupPaySuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.e("进入拼团支付页面");
        // The binding must exist before initViews, which reads the toolbar and state layout from
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_group_pay_success, container, false);
        initViews();
        // The root is wrapped by the base class for swipe-back before being returned as the
        // fragment view.
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.footer_group_header, null, false);
        // Read without a presence check and placed into the query URL unchanged through %s.
        orderNo = getArguments().getString("orderNo");
        // Title precedence: this default, then the "title" argument, then the come == "order"
        // override below, then the isPay title set in showData.
        String title = "支付结果";
        if (getArguments().containsKey("come")) {
            come = getArguments().getString("come");
        }
        if (getArguments().containsKey("title")) {
            title=getArguments().getString("title");
        }
        // The value is logged whether or not the argument was supplied.
        if (getArguments().containsKey("isPay")){
            isPay=getArguments().getBoolean("isPay");
            L.e("isPay"+isPay);
        }else{
            L.e("isPay2"+isPay);
        }
        if (!TextUtils.isEmpty(come) && come.equals("order")) {
            title = "邀请好友";

        }
        binding.toolbar.setTitle(title);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // The first load starts here; the refresh text and the empty view's action repeat the same
        // call.
        getPayResult();
        binding.tvRefresh.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.btnOrderList.setOnClickListener(this);
        binding.tvGroupRule.setOnClickListener(this);
        binding.btnBackHome.setOnClickListener(this);
        // Tapping the empty view shown by showHint retries the request.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPayResult();
            }
        });
    }

    /**
     * Shows a blocking progress dialog and issues an authenticated GET for the pay result; each
     * callback closes the dialog.
     */
    private void getPayResult() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/order/newQueryPayResult?orderNo=%s", orderNo), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                // Content is shown again first, so a retry after an earlier error view restores
                // the page before the new result is applied.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only errcode 0 is parsed; if parsing yields null, the views keep their previous
                // state.
                if (apiResult.getErrcode() == 0) {
                    payResult = JsonUtil.toObject(apiResult.getData(), NewQueryPayResult.class);
                    if (payResult != null) {
                        showData(payResult);
                    }
                } else {
                    // A non-zero errcode swaps the content for the retry hint, even though the
                    // request itself succeeded.
                    showHint("支付失败，请轻触屏幕重试！");
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // A transport failure reports the status through the same retry hint, with
                // different wording.
                showHint("加载失败，请轻触屏幕重试！");
            }

        });
    }

    private void showData(NewQueryPayResult payInfo) {
        // Toolbar title follows the pay result code only when isPay was passed as true; codes
        // outside 0 to 3 keep the title chosen in initViews.
        if (isPay){
            if (payInfo.getPayResult() == 0) {

                binding.toolbar.setTitle("支付失败");
            } else if (payInfo.getPayResult() == 1) {
                binding.toolbar.setTitle("支付成功");
            } else if (payInfo.getPayResult() == 2) {
                binding.toolbar.setTitle("支付中");

            } else if (payInfo.getPayResult() == 3) {
                binding.toolbar.setTitle("查询失败");
            }
        }



        groupRemark = payInfo.getGroupRemark();
        // Only the first product of the list is displayed.
        PayResultProductList payResultProductList = payInfo.getProductList().get(0);
        OrderActivityGroupView orderActivityGroup = payInfo.getOrderActivityGroupView();
        if (payResultProductList != null) {
            Glide.with(_mActivity)
                    .load(payResultProductList.getImageUrl())
                    .error(R.drawable.bg_snatch_record)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(binding.ivPayProduct);
            if (!TextUtils.isEmpty(payResultProductList.getProductName())) {
                binding.payProductName.setText(payResultProductList.getProductName());
            }
            if (!TextUtils.isEmpty(payResultProductList.getAttributes())) {
                binding.paySpec.setText(String.format("规格：%s", payResultProductList.getAttributes()));
            }
            // The price is formatted through MyUtils.getBigDecimalVal and prefixed with the yuan
            // sign.
            if (payResultProductList.getActivityPrice() != null) {
                binding.tvActivityPrice.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(payResultProductList.getActivityPrice())));
            }
            binding.tvPayProductNumber.setText(String.format("已拼%d件", payResultProductList.getSaleNum()));
        }
        // The page's own footer image is always hidden; the avatar grid footer is toggled
        // separately through footerBinding.
        binding.ivFooterGroupHeader.setVisibility(View.GONE);
        //0:失败，1:成功，2:支付中，3:查询失败
        if (payInfo.getPayResult() == 0) {
            binding.llLayoutHeader.setVisibility(View.GONE);
            binding.llGroupDiff.setVisibility(View.GONE);
            binding.tvGroupHint.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
            binding.llPayError.setVisibility(View.VISIBLE);
            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
            binding.tvPayStatus.setText("支付失败！");
            binding.btnBackHome.setVisibility(View.VISIBLE);
        } else if (payInfo.getPayResult() == 1) {
            // Paid branch: the group header, hint and share button are shown, and the error block
            // and home button are hidden unless the group status below changes them.
            binding.llLayoutHeader.setVisibility(View.VISIBLE);
            binding.tvGroupHint.setVisibility(View.VISIBLE);
            binding.btnShare.setVisibility(View.VISIBLE);
            binding.llPayError.setVisibility(View.GONE);
            binding.btnBackHome.setVisibility(View.GONE);
            // Arriving from an order ("order") hides the order-list button.
            if (!TextUtils.isEmpty(come) && come.equals("order")) {
                binding.btnOrderList.setVisibility(View.GONE);
            } else {
                binding.btnOrderList.setVisibility(View.VISIBLE);
            }
            if (orderActivityGroup != null) {
                // Avatar URLs come from the group's head pictures through MyUtils.getList and feed
                // both the adapter and the column count.
                List<String> headPics = MyUtils.getList(orderActivityGroup.getHeadPics());
                DialogGoodsInfoGroupHeaderAdapter adapter = new DialogGoodsInfoGroupHeaderAdapter(_mActivity, headPics);
                // The column count equals the number of head pictures, capped at 4 and at least 1.
                // Two heads give 2 columns and seven heads give 4 columns, wrapping into two rows.
                GridLayoutManager mLayoutManager = new GridLayoutManager(_mActivity, Math.max(1, headPics.size() > 4 ? 4 : headPics.size()));
                binding.recyclerViewHeader.setLayoutManager(mLayoutManager);
                binding.recyclerViewHeader.setAdapter(adapter);
                // The footer is attached after the adapter is set, so it sits after the avatars.
                adapter.setmFooterView(footerBinding.getRoot());
                // pinStatus 0 is the ongoing group; any status other than 0, 1 or 2 leaves the
                // paid-branch visibility unchanged.
                if (orderActivityGroup.getPinStatus() == 0) {
                    // needPersonNum arrives as a string and is parsed; only a positive count shows
                    // the gap line, the countdown and the footer image.
                    if (!TextUtils.isEmpty(orderActivityGroup.getNeedPersonNum()) && Integer.valueOf(orderActivityGroup.getNeedPersonNum()) > 0) {
                        footerBinding.ivFooterGroupHeader.setVisibility(View.VISIBLE);
                        binding.llGroupDiff.setVisibility(View.VISIBLE);
                        String diff = String.format("还差%s名额，", orderActivityGroup.getNeedPersonNum());
                        binding.tvGroupDiffPrice.setText(diff);
                        binding.tvGroupHint.setText("人满发货，人不满退款。");
                        // endTime is treated as seconds remaining and added to the current time in
                        // milliseconds; for example, 3600 gives now plus 3,600,000 ms as the
                        // countdown target.
                        long endTime = orderActivityGroup.getEndTime() * 1000L + System.currentTimeMillis();
                        binding.timeTextView.setTimes(endTime, TimeTextView.NODAY);
                    } else {
                        footerBinding.ivFooterGroupHeader.setVisibility(View.GONE);
                        binding.llGroupDiff.setVisibility(View.GONE);
                        binding.tvGroupHint.setText("拼团中");
                    }
                } else if (orderActivityGroup.getPinStatus() == 1) {
                    // Completed group: the same endTime field is read as epoch seconds to print
                    // the finish time, and sharing is replaced by the home button.
                    footerBinding.ivFooterGroupHeader.setVisibility(View.GONE);
                    binding.llGroupDiff.setVisibility(View.GONE);
                    binding.tvGroupHint.setText("拼团成功\n完成拼团时间:" + DateUtil.getDateTime(new Date(orderActivityGroup.getEndTime() * 1000L)));
                    binding.btnShare.setVisibility(View.GONE);
                    binding.btnBackHome.setVisibility(View.VISIBLE);
                } else if (orderActivityGroup.getPinStatus() == 2) {
                    // Failed group: only the failure text remains, and the home button replaces
                    // sharing.
                    footerBinding.ivFooterGroupHeader.setVisibility(View.GONE);
                    binding.llGroupDiff.setVisibility(View.GONE);
                    binding.tvGroupHint.setText("拼团失败");
                    binding.btnShare.setVisibility(View.GONE);
                    binding.btnBackHome.setVisibility(View.VISIBLE);
                }
            }
        } else if (payInfo.getPayResult() == 2) {
            // Paying state reuses the success icon with the "paying" text.
            binding.llLayoutHeader.setVisibility(View.GONE);
            binding.llGroupDiff.setVisibility(View.GONE);
            binding.tvGroupHint.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
            binding.llPayError.setVisibility(View.VISIBLE);
            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_success));
            binding.tvPayStatus.setText("支付中！");
            binding.btnBackHome.setVisibility(View.VISIBLE);
        } else if (payInfo.getPayResult() == 3) {
            // Query-failed state uses the error icon, like a failed payment.
            binding.llLayoutHeader.setVisibility(View.GONE);
            binding.llGroupDiff.setVisibility(View.GONE);
            binding.tvGroupHint.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.GONE);
            binding.llPayError.setVisibility(View.VISIBLE);
            binding.ivPayStatus.setBackground(_mActivity.getResources().getDrawable(R.drawable.ic_pay_wrong));
            binding.tvPayStatus.setText("查询失败！");
            binding.btnBackHome.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_refresh) {
            getPayResult();
        } else if (view.getId() == R.id.tv_group_rule) {
            // The rule dialog opens only once a loaded result has supplied non-empty rule text.
            if (!TextUtils.isEmpty(groupRemark)) {
                showRuleDialog();
            }
        } else if (view.getId() == R.id.btn_order_list) {
            // With any origin set, the order-list button posts MallOrdersRefreshEvent(0) and pops
            // this page; otherwise it replaces this page with the orders manager at position 0 and
            // isClose false.
            if (!TextUtils.isEmpty(come)) {
                EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                pop();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putBoolean("isClose", false);
                nextFragmentWithPop(MallOrdersManageFragment.newInstance(bundle));
            }
        } else if (view.getId() == R.id.btn_share) {
            // Share data is read from the last loaded result; the dialog opens only when that
            // result holds a share view.
            ShareView shareView = payResult.getShareView();
            if (shareView != null) {
                ShareDialogUtils shareDialogUtils = new ShareDialogUtils(_mActivity);
                // The dialog receives title, content, the fixed 0 argument, image URL and link, in
                // that order.
                shareDialogUtils.showShareDialog(shareView.getTitle(), shareView.getContent(), 0, shareView.getImgUrl(), shareView.getUrl());
            }
        } else if (view.getId() == R.id.btn_back_home) {
          // Home replaces this page with the mall main fragment.
          nextFragmentWithPop(MallMainFragment.newInstance());
        }
    }

    private void showRuleDialog() {
        // Builds a centred dialog whose width is 80 percent of the screen; for example, a 1080 px
        // wide screen gives 864 px.
        final Dialog groupInfoDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        final View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_group_rule_view, null);
        groupInfoDialog.setContentView(contentView);
        groupInfoDialog.getWindow().setGravity(Gravity.CENTER);
        groupInfoDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        // Touches outside are ignored, so the close text inside the layout is the on-screen way to
        // dismiss it.
        groupInfoDialog.setCanceledOnTouchOutside(false);
        // The view was inflated without a parent, so it has layout params only after
        // setContentView above; this read must follow that call.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(params);
        if (groupInfoDialog != null && !groupInfoDialog.isShowing()) {
            groupInfoDialog.show();
        }
        // The rule text is filled in after show, from the groupRemark kept by showData.
        TextView tv_content_rule = (TextView) contentView.findViewById(R.id.tv_content_rule);
        tv_content_rule.setText(groupRemark);
        TextView tv_close = (TextView) contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupInfoDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the content with the empty view carrying the message; its action re-runs
     * getPayResult.
     */
    private void showHint(String hint) {

        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(hint);
        }
    }
}
