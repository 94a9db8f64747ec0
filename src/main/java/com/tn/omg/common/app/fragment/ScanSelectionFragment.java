/*
 * Turns a scanned merchant code into a payment route. On view creation it registers with EventBus,
 * builds a bottom-sheet list and asks "api/merchant/getForCode" for the merchant's options. An
 * empty answer pops the fragment. A single option starts its fragment directly and posts
 * ScanCloseEvent. Several options fill the shared list and open the popup. Any ScanCloseEvent,
 * from here or elsewhere, pops this fragment while resumed and dismisses the popup; registration
 * in initListView is paired with unregistration in onDestroy.
 */
package com.tn.omg.common.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codingending.popuplayout.PopupLayout;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.ScanSelectionAdapter;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.recharge.MerchantRechargeApplyFragment;
import com.tn.omg.common.databinding.FragmentAllianceBinding;
import com.tn.omg.common.event.ScanCloseEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.ScanSelectionInfo;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanSelectionFragment extends BaseFragment {
    private FragmentAllianceBinding binding;

    private ScanSelectionAdapter scanSelectionAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private List<ScanSelectionInfo> scanSelectionInfos = new ArrayList<>();

    /**
     * Filled from the "activityId" argument; Bundle.getLong yields 0 when that key is absent.
     */
    private Long merchantId;
    RecyclerView rcv_selection;
    /**
     * Stays null until showSelcetion runs, which is why every dismiss path checks for null first.
     */
    PopupLayout popupLayout;

    /**
     * Inflated with no parent, so it is not part of the fragment's own layout; only PopupLayout
     * displays it.
     */
    View popView;

    public static ScanSelectionFragment newInstance(Bundle bundle) {
        ScanSelectionFragment scanSelectionFragment = new ScanSelectionFragment();
        scanSelectionFragment.setArguments(bundle);
        return scanSelectionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_selection, container, false);
        initListView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListView() {
        // Registered before the request starts, so ScanCloseEvent posted from the response
        // callback reaches this instance.
        EventBus.getDefault().register(this);

        popView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_bottom_list, null);
        rcv_selection = popView.findViewById(R.id.rcv_selection);
        TextView tv_shut = popView.findViewById(R.id.tv_shut);
        tv_shut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupLayout != null) {
                    popupLayout.dismiss();
                }
            }
        });

        rcv_selection.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        scanSelectionAdapter = new ScanSelectionAdapter(_mActivity, scanSelectionInfos);
        rcv_selection.setAdapter(scanSelectionAdapter);
        // merchantId must be set before doGetProductInfo, which unboxes it when building the
        // request.
        merchantId = getArguments().getLong("activityId");
        scanSelectionAdapter.setMerchantId(merchantId);
        doGetProductInfo();
    }

    public void showSelcetion() {
        popupLayout = PopupLayout.init(_mActivity, popView);
        popupLayout.setUseRadius(true);
        // Uses the full display height as the popup height.
        popupLayout.setHeight(_mActivity.getWindowManager().getDefaultDisplay().getHeight(), true);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                // Closing the sheet by the close text or otherwise also leaves this screen, but
                // only while the fragment is resumed.
                if (isResumed()) {
                    _mActivity.getSupportFragmentManager().popBackStack();
                }
            }
        });
        popupLayout.show();
    }

    public void doGetProductInfo() {
        RequestUrlParams params = new RequestUrlParams();
        params.put("merchantId", merchantId.longValue());
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        // The progress dialog opened above is closed first in both onSuccess and onFailed.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/merchant/getForCode"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    List<ScanSelectionInfo> list = JsonUtil.toList(result.getData(), ScanSelectionInfo.class);
                    // An empty or missing list shows a toast and pops directly, without posting
                    // ScanCloseEvent.
                    if (null == list || list.size() <= 0) {
                        ToastUtil.show(_mActivity, "该商家未开通买单服务！");
                        _mActivity.getSupportFragmentManager().popBackStack();
                        return;
                    }

                    // With exactly one option the chooser is skipped: type 0 opens
                    // FavorablePayFragment with the merchant id, type 1 opens
                    // MerchantRechargeApplyFragment with the option's own id.
                    if (list.size() == 1) {
                        ScanSelectionInfo dataBean = list.get(0);
                        Bundle bundle = new Bundle();
                        if (dataBean.getType() == 0) {
                            bundle.putLong("merchantId", merchantId);
                            EventBus.getDefault().post(new StartFragmentEvent(FavorablePayFragment.newInstance(bundle)));
                        } else if (dataBean.getType() == 1) {
                            bundle.putLong("activityId", dataBean.getId());
                            EventBus.getDefault().post(new StartFragmentEvent(MerchantRechargeApplyFragment.newInstance(bundle)));
                        }
                        // Posted even when the type is neither 0 nor 1, so this screen closes
                        // whether or not a fragment was started.
                        EventBus.getDefault().post(new ScanCloseEvent());
                    } else {
                        // Two or more options: the shared list is refilled before the popup is
                        // shown, so the popup opens with the new rows.
                        scanSelectionInfos.clear();
                        scanSelectionInfos.addAll(list);
                        scanSelectionAdapter.setData(scanSelectionInfos);
                        showSelcetion();
                    }
                } else {
                    // A nonzero errcode is treated like a network failure: toast, then close the
                    // scan screen.
                    ToastUtil.show(_mActivity, "扫码识别失败");
                    EventBus.getDefault().post(new ScanCloseEvent());
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                ToastUtil.show(_mActivity, "扫码识别失败");

                EventBus.getDefault().post(new ScanCloseEvent());
            }
        });
    }

    /**
     * Runs on the posting thread, EventBus's default mode. The pop is skipped when not resumed,
     * but the popup is still dismissed.
     */
    @Subscribe
    public void scanCloseEvent(ScanCloseEvent scanCloseEvent) {
        if (isResumed()) {
            _mActivity.getSupportFragmentManager().popBackStack();
        }
        if (popupLayout != null) {
            popupLayout.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListView; without it EventBus would keep delivering to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
