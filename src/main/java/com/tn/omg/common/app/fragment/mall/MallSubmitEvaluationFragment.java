/*
 * Runs the screen where a user reviews one ordered product. It shows the product passed in the
 * arguments, takes a star rating and review text, and lets the user attach up to nine photos from
 * the picker or the camera. Each photo is compressed with Luban and kept in three shared static
 * lists on Bimp: imageList, drr and files, which grow in step. The grid adapter mirrors imageList.
 * On submit, upload() sends each compressed file to OSS from a background thread. Success events
 * are counted until every file is done, then doUpload() posts the review over HTTP and closes the
 * screen.
 */
package com.tn.omg.common.app.fragment.mall;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.bumptech.glide.Glide;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.PhotoDelActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentMallSubmitEvaluationBinding;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.event.mall.MallOrdersDetailCloseEvent;
import com.tn.omg.common.event.mall.MallOrdersRefreshEvent;
import com.tn.omg.common.model.mall.OrderItemsBean;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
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
 * Acts as the submit-button listener, the grid item listener and the receiver of the image
 * picker's camera and multi-select callbacks. initViews() sets up all of these roles.
 */
public class MallSubmitEvaluationFragment extends BaseFragment implements View.OnClickListener, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener, AdapterView.OnItemClickListener {

    FragmentMallSubmitEvaluationBinding binding;
    SelectAdapter mAdapter;
    /**
     * Loads the grid thumbnails inside SelectAdapter.getView().
     */
    ImagePresenter presenter = new UilImagePresenter();

    private String content;
    private OrderItemsBean orderItemsBean;
    private OSS oss;
    /**
     * Holds the OSS object keys generated in upload(), at the same index as Bimp.files. doUpload()
     * turns them into public URLs, and getUplosImgPath() checks them for duplicates.
     */
    private List<String> upload_imgUrl = new ArrayList<>();
    /**
     * Used only as a counter: when its size reaches Bimp.files.size(), every upload has reported
     * success.
     */
    private List<String> uploadUrls = new ArrayList<>(); //上传图片的返回URL
    private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;

    public static MallSubmitEvaluationFragment newInstance(Bundle bundle) {
        MallSubmitEvaluationFragment fragment = new MallSubmitEvaluationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_submit_evaluation, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this); //注册
        binding.includeToolbar.toolbar.setTitle("评价商品");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // A null bean leaves the product image and name unset. Submitting then only shows the
        // "product info incorrect" toast.
        orderItemsBean = (OrderItemsBean) getArguments().getSerializable("OrderItemsBean");
        if (orderItemsBean != null) {
            Glide.with(_mActivity).load(orderItemsBean.getThumbnailsUrl()).placeholder(R.drawable.bg_snatch_record).error(R.drawable.bg_snatch_record).into(binding.ivProductImage);
            if (!TextUtils.isEmpty(orderItemsBean.getProductsName())) {
                binding.tvProductName.setText(orderItemsBean.getProductsName());
            }
        }

