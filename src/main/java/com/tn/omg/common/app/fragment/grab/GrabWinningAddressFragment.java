/*
 * Shows a prize's details after a grab win and lets the winner bind a shipping address, pay for a
 * priced prize, share it, upload a show or transfer it. showData overrides the inherited display
 * and picks one of three layouts from winningInfo: transferred, still waiting for an address
 * (isSubmitAddress), or already addressed. The address comes from the default-address request,
 * from EventBus events posted by the address list and map screens, or from the empty form, which
 * checkName and checkPhone validate before doSubmitAddress posts to api/address/bindGrab. The
 * fragment registers on EventBus in initViews during onCreateView and unregisters in
 * onDestroyView. A successful bind or transfer refreshes the screen through the inherited
 * doGetInfo.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.fragment.account.ShoppingAddrassMapFragment;
import com.tn.omg.common.app.fragment.account.ShoppingAddressListFragment;
import com.tn.omg.common.app.fragment.show.ShowUploadFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.popup.GrantDialog;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.app.view.picker.AssetsUtils;
import com.tn.omg.common.app.view.picker.picker.AddressPicker;
import com.tn.omg.common.app.view.picker.picker.AddressPicker.City;
import com.tn.omg.common.app.view.picker.picker.AddressPicker.County;
import com.tn.omg.common.app.view.picker.picker.AddressPicker.Province;
import com.tn.omg.common.app.view.picker.picker.OptionPicker;
import com.tn.omg.common.databinding.FragmentGrabwinningAddressBinding;
import com.tn.omg.common.event.ShoppingAddressChangeEvent;
import com.tn.omg.common.event.ShoppingAddressClickEvent;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.event.account.PoiAddressChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.amap.PoiEntity;
import com.tn.omg.common.model.grab.ShippingAddress;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.model.request.AddressEntity;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GrabWinningAddressFragment extends GrabWinningResultFragment implements View.OnClickListener, AdvertisementOpenListener {
    /**
     * Assigned in onCreateView; every method here reaches its views through it, so none of them
     * may run before the view is inflated.
     */
    FragmentGrabwinningAddressBinding binding;
    /**
     * Address to bind. Null makes doSubmitAddress send the typed form fields; non-null makes it
     * send only this address's id. It is set by the default-address request, from winningInfo in
     * showData, or by a ShoppingAddressClickEvent.
     */
    private ShippingAddress newAddress;
    /**
     * Guards showToolBarRight so the menu is inflated only once, even when showData runs again
     * after a refresh.
     */
    private boolean isAddToorBar = false;
    /**
     * Created on first use in popupwindow and reused after that, so its recordId and prize name
     * are fixed at first creation.
     */
    private GrantDialog grantDialog;

    /**
     * Stores the given bundle unchanged as the fragment's arguments.
     */
    public static GrabWinningAddressFragment newInstance(Bundle bundle) {
        GrabWinningAddressFragment fragment = new GrabWinningAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be assigned before initViews, which dereferences it. initData and bindViews
        // are inherited and run between inflation and listener setup.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grabwinning_address, container, false);
        mView = binding.getRoot();
        initData();
        bindViews();
        initViews();
        return attachToSwipeBack(mView);
    }

    /**
     * Registers on the default EventBus. This is paired with the unregister in onDestroyView, so a
     * recreated view registers again only after the earlier view has unregistered.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("奖品详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
        // The five clickable views below all go to this fragment's onClick. The ad image reports
        // taps to openWayListener.
        binding.includeAddress.llAddress.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.includeAds.btnToWinninglist.setOnClickListener(this);
        binding.includeAddress.addressAddLayoutProvice.setOnClickListener(this);
        binding.includeCode.btnSubmitOrder.setOnClickListener(this);
        binding.includeAds.adImageView.setAdvertisementOpenListener(this);
    }

    /**
     * Returns true after closeView so the back press is treated as handled here.
     */
    @Override
    public boolean onBackPressedSupport() {
        closeView();
        return true;
    }

    /**
     * While an address is still pending, leaving first asks for confirmation. Otherwise the
     * keyboard is hidden for the detail field before popping, so it does not stay open over the
     * previous screen.
     */
    private void closeView() {
        if (isSubmitAddress) {
            showDialog();
        } else {
            InputUtil.hide(_mActivity, binding.includeAddress.addressAddEdtDetail);
            pop();
        }
    }

    /**
     * Dispatches by view id. A fresh bundle is built for each click, but only the address-list and
     * map branches fill it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.ll_address) {
            // The address row only opens the address list while an address is still pending. Once
            // the address is bound, tapping the row does nothing.
            if (isSubmitAddress) {
                bundle.putBoolean("JUMP_TO_Adds", true);
                start(ShoppingAddressListFragment.newInstance(bundle));
            }
        } else if (v.getId() == R.id.btn_submit) {
            doSubmitAddress();
        } else if (v.getId() == R.id.btn_to_winninglist) {
            start(WinningListFragment.newInstance());
        } else if (v.getId() == R.id.addressAdd_layout_provice) {
            // Opens the map picker with the inherited address. The chosen place comes back as a
            // PoiAddressChangeEvent.
            bundle.putSerializable("address", address);
            start(ShoppingAddrassMapFragment.newInstance(bundle));
        } else if (v.getId() == R.id.btn_submitOrder) {
            // Only priced prizes can proceed. A missing order or status 1, 3 or 4 opens the order
            // screen with winningInfo and recordId; any other status shows an expiry toast.
            // showOrderInfo tests the same status set, so keep the two in step.
            if (winningInfo.getPrizeGoods().getCurrentPrice() > 0) {
                if (winningInfo.getOrder() == null || (winningInfo.getOrder().getStatus() == 3
                        || winningInfo.getOrder().getStatus() == 4 ||
                        winningInfo.getOrder().getStatus() == 1)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("goods", winningInfo);
                    bundle1.putLong("record", recordId);
                    start(SubmitGrabOrderFragment.newInstance(bundle1));
                } else {
                    T.l("该抢单超时未支付，已失效");
                }
            }
        }
    }

    /**
     * The positive button hides the keyboard and pops the fragment. The negative button has a null
     * listener, so it only dismisses the dialog.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).setMessage("你没有提交收货地址，确定退出吗？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputUtil.hide(_mActivity, binding.includeAddress.addressAddEdtDetail);
                pop();
            }

        }).setNegativeButton("取消", null).setCancelable(true).show();
        dialog.show();
        // getButton returns the buttons only after the dialog has been shown, which is why the
        // colours are set after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Makes the ad container visible before the request. The image itself appears only when
     * errcode is 0 and the list is non-empty, and only the first ad is used. A failed request
     * changes nothing further.
     */
    private void getBottomAd() {
        binding.includeAds.llAds.setVisibility(View.VISIBLE);
        // With an inherited city id of 42 this becomes
        // "api/adv/listByTypes?cityId=42&types=9&sysName=user_app".
        String url = String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", city.getId(), "9", "user_app");
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                    if (null != banner_adList && !banner_adList.isEmpty()) {
                        binding.includeAds.adImageView.setVisibility(View.VISIBLE);
                        binding.includeAds.adImageView.setAdvertisement(banner_adList.get(0));
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }

    @Override
    public void showData() {
        // The inherited display runs first, then this method adjusts visibility. The winning-list
        // button is hidden in every case.
        super.showData();
        binding.includeAds.btnToWinninglist.setVisibility(View.GONE);
        // Transferred prize: the code and address sections are shown read-only, with no submit
        // button, plus the menu and payment state.
        if (winningInfo.isTransfer()) {
            binding.includeCode.llCode.setVisibility(View.VISIBLE);
            binding.includeAddress.llAddressParent.setVisibility(View.VISIBLE);
            binding.btnSubmit.setVisibility(View.GONE);
            getBottomAd();
            showToolBarRight();
            showOrderInfo();
        } else if (isSubmitAddress) {
            // Address pending but the activity is overdue: nothing can be bound any more, so the
            // submit button is hidden and the page shows as a finished result.
            if (winningInfo.getActivity().isOverdue()) {
                binding.btnSubmit.setVisibility(View.GONE);
                getBottomAd();
                showToolBarRight();
                showOrderInfo();
            } else {
                // Address pending and still valid: fetch the default address, and keep the code
                // and ads hidden until binding succeeds.
                doGetDefaultAddress();
                binding.includeCode.llCode.setVisibility(View.GONE);
                binding.includeAds.llAds.setVisibility(View.GONE);
            }
        } else {
            // Address already bound: the stored shipping address is shown read-only, with the
            // arrow and submit button hidden.
            showToolBarRight();
            binding.includeAddress.imgAddessRight.setVisibility(View.GONE);
            binding.btnSubmit.setVisibility(View.GONE);
            binding.includeAddress.llNoaddress.setVisibility(View.GONE);
            binding.includeAddress.llAddress.setVisibility(View.VISIBLE);
            binding.includeCode.llCode.setVisibility(View.VISIBLE);
            newAddress = winningInfo.getShippingAddress();
            showAddress();
            getBottomAd();

            if (winningInfo.isReceive()) {
                binding.btnSubmit.setVisibility(View.GONE);
            } else {
                // A prize that has not been received or shipped and whose activity is overdue also
                // loses its code and address sections.
                if (!winningInfo.isShipped() && winningInfo.getActivity().isOverdue()) {
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.includeAddress.llAddressParent.setVisibility(View.GONE);
                }
            }
            showOrderInfo();
        }
        // The code text and QR image are filled in every branch, including ones where llCode is
        // hidden.
        binding.includeCode.tvCode.setText(winningInfo.getWinningVerificationCode());
        BitmapUtils.downloadImage(binding.includeCode.imgCode, winningInfo.getQrcodePath());
    }

    /**
     * Called from showData and after each ShoppingAddressChangeEvent. On errcode 0 with no data,
     * the user has no saved address: the city list is loaded for onOptionPicker, the region hint
     * uses the defaults, and the empty form is shown. Any other result keeps the current views.
     */
    private void doGetDefaultAddress() {
        HttpHelper.getHelper().httpsAppUserGet("api/address/default", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    newAddress = JsonUtil.toObject(result.getData(), ShippingAddress.class);
                    if (newAddress == null) {
                        data = new ArrayList<Province>();
                        // If the asset cannot be read, data stays an empty list rather than null,
                        // so onOptionPicker then finds no counties.
                        try {
                            String json = AssetsUtils.readText(_mActivity, "city.json");
                            data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.includeAddress.addressAddTxtProvice.setHint(defaultProvice + defaultCity);
                        binding.includeAddress.llNoaddress.setVisibility(View.VISIBLE);
                        binding.includeAddress.llAddress.setVisibility(View.GONE);
                    } else {
                        showAddress();
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });
    }

    /**
     * Requires newAddress to be non-null. The detail comes from getDetaileAddress, or from
     * getDetailedAddress when that is null, and is appended to the region with no separator. For
     * example, region "AB" and detail "12 C" display as "AB12 C".
     */
    private void showAddress() {
        binding.includeAddress.addressAddressTxt.setText(newAddress.getRegion() + (newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress()));
        binding.includeAddress.addressPersonTxt.setText(newAddress.getConsignee());
        binding.includeAddress.addressPhoneTxt.setText(newAddress.getPhone());
        binding.includeAddress.llNoaddress.setVisibility(View.GONE);
        binding.includeAddress.llAddress.setVisibility(View.VISIBLE);
    }

    private void doSubmitAddress() {
        if (newAddress == null) {
            // The && stops at the first failing check, so only one toast shows and the phone field
            // is not read when the name is invalid.
            if (checkName() && checkPhone()) {
                if (TextUtils.isEmpty(provice)) {
                    T.s("请选择地区");
                } else {
                    detailAddress = binding.includeAddress.addressAddEdtDetail.getText().toString().trim();
                    // The trimmed detail must be 5 to 20 characters long: 4 characters are
                    // rejected, 20 are accepted and 21 are rejected.
                    if (TextUtils.isEmpty(detailAddress))
                        T.s("请输入详细地址");
                    else if (detailAddress.length() < 5 || detailAddress.length() > 20) {
                        T.s("详细地址不能少于5个字，不能超过20个字");
                    } else {
                        InputUtil.hide(_mActivity, binding.btnSubmit);
                        ((BaseActivity) _mActivity).showProgressDialog("提交中...");
                        RequestUrlParams params = new RequestUrlParams();
                        params.put("id", winningInfo.getId());
                        params.put("bean.consignee", name);
                        params.put("bean.detailedAddress", detailAddress);
                        params.put("bean.isDefault", isDefault);
                        params.put("bean.ownerUser.id", AppContext.getUser_2().getId().longValue());
                        params.put("bean.phone", phone);
                        params.put("bean.region", provice);
                        // The entity is what gets posted. isDefault starts as true and is never
                        // reassigned in this class, so the new address is always sent as the
                        // default.
                        AddressEntity entity = new AddressEntity();
                        entity.setGrabId(winningInfo.getId());
                        entity.setConsignee(name);
                        entity.setAcquiesce(isDefault);
                        entity.setDetailedAddress(detailAddress);
                        entity.setPhone(phone);
                        entity.setRegion(provice);
                        // poiEntity is set only by a map pick. A region chosen with onOptionPicker
                        // leaves province, city, district and coordinates unset. The part of the
                        // location before the comma becomes latitude and the part after it becomes
                        // longitude, so "a,b" gives latitude a and longitude b.
                        if (null != poiEntity) {
                            entity.setProvince(poiEntity.getProvince());
                            entity.setCity(poiEntity.getCity());
                            entity.setDistrict(poiEntity.getDistrict());
                            String[] locs = poiEntity.getLocation().split(",");
                            entity.setLatitude(locs[0]);
                            entity.setLongitude(locs[1]);
                        }
                        // The progress dialog is closed on both outcomes. When errcode is 0, a
                        // priced prize goes straight to order submission and a free prize
                        // refreshes in place. A non-zero errcode closes the dialog without a
                        // message.
                        HttpHelper.getHelper().httpsAppUserPost("api/address/bindGrab", HeaderHelper.getHeader(), entity, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                                if (result.getErrcode() == 0) {
                                    if (winningInfo.getPrizeGoods().getCurrentPrice() > 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("goods", winningInfo);
                                        bundle.putLong("record", recordId);
                                        start(SubmitGrabOrderFragment.newInstance(bundle));
                                    } else {
                                        doGetInfo();
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int statusCode) {
                                ((BaseActivity) _mActivity).closeProgressDialog();
                            }
                        });
                    }
                }
            }
        } else {
            ((BaseActivity) _mActivity).showProgressDialog("提交中...");
            // Binding a saved address sends only the grab id and the address id. Success refreshes
            // through doGetInfo.
            RequestUrlParams params = new RequestUrlParams();
            params.put("id", winningInfo.getId());
            params.put("shippingAddrId", newAddress.getId().longValue());
            AddressEntity entity = new AddressEntity();
            entity.setGrabId(winningInfo.getId());
            entity.setId(newAddress.getId());
            HttpHelper.getHelper().httpsAppUserPost("api/address/bindGrab", HeaderHelper.getHeader(), entity, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult result) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (result.getErrcode() == 0) {
                        doGetInfo();
                    }
                }

                @Override
                public void onFailed(int statusCode) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        }
    }

    /**
     * A passing result posts a WinningTransferEvent, which this fragment receives in
     * onWinningTransfer to refresh itself. The no-title feature is requested before the first
     * show, because window features must be set before the dialog's content is created.
     */
    private void popupwindow() {
        if (grantDialog == null) {
            grantDialog = new GrantDialog(_mActivity, recordId, prize.getName()) {
                @Override
                public void returnListener(boolean isPasss) {
                    if (isPasss) {
                        EventBus.getDefault().post(new WinningTransferEvent());
                    }
                }
            };
            grantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        grantDialog.show();
    }

    /**
     * The countdown starts hidden. Free prizes simply hide the pay button. For priced prizes the
     * button is shown and then adjusted by order status.
     */
    private void showOrderInfo() {
        binding.includeCode.timeTextView.setVisibility(View.GONE);
        if (prize.getCurrentPrice() > 0) {
            submitBtn.setVisibility(View.VISIBLE);
            // A missing order or status 1, 3 or 4 is payable until payExpire. For example,
            // payExpire = now + 60000 leaves 60000 > 0, so the pay label and countdown appear and
            // the code is hidden. At 0 or below the button is disabled with the expiry text.
            if (winningInfo.getOrder() == null || (winningInfo.getOrder().getStatus() == 3
                    || winningInfo.getOrder().getStatus() == 4 ||
                    winningInfo.getOrder().getStatus() == 1)) {
                if (winningInfo.getPayExpire() - System.currentTimeMillis() > 0) {
                    submitBtn.setText("支付");
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.includeCode.timeTextView.setVisibility(View.VISIBLE);
                    binding.includeCode.timeTextView.setTimes(winningInfo.getPayExpire(), TimeTextView.ORDER);
                    // When the countdown ends on screen, the button is disabled and the countdown
                    // hidden, with no need to reload.
                    binding.includeCode.timeTextView.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                        @Override
                        public void onTimeFinish(int position) {
                            submitBtn.setText("该抢单超时未支付，已失效");
                            submitBtn.setEnabled(false);
                            binding.includeCode.timeTextView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    submitBtn.setText("该抢单超时未支付，已失效");
                    submitBtn.setEnabled(false);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                }
            } else if (winningInfo.getOrder().getStatus() == 2 || winningInfo.getOrder().getStatus() == 5) {
                binding.includeCode.llCode.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.GONE);
            } else {
                submitBtn.setText("该订单已取消");
                submitBtn.setEnabled(false);
                binding.includeCode.llCode.setVisibility(View.GONE);
            }
        } else
            submitBtn.setVisibility(View.GONE);
    }

    /**
     * Adds the three menu items (show upload, share, transfer) the first time it is called.
     */
    private void showToolBarRight() {
        if (!isAddToorBar) {
            isAddToorBar = true;
            binding.includeToolbar.toolbar.inflateMenu(R.menu.winninginfo_item);
            binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.winginginfo_show) {
                        Bundle bundle = new Bundle();
                        // Builds a snapshot of the current prize state for the upload screen,
                        // taken at tap time from winningInfo and prize.
                        WinningRecord record = new WinningRecord();
                        record.setActivityId(winningInfo.getActivity().getId());
                        record.setGoodsId(prize.getId());
                        record.setActivityParticipationRecordId(recordId);
                        record.setActivityTitle(prize.getName());
                        record.setIsTransfer(winningInfo.isTransfer());
                        record.setShipped(winningInfo.isShipped());
                        record.setIsReceive(winningInfo.isReceive());
                        record.setOverdue(winningInfo.getActivity().isOverdue());
                        record.setDelivery(prize.isDelivery());
                        bundle.putSerializable("record", record);
                        start(ShowUploadFragment.newInstance(bundle));
                    } else if (item.getItemId() == R.id.winginginfo_share) {
                        ShareDialogUtils shareUtil = new ShareDialogUtils(_mActivity);
                        shareUtil.showShareDialog("我在天呐抢到商品啦！！！",
                                "我在天呐得到奖品啦！！！", 0, winningInfo.getPrizeGoods().getImg(),
                                winningInfo.getShareUrl());
                    } else if (item.getItemId() == R.id.winginginfo_send) {
                        // The checks run in a fixed order: transferred, then received, shipped and
                        // overdue. The first match only shows a snackbar, and the grant dialog
                        // opens only when none of them apply.
                        if (winningInfo.isTransfer()) {
                            Snackbar.make(binding.btnSubmit, "该奖品已转增给\"" + winningInfo.getTransferDonationUser().getNickName() + "\"", Snackbar.LENGTH_LONG).show();
                        } else if (winningInfo.isReceive()) {
                            Snackbar.make(binding.btnSubmit, "该奖品已收货", Snackbar.LENGTH_LONG).show();
                        } else if (winningInfo.isShipped()) {
                            Snackbar.make(binding.btnSubmit, "该奖品已发货", Snackbar.LENGTH_LONG).show();
                        } else if (winningInfo.getActivity().isOverdue()) {
                            Snackbar.make(binding.btnSubmit, "该奖品已失效", Snackbar.LENGTH_LONG).show();
                        } else {
                            popupwindow();
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super, matching the register in initViews, so no events arrive for a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onAddressChange(ShoppingAddressChangeEvent event) {
        doGetDefaultAddress();
    }

    @Subscribe
    public void onAddressClick(ShoppingAddressClickEvent event) {
        // The picked address replaces newAddress, so the next submit binds that address's id.
        newAddress = event.shippingAddress;
        showAddress();
    }

    @Subscribe
    public void onPoiAddressChangeEvent(PoiAddressChangeEvent event) {
        poiEntity = event.poiEntity;
        provice = poiEntity.getProvince() + poiEntity.getCity() + poiEntity.getDistrict();
        binding.includeAddress.addressAddTxtProvice.setText(provice);
        binding.includeAddress.addressAddEdtDetail.setText(poiEntity.getAddress() + poiEntity.getName());
    }

    @Subscribe
    public void onWinningTransfer(WinningTransferEvent event) {
        doGetInfo();
    }

    /**
     * Used both as the region hint and as the only province and city that onOptionPicker offers
     * counties for.
     */
    private String defaultProvice = "贵州省";
    private String defaultCity = "遵义市";
    /**
     * Filled only when doGetDefaultAddress finds no saved address.
     */
    ArrayList<Province> data;

    /**
     * Collects the counties of the default province and city from data. If several cities match,
     * the last one wins; if none match, the list stays empty. The picker opens on the first entry,
     * and choosing county "X" sets provice to default province + default city + "X".
     */
    public void onOptionPicker(View view) {
        ArrayList<County> counties = new ArrayList<>();
        for (Province province : data) {
            if (province.getAreaName() != null && province.getCities() != null && province.getAreaName().equals(defaultProvice)) {
                List<City> cities = province.getCities();
                for (City city : cities) {
                    if (city.getAreaName().equals(defaultCity)) {
                        counties = city.getCounties();
                    }
                }
            }
        }

        ArrayList<String> stringList = new ArrayList<String>();
        for (County county : counties) {
            stringList.add(county.getAreaName());
        }

        final OptionPicker picker = new OptionPicker(_mActivity, stringList);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                provice = defaultProvice + defaultCity + option;
                binding.includeAddress.addressAddTxtProvice.setText(provice);
            }
        });
        picker.show();
    }

    /**
     * Form values written by checkPhone, checkName and the submit path, then read when the bind
     * request is built.
     */
    private String phone;
    private String name;
    private String provice;
    private String detailAddress;
    private boolean isDefault = true;
    private PoiEntity poiEntity;

    /**
     * Reads and stores the trimmed phone, which must be exactly 11 characters: "1380013800" (10)
     * is rejected.
     */
    private boolean checkPhone() {
        phone = binding.includeAddress.addressAddEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            T.s("请输入联系方式");
            return false;
        } else if (phone.length() != 11) {
            T.s("手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * Reads and stores the trimmed consignee name, which must be 2 to 15 characters: a single
     * character or 16 characters are rejected.
     */
    private boolean checkName() {
        name = binding.includeAddress.addressAddEdtPerson.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            T.s("请输入收货人");
            return false;
        } else if (name.length() < 2 || name.length() > 15) {
            T.s("收货人在2到15个字符");
            return false;
        }
        return true;
    }

    /**
     * Handles ad image taps by passing the advertisement to AdvertisementOpenUtil.
     */
    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        AdvertisementOpenUtil.openWay(context, advertisement);
    }
}
