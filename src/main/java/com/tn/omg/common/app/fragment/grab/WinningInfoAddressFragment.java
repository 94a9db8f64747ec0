/*
 * Shows the detail page for one won prize and lets the user bind a shipping address to it, pay for
 * it if it has a price, share it or hand it to someone else. On creation the layout is bound, the
 * inherited data setup runs, the fragment registers on the EventBus and a background thread loads
 * the province, city and county tree. showData picks one of three layouts: transferred, awaiting
 * an address, or address already submitted. The paid-order block is layered on top of the first
 * and third. Address data arrives through network callbacks, EventBus events and the county
 * picker, and each source writes into the shared newAddress, provice and poiEntity fields that
 * doSubmitAddress reads. The subscription made in initViews is released in onDestroyView.
 */
package com.tn.omg.common.app.fragment.grab;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.tn.omg.common.app.view.picker.picker.OptionPicker;
import com.tn.omg.common.databinding.FragmentWinninginfoAddressBinding;
import com.tn.omg.common.event.ShoppingAddressChangeEvent;
import com.tn.omg.common.event.ShoppingAddressClickEvent;
import com.tn.omg.common.event.WinningTransferEvent;
import com.tn.omg.common.event.account.PoiAddressChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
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
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Inherited state such as winningInfo, prize, recordId, isSubmitAddress, isListComing and
 * btnSubmit comes from WinningInfoFragment. This class only reads it and redraws from it.
 */
public class WinningInfoAddressFragment extends WinningInfoFragment implements View.OnClickListener, AdvertisementOpenListener {
    /**
     * Set in onCreateView before any other method uses it, so every view access below assumes
     * onCreateView has already run.
     */
    FragmentWinninginfoAddressBinding binding;
    /**
     * Guards showToolBarRight so the toolbar menu is inflated and its listener attached at most
     * once, even when showData runs again after a refresh.
     */
    private boolean isAddToorBar = false;
    private GrantDialog grantDialog;
    /**
     * Set only by a map pick through PoiAddressChangeEvent. When present, a new address is also
     * sent with province, city, district and coordinates.
     */
    private PoiEntity poiEntity;
    /**
     * Null means the manual entry form is shown and must be validated before submitting. Non-null
     * means an existing saved address is bound by its id alone.
     */
    private ShippingAddress newAddress;
    private String detailAddress;
    /**
     * Region text built either by the county picker or by a map pick. Submission of a new address
     * stops while it is empty.
     */
    private String provice;
    /**
     * Filled by checkName from the edit field each time a submit is attempted.
     */
    private String name;
    /**
     * Filled by checkPhone from the edit field each time a submit is attempted.
     */
    private String phone;

    /**
     * 默认所在省份
     */
    private String defaultProvice = "贵州省";
    /**
     * 默认所在市
     */
    private String defaultCity = "遵义市";
    /**
     * Read from shared preferences in initViews. getBottomAd uses its id for the advertisement
     * query.
     */
    City city;
    /**
     * Never changed in this class, so every manually entered address is sent with the default flag
     * set to true.
     */
    private boolean isDefault = true;

