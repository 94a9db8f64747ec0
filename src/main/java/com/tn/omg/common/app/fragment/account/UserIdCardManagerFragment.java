/*
 * Lets the user attach front and back photos of an identity card, uploads them to Alibaba OSS and
 * then creates or edits the card record on the server. Photos come back from the image picker
 * through callbacks. Each one is compressed with Luban and appended to the static parallel lists
 * Bimp.files, Bimp.drr and Bimp.imageList, and frontPos and reversePos remember which index holds
 * each side. Submitting runs upload(), which puts every compressed file to OSS under a generated
 * key. Each success event received over EventBus is counted, and once the count matches
 * Bimp.files.size(), doUpload() posts the two image URLs and a name.
 */
package com.tn.omg.common.app.fragment.account;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.UserIdCardListAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentIdCardAddBinding;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.event.UserIdCardSelectEvent;
import com.tn.omg.common.model.UserIdCard;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.OrderDialogBuilder;
import com.tn.omg.common.utils.mapUtil.ToastUtil;
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * Acts as the picker's single-select target and as its take-photo and pick-complete listener, so
 * all photo results flow back into this fragment.
 */
public class UserIdCardManagerFragment extends BaseFragment implements View.OnClickListener, AndroidImagePicker.SingleSelect, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {
    FragmentIdCardAddBinding binding;
    private String receiverName;
    private boolean isSelect;
    /**
     * Card passed in through the arguments; it supplies the name, the id for an edit, and fallback
     * image keys for a side with no new photo.
     */
    private UserIdCard userIdCard;
    private final static String frontTag = "front";
    private final static String reverseTag = "reverse";
    private final int REQUEST_CODE_CAMERA_PERMISSIONS = 0x7B;
    /**
     * Static, so it is shared by every instance; it records which side the picker was opened for
     * and decides where the next picker result goes.
     */
    private static String openTag = "";
    private String reversePath = "";
    private String frontPath = "";
    /**
     * Index of that side's entry in the Bimp lists and in upload_imgUrl, or -1 while that side has
     * no compressed image.
     */
    private int frontPos = -1;
    private int reversePos = -1;
    private ImagePresenter presenter = new UilImagePresenter();
    UserIdCardListAdapter adapter;
    private OSS oss;
    /**
     * OSS object keys, appended one per file by the upload loop, so index i is the key used for
     * Bimp.files index i.
     */
    private List<String> upload_imgUrl = new ArrayList<>();
    /**
     * Paths reported by upload success events, kept only so their count can be compared with the
     * number of files.
     */
    private List<String> uploadUrls = new ArrayList<>();
    private boolean isEdit;//true表示编辑身份证；false表示新增身份证