        // Writes each new rating back to the same bar. doUpload() reads the bar's rating as the
        // grade.
        binding.rbDescribe.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                binding.rbDescribe.setRating(rating);
            }
        });

        //图片选择
        mAdapter = new SelectAdapter(_mActivity);
        binding.gridAddPics.setAdapter(mAdapter);
        binding.gridAddPics.setOnItemClickListener(this);
        // The photo lists are static and outlive this fragment, so they are emptied here.
        // Otherwise photos from an earlier review would appear and be uploaded again.
        Bimp.imageList.clear();
        Bimp.drr.clear();
        Bimp.files.clear();
        // The picker is a singleton, so these registrations replace any earlier listener.
        // onDestroy() removes them.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this); //注册单个图片拍照回调监听器（相机拍照返回图片路径）
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this); //注册图片多选选择完成回调监听器

        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        if (_mActivity == null) {
            return;
        }
        super.onResume();
        // Rebuilds the grid from the shared list, so changes made to Bimp.imageList while another
        // screen was in front show up here.
        mAdapter.clear();
        mAdapter.addAll(Bimp.imageList);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_submit) {
            if (orderItemsBean != null) {
                upload();
            } else {
                ToastUtil.show(_mActivity, "商品信息不正确！");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getCount() adds one trailing tile, so a position equal to the photo count is the add
        // tile. For example, with 2 photos, positions 0 and 1 open the photo and position 2 opens
        // the camera/picker.
        if (position == Bimp.imageList.size()) {
            cameraWrapper();
        } else {
            Intent intent = new Intent(_mActivity, PhotoDelActivity.class);
            // Passes the tapped photo's index, which is the same index in all three Bimp lists.
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }

    /**
     * 动态郭取权限
     */
    private void cameraWrapper() {
        // Runtime permission checks exist only from API 23. On older versions the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            L.v("判断权限------------------");
            int hasCameraPermission = _mActivity.checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                L.v("申请没有相机权限------------------");
                // A false rationale flag leads to the explanation dialog, whose button then makes
                // the request. A true flag requests the permission straight away.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionDialog();
                } else {
                    requestCameraPermission();
                }
            } else {
                opencarmea();
            }
        } else {
            opencarmea();
        }
    }

    /**
     * Shows only a positive button, which runs okListener. The dialog has no cancel action.
     */
    private void showMessageOKCancel(final String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setPositiveButton("知道了", okListener)
                .create()
                .show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        L.v("申请权限--");
        requestPermissions(new String[]{
                Manifest.permission.CAMERA,
        }, REQUEST_CODE_CAMERA_PERMISSIONS);
    }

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

    private void showSettingPermissionDialog() {
        showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        L.v("启动设置页面---");
                        // A "package:" URI with this app's package name makes the settings intent
                        // open this app's own details page.
                        Uri packageUri = Uri.parse("package:" + _mActivity.getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        L.v("请求返回--");
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            // 请求被取消时结果数组为空
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED; // 判断是否通过
            L.v("granted---" + granted);
            if (granted) {  // 如果同意 打开相册
                opencarmea();
            } else if (!granted) {    // 如果拒绝打开相机，我们要给用户提示，手动打开
                showSettingPermissionDialog();
            }
        }
    }

    /**
     * 调用相册
     */
    private void opencarmea() {
        L.v("--------opencarmea-----------");
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        // Caps the new selection at the slots left out of nine. For example, with 3 photos already
        // added, the picker allows 6 more.
        AndroidImagePicker.getInstance().setSelectLimit(9 - Bimp.imageList.size());
        Intent intent = new Intent();
        intent.setClass(_mActivity, ImagesGridActivity.class);
        startActivity(intent);
    }

    //单张图片拍摄回调
    @Override
    public void onPictureTakeComplete(String picturePath) {
        L.v("=====onPictureTakeComplete (get bitmap=" + picturePath);
        try {
            // Luban's get() compresses on the calling thread. If it throws, none of the three
            // lists is changed, so they stay the same length. The compressed file goes to files,
            // the original path to drr, and the new ImageItem keeps the original path.
            File tmpFile = Luban.with(_mActivity).load(new File(picturePath)).get(); //压缩
            Bimp.files.add(tmpFile);
            Bimp.drr.add(picturePath);
            ImageItem tmpImg = new ImageItem(picturePath, "", 0L);
            Bimp.imageList.add(tmpImg);
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
        L.v("=====onPictureTakeComplete end");
    }

    //多张图片添加完成回调
    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        L.v("=====onImagePickComplete (get ImageItems size=" + items.size());
        try {
            // Each picked item's path is replaced by its compressed file's path before it joins
            // imageList. If one compression throws, the loop stops: earlier items stay and later
            // ones are dropped. The grid is refreshed afterwards either way.
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String imgUrl = imageItem.path;

                File isCutImg = Luban.with(_mActivity).load(new File(imgUrl)).get(); //压缩
                Bimp.drr.add(imgUrl);
                Bimp.files.add(isCutImg);
                imageItem.path = isCutImg.getPath();
                Bimp.imageList.add(imageItem);
            }

        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
        mAdapter.clear();
        mAdapter.addAll(Bimp.imageList);
    }

    /**
     * 定义上传图片的路径
     */
    private String getUplosImgPath() {
        // Builds a key under "reviews/" using MyUtils. If that key was already handed out in this
        // submit, a random number from 0 up to 100 is appended so two files don't share one object
        // key.
        String uploadPath = MyUtils.getUploadURL("reviews/");
        if (upload_imgUrl.contains(uploadPath)) {
            uploadPath = uploadPath + Math.random() * 100;
        }
        return uploadPath;
    }

    //上传成功之后获取上传成功的URL
    @Subscribe
    public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {
        // Completion is judged by count alone. For example, with 3 files, the third success event
        // triggers doUpload().
        uploadUrls.add(event.filePath);
        L.v("图片上传成功" + event.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
        if (uploadUrls.size() == Bimp.files.size()) { //图片上传成功 提交申请
            doUpload();
        }
    }

    @Subscribe
    public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
        // Only closes the progress dialog and tells the user to retry. The next upload() clears
        // both URL lists before sending the files again.
        T.l("图片上传失败，请重试！");
        ((BaseActivity) _mActivity).closeProgressDialog();
    }

    /**
     * 提交信息判断--上传图片
     */
    private void upload() {
        // Empty or whitespace-only text stops the submit before any progress dialog or upload
        // starts.
        content = binding.edtShowContent.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            Snackbar.make(binding.tvSubmit, "请写下评价内容哦", Snackbar.LENGTH_LONG).show();
            return;
        }
        ((BaseActivity) _mActivity).showProgressDialog("提交中，请稍候...");

        //如果选择图片--提交图片是数据
        uploadUrls.clear();
        upload_imgUrl.clear();
        // With no photos, the review is posted at once, with no OSS work.
        if (Bimp.files.isEmpty()) {
            doUpload();
        } else {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时
            conf.setSocketTimeout(15 * 1000); // socket超时
            // Allows at most five puts at once and two retries on failure, each with 15-second
            // connect and socket timeouts.
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            OSSLog.enableLog();
            oss = new OSSClient(_mActivity, "oss-cn-qingdao.aliyuncs.com", credentialProvider, conf);
            // Keys are generated and stored in the loop at the same index as the file. This keeps
            // doUpload()'s URL list in the same order as Bimp.files. Each asynchronous put returns
            // before its upload ends, so results arrive later through the success and failure
            // events.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < Bimp.files.size(); i++) {
                        upload_imgUrl.add(getUplosImgPath());
                        PutObjectSamples putObjectSamples = new PutObjectSamples(oss, Urls.UFullBucket, upload_imgUrl.get(i), Bimp.files.get(i).getPath());
                        putObjectSamples.asyncPutObjectFromLocalFile();
                    }
                }
            }).start();
        }

    }

    private void doUpload() {
        InputUtil.hide(_mActivity, binding.edtShowContent);
        // Reads the text field again here rather than using content. The text is sent
        // Base64-encoded as reviewText.
        String tease = binding.edtShowContent.getText().toString().trim();

        Map<String, Object> params = new HashMap<>();
        params.put("productId", orderItemsBean.getProductId());
        params.put("orderNo", orderItemsBean.getOrderNo());
        // Sends the float rating from the RatingBar, for example 4.0 for four stars.
        params.put("grade", binding.rbDescribe.getRating());
        if (!TextUtils.isEmpty(orderItemsBean.getSkuId())) {
            params.put("skuId", orderItemsBean.getSkuId());
        }
        if (!TextUtils.isEmpty(tease)) {
            params.put("reviewText", Base64Helper.getBase64(tease));
        }
        // Photo URLs are only sent when files exist. By this point upload_imgUrl holds one key per
        // file.
        if (!Bimp.files.isEmpty()) { //如果图片不为空，才上传
            List<String> imageUrl = new ArrayList<>();
            for (int i = 0; i < upload_imgUrl.size(); i++) {
                String certificateUrl = String.format("https://%s.%s/%s", Urls.UFullBucket, "oss-cn-qingdao.aliyuncs.com", upload_imgUrl.get(i));
                imageUrl.add(certificateUrl);
            }
            // The URLs are joined with "," into the single reviewMedia value.
            String uploadUrl = MyUtils.setupName(imageUrl, ",");
            if (!TextUtils.isEmpty(uploadUrl))
                params.put("reviewMedia", uploadUrl);
        }

        // The progress dialog shown in upload() is closed in both callbacks, whatever the result.
        HttpHelper.getHelper().httpsMallAppShopPost("api/reviews/add", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only errcode 0 posts the events and pops the screen. Any other code just closes
                // the dialog, and the user stays on the form.
                if (result.getErrcode() == 0) {
                    ToastUtil.show(_mActivity, "提交成功！");
                    // Tells listeners to close the order detail screen and to refresh the order
                    // list, passing 0, before this fragment leaves.
                    EventBus.getDefault().post(new MallOrdersDetailCloseEvent("MallSubmitEvaluationFragment"));
                    EventBus.getDefault().post(new MallOrdersRefreshEvent(0));
                    pop();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });

    }

    /**
     * 图片选择的Adapter
     */
    class SelectAdapter extends ArrayAdapter<ImageItem> {
        public SelectAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            int count = Bimp.imageList.size();
            // Shows one extra add tile until nine photos exist. For example, 4 photos give 5
            // tiles, while 9 photos give exactly 9 tiles and no add tile.
            return (count == 9) ? 9 : count + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Tile side is the screen width minus 120dp, split into three. For example, 1080px at
            // 3x density gives (1080 − 360) / 3 = 240px.
            int wh = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(120)) / 3;
            //标记view为imageView类型
            ImageView mImageView = new ImageView(_mActivity);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(wh, wh);
            mImageView.setLayoutParams(param);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setCropToPadding(true);

            // The position just past the last photo is the add tile, hidden once the count reaches
            // nine.
            if (position == Bimp.imageList.size()) {
                //设置最后图标
                if (position == 9) { //最后一张
                    mImageView.setVisibility(View.GONE);
                } else {
                    mImageView.setImageResource(R.drawable.ic_refund_add_pic);
                }
            }
            else {
                //设置添加的bitmap
                ImageItem item = getItem(position);
                L.v("position:" + position + "path=" + item.path);
                // Loads from item.path. This is the compressed file for picked images and the
                // original file for camera shots.
                presenter.onPresentImage(mImageView, item.path, wh); //使用第三方图片框架加载
            }

            return mImageView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker singleton outlives this fragment, so its callbacks are detached here.
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
    }

    @Override
    public void onDestroyView() {
        // Matches the EventBus registration in initViews(), which runs from onCreateView(), so
        // each new view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
