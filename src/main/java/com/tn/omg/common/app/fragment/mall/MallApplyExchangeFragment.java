/*
 * Builds the screen where a user applies to exchange a mall order. It shows the order's items,
 * offers a bottom dialog of exchange reasons, and lets the user attach up to three compressed
 * photos before submitting. Photos are kept in Bimp's static lists. The image picker's callbacks
 * and this fragment's grid both read and write those lists. On submit, upload() either posts the
 * form at once or first sends each photo to OSS on a background thread; UploadImageSuccessEvent
 * handlers count finished uploads and call doUpload() when every file is done.
 */
package com.tn.omg.common.app.fragment.mall;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.PhotoDelActivity;
import com.tn.omg.common.app.adapter.mall.MallRefundOrdersItemAdapter;
import com.tn.omg.common.app.adapter.mall.MallRefundReasonAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentMallApplyExchangeBinding;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.mall.MallOrderInfo;
import com.tn.omg.common.model.mall.MallRefundReason;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.KeyboardUtils;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * 申请换货
 */

public class MallApplyExchangeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {
    /**
     * Inflated in onCreateView and used by every other method, so nothing here may run before the
     * view is created.
     */
    FragmentMallApplyExchangeBinding binding;
    /**
     * Read from the "MallOrderInfo" argument; doUpload takes the order number from it.
     */
    private MallOrderInfo orderInfo;
    /**
     * Only element 0 is used when submitting: its id and quantity become orderId and quantity.
     */
    private List<OrderItemsBean> orderItems = new ArrayList<>();
    /**
     * Built once from the exchangeReasons string array; every reason dialog's adapter is given
     * this same list.
     */
    private List<MallRefundReason> refundReasons = new ArrayList<>();
    private String[] mTitles = null;
    private MallRefundOrdersItemAdapter adapter;
    private MallRefundReasonAdapter reasonAdapter;
    /**
     * Stays null until a dialog row is tapped; upload() refuses to continue while it is null or
     * empty.
     */
    private String refundReason = null;
    /**
     * Draws each picked photo's path into a grid cell in SelectAdapter.getView.
     */
    ImagePresenter presenter = new UilImagePresenter();
    SelectAdapter mAdapter;
    private OSS oss;
    /**
     * Keys are generated in the same loop order as Bimp.files, so key i belongs to file i when
     * doUpload builds the URLs.
     */
    private List<String> upload_imgUrl = new ArrayList<>();//存放oss图片的相对路径，只用于拼接字符串
    /**
     * Its size is compared with Bimp.files.size() after each success event to tell when the last
     * upload has finished.
     */
    private List<String> uploadUrls = new ArrayList<>();//用于记录是否上传图片成功
    /**
     * Matched in onRequestPermissionsResult to pick out the camera permission answer.
     */
    private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;//相机权限

    /**
     * The bundle is expected to hold a serializable MallOrderInfo under the key "MallOrderInfo",
     * which initViews reads.
     */
    public static MallApplyExchangeFragment newInstance(Bundle bundle) {
        MallApplyExchangeFragment fragment = new MallApplyExchangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_apply_exchange, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Registers with EventBus so the upload events reach this fragment; the matching unregister is
     * in onDestroyView, and both run once per view creation.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        binding.includeToolbar.toolbar.setTitle("申请换货");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // If the argument is missing, no items adapter is set and orderItems stays the empty list
        // from its initializer.
        orderInfo = (MallOrderInfo) getArguments().getSerializable("MallOrderInfo");
        if (orderInfo != null) {
            orderItems = orderInfo.getOrderItems();
            adapter = new MallRefundOrdersItemAdapter(_mActivity, orderItems);
            binding.recyclerView.setAdapter(adapter);
        }
        binding.refundReasonLayout.setOnClickListener(this);
        setExchangeReasons();

        //选择图片
        mAdapter = new SelectAdapter(_mActivity);
        binding.gridAddPics.setAdapter(mAdapter);
        binding.gridAddPics.setOnItemClickListener(this);
        // Empties the shared static photo lists so this screen starts with no attachments and the
        // three lists stay index-aligned from zero.
        Bimp.imageList.clear();
        Bimp.drr.clear();
        Bimp.files.clear();
        // The picker is a singleton, so this fragment attaches itself as the listener here and
        // detaches in onDestroy.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        binding.tvSubmit.setOnClickListener(this);
        KeyboardUtils.assistActivity(_mActivity);
        KeyboardUtils.reset(true);
    }