    public static UserIdCardManagerFragment newInstance(Bundle bundle) {
        UserIdCardManagerFragment fragment = new UserIdCardManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the data-binding layout and wires it before handing the root to the swipe-back
     * wrapper.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_id_card_add, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Must run before any picker result arrives, since it registers the listeners and empties the
     * shared lists that the side positions index into.
     */
    private void initViews() {
        binding.ivIdCardFront.setOnClickListener(this);
        binding.tvIdCardFront.setOnClickListener(this);
        binding.tvIdCardReverse.setOnClickListener(this);
        binding.ivIdCardReverse.setOnClickListener(this);
        binding.tvAddIdCardSumbit.setOnClickListener(this);
        binding.ivIdCardFrontAdd.setOnClickListener(this);
        binding.ivIdCardReverseAdd.setOnClickListener(this);
        binding.includeToolbar.toolbar.setTitle("上传身份证");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Registered here and unregistered in onDestroy, so the upload events only reach a live
        // fragment.
        EventBus.getDefault().register(this);
        // The Bimp lists are static and outlive this fragment, so they are cleared to make
        // positions start at zero and hold only this screen's photos.
        Bimp.imageList.clear();
        Bimp.drr.clear();
        Bimp.files.clear();
        // Static hook on the picker class; onDestroy clears it again only if it still points at
        // this instance.
        AndroidImagePicker.singleSelect = this;
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
        if (getArguments() != null && (getArguments().containsKey("isSelect") || getArguments().getBoolean("isEdit"))) {
            // The card is read when an isSelect argument is present, and for an edit (whose id it
            // gives).
            userIdCard = (UserIdCard) getArguments().getSerializable("user_id_card");
        }
        // Defaults the name to the card's name; a receiverName argument, read just below,
        // overrides it.
        if (userIdCard != null) receiverName = userIdCard.getName();

        if (getArguments() != null && getArguments().containsKey("isSelect")) {
            isSelect = getArguments().getBoolean("isSelect");
        }

        if (getArguments() != null && getArguments().containsKey("receiverName")) {
            receiverName = getArguments().getString("receiverName");
        }
        // Edit mode changes only doUpload(): it posts to the edit endpoint with the card's id
        // instead of the create endpoint.
        isEdit = getArguments().getBoolean("isEdit", false);
    }

    /**
     * Each side can be opened from three views: the image, its label and the small add icon; all
     * of them set openTag and go through the permission check.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == binding.ivIdCardFront.getId() || vId == binding.tvIdCardFront.getId() || vId == binding.ivIdCardFrontAdd.getId()) {//上传正面照片
            openTag = frontTag;
            cameraWrapper();
        } else if (vId == binding.ivIdCardReverse.getId() || vId == binding.tvIdCardReverse.getId() || vId == binding.ivIdCardReverseAdd.getId()) {//上传负面照片
            openTag = reverseTag;
            cameraWrapper();
        } else if (vId == binding.tvAddIdCardSumbit.getId()) {//提交
            // Checks are made in order (front, then back). The missing-side dialog's button still
            // calls upload(), which then only turns that side's label red.
            if (frontPos < 0) {
                OrderDialogBuilder builder = new OrderDialogBuilder(_mActivity)
                        .title("提示").message("请选择身份证的正面照")
                        .sureText("确认").setCancelable(false);
                builder.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upload();
                    }
                }).build().show();
            } else if (reversePos < 0) {
                OrderDialogBuilder builder = new OrderDialogBuilder(_mActivity)
                        .title("提示").message("请选择身份证的反面照")
                        .sureText("确认").setCancelable(false);
                builder.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upload();
                    }
                }).build().show();
            } else {
                // With both sides present the user confirms first; "修改" just closes the dialog so
                // photos can be changed, and only "确认" starts the upload.
                OrderDialogBuilder builder = new OrderDialogBuilder(_mActivity)
                        .title("确认信息一致?").message("证件信息验证不通过时，不予发货")
                        .cancelText("修改").sureText("确认").setCancelable(false);
                builder.setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                builder.setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upload();
                    }
                }).build().show();
            }
        }
    }

    /**
     * Runtime camera permission is checked only on API 23 and above; older versions open the
     * picker directly.
     */
    private void cameraWrapper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            L.v("判断权限------------------");

            int hasCameraPermission = _mActivity.checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                opencarmea();
            } else {
                L.v("申请没有相机权限------------------");
                // When no rationale is due (first request or after "don't ask again"), an
                // explanation dialog is shown first and its button makes the request; otherwise
                // the request is made straight away.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionDialog();
                } else {
                    requestCameraPermission();
                }
            }
        } else {
            opencarmea();
        }
    }

    /**
     * Explains why the camera is needed and requests the permission when its only button is
     * pressed.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        showMessageOKCancel("我们需要拍摄权限，才能进入相册哦",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCameraPermission();
                    }
                });
    }

    /**
     * The result comes back in onRequestPermissionsResult under REQUEST_CODE_CAMERA_PERMISSIONS.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        L.v("申请权限--");

        this.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
    }

    /**
     * One-button dialog shared by the two permission prompts; the button both runs okListener and
     * dismisses.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setPositiveButton("知道了", okListener)
                .create()
                .show();
    }

    /**
     * Opens the picker grid in select mode 0 with the camera tile shown; results return through
     * onSelect, onPictureTakeComplete or onImagePickComplete.
     */
    private void opencarmea() {
        L.v("--------opencarmea-----------");
        AndroidImagePicker.getInstance().setSelectMode(0);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        // Adds a crop listener on the picker singleton each time the picker is opened; the
        // listener only logs.
        AndroidImagePicker.getInstance().addOnImageCropCompleteListener(new AndroidImagePicker.OnImageCropCompleteListener() {
            @Override
            public void onImageCropComplete(Bitmap bmp, float ratio) {
                L.e("反倒是解放军施蒂利克");
            }
        });
        Intent intent = new Intent();
        intent.setClass(_mActivity, ImagesGridActivity.class);
        startActivity(intent);
    }

    /**
     * Shown after a denial; its button opens this app's system details page, where the user can
     * grant the camera permission by hand.
     */
    private void showSettingPermissionDialog() {
        showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        L.v("启动设置页面---");
                        Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled; an empty grantResults array counts as denied.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            // Check if permission is granted or not.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            L.v("granted---" + granted);

            if (granted) {
                opencarmea();
            } else {
                showSettingPermissionDialog();
            }
        }
    }

    /**
     * Handles one image chosen from the grid for the side named by openTag, replacing any earlier
     * image for that side.
     */
    @Override
    public void onSelect(String picturePath) {
        L.e("选中的路径为：" + picturePath);
        // Thumbnail edge is a third of the screen width after 120dp of margins; for example 1080px
        // wide at 3x density gives (1080 - 360) / 3 = 240px.
        int size = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(120)) / 3;
        if (openTag.equals(frontTag)) {
            L.e("选中了第一照片");
            // Replacing a side removes its old entry from all three lists, and the other side's
            // position shifts down if it came after. Example: front 0 and back 1; re-picking the
            // front makes the back 0, removes index 0, and the new front becomes index 1.
            if (frontPos >= 0) {
                if (reversePos > frontPos) reversePos--;
                Bimp.files.remove(frontPos);
                Bimp.drr.remove(frontPos);
                Bimp.imageList.remove(frontPos);
            }
            frontPath = picturePath;
            // The new image is about to be appended, so its position is the current list size.
            frontPos = Bimp.files.size();
            presenter.onPresentImage(binding.ivIdCardFront, picturePath, size);
            // Unlike a camera capture, a picked file is also rotated to landscape when it is
            // taller than wide.
            setRotate(binding.ivIdCardFront, BitmapFactory.decodeFile(picturePath));
            binding.ivIdCardFrontAdd.setBackground(getResources().getDrawable(R.drawable.ic_id_card_edit));
            binding.tvIdCardFront.setVisibility(View.GONE);
            L.e("照片设置完成");
        } else if (openTag.equals(reverseTag)) {
            L.e("选中了第二照片");
            if (reversePos >= 0) {
                if (frontPos > reversePos) frontPos--;
                Bimp.files.remove(reversePos);
                Bimp.drr.remove(reversePos);
                Bimp.imageList.remove(reversePos);
            }
            reversePath = picturePath;
            reversePos = Bimp.files.size();
            presenter.onPresentImage(binding.ivIdCardReverse, picturePath, size);
            setRotate(binding.ivIdCardReverse, BitmapFactory.decodeFile(picturePath));
            binding.ivIdCardReverseAdd.setBackground(getResources().getDrawable(R.drawable.ic_id_card_edit));
            binding.tvIdCardReverse.setVisibility(View.GONE);
            L.e("照片设置完成");
        }
        // Compression runs synchronously on the calling thread. The three lists are appended
        // together so an index means the same photo in each.
        try {
            File file = Luban.with(_mActivity).load(new File(picturePath)).get();
            Bimp.files.add(file);
            Bimp.drr.add(picturePath);
            ImageItem imageItem = new ImageItem(picturePath, "", 0);
            Bimp.imageList.add(imageItem);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
            // If compression fails, the old entry is already gone, so the side is reset to -1 and
            // counts as missing at submit, even though its preview is already shown.
            if (openTag.equals(frontTag)) {
                frontPos = -1;
            } else if (openTag.equals(reverseTag)) {
                reversePos = -1;
            }
        }
    }

    /**
     * Fires once per finished OSS put; with two files, the second event makes the count equal
     * Bimp.files.size() and triggers doUpload.
     */
    @Subscribe
    public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {
        uploadUrls.add(event.filePath);
        L.e("图片上传成功" + event.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
        if (uploadUrls.size() == Bimp.files.size()) {
            doUpload();
        }
    }

    /**
     * A failed put only closes the progress dialog; the user must submit again, and upload() then
     * clears the success count.
     */
    @Subscribe
    public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
        L.e("图片上传失败，请重试！");
        ((BaseActivity) _mActivity).closeProgressDialog();
    }

    /**
     * Entry point for submission: checks both sides and, when both are present, starts the OSS
     * uploads whose success events lead to doUpload.
     */
    private void upload() {
        // Resets the success count so events from an earlier attempt do not count toward this one.
        uploadUrls.clear();
        // A missing side is marked by turning its label red, and nothing is uploaded.
        if (frontPos < 0) {
            binding.tvIdCardFront.setTextColor(Color.rgb(255, 0, 0));
        } else if (reversePos < 0) {
            binding.tvIdCardReverse.setTextColor(Color.rgb(255, 0, 0));
        } else {
            ((BaseActivity) _mActivity).showProgressDialog("提交中，请稍候...");
            L.e("上传到OSS");
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                    "YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            // Client settings: 15-second connection and socket timeouts, up to five concurrent
            // requests and two retries after a failure.
            ClientConfiguration conf = new ClientConfiguration();
            // 连接超时15秒
            conf.setConnectionTimeout(15 * 1000);
            // socket超时15秒
            conf.setSocketTimeout(15 * 1000);
            // 最大并发请求数5个
            conf.setMaxConcurrentRequest(5);
            // 失败后最大重试次数2次
            conf.setMaxErrorRetry(2);
            OSSLog.enableLog();
            // A new client is built on every submit and kept in the field for the upload thread to
            // use.
            oss = new OSSClient(_mActivity, "oss-cn-qingdao.aliyuncs.com", credentialProvider, conf);
            // The loop runs off the main thread; each put is asynchronous, so completion is
            // signalled only through the EventBus events.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    L.e("正在上传图片........");
                    for (int i = 0; i < Bimp.files.size(); i++) {
                        L.e("正在上传图片........" + i);
                        // Generates a key for file i and uploads file i under
                        // upload_imgUrl.get(i), which doUpload later looks up by frontPos and
                        // reversePos.
                        upload_imgUrl.add(getUplosImgPath());
                        new PutObjectSamples(oss, Urls.UFullBucket, upload_imgUrl.get(i), Bimp.files.get(i).getPath()).asyncPutObjectFromLocalFile();
                    }
                }
            }).start();
        }

    }

    /**
     * Builds an OSS key under the IDCards/ prefix from MyUtils.getUploadURL.
     */
    private String getUplosImgPath() {
        String str = MyUtils.getUploadURL("IDCards/");
        // If the generated key is already in the list, a random number below 100 (a double, so it
        // has a fraction) is appended to tell the two keys apart.
        if (upload_imgUrl.contains(str)) {
            str += Math.random() * 100;
        }
        return str;
    }

    /**
     * Handles a photo taken with the camera; it follows the same replace-and-append steps as
     * onSelect but skips the landscape rotation.
     */
    @Override
    public void onPictureTakeComplete(String picturePath) {
        L.v("=====onPictureTakeComplete (get bitmap=" + picturePath);
        int size = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(120)) / 3;
        if (openTag.equals(frontTag)) {
            if (frontPos >= 0) {
                if (reversePos > frontPos) reversePos--;
                Bimp.files.remove(frontPos);
                Bimp.drr.remove(frontPos);
                Bimp.imageList.remove(frontPos);
            }
            frontPath = picturePath;
            frontPos = Bimp.files.size();
            presenter.onPresentImage(binding.ivIdCardFront, picturePath, size);
            binding.ivIdCardFrontAdd.setBackground(getResources().getDrawable(R.drawable.ic_id_card_edit));
            binding.tvIdCardFront.setVisibility(View.GONE);
        } else if (openTag.equals(reverseTag)) {
            if (reversePos >= 0) {
                if (frontPos > reversePos) frontPos--;
                Bimp.files.remove(reversePos);
                Bimp.drr.remove(reversePos);
                Bimp.imageList.remove(reversePos);
            }
            reversePath = picturePath;
            reversePos = Bimp.files.size();
            presenter.onPresentImage(binding.ivIdCardReverse, picturePath, size);
            binding.ivIdCardReverseAdd.setBackground(getResources().getDrawable(R.drawable.ic_id_card_edit));
            binding.tvIdCardReverse.setVisibility(View.GONE);
        }
        try {
            File file = Luban.with(_mActivity).load(new File(picturePath)).get();
            Bimp.files.add(file);
            Bimp.drr.add(picturePath);
            ImageItem imageItem = new ImageItem(picturePath, "", 0);
            Bimp.imageList.add(imageItem);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
            if (openTag.equals(frontTag)) {
                frontPos = -1;
            } else if (openTag.equals(reverseTag)) {
                reversePos = -1;
            }
        }
        L.v("=====onPictureTakeComplete end");
    }

    /**
     * Unregisters from EventBus and drops the picker's references so it no longer calls back into
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only when it still points here, so a newer instance that took over the static
        // hook keeps it.
        if (AndroidImagePicker.singleSelect == this) {
            AndroidImagePicker.singleSelect = null;
        }
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
    }

    /**
     * Appends every picked item to the Bimp lists without setting frontPos or reversePos, so these
     * images are uploaded but neither side refers to them.
     */
    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        L.v("=====onImagePickComplete (get ImageItems size=" + items.size());
        try {
            for (int i = 0; i < items.size(); i++) {
                ImageItem item = items.get(i);
                String path = item.path;
                L.e("已选择图片路径：" + item.path);
                // Each item is compressed in turn; an exception stops the loop, keeping the files
                // and paths already added while imageList gets none of the items.
                File file = Luban.with(_mActivity).load(new File(path)).get();
                Bimp.drr.add(path);
                Bimp.files.add(file);
                // The item's path is switched to the compressed file, so imageList entries added
                // here point at compressed copies while drr keeps the originals.
                item.path = file.getPath();
            }
            Bimp.imageList.addAll(items);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
    }

    /**
     * Called once every file has been put to OSS; it builds the request parameters and posts them
     * to the edit or create endpoint.
     */
    private void doUpload() {
        if (isEdit) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("front", String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", frontPos >= 0 ? upload_imgUrl.get(frontPos) : (userIdCard != null ? (TextUtils.isEmpty(userIdCard.getIdCardImgFront()) ? "" : userIdCard.getIdCardImgFront()) : "")));
            params.put("back", String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", reversePos >= 0 ? upload_imgUrl.get(reversePos) : (userIdCard != null ? (TextUtils.isEmpty(userIdCard.getIdCardImgBack()) ? "" : userIdCard.getIdCardImgBack()) : "")));
            params.put("name", userIdCard != null ? (TextUtils.isEmpty(userIdCard.getName()) ? "" : userIdCard.getName()) : ("" + ""));
            // Edit mode takes the name from the card, not from receiverName, and puts the card's
            // id into the path.
            HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/user/idCard/edit/%s", userIdCard.getId()), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (apiResult.getErrcode() == 0) {
                        ToastUtil.show(_mActivity, "编辑成功");
                    } else {
                        ToastUtil.show(_mActivity, "编辑失败，请重试！");
                    }
                }

                @Override
                public void onFailed(int statusCode) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    ToastUtil.show(_mActivity, "编辑失败，请重试！");
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("front", String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", frontPos >= 0 ? upload_imgUrl.get(frontPos) : (userIdCard != null ? (TextUtils.isEmpty(userIdCard.getIdCardImgFront()) ? "" : userIdCard.getIdCardImgFront()) : "")));
            params.put("back", String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", reversePos >= 0 ? upload_imgUrl.get(reversePos) : (userIdCard != null ? (TextUtils.isEmpty(userIdCard.getIdCardImgBack()) ? "" : userIdCard.getIdCardImgBack()) : "")));
            // A new card takes the name from receiverName, which is the argument value if present
            // and otherwise the passed card's name.
            params.put("name", TextUtils.isEmpty(receiverName) ? "" : receiverName);
            L.e("上传的数据：" + new Gson().toJson(params));

            HttpHelper.getHelper().httpsMallAppShopPost("api/user/idCard/create", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                @Override
                public void onSuccess(ApiResult apiResult) {
                    L.e("身份证上传结果" + apiResult);
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    if (apiResult.getErrcode() == 0) {
                        // The created card is parsed from the response; in select mode it is
                        // posted to the caller as a UserIdCardSelectEvent and the fragment closes.
                        userIdCard = JsonUtil.toObject(apiResult.getData(), UserIdCard.class);
                        if (isSelect) {
                            EventBus.getDefault().post(new UserIdCardSelectEvent(userIdCard));
                            pop();
                        } else {
                            ToastUtil.show(_mActivity, "上传成功！");
                        }
                    } else {
                        ToastUtil.show(_mActivity, "上传失败1！");
                    }
                }

                @Override
                public void onFailed(int statusCode) {
                    ((BaseActivity) _mActivity).closeProgressDialog();
                    ToastUtil.show(_mActivity, "上传失败2！");
                }
            });
        }
    }

    /**
     * 根据宽高进行图片旋转
     *
     * @param imageView
     * @param bitmap
     */
    private void setRotate(ImageView imageView, Bitmap bitmap) {
        int width = bitmap.getWidth();//图片长度（原始图）
        int hight = bitmap.getHeight();//图片高度

        // Only portrait bitmaps (height greater than width) are turned 90 degrees; landscape
        // images keep what the presenter displayed.
        if (hight > width) {//如果高度大于宽度进行翻转显示
            Matrix matrix = new Matrix();
            matrix.setRotate(90);//旋转90度
            // Creates a new rotated bitmap, filtered because the last argument is true; the source
            // bitmap is left unchanged.
            final Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, hight, matrix, true);
            // Set one second later, so it comes after the presenter call made just before for the
            // same view.
            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(finalBitmap);
                }
            }, 1000);


        }
    }
}