    /**
     * Stores the caller's bundle as fragment arguments so they survive recreation.
     */
    public static WinningInfoAddressFragment newInstance(Bundle args) {
        WinningInfoAddressFragment fragment = new WinningInfoAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters here: binding and mView must exist before initData, bindViews and
        // initViews touch views. The returned root is wrapped for swipe-back.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_winninginfo_address, container, false);
        mView = binding.getRoot();
        initData();
        bindViews();
        initViews();
        return attachToSwipeBack(mView);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Registration here is paired with the unregister in onDestroyView. Without that pairing
        // the bus would keep delivering events to a destroyed view.
        EventBus.getDefault().register(this);
        // Reading and parsing the asset runs off the main thread. If parsing throws, data stays an
        // empty list and the county picker shows no options.
        new Thread(){
            @Override
            public void run() {
                // The list is assigned from the background thread, so it only holds provinces
                // after this thread has finished.
                data = new ArrayList<>();
                try {
                    String json = AssetsUtils.readText(_mActivity, "city.json");
                    data.addAll(JsonUtil.toList(json, AddressPicker.Province.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Must run before getBottomAd, which dereferences city to build the request URL.
        city = SPUtil.getObjFromShare("city", City.class);
        binding.includeToolbar.toolbar.setTitle("奖品详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // Every tappable control shares this fragment's onClick, which dispatches on the view id.
        binding.includeAddress.includeAddress.llAddress.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.includeAds.btnToWinninglist.setOnClickListener(this);
        binding.includeAddress.includeAddress.addressAddLayoutProvice.setOnClickListener(this);
        binding.includeCode.btnSubmitOrder.setOnClickListener(this);
        binding.includeAds.adImageView.setAdvertisementOpenListener(this);
    }

    @Override
    public void onClick(View v) {
        // One bundle serves whichever branch matches. The paid-order branch builds a fresh one
        // instead.
        Bundle bundle = new Bundle();
        // The saved-address list can only be opened while an address is still to be submitted.
        // Once submitted, tapping the address does nothing.
        if (v.getId() == R.id.ll_address) {
            if (isSubmitAddress){
                bundle.putBoolean("JUMP_TO_Adds",true);
                start(ShoppingAddressListFragment.newInstance(bundle));
            }
        } else if (v.getId() == R.id.btn_submit) {
            doSubmitAddress();
        } else if (v.getId() == R.id.btn_to_winninglist) {
            start(WinningListFragment.newInstance());
        } else if (v.getId() == R.id.addressAdd_layout_provice) {
            // Passes the inherited address so the map screen can start from it. The pick comes
            // back as a PoiAddressChangeEvent.
            bundle.putSerializable("address", address);
            start(ShoppingAddrassMapFragment.newInstance(bundle));
        }else if (v.getId() == R.id.btn_submitOrder && winningInfo.getPrizeGoods().getCurrentPrice() > 0) {
            // An existing order whose status is anything other than 1, 3 or 4 blocks payment and
            // only shows a message. A null order or status 1, 3 or 4 goes on to the order screen.
            if (winningInfo.getOrder() != null
                    && winningInfo.getOrder().getStatus() != 3
                    && winningInfo.getOrder().getStatus() != 4
                    && winningInfo.getOrder().getStatus() != 1){
                com.tn.omg.common.utils.T.l("该抢单超时未支付，已失效");
            }else{
                bundle = new Bundle();
                // Passes the whole prize record and the participation record id that
                // SubmitGrabOrderFragment needs to create the order.
                bundle.putSerializable("goods", winningInfo);
                bundle.putLong("record", recordId);
                start(SubmitGrabOrderFragment.newInstance(bundle));
            }
        }
    }

    /**
     * 获取广告图片
     */
    private void getBottomAd() {
        // The container is shown before the request. The image inside becomes visible only when a
        // non-empty list comes back.
        binding.includeAds.llAds.setVisibility(View.VISIBLE);
        // A single fixed ad type id is requested.
        String ids = "9";
        // For example, with a city id of 12 the path is
        // api/adv/listByTypes?cityId=12&types=9&sysName=user_app.
        String url = String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", city.getId(), ids, "user_app");
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                // A zero error code means success. Only the first advertisement in the list is
                // displayed, and any others are ignored.
                if (result.getErrcode() == 0) {
                    List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                    if (banner_adList != null && !banner_adList.isEmpty()) {
                        binding.includeAds.adImageView.setVisibility(View.VISIBLE);
                        binding.includeAds.adImageView.setAdvertisement(banner_adList.get(0));
                    }
                }
            }

            // Failures are ignored, so the page simply shows no banner image.
            @Override
            public void onFailed(int status) {
            }
        });
    }

    @Override
    public void showData() {
        // The parent's display runs first, then this method sets the visibility of the status,
        // code, address and ad blocks for the current prize state.
        super.showData();
        // Hides the shortcut back to the winning list when this page was opened from that list.
        if (isListComing) {
            binding.includeAds.btnToWinninglist.setVisibility(View.GONE);

        }
        // A transferred prize hides both the code and the address sections and names the receiving
        // user's nickname in the status line.
        if (winningInfo.isTransfer()) {
            binding.includeCode.llCode.setVisibility(View.GONE);
            binding.includeAddress.llAddressParent.setVisibility(View.GONE);
            binding.imgStatus.setImageResource(R.drawable.ic_warning);
            binding.tvStatus.setText("该奖品已转增给");
            TextView tvTransferUser = (TextView) $(R.id.tv_transfer_user);
            tvTransferUser.setVisibility(View.VISIBLE);
            tvTransferUser.setText("\"" + winningInfo.getTransferDonationUser().getNickName() + "\"");
            binding.llStatus.setVisibility(View.VISIBLE);
            binding.btnSubmit.setVisibility(View.GONE);
            getBottomAd();
            showToolBarRight();
            showOrderInfo();
        } else {
            L.v("~~~~~~~~~~~" + isSubmitAddress);
            // True here means the address has not been bound yet. An overdue activity shows the
            // expired state; otherwise the user's default address is fetched to fill the form.
            if (isSubmitAddress) {
                if (winningInfo.getActivity().isOverdue()) {
                    binding.llStatus.setVisibility(View.VISIBLE);
                    binding.imgStatus.setImageResource(R.drawable.ic_warning);
                    binding.tvStatus.setText("已失效");
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.includeAddress.llAddressParent.setVisibility(View.GONE);
                    getBottomAd();
                    showToolBarRight();
                    showOrderInfo();
                } else {
                    // The request is asynchronous, so the address area is filled later by its
                    // callback.
                    doGetDefaultAddress();
                    binding.llStatus.setVisibility(View.GONE);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.includeAds.llAds.setVisibility(View.GONE);
                }
            } else {//已提交
                showToolBarRight();
                binding.includeAddress.includeAddress.imgAddessRight.setVisibility(View.GONE);
                binding.btnSubmit.setVisibility(View.GONE);
                binding.includeAddress.includeAddress.llNoaddress.setVisibility(View.GONE);
                binding.includeAddress.includeAddress.llAddress.setVisibility(View.VISIBLE);
                $(R.id.tv_info1).setVisibility(View.GONE);
                $(R.id.tv_info2).setVisibility(View.GONE);
                $(R.id.tv_info3).setVisibility(View.GONE);
                binding.llStatus.setVisibility(View.GONE);
                binding.includeCode.llCode.setVisibility(View.VISIBLE);
                // showAddress dereferences newAddress, so this path relies on the record already
                // carrying a shipping address.
                newAddress = winningInfo.getShippingAddress();
                showAddress();
                getBottomAd();
                // The checks run in priority order. Received wins over shipped, and shipped wins
                // over overdue, so an overdue prize that has already shipped still shows as
                // shipped.
                if (winningInfo.isReceive()) {
                    binding.llStatus.setVisibility(View.VISIBLE);
                    binding.tvStatus.setText("已收货");
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                } else if (winningInfo.isShipped()) {
                    binding.llStatus.setVisibility(View.VISIBLE);
                    binding.tvStatus.setText("已发货");
                } else if (winningInfo.getActivity().isOverdue()) {
                    binding.llStatus.setVisibility(View.VISIBLE);
                    binding.imgStatus.setImageResource(R.drawable.ic_warning);
                    binding.tvStatus.setText("已失效");
                    binding.btnSubmit.setVisibility(View.GONE);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.includeAddress.llAddressParent.setVisibility(View.GONE);
                }
                // Runs last because it can override the visibility of llCode, llStatus and the
                // submit button that was set above.
                showOrderInfo();
            }
        }
        // The verification code and QR image are set in every branch. Whether they appear depends
        // only on llCode's visibility.
        binding.includeCode.tvCode.setText(winningInfo.getWinningVerificationCode());
        Glide.with(_mActivity).load(winningInfo.getQrcodePath()).into(binding.includeCode.imgCode);
    }

    /**
     * 显示订单信息
     */
    private void showOrderInfo() {
        // The countdown is hidden first and shown again only in the unexpired payment case.
        binding.includeCode.timeTextView.setVisibility(View.GONE);
        // Prizes with no price never show the pay button. For priced prizes, the button's text and
        // state depend on the order.
        if (prize.getCurrentPrice() > 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            // Statuses 2 and 5 show the code and status and hide the button. Any other status
            // outside 1, 3 and 4 disables the button with a cancelled label.
            if (winningInfo.getOrder() != null
                    && winningInfo.getOrder().getStatus() != 3
                    && winningInfo.getOrder().getStatus() != 4
                    && winningInfo.getOrder().getStatus() != 1) {
                if (winningInfo.getOrder().getStatus() == 2 || winningInfo.getOrder().getStatus() == 5) {
                    binding.includeCode.llCode.setVisibility(View.VISIBLE);
                    binding.llStatus.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                } else {
                    btnSubmit.setText("该订单已取消");
                    btnSubmit.setEnabled(false);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.GONE);
                }
            } else {
                // payExpire is compared with the current epoch milliseconds. For example, an
                // expiry 60000 ms ahead gives a positive result and shows the pay button with a
                // countdown; zero or less marks the order as expired right away.
                if (winningInfo.getPayExpire() - System.currentTimeMillis() > 0) {
                    btnSubmit.setText("支付");
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.GONE);
                    binding.includeCode.timeTextView.setVisibility(View.VISIBLE);
                    binding.includeCode.timeTextView.setTimes(winningInfo.getPayExpire(), TimeTextView.ORDER);
                    // When the countdown reaches zero, the button switches to the expired text and
                    // is disabled without reloading data.
                    binding.includeCode.timeTextView.setOnTimeFinishListener(new TimeTextView.OnTimeFinishListener() {
                        @Override
                        public void onTimeFinish(int position) {
                            btnSubmit.setText("该抢单超时未支付，已失效");
                            btnSubmit.setEnabled(false);
                            binding.includeCode.timeTextView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    btnSubmit.setText("该抢单超时未支付，已失效");
                    btnSubmit.setEnabled(false);
                    binding.includeCode.llCode.setVisibility(View.GONE);
                    binding.llStatus.setVisibility(View.GONE);
                }
            }
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
    }


    /**
     * 获取用户默认地址
     */
    private void doGetDefaultAddress() {
        // The server's default address, if one exists, becomes newAddress. Both this screen's
        // initial load and ShoppingAddressChangeEvent come here.
        HttpHelper.getHelper().httpsAppUserGet("api/address/default", HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    newAddress = JsonUtil.toObject(result.getData(), ShippingAddress.class);
                    // A success with no address data switches to the empty entry form, with the
                    // default province and city as the region hint.
                    if (newAddress == null) {
                        binding.includeAddress.includeAddress.addressAddTxtProvice.setHint(defaultProvice + defaultCity);
                        binding.includeAddress.includeAddress.llNoaddress.setVisibility(View.VISIBLE);
                        binding.includeAddress.includeAddress.llAddress.setVisibility(View.GONE);
                    } else {
                        showAddress();
                    }
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });

    }

    /**
     * 显示地址信息
     */
    private void showAddress() {
        // The server may fill either of two detail-address fields. The first getter is used unless
        // it is null, in which case the second is used. For example, a region of A with the first
        // field null and the second set to B shows AB.
        binding.includeAddress.includeAddress.addressAddressTxt.setText(newAddress.getRegion()
                + (newAddress.getDetaileAddress() == null ? newAddress.getDetailedAddress() : newAddress.getDetaileAddress()));
        binding.includeAddress.includeAddress.addressPersonTxt.setText(newAddress.getConsignee());
        binding.includeAddress.includeAddress.addressPhoneTxt.setText(newAddress.getPhone());
        // Showing the filled address card always hides the empty entry form, so the two are never
        // visible together.
        binding.includeAddress.includeAddress.llNoaddress.setVisibility(View.GONE);
        binding.includeAddress.includeAddress.llAddress.setVisibility(View.VISIBLE);
    }

    /**
     * 提交地址
     */
    private void doSubmitAddress() {
        // Without a chosen address, the form fields are checked in order: name, phone, region,
        // then detail. The first failure shows a message and aborts.
        if (newAddress == null) {
            if (!checkName()) {
                return;
            }
            if (!checkPhone()) {
                return;
            }
            if (TextUtils.isEmpty(provice)) {
                com.tn.omg.common.utils.T.s("请选择地区");
                return;
            }
            detailAddress = binding.includeAddress.includeAddress.addressAddEdtDetail.getText().toString().trim();
            if (TextUtils.isEmpty(detailAddress)) {
                com.tn.omg.common.utils.T.s("请输入详细地址");
                return;
            } else if (detailAddress.length() < 5 || detailAddress.length() > 20) {
                com.tn.omg.common.utils.T.s("详细地址不能少于5个字，不能超过20个字");
                return;
            }

            // Hides the soft keyboard before the progress dialog covers the form.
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
            // This entity is the body actually posted. It links the new address to this prize
            // through the grab id.
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setGrabId(winningInfo.getId());
            addressEntity.setConsignee(name);
            addressEntity.setAcquiesce(isDefault);
            addressEntity.setDetailedAddress(detailAddress);
            addressEntity.setPhone(phone);
            addressEntity.setRegion(provice);
            // When the region came from a map pick, the location string is split on commas. The
            // first part is stored as latitude and the second as longitude.
            if (poiEntity != null) {
                addressEntity.setProvince(poiEntity.getProvince());
                addressEntity.setCity(poiEntity.getCity());
                addressEntity.setDistrict(poiEntity.getDistrict());
                String[] locs = poiEntity.getLocation().split(",");
                addressEntity.setLatitude(locs[0]);
                addressEntity.setLongitude(locs[1]);
            }
            // Both callbacks close the progress dialog before anything else, so it is dismissed
            // whether the request succeeds or fails.
            HttpHelper.getHelper().httpsAppUserPost("api/address/bindGrab", HeaderHelper.getHeader(), addressEntity, new ObjectHttpResponseHandler() {

                @Override
                public void onSuccess(ApiResult result) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (result.getErrcode() == 0) {
                        // After binding, a priced prize goes straight to order creation. A free
                        // prize reloads its details, which leads to showData drawing the submitted
                        // layout.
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
                public void onFailed(int status) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        } else {
            ((BaseActivity) _mActivity).showProgressDialog("提交中...");
            RequestUrlParams params = new RequestUrlParams();
            params.put("id", winningInfo.getId());
            params.put("shippingAddrId", newAddress.getId().longValue());
            // For a saved address, only the grab id and the address id are sent. The server is
            // expected to take the address contents from that id.
            AddressEntity addressEntity = new AddressEntity();
            addressEntity.setGrabId(winningInfo.getId());
            addressEntity.setId(newAddress.getId());
            HttpHelper.getHelper().httpsAppUserPost("api/address/bindGrab", HeaderHelper.getHeader(), addressEntity, new ObjectHttpResponseHandler() {

                @Override
                public void onSuccess(ApiResult result) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (result.getErrcode() == 0) {
                        // Reloading the details after a successful bind redraws the page in its
                        // submitted state.
                        doGetInfo();
                    }
                }

                @Override
                public void onFailed(int status) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                }
            });
        }

    }

    /**
     * The transfer dialog is built lazily once and reused, so later opens keep the same recordId
     * and prize name.
     */
    private void popupwindow() {
        if (grantDialog == null) {
            grantDialog = new GrantDialog(_mActivity, recordId, prize.getName()) {
                @Override
                public void returnListener(boolean isSuccess) {
                    if (isSuccess) {
                        // A successful transfer posts an event that this fragment also receives in
                        // onWinningTransfer, which reloads the prize details.
                        EventBus.getDefault().post(new WinningTransferEvent());
                    }
                }
            };
            grantDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog标题
        }

        grantDialog.show();
    }

    /**
     * 显示toolbar上右上角图标
     */
    private void showToolBarRight() {
        // The flag is set before inflating so repeated calls never add the menu items twice.
        if (!isAddToorBar) {
            isAddToorBar = true;
            binding.includeToolbar.toolbar.inflateMenu(R.menu.winninginfo_item);
            binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.winginginfo_show) {
                        Bundle bangBundle = new Bundle();
                        // Builds a WinningRecord snapshot of the current prize state for the
                        // show-upload screen, instead of passing winningInfo itself.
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
                        bangBundle.putSerializable("record", record);
                        start(ShowUploadFragment.newInstance(bangBundle));
                    } else if (item.getItemId() == R.id.winginginfo_share) {
                        String share_url = winningInfo.getShareUrl();
                        String share_imgUrl = winningInfo.getPrizeGoods().getImg();
                        // An empty prize image falls back to a fixed logo URL so the share dialog
                        // always has an image.
                        if (TextUtils.isEmpty(share_imgUrl)) {
                            share_imgUrl = "http://images.example/Public/Images/logo.png";
                        }
                        new ShareDialogUtils(_mActivity).showShareDialog("我在星选抢到商品啦！！！", "我在星选抢到商品啦！！！", 0, share_imgUrl, share_url);
                    } else if (item.getItemId() == R.id.winginginfo_send) {
                        // Transferring is refused with a Snackbar if the prize is already
                        // transferred, received, shipped or overdue, checked in that order. Only
                        // when none of these apply does the dialog open.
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
                    // Returns false for every item, so the click is not marked as consumed.
                    return false;
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops event handlers from touching a dead
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //----------------------------------以下是地址的处理-----------------------------------------------

    /**
     * 地址变更的Event
     *
     * @param event
     */
    @Subscribe
    public void onAddressChange(ShoppingAddressChangeEvent event) {
        // Any change to saved addresses refetches the default, which overwrites whatever address
        // is currently shown.
        doGetDefaultAddress();
    }

    /**
     * 收货地址点击
     *
     * @param event
     */
    @Subscribe
    public void onAddressClick(ShoppingAddressClickEvent event) {
        // The address picked from the list replaces newAddress, so the next submit binds it by id
        // instead of using the form.
        newAddress = event.shippingAddress;
        showAddress();
    }

    /**
     * 转增成功
     *
     * @param event
     */
    @Subscribe
    public void onWinningTransfer(WinningTransferEvent event) {
        // Reloading after a transfer lets showData switch to the transferred layout.
        doGetInfo();
    }

    /**
     * Province, city and county tree loaded by the background thread in initViews, and read by
     * onOptionPicker.
     */
    ArrayList<AddressPicker.Province> data;

    /**
     * Only counties of the default province and city are offered. If no match is found, counties
     * stays empty and the picker opens with no options. If several cities match, the last one
     * wins.
     */
    public void onOptionPicker(View view) {
        ArrayList<AddressPicker.County> counties = new ArrayList<>();
        for (AddressPicker.Province province : data) {
            L.e(province);
            L.e(province.getAreaName());
            if (province.getAreaName().equals(defaultProvice)) {
                List<AddressPicker.City> cities = province.getCities();
                for (AddressPicker.City city : cities
                        ) {
                    if (city.getAreaName().equals(defaultCity)) {
                        counties = city.getCounties();
                    }
                }
            }
        }
        ArrayList<String> options = new ArrayList<>();
        for (AddressPicker.County county : counties
                ) {
            options.add(county.getAreaName());
        }
        OptionPicker picker = new OptionPicker(_mActivity, options);
        // Preselects the first county and uses an offset of 1.
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // The chosen county is appended to the default province and city to form the
                // region that will be submitted.
                provice = defaultProvice + defaultCity + option;
                binding.includeAddress.includeAddress.addressAddTxtProvice.setText(provice);
            }
        });
        picker.show();
    }

    /**
     * Only the length of the trimmed text is checked. Any 11-character input passes, and the
     * stored phone is what gets submitted.
     */
    private boolean checkPhone() {
        phone = binding.includeAddress.includeAddress.addressAddEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            com.tn.omg.common.utils.T.s("请输入联系方式");
            return false;
        } else if (phone.length() != 11) {
            com.tn.omg.common.utils.T.s("手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * The trimmed name must be 2 to 15 characters inclusive. It is stored in name for the request
     * body.
     */
    private boolean checkName() {
        name = binding.includeAddress.includeAddress.addressAddEdtPerson.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            com.tn.omg.common.utils.T.s("请输入收货人");
            return false;
        } else if (name.length() < 2 || name.length() > 15) {
            com.tn.omg.common.utils.T.s("收货人在2到15个字符");
            return false;
        }
        return true;
    }

    @Subscribe
    public void onPoiAddressChangeEvent(PoiAddressChangeEvent event) {
        // A map pick replaces both the region and the detail text. The detail text combines the
        // POI's address and name, so it must still fit the 5 to 20 character rule at submit time.
        poiEntity = event.poiEntity;
        provice = poiEntity.getProvince() + poiEntity.getCity() + poiEntity.getDistrict();
        binding.includeAddress.includeAddress.addressAddTxtProvice.setText(provice);
        binding.includeAddress.includeAddress.addressAddEdtDetail.setText(poiEntity.getAddress() + poiEntity.getName());
    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Advertisement taps are delegated to AdvertisementOpenUtil together with the context
        // supplied by the ad view.
        AdvertisementOpenUtil.openWay(context, advertisement);
    }
}
