/*
 * Shows the result of one group-buy order, found by the "orderNo" argument. The order is fetched
 * from the mall API behind a progress dialog. A successful response is kept in payResult and
 * groupRemark, then showData fills in the product card and the avatar grid, and shows or hides
 * views according to pinStatus. Click handlers read that stored state: refresh fetches again,
 * share uses the stored share data, the buy-again button opens product details for the first
 * product, and the rule link opens a dialog with the stored remark. Until a load succeeds, share
 * does nothing and the rule dialog shows empty text.
 */
package com.tn.omg.common.app.fragment.mall.wholesale;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.databinding.FooterGroupHeaderBinding;
import com.tn.omg.common.databinding.FragmentSpellGroupDetailsBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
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
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 拼团详情
 */
public class SpellGroupDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Stays null until a response with errcode 0 parses to a non-null object, so every click
     * handler that reads it checks for null first.
     */
    private NewQueryPayResult payResult;

    /**
     * Inflated in onCreateView before initViews runs; every view access in this class goes through
     * it.
     */
    FragmentSpellGroupDetailsBinding binding;
    FooterGroupHeaderBinding footerBinding;
    private String orderNo;
    private String title;
    /**
     * Starts empty so the rule dialog has text to show before any data arrives; getResultData
     * replaces it with the server's remark.
     */
    private String groupRemark="";

    /**
     * The bundle should carry the order number under the key "orderNo", which initViews reads.
     */
    public static SpellGroupDetailsFragment newInstance(Bundle bundle) {
        SpellGroupDetailsFragment fragment = new SpellGroupDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.e("进入拼团详情");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_spell_group_details, container, false);
        // Must run after the binding is inflated, because it sets up the toolbar and the listeners
        // through it.
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // Put as it is into the query string of the result request.
        orderNo = getArguments().getString("orderNo");
        title = "拼团详情";
        binding.toolbar.setTitle(title);
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        // Starts the first load; refresh, the empty-view action and this call all use the same
        // request.
        getResultData();
        binding.tvRefresh.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.btnAnotherList.setOnClickListener(this);
        // showHint switches to this empty view after a failure, so tapping it retries the load.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResultData();
            }
        });

        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.footer_group_header, null, false);
        binding.tvGroupRule.setOnClickListener(this);
    }

    //获取拼团结果
    private  void getResultData(){
        ((BaseActivity)_mActivity).showProgressDialog("请稍候...");
        // Sends a GET with the order number in the query string and the standard headers; the
        // third argument is passed as null.
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/order/pinOrderResult?orderNo=%s", orderNo), HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // Content is shown before errcode is checked; the error branch below then swaps it
                // for the empty view.
                if(binding.stateLayout!=null){
                    binding.stateLayout.showContentView();
                }
                // Only errcode 0 counts as success. If that data parses to null, nothing is drawn
                // and the content view stays as it was.
                if (result.getErrcode() == 0){
                    payResult = JsonUtil.toObject(result.getData(), NewQueryPayResult.class);
                    if(payResult!=null){
                        // Kept in a field because showRuleDialog reads it later, after this
                        // response is gone.
                        groupRemark = payResult.getGroupRemark();
                        showData(payResult);
                    }
                }else {
                    showHint("加载失败，请轻触屏幕重试！");
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity)_mActivity).closeProgressDialog();
                // A transport failure gets the same retry hint as a non-zero errcode.
                showHint("加载失败，请轻触屏幕重试！");

            }
        });
    }

    /**
     * Only the first product is used; get(0) expects the product list to have at least one entry.
     */
    private void showData(NewQueryPayResult payResult) {
        binding.ivFooterGroupHeader.setVisibility(View.GONE);
        PayResultProductList productInfo = payResult.getProductList().get(0);
        OrderActivityGroupView orderActivityGroupView = payResult.getOrderActivityGroupView();

        if(productInfo!=null){
            Glide.with(_mActivity).load(productInfo.getImageUrl()).error(R.drawable.bg_snatch_record)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(binding.ivPayProduct);
            if(!TextUtils.isEmpty(productInfo.getProductName())){
                binding.payProductName.setText(productInfo.getProductName());
            }
            if(!TextUtils.isEmpty(productInfo.getAttributes())){
                binding.paySpec.setText(String.format("规格：%s", productInfo.getAttributes()));
            }
            // When the price is null, the text view keeps whatever it already shows.
            if(productInfo.getActivityPrice()!=null){
                binding.tvActivityPrice.setText(String.format("¥ %s", MyUtils.getBigDecimalVal(productInfo.getActivityPrice())));
            }
            // saleNum is formatted with %d, so the getter must return an integer type.
            binding.tvPayProductNumber.setText(String.format("已拼%d件", productInfo.getSaleNum()));
        }
        if(orderActivityGroupView!=null){

            // When places are still open, an extra "add" entry follows the avatars. For example, 3
            // avatars and needPersonNum "2" give 4 entries, so the grid has one more cell than
            // there are members.
            List<String> headPics = MyUtils.getList(orderActivityGroupView.getHeadPics());
            // needPersonNum is a string parsed with Integer.valueOf; a non-numeric value throws
            // NumberFormatException here.
            if(!TextUtils.isEmpty(orderActivityGroupView.getNeedPersonNum())&&Integer.valueOf(orderActivityGroupView.getNeedPersonNum())>0) {
                headPics.add("add");
            }
            DialogGoodsInfoGroupHeaderAdapter adapter = new DialogGoodsInfoGroupHeaderAdapter(_mActivity, headPics);
            // The span count is capped at 4 and is at least 1. For example, 6 entries give 4
            // columns over two rows, and 3 entries give 3 columns in one row.
            GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, Math.max(1, headPics.size()>4?4:headPics.size()));
            binding.recyclerViewHeader.setLayoutManager(layoutManager);
            binding.recyclerViewHeader.setAdapter(adapter);

            // pinStatus 0 hides both time rows and the hint group and shows only the share button.
            // The missing-places row is filled only when people are still needed.
            if(orderActivityGroupView.getPinStatus()==0) {
                binding.tvTimeTag.setVisibility(View.GONE);
                binding.timeTextView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.GONE);
                binding.llHintGroup.setVisibility(View.GONE);
                binding.btnShare.setVisibility(View.VISIBLE);
                binding.btnAnotherList.setVisibility(View.GONE);
                // If needPersonNum is empty or zero, llGroupDiff and tvGroupHint keep their
                // earlier visibility.
                if(!TextUtils.isEmpty(orderActivityGroupView.getNeedPersonNum())&&Integer.valueOf(orderActivityGroupView.getNeedPersonNum())>0) {
                    binding.llGroupDiff.setVisibility(View.VISIBLE);
                    binding.tvGroupHint.setVisibility(View.VISIBLE);
                    String diffString = String.format("还差%s名额，", orderActivityGroupView.getNeedPersonNum());
                    binding.tvGroupDiffPrice.setText(diffString);
                    binding.tvGroupHint.setText("人满发货，人不满退款。");
                    // In this branch endTime is read as seconds left, which are turned into an
                    // absolute deadline in milliseconds. For example, endTime 3600 gives now plus
                    // 3,600,000 ms, one hour ahead.
                    long time = orderActivityGroupView.getEndTime() * 1000L + System.currentTimeMillis();
                    binding.timeTextDiff.setTimes(time, TimeTextView.NODAY);
                }
            }else if(orderActivityGroupView.getPinStatus()==1){

                // pinStatus 1 shows a fixed timestamp instead of a countdown. The buy-again button
                // depends on a flag of the whole result, not of the group view.
                binding.tvTimeTag.setText("拼团完成时间");
                binding.timeTextView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.llHintGroup.setVisibility(View.GONE);
                binding.ivFooterGroupHeader.setVisibility(View.GONE);
                binding.btnShare.setVisibility(View.GONE);
                binding.llGroupDiff.setVisibility(View.GONE);
                binding.tvGroupHint.setVisibility(View.GONE);
                //1.当canCreatePinOrder==0时购买按钮不可显示
                //2.当canCreatePinOrder==1时购买按钮可显示
                if(payResult.getCanCreatePinOrder()==1){
                    binding.btnAnotherList.setVisibility(View.VISIBLE);
                }else{
                    binding.btnAnotherList.setVisibility(View.GONE);
                }
                try {
                    // Here endTime is read as an epoch time in seconds and formatted as a date. On
                    // ParseException the trace is printed and tvTime keeps its old text.
                    binding.tvTime.setText(DateUtil.longToString(orderActivityGroupView.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else if(orderActivityGroupView.getPinStatus()==2){
                // pinStatus 2 shows the timestamp and the hint group, with no action buttons. Any
                // other status matches no branch and leaves the layout as inflated.
                binding.tvTimeTag.setText("拼团截止时间");
                binding.timeTextView.setVisibility(View.GONE);
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.llHintGroup.setVisibility(View.VISIBLE);
                binding.btnShare.setVisibility(View.GONE);
                binding.llGroupDiff.setVisibility(View.GONE);
                binding.tvGroupHint.setVisibility(View.GONE);
                binding.btnAnotherList.setVisibility(View.GONE);
                try {
                    binding.tvTime.setText(DateUtil.longToString(orderActivityGroupView.getEndTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the ids registered in initViews; the toolbar's back arrow has its own listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            getResultData();
        }else if(v.getId() == R.id.btn_share){
            // Returns without feedback when nothing has loaded or the result has no share data.
            ShareView shareView = payResult == null ? null : payResult.getShareView();
            if (shareView == null){
                return;
            }
            new ShareDialogUtils(_mActivity).showShareDialog(shareView.getTitle(),shareView.getContent(),0,
                    shareView.getImgUrl(),shareView.getUrl());
        }else if(v.getId() == R.id.btn_another_list){
            // A toast is the only response when no result has loaded yet.
            if(payResult==null){
                ToastUtil.show2(_mActivity, "支付结果获取失败！");
            }else{
                // Copies the activity id, product id and group size of the first product into a
                // BrandWholesale. It is put in the bundle under "product" and posted on the
                // default EventBus as a StartFragmentEvent for a new ProductDetailsMainFragment.
                BrandWholesale brandWholesale = new BrandWholesale();
                brandWholesale.setActivityId(payResult.getProductList().get(0).getActivityId());
                brandWholesale.setProductId(payResult.getProductList().get(0).getProductId());
                brandWholesale.setGroupPersonsNum(payResult.getProductList().get(0).getGroupPersonsNum());

                Bundle bundle = new Bundle();
                bundle.putSerializable("product", brandWholesale);
                EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
            }
        }else if(v.getId() == R.id.tv_group_rule){
            showRuleDialog();
        }
    }

    /**
     * stateLayout is null-checked, as in the success path, before the message is shown.
     */
    private void showHint(String s) {
        if(binding.stateLayout!=null){
            binding.stateLayout.showEmptyView(s);
        }
    }

    /**
     * 拼团规则
     */
    private void showRuleDialog() {
        // A new dialog is built on each tap; nothing keeps a reference to it after it is
        // dismissed.
        final Dialog groupInfoDialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_group_rule_view, null);
        groupInfoDialog.setContentView(contentView);
        groupInfoDialog.getWindow().setGravity(Gravity.CENTER);
        groupInfoDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        // Touches outside are ignored, so the close link is the dialog's own way to dismiss it.
        groupInfoDialog.setCanceledOnTouchOutside(false);
        ViewGroup.MarginLayoutParams cdl = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Example: on a screen 1080 px wide, the dialog content is 864 px wide.
        cdl.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8); //设置dialog的宽度为当前手机屏幕宽度的80%
        cdl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(cdl);
        if (groupInfoDialog != null && !groupInfoDialog.isShowing()) {
            groupInfoDialog.show();
        }
        TextView tv_content_rule = (TextView) contentView.findViewById(R.id.tv_content_rule);
        // Set after show(); it holds the remark from the last successful load, or empty text
        // before one.
        tv_content_rule.setText(groupRemark);
        TextView tv_close = (TextView) contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupInfoDialog.dismiss();
            }
        });
    }

}
