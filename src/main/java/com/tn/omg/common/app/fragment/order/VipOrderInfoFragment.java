/*
 * Shows the details of one order, fetched by id from the server and rendered into a data-bound
 * layout. initViews registers for events, builds the city and location query, and starts
 * doGetOrderInfo; each successful response replaces orderInfo and calls showData, which sets the
 * buttons, toolbar menu and info list from the order's status and type. Order-status and
 * comment-submit events trigger a fresh fetch, so the screen redraws whenever another screen
 * changes the order. Cancelling, paying, re-ordering and commenting all read the current
 * orderInfo, so they depend on at least one fetch having succeeded.
 */
package com.tn.omg.common.app.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taobao.accs.ACCSManager;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.order.OrderInfoAdapter;
import com.tn.omg.common.app.adapter.promotion.DiscountQuestionAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.comment.SubmitCommentFragment;
import com.tn.omg.common.app.fragment.vipcombo.ComboInfoFragment;
import com.tn.omg.common.databinding.FragmentOrderInfoVipBinding;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.promotion.PromotionRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.order.OrderInfo;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipOrderInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "orderId" argument in initViews; it is used in the fetch path and passed on to
     * the pay screen.
     */
    private long orderId;

    /**
     * Built once in initViews from the saved city and reused by every refetch.
     */
    private RequestUrlParams params;

    /**
     * Stays null until the first response with errcode 0; a failed or rejected refetch keeps the
     * previous value on screen.
     */
    private OrderInfo orderInfo;

    FragmentOrderInfoVipBinding binding;

    /**
     * Holds the toolbar menu once showData has inflated the cancel or comment menu; null before
     * that, which the status 2 and commented status 5 branches check before touching it.
     */
    private Menu menu;

    /** 进入折返金额 */
    private BigDecimal intoAwardAmount = new BigDecimal(0);

    /**
     * Callers must put a long under "orderId"; Bundle.getLong returns 0 if the key is absent, and
     * the fetch would then request order 0.
     */
    public static VipOrderInfoFragment newInstance(Bundle args) {
        VipOrderInfoFragment fragment = new VipOrderInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_info_vip, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so each view creation pairs
     * with one registration; registering twice without an unregister would make EventBus throw.
     */
    private void initViews() {
        EventBus.getDefault().register(this);

        orderId = getArguments().getLong("orderId");

        City city = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();
        params.put("cityId", city.getId());
        // A city without coordinates sends empty lat and lng strings rather than the text "null".
        params.put("lat", city.getLatitude() == null ? "" : city.getLatitude() + "");
        params.put("lng", city.getLongitude() == null ? "" : city.getLongitude() + "");

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

        doGetOrderInfo();

        binding.includeToolbar.toolbar.setTitle("订单详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        binding.flGoods.setOnClickListener(this);
        binding.button1.setOnClickListener(this);
        binding.button2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Opens the combo screen with a goodsId of -1 rather than an id taken from the order.
        if (view.getId() == R.id.fl_goods) {
            Bundle args = new Bundle();
            args.putLong("goodsId", -1);
            nextFragment(ComboInfoFragment.newInstance(args));
        } else if (view.getId() == R.id.iv_call) {
            showDialog();
        } else if (view.getId() == R.id.button1) {
            // Guards against a tap before the first fetch succeeds; a status other than 1 or 5
            // makes the tap do nothing.
            if (orderInfo != null) {
                if (orderInfo.getOrder().getStatus() == 1) {
                    Bundle args = new Bundle();
                    args.putLong("orderId", orderId);
                    start(ChoosePayWayFragment.newInstance(args));
                } else if (orderInfo.getOrder().getStatus() == 5) {
                    Bundle args = new Bundle();
                    args.putSerializable("goods", orderInfo.getGoods());
                    args.putLong("promotionId", orderInfo.getOrder().getActiveId());
                    args.putLong("merchantId", orderInfo.getMerchant().getId());
                    start(SubmitOrderFragment.newInstance(args));
                }
            }
        } else if (view.getId() == R.id.button2) {
            // Opens the dialer with the number saved under "OMG_serviceTel", or with the built-in
            // number when none is saved; ACTION_DIAL only fills in the number and does not place
            // the call.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            if (TextUtils.isEmpty(SPUtil.getString("OMG_serviceTel"))) {
                intent.setData(Uri.parse("tel:" + "4000000000"));
            } else {
                intent.setData(Uri.parse("tel:" + SPUtil.getString("OMG_serviceTel")));
            }
            startActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void showData() {
        if (orderInfo != null) {
            Glide.with(_mActivity).load(orderInfo.getOrder().getOrderImg()).override(200, 200).into(binding.imageView);

            binding.tvName.setText(orderInfo.getOrder().getOrderName());
            binding.tvSub.setText("");
            // The displayed price is cash plus point payment, for example realAmount 30 and
            // payPoint 5 pass 35 to getOrderPrice.
            binding.tvPriceNow.setText(String.format("¥%s", MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint())));

            showRightImg();

            // Status 1 shows button1 and a cancel menu only when the type is not 8; a type 8 order
            // in status 1 falls through every branch and leaves button1 as it was.
            if (orderInfo.getOrder().getStatus() == 1 && orderInfo.getOrder().getType() != 8) {
                binding.button1.setVisibility(View.VISIBLE);

                // showData runs again on every refetch, and inflateMenu appends items, so this
                // check stops a second cancel item from being added once a visible menu exists.
                if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
                    binding.includeToolbar.toolbar.inflateMenu(R.menu.cancel);
                    menu = binding.includeToolbar.toolbar.getMenu();
                    binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.action_cancel) {
                                showCancelDialog();
                            }
                            return false;
                        }
                    });
                }
            } else if (orderInfo.getOrder().getStatus() == 2) {
                binding.button1.setVisibility(View.GONE);
                if (menu != null) {
                    // Clears any cancel or comment item left from an earlier render, so a refetch
                    // after payment drops the cancel action.
                    menu.clear();
                }
            } else if (orderInfo.getOrder().getStatus() == 3) {
                binding.button1.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getStatus() == 4) {
                binding.button1.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getStatus() == 5) {
                binding.button1.setVisibility(View.VISIBLE);
                binding.button1.setText("再来一单");

                // The comment menu is added only while the order is uncommented; after a
                // comment-submit event triggers a refetch, the else branch hides the item added
                // earlier.
                if (!orderInfo.getOrder().isCommented()) {
                    if (binding.includeToolbar.toolbar.getMenu() == null || !binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
                        binding.includeToolbar.toolbar.inflateMenu(R.menu.comment);
                        menu = binding.includeToolbar.toolbar.getMenu();
                        binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.action_comment) {
                                    Bundle args = new Bundle();
                                    args.putSerializable("order", orderInfo.getOrder());
                                    args.putLong("merchantId", orderInfo.getMerchant().getId());
                                    // The comment screen is opened through a posted
                                    // StartFragmentEvent instead of a direct start call, with the
                                    // order and merchant id as arguments.
                                    EventBus.getDefault().post(new StartFragmentEvent(SubmitCommentFragment.newInstance(args)));
                                }
                                return false;
                            }
                        });
                    }
                } else {
                    if (menu != null) {
                        // Hides rather than clears, so the first menu item, the comment item
                        // inflated in an earlier render, is kept but made invisible.
                        binding.includeToolbar.toolbar.getMenu().getItem(0).setVisible(false);
                    }
                }
            } else if (orderInfo.getOrder().getStatus() == 6) {
                binding.button1.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getStatus() == 7) {
                binding.button1.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getStatus() == 8) {
                binding.button1.setVisibility(View.GONE);
            }

            orderInfo();

            // The question grid gets a fresh adapter on each render, laid out three cells per row.
            List<String> itemList = Arrays.asList(_mActivity.getResources().getStringArray(R.array.discount_question));
            DiscountQuestionAdapter questionAdapter = new DiscountQuestionAdapter(_mActivity, itemList);
            questionAdapter.setOrderInfo(orderInfo);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            binding.recyclerView.setAdapter(questionAdapter);
        }
    }

    private void showRightImg() {
        // The right-hand image is hidden unless the merchant status is 2; nothing here makes it
        // visible again.
        if (orderInfo.getMerchant().getStatus() != 2) {
            binding.imgRight.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the label and value rows; the leading spaces pad each label so the colons line up in
     * the list.
     */
    private void orderInfo() {
        final List<String> itemList = new ArrayList<>();
        itemList.add("        订单号：" + orderInfo.getOrder().getOrderNo());
        // Phone and payment time are left out for status 1, so getPayTime is only read once the
        // order is past that status.
        if (orderInfo.getOrder().getStatus() != 1) {
            itemList.add("购买手机号：" + AppContext.getUser_2().getPhone());
            itemList.add("    付款时间：" + DateUtil.format(new Date(orderInfo.getOrder().getPayTime()), "yyyy-MM-dd HH:mm"));
        }
        // Type 5 orders show no quantity row.
        if (orderInfo.getOrder().getType() != 5) {
            itemList.add("            数量：" + orderInfo.getOrder().getGoodsNums());
        }
        itemList.add("            总价：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount() + orderInfo.getOrder().getPayPoint()));
        // The cash and point rows split the total row above: realAmount is cash, payPoint is the
        // point payment.
        itemList.add("    现金支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getRealAmount()));
        itemList.add("        米支付：¥" + MyUtils.getOrderPrice(orderInfo.getOrder().getPayPoint()));
        // ROUND_HALF_DOWN rounds half-down: 1.235 becomes 1.23, while 1.236 becomes
        // 1.24.
        itemList.add("进入折返金额：¥" + MyUtils.getOrderPrice(intoAwardAmount.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()));

        // getMealsNum can be null, so it is tested before unboxing; zero or null diners adds no
        // row.
        if (orderInfo.getOrder().getMealsNum() != null && orderInfo.getOrder().getMealsNum() > 0) {
            itemList.add("    就餐人数：" + orderInfo.getOrder().getMealsNum() + "人");
        }
        String remark = orderInfo.getOrder().getRemark();
        // TextUtils.isEmpty already covers null, so the row appears only for a remark of at least
        // one character.
        if (remark != null && !TextUtils.isEmpty(remark)) {
            itemList.add("            备注：" + remark);
        }

        OrderInfoAdapter adapter = new OrderInfoAdapter(_mActivity, itemList, false);
        // Keeping the list unfocusable stops it from taking focus when it is filled in.
        binding.listView.setFocusable(false);
        binding.listView.setAdapter(adapter);
    }

    private void showDialog() {
        // Only non-empty merchant numbers are offered, in fixed order, so item index i in the
        // dialog matches list.get(i) in the click handler.
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getTelPhone())) {
            list.add(orderInfo.getMerchant().getTelPhone());
        }
        if (!TextUtils.isEmpty(orderInfo.getMerchant().getPhone())) {
            list.add(orderInfo.getMerchant().getPhone());
        }

        new AlertDialog.Builder(_mActivity).setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + list.get(i)));
                startActivity(intent);
            }
        }).show().getWindow().setLayout((int) (DisplayUtils.getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void doGetOrderInfo() {
        // Requests api/order/{orderId} with the city and location query; the progress dialog
        // opened in initViews, or left from earlier, is closed on both success and failure.
        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/%s", orderId), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Any non-zero errcode leaves orderInfo and the screen unchanged.
                if (result.getErrcode() == 0) {
                    orderInfo = JsonUtil.toObject(result.getData(), OrderInfo.class);
                    showData();
                }
            }

            @Override
            public void onFailed(int code) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Refetches whenever any sender posts an order status change, including this fragment's own
     * cancelOrder.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        doGetOrderInfo();
    }

    @Subscribe
    public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event) {
        doGetOrderInfo();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Calls api/order/cancel with the order's own id, not the orderId argument, and does nothing
     * on a non-zero errcode or a network failure.
     */
    private void cancelOrder() {
        HttpHelper.getHelper().httpsOrderGet(String.format("api/order/cancel/%s", orderInfo.getOrder().getId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {


            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() != 0) {
                    return;
                }
                // Types 4 and 2 also post a promotion refresh so screens listening for it reload.
                if (orderInfo.getOrder().getType() == 4 || orderInfo.getOrder().getType() == 2) {
                    EventBus.getDefault().post(new PromotionRefreshEvent());
                }
                // This fragment is still registered, so its own handler receives this event and
                // starts a refetch before pop closes the screen.
                EventBus.getDefault().post(new OrderStatusChangeEvent());
                pop();
            }

            @Override
            public void onFailed(int code) {

            }
        });
    }

    /**
     * Cancelling happens only through the positive button; the negative button and back press just
     * dismiss.
     */
    private void showCancelDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("确定取消该订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelOrder();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // AlertDialog creates its buttons during show, so getButton is called after dialog.show()
        // to recolor them.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ACCSManager.mContext, R.color.member_gold_pay));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ACCSManager.mContext, R.color.member_gold_pay));
    }
}
