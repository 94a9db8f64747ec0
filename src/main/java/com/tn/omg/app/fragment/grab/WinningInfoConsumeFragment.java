/*
 * Shows a prize that is redeemed in person, building on WinningInfoFragment. The base loads the
 * record and calls showWinningInfo, which this class extends to show the status, verification code
 * and QR image. initData also loads one advertisement for the saved city, and initView sets up the
 * toolbar and its menu for posting a show, transferring and sharing. A receiver registered in
 * onAttach listens for the transfer broadcast that the transfer dialog sends on confirm. It then
 * reloads the record so the screen shows the new state.
 */
package com.tn.omg.app.fragment.grab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.fragment.show.ShowUploadFragment;
import com.tn.omg.app.view.AdImageView;
import com.tn.omg.app.view.dialog.ConfirmDialog;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.account.WinningRecord;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ShareUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.List;

/**
 * 奖品详情 线下消费
 */

public class WinningInfoConsumeFragment extends WinningInfoFragment {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_status)
    ImageView imgStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.img_code)
    ImageView imgCode;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.adImageView)
    AdImageView adImageView;
    @Bind(R.id.ll_ads)
    LinearLayout llAds;
    /**
     * Hides the base class's imgRight field. The two binders set each field separately, and both
     * point to the same view.
     */
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_merchant_location)
    LinearLayout llMerchantLocation;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.btn_to_winninglist)
    Button btn_to_winninglist;

    public WinningInfoConsumeFragment() {
        // The generated binders require every bound id, so this layout must contain the ids of
        // both this class and the base.
        super(R.layout.fragment_winninginfo_consume);
    }

    @Override
    public void initData() {
        super.initData();
        // With no city saved under the city key, no request is made and the ad strip stays as the
        // layout left it.
        City city = PreferenceUtils.getObject("city", City.class);
        if (city != null) {
            loadAdvertisements(city);
        }
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setTitle("\u5956\u54c1\u8be6\u60c5");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow pops this fragment through activity2 instead of finishing the
                // activity.
                activity2.popFragment();
            }
        });
        imgRight.setVisibility(View.VISIBLE);

        // The menu handler reads winningInfo and prize, which stay null until the record loads, so
        // the handler guards against taps that arrive before then.
        initMenu();
    }

    //加载广告
    private void loadAdvertisements(City city) {
        // The container is shown before the request. The ad view itself is only shown when a
        // non-empty list comes back; an error code or failure changes nothing further.
        llAds.setVisibility(View.VISIBLE);
        ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=9", AppContext.getToken(), new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Advertisement> list = JsonUtils.parseArray(result.getData(), Advertisement.class);
                    if (list != null && !list.isEmpty()) {
                        adImageView.setVisibility(View.VISIBLE);
                        // Only the first advertisement in the response is bound, even if more are
                        // returned.
                        adImageView.bind(activity2, list.get(0));
                    }
                }
            }

            @Override
            public void onFailure(int errcode) {

            }
        });
    }

    @Override
    public void showWinningInfo() {
        super.showWinningInfo();

        // jumpToChildMsg comes from the arguments in the base initData. When it is true, the list
        // button is removed from the layout.
        if (jumpToChildMsg) {
            btn_to_winninglist.setVisibility(View.GONE);
        }

        // Status order: transferred beats redeemed, which beats expired, and each of these hides
        // the code block. A record that is both redeemed and overdue takes the redeemed branch,
        // with no warning icon. A record in none of the three states keeps the layout's default
        // status and shows the code.
        if (winningInfo.isTransfer()) {
            llCode.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_warning);
            tvStatus.setText("\u8be5\u5956\u54c1\u5df2\u8f6c\u589e\u7ed9");
            // tv_transfer_user is not a bound field, so it is looked up by id each time this
            // branch runs.
            TextView tvTransferUser = (TextView) findView(R.id.tv_transfer_user);
            tvTransferUser.setVisibility(View.VISIBLE);
            tvTransferUser.setText("\"" + winningInfo.getTransferDonationUser().getNickName() + "\"");
        } else if (winningInfo.isReceive()) {
            llCode.setVisibility(View.GONE);
            tvStatus.setText("\u5df2\u5151\u6362");
        } else if (winningInfo.getActivity().isOverdue()) {
            llCode.setVisibility(View.GONE);
            imgStatus.setImageResource(R.drawable.ic_warning);
            tvStatus.setText("\u5df2\u5931\u6548");
        }

        // The code and QR image are set in every case, even when llCode is hidden, so they are
        // already filled if the block is shown again.
        tvCode.setText(winningInfo.getWinningVerificationCode());
        ImageLoader.display(imgCode, winningInfo.getQrcodePath());
    }

    @OnClick({R.id.btn_to_winninglist})
    public void onClick(View view) {
        // Only the list button is handled. Clicks reach this method through the debouncing
        // listener set by the generated binder.
        switch (view.getId()) {
            case R.id.btn_to_winninglist:
                activity2.startFragment(new WinningListFragment(), null);
                break;
        }
    }

    /**
     * 显示奖品转赠弹出框
     */
    private void showTransferDialog() {
        // The dialog is created on first use with the recordId and prize name current at that
        // moment. Later calls reuse it as it is.
        if (transferDialog == null) {
            transferDialog = new ConfirmDialog(activity2, recordId, prize.getName()) {
                @Override
                public void onConfirm(boolean confirm) {
                    if (confirm) {
                        // 广播通知刷新奖品详情
                        Intent intent = new Intent("com.tn.omg.grab.TRANSFER");
                        // The dialog only broadcasts. The screen is refreshed by TransferReceiver
                        // below, which reloads the record.
                        activity2.sendBroadcast(intent);
                    }
                }
            };
        }
        transferDialog.show();
    }

    /**
     * 初始化标题栏菜单
     */
    private void initMenu() {
        toolbar.inflateMenu(R.menu.winninginfo_item);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Taps before the record and prize are loaded are ignored. Returning false here,
                // and at the end, reports the item as unhandled.
                if (winningInfo == null || prize == null) {
                    return false;
                }
                switch (item.getItemId()) {
                    case R.id.winginginfo_show:
                        Bundle bundle = new Bundle();
                        // Builds a WinningRecord from the loaded details, carrying the activity
                        // and goods ids, the record id, the title and the state flags. It is
                        // passed to ShowUploadFragment under the record key.
                        WinningRecord winningRecord = new WinningRecord();
                        winningRecord.setActivityId(winningInfo.getActivity().getId());
                        winningRecord.setGoodsId(prize.getId());
                        winningRecord.setActivityParticipationRecordId(recordId);
                        winningRecord.setActivityTitle(prize.getName());
                        winningRecord.setIsTransfer(winningInfo.isTransfer());
                        winningRecord.setShipped(winningInfo.isShipped());
                        winningRecord.setIsReceive(winningInfo.isReceive());
                        winningRecord.setOverdue(winningInfo.getActivity().isOverdue());
                        winningRecord.setDelivery(prize.isDelivery());

                        bundle.putSerializable("record", winningRecord);
                        activity2.startFragment(new ShowUploadFragment(), bundle);
                        break;
                    case R.id.winginginfo_send:
                        // Uses the same order as the status display. A transferred, redeemed or
                        // expired prize only gets a toast; the transfer dialog opens only for a
                        // prize in none of these states.
                        if (winningInfo.isTransfer()) {
                            ToastUtils.show("\u8be5\u5956\u54c1\u5df2\u8f6c\u589e\u7ed9\"" + winningInfo.getTransferDonationUser().getNickName() + "\"");
                        } else if (winningInfo.isReceive()) {
                            ToastUtils.show("\u8be5\u5956\u54c1\u5df2\u5151\u6362");
                        } else if (winningInfo.getActivity().isOverdue()) {
                            ToastUtils.show("\u8be5\u5956\u54c1\u5df2\u5931\u6548");
                        } else {
                            showTransferDialog();
                        }
                        break;
                    case R.id.winginginfo_share:
                        // Shares the prize image and the share URL taken from the loaded record.
                        new ShareUtils(activity2).share("乐拾", "我在乐拾得到奖品啦！！！", winningInfo.getPrizeGoods().getImg(), winningInfo.getShareUrl());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The receiver is created once and kept across attach cycles. transferDialog is built lazily
     * in showTransferDialog.
     */
    private TransferReceiver transferReceiver;
    private ConfirmDialog transferDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // On a re-attach the existing receiver is reused and registered again with the new
        // context.
        if (transferReceiver == null) {
            transferReceiver = new TransferReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tn.omg.grab.TRANSFER");
        context.registerReceiver(transferReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters only when onAttach has created a receiver.
        if (transferReceiver != null) {
            activity2.unregisterReceiver(transferReceiver);
        }
    }

    /**
     * Catches the transfer broadcast sent after the user confirms the transfer dialog.
     * loadWinningInfo then fetches the record again, and on success showWinningInfo redraws the
     * status.
     */
    private class TransferReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.tn.omg.grab.TRANSFER".equals(action)) {
                loadWinningInfo();
            }
        }
    }
}