    @Override
    public void onResume() {
        // Rebuilds the grid from Bimp.imageList each time the fragment resumes, so it matches the
        // list after returning from another activity.
        if (_mActivity != null) {//在onResume中刷新已选图片
            super.onResume();
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        }
    }

    /**
     * Turns the exchangeReasons string array into MallRefundReason objects for the dialog.
     */
    private void setExchangeReasons() {
        mTitles = getResources().getStringArray(R.array.exchangeReasons);
        refundReasons = getExchangeReasons(mTitles);
    }

    /**
     * 获取换货原因List
     */
    private List<MallRefundReason> getExchangeReasons(String[] mTitles) {
        // Makes one unselected reason per title, in array order; an empty array gives an empty
        // list.
        List<MallRefundReason> reasons = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            MallRefundReason reason = new MallRefundReason();
            reason.setSelect(false);
            reason.setReason(mTitles[i]);
            reasons.add(reason);
        }
        return reasons;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.refund_reason_layout) {
            setExchangeReasonsDialog();
        } else if (id == R.id.tv_submit) {
            upload();
        }
    }

    /**
     * Builds a new bottom dialog on every tap, sized to the screen width minus 16dp.
     */
    private void setExchangeReasonsDialog() {
        final int size = refundReasons.size();
        final Dialog mDialog = new Dialog(_mActivity, R.style.BottomDialog);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_refund_reason, null);
        mDialog.setContentView(dialogView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(16);
        params.bottomMargin = DisplayUtils.dp2px(8);
        // Six or more reasons take half the screen height, five or fewer take 35%; on a
        // 2000px-tall screen that is 1000px or 700px.
        if (size > 5) {
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        }
        if (size <= 5) {
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
        }
        dialogView.setLayoutParams(params);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // A new adapter is made for each dialog, but it wraps the same refundReasons list.
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.reason_recycler);
        reasonAdapter = new MallRefundReasonAdapter(_mActivity, refundReasons);
        recyclerView.setAdapter(reasonAdapter);

        reasonAdapter.setOnclickListener(new MallRefundReasonAdapter.ButtonOnClickListener() {
            @Override
            public void onClick(View v, int position) {
                // A row tap only remembers the text; the on-screen label changes only when the
                // confirm button is pressed.
                refundReason = refundReasons.get(position).getReason();
            }
        });

        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        TextView sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the remembered reason in the form; if no row was tapped, refundReason is
                // still null here.
                binding.tvRefundReason.setText(refundReason);
                mDialog.dismiss();
            }
        });
    }

    /**************************************** 以下为上传图片操作 ****************************************/

    private void upload() {
        // The reason is required; the photos and the description are optional.
        if (TextUtils.isEmpty(refundReason)) {
            ToastUtil.show(_mActivity, "请填写换货原因");
            return;
        }
        ((BaseActivity) _mActivity).showProgressDialog("提交中，请稍候...");
        // Both lists are emptied before each attempt, so a retry after a failed upload starts its
        // counting from zero.
        uploadUrls.clear();
        upload_imgUrl.clear();
        // With no photos there is nothing to wait for, so the form is posted right away.
        if (Bimp.files.isEmpty()) {
            doUpload();
        } else {
            // Builds an OSS client with a plain-text key pair and the limits set below, used only
            // for this batch of uploads.
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
            conf.setSocketTimeout(15 * 1000); // socket超时15秒。
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
            OSSLog.enableLog();
            oss = new OSSClient(_mActivity, "oss-cn-qingdao.aliyuncs.com", credentialProvider, conf);
            // The loop runs off the main thread. Each put is started asynchronously, and
            // completion is seen here only through onUploadImageSuccessEvent and
            // onUploadImageFailedEvent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < Bimp.files.size(); i++) {
                        // The key is added before the put starts, so getUplosImgPath can check it
                        // against keys already taken in this batch.
                        upload_imgUrl.add(getUplosImgPath());
                        new PutObjectSamples(oss, Urls.UFullBucket, upload_imgUrl.get(i), Bimp.files.get(i).getPath()).asyncPutObjectFromLocalFile();
                    }
                }
            }).start();
        }
    }

    /**
     * Hides the keyboard, gathers the form fields and posts the exchange request; it runs either
     * straight from upload() or after the last photo upload succeeds.
     */
    private void doUpload() {
        InputUtil.hide(_mActivity, binding.etTease);
        String tease = binding.etTease.getText().toString().trim();

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderItems.get(0).getId());
        params.put("quantity", orderItems.get(0).getQuantity());//商品数量
        params.put("reason", refundReason);//换货原因
        // The description is sent only when the trimmed text is not empty.
        if (!TextUtils.isEmpty(tease)) {
            params.put("tease", tease);//换货描述
        }
        String orderNo = orderInfo.getOrderNo();
        params.put("orderNo", orderNo);//订单号
        // Each stored key becomes an https URL made of the bucket, the endpoint host and the key,
        // and the URLs are joined with ",".
        if (!Bimp.files.isEmpty()) {
            List<String> imageUrl = new ArrayList<>();
            for (int i = 0; i < upload_imgUrl.size(); i++) {
                String url = String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", upload_imgUrl.get(i));
                imageUrl.add(url);
            }
            String certificate = MyUtils.setupName(imageUrl, ",");
            if (!TextUtils.isEmpty(certificate)) {
                params.put("certificate", certificate);//图片，中间逗号分隔
            }
        }
        // A response with errcode 0 shows a confirmation dialog that cannot be cancelled; any
        // other errcode only closes the progress dialog.
        HttpHelper.getHelper().httpsMallAppShopPost("api/replace/applyReplace", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    new OrderDialogBuilder(_mActivity)
                            .title("温馨提示")
                            .message("申请换货提交成功")
                            .sureText("确定")
                            .setCancelable(false)
                            .setSureOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Posts a close event tagged with this fragment's name and a
                                    // refresh event carrying 0, then pops this fragment.
                                    EventBus.getDefault().post(new MallOrdersDetailCloseEvent("MallApplyExchangeFragment"));
                                    EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                                    pop();
                                }
                            }).build().show();
                }
            }

            // A failed request only closes the progress dialog; the form and the chosen photos
            // stay as they were.
            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * 获取上传至oss的图片路径
     */
    private String getUplosImgPath() {
        // Starts from the key MyUtils.getUploadURL gives for the "afterSale/" folder.
        String path = MyUtils.getUploadURL("afterSale/");
        if (upload_imgUrl.contains(path)) {
            // A key already used in this batch gets Math.random()*100 appended as decimal text,
            // for example "37.51…", so two photos do not share a key.
            path += Math.random() * 100;
        }
        return path;
    }

    /**
     * 上传图片成功回调
     */
    @Subscribe
    public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {
        // Each success adds one entry; when the count reaches the number of files, the form is
        // posted with all the keys.
        uploadUrls.add(event.filePath);
        L.v("图片上传成功" + event.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
        if (uploadUrls.size() == Bimp.files.size()) {
            doUpload();
        }
    }

    /**
     * 上传图片失败回调
     */
    @Subscribe
    public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
        // Shows a retry message and closes the progress dialog; pressing submit again clears the
        // lists and uploads every photo again.
        T.l("图片上传失败，请重试！");
        ((BaseActivity) _mActivity).closeProgressDialog();
    }

    /**************************************** 以下为选择图片操作 ****************************************/
    private void cameraWrapper() {//checkSelfPermission 是api23新增加的函数，所有需要对版本进行判断
        // checkSelfPermission exists only from API 23, so older devices open the picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            L.v("判断权限------------------");
            int hasCameraPermission = this._mActivity.checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                L.v("申请没有相机权限------------------");
                // When a rationale is due the permission is requested at once; otherwise an
                // explanation dialog whose button requests it is shown first.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    this.requestCameraPermission();
                } else {
                    this.showPermissionDialog();
                }
            } else {
                this.opencarmea();
            }
        } else {
            this.opencarmea();

        }
    }

    /**
     * Sets up the shared picker and opens the grid activity; results come back through
     * onPictureTakeComplete or onImagePickComplete.
     */
    private void opencarmea() {
        L.v("--------opencarmea-----------");
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        // The limit is three minus the photos already chosen, so with one photo attached at most
        // two more can be picked.
        AndroidImagePicker.getInstance().setSelectLimit(3 - Bimp.imageList.size());
        Intent intent = new Intent();
        intent.setClass(_mActivity, ImagesGridActivity.class);
        this.startActivity(intent);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        L.v("申请权限--");
        // The answer arrives in onRequestPermissionsResult under REQUEST_CODE_CAMERA_PERMISSIONS.
        this.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        this.showMessageOKCancel("我们需要拍摄权限，才能进入相册哦", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        });
    }

    /**
     * Shown after a denial; its button opens this app's details page in system settings so the
     * camera can be enabled there.
     */
    private void showSettingPermissionDialog() {
        this.showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                L.v("启动设置页面---");
                Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        L.v("请求返回--");
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            // An empty result array, as when the request is interrupted, counts as denied and
            // leads to the settings dialog.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            L.v("granted---" + granted);
            if (granted) {
                opencarmea();
            } else {
                this.showSettingPermissionDialog();
            }
        }
    }

    /**
     * Shows the message with a single positive button that runs okListener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        (new AlertDialog.Builder(_mActivity))
                .setMessage(message)
                .setPositiveButton("知道了", okListener)
                .create()
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position equal to the photo count is the add tile at the end; any other position
        // opens PhotoDelActivity with the index as the "ID" extra.
        if (i == Bimp.imageList.size()) {
            this.cameraWrapper();
        } else {
            Intent intent = new Intent(_mActivity, PhotoDelActivity.class);
            intent.putExtra("ID", i);
            this.startActivity(intent);
        }
    }

    @Override
    public void onPictureTakeComplete(String picturePath) {
        // Luban compresses the file synchronously. If it throws, nothing is added, so the three
        // Bimp lists stay aligned.
        try {
            File newFile = Luban.with(_mActivity)
                    .load(new File(picturePath))
                    .get();
            Bimp.files.add(newFile);
            Bimp.drr.add(picturePath);
            // A camera photo keeps its original path in imageList, while Bimp.files holds the
            // compressed copy.
            ImageItem imageItem = new ImageItem(picturePath, "", 0);
            Bimp.imageList.add(imageItem);
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        // If compressing item k fails, items before k stay added, later ones are skipped, and the
        // grid is not refreshed, because the catch also skips the refresh.
        try {
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String path = imageItem.path;
                //压缩图片
                File newFile = Luban.with(_mActivity)
                        .load(new File(path))
                        .get();
                Bimp.drr.add(path);
                Bimp.files.add(newFile);
                // A picked photo's path is switched to the compressed file, so the grid shows the
                // same file that gets uploaded.
                imageItem.path = newFile.getPath();
                Bimp.imageList.add(imageItem);
            }
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDestroy() {
        // Removes the picker listeners added in initViews so the singleton no longer calls back
        // into this fragment.
        super.onDestroy();
        InputUtil.hide(_mActivity, binding.etTease);
        KeyboardUtils.reset(false);
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, matching the register in initViews, which runs
        // on each onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 获取要显示的选择图片
     */
    class SelectAdapter extends ArrayAdapter<ImageItem> {
        public SelectAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            // One cell per photo plus an add tile, capped at three: two photos give three cells
            // with the add tile last, and three photos give three cells and no add tile.
            int count = Bimp.imageList.size();
            if (count == 3) {
                count = 3;
            } else {
                count++;
            }
            return count;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            // Cells are square at a third of the screen width minus 120dp; a 1080px screen at
            // density 3 gives (1080 − 360) / 3 = 240px. A new ImageView is built on every call
            // rather than reusing view.
            int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(120)) / 3;
            ImageView imageView = new ImageView(_mActivity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCropToPadding(true);
            if (position == Bimp.imageList.size()) {
                if (position == 3) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_refund_add_pic);
                }
            } else {
                // Reads the adapter's copy, so this relies on clear/addAll having been called
                // after Bimp.imageList last changed.
                ImageItem imageItem = getItem(position);
                L.v("position:" + position + "path=" + imageItem.path);
                presenter.onPresentImage(imageView, imageItem.path, width);
            }
            return imageView;
        }
    }
}
