/*
 * Collects a star rating, text and up to nine photos for a finished order, and submits them as a
 * comment. Photos come from the picker or camera callbacks and are compressed with Luban before
 * being stored in the shared Bimp lists. The grid adapter and the upload step read those same
 * lists. On submit, any photos go to object storage first, each on its own asynchronous put.
 * Success events are counted over the EventBus, and the comment request is posted only after the
 * last photo finishes. Views are bound and listeners registered in initView, which onCreateView
 * must run before any other callback.
 */
package com.tn.omg.common.app.fragment.comment;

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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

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
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.PhotoDelActivity;
import com.tn.omg.common.app.adapter.comment.CommentStarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentCommentSubmitBinding;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.model.comment.SubmitCommentBody;
import com.tn.omg.common.model.comment.UploadUrl;
import com.tn.omg.common.model.order.Order;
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
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * 评价
 */
public class SubmitCommentFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, AndroidImagePicker.OnPictureTakeCompleteListener,
        AndroidImagePicker.OnImagePickCompleteListener {

    /**
     * Log tag shared by every L.v call in this fragment.
     */
    private static String TAG = "SubmitCommentFragment";
    private FragmentCommentSubmitBinding binding;
    private CommentStarAdapter adapter;
    private List<Integer> list;
    /**
     * Stays 0 until a star is tapped; upload refuses to submit while it is 0, and a tap sets it
     * from 1 to 5.
     */
    private int grade;//打分
    /**
     * Reset on each text change and after each failed submission; doUpload folds it into the
     * request header, so a retry sends a new header value.
     */
    private long lastTime;
    private String content;//评论内容
    private Long merchantId;
    private Order order;

    /**
     * Loads photos into the grid cells for SelectAdapter.getView.
     */
    ImagePresenter presenter = new UilImagePresenter();

    /**
     * The bundle must carry a Serializable "order" and a long "merchantId"; initView reads both.
     * Bundle.getLong returns 0 if the key is absent.
     */
    public static SubmitCommentFragment newInstance(Bundle bundle) {
        SubmitCommentFragment fragment = new SubmitCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The swipe-back wrapper is returned in place of the raw root, so the binding must exist
        // before initView runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_submit, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {
        // Registration happens once per created view and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        order = (Order) getArguments().getSerializable("order");
        merchantId = getArguments().getLong("merchantId");
        binding.includeToolbar.toolbar.setTitle("评价");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        Glide.with(_mActivity).load(order.getOrderImg()).error(R.drawable.ic_no_login).into(binding.imageLogo);
        binding.tvName.setText(order.getOrderName());

        //星级点击监听
        list = new ArrayList<>();
        list.add(0);
        list.add(0);
        list.add(0);
        list.add(0);
        list.add(0);
        // Five zero entries give five empty stars; each entry is 1 for a filled star and 0 for an
        // empty one.
        adapter = new CommentStarAdapter(_mActivity, list);
        adapter.setListener(new CommentStarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rebuilds the list so that stars 0..position are 1 and the rest are 0. For
                // example, tapping position 2 gives [1,1,1,0,0] and grade 3.
                list.clear();
                int i;
                for (i = 0; i <= position; i++) {
                    list.add(i, 1);
                }
                if (position < 4) {
                    for (i = position + 1; i < 5; i++) {
                        list.add(i, 0);
                    }
                }
                // A one- or two-star rating (position 0 or 1) switches to the complaint hint;
                // three stars or more get the general hint.
                if (position < 2) {
                    binding.edtContent.setHint("亲，哪里不满意嘛？写评价告诉我们。");
                } else {
                    binding.edtContent.setHint("写下您对商家的评价...");
                }
                adapter.notifyDataSetChanged();
                grade = position + 1;
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 5));
        binding.recyclerView.setAdapter(adapter);

        binding.gridAddPics.setOnItemClickListener(this);
        binding.submitButton.setOnClickListener(this);

        mAdapter = new SelectAdapter(_mActivity);
        binding.gridAddPics.setAdapter(mAdapter);
        binding.gridAddPics.setOnItemClickListener(this);
        // The Bimp lists are static and shared, so they are emptied here; otherwise photos from an
        // earlier comment would show up and be uploaded again.
        Bimp.imageList.clear();
        Bimp.drr.clear();
        Bimp.files.clear();
        // Both picker callbacks are registered on a singleton; onDestroy removes them.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);

        //监听文本框变化
        binding.edtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String remark = binding.edtContent.getText().toString();
                // Only displays the count, e.g. 37 characters shows "37/200"; nothing here
                // enforces the limit.
                binding.tvEditNum.setText(remark.length() + "/200");
                lastTime = System.currentTimeMillis();
            }
        });
        lastTime = System.currentTimeMillis();
    }

    /**
     * Returning true consumes back so the confirm dialog decides; the fragment is popped only from
     * that dialog's "退出" button.
     */
    @Override
    public boolean onBackPressedSupport() {
        showDialog();
        return true;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Refills the grid from Bimp.imageList each time the fragment comes back into view, so changes
     * made to the shared list while another screen was open appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (_mActivity != null) {
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell at index imageList.size() is the add tile; any lower index is an existing
        // photo, and its index is passed as "ID".
        if (position == Bimp.imageList.size()) {
            //调用相机
            cameraWrapper();
        } else {
            Intent intent = new Intent(_mActivity,
                    PhotoDelActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
    }

    /**
     * The selection limit is what remains of nine, e.g. four photos already chosen lets the picker
     * accept five more.
     */
    private void opencarmea() {
        L.v(TAG, "--------opencarmea-----------");
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        AndroidImagePicker.getInstance().setSelectLimit(9 - Bimp.imageList.size());
        Intent intent = new Intent();
        intent.setClass(_mActivity, ImagesGridActivity.class);
        startActivity(intent);
    }

    private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;

    /**
     * Below Android M, permissions are granted at install and the picker opens at once. On M and
     * later, a missing camera grant returns early: with no rationale flag the explanation dialog
     * is shown, whose button then requests the permission; otherwise the request goes out
     * directly.
     */
    private void cameraWrapper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            L.v(TAG, "判断权限------------------");
            int hasCameraPermission = _mActivity.checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                L.v(TAG, "申请没有相机权限------------------");
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionDialog();
                } else {
                    requestCameraPermission();
                }
                return;
            } else {
                opencarmea();
            }
        } else {
            opencarmea();
        }
    }

    /**
     * Only a positive button is built. The button's color is set after show(), because
     * AlertDialog.getButton returns null until the dialog is shown.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setPositiveButton("知道了", okListener)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        L.v(TAG, "申请权限--");
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        requestPermissions(permissions, REQUEST_CODE_CAMERA_PERMISSIONS);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        showMessageOKCancel("我们需要拍摄权限，才能进入相册哦", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        });
    }

    /**
     * Shown after a denial. Its button opens this app's system details page, where the user can
     * enable the camera by hand.
     */
    private void showSettingPermissionDialog() {
        showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                L.v(TAG, "启动设置页面---");
                Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        L.v(TAG, "请求返回--");
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS) {
            // An empty result array means the request was interrupted, so neither the picker nor
            // the settings prompt is shown.
            if (grantResults.length == 0) {
                return;
            }
            int grantResult = grantResults[0];
            boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
            L.v(TAG, "granted---" + granted);
            if (granted) {
                opencarmea();
            } else {
                showSettingPermissionDialog();
            }
        }
    }


    SelectAdapter mAdapter;

    /**
     * Compression runs first, so if Luban throws, none of the three lists grows. files and
     * imageList get the compressed path and drr the original, keeping the lists index-aligned.
     */
    @Override
    public void onPictureTakeComplete(String picturePath) {
        L.v(TAG, "=====onPictureTakeComplete (get bitmap=" + picturePath);
        try {
            File newFile = Luban.with(_mActivity).load(new File(picturePath)).get();
            Bimp.files.add(newFile);
            Bimp.drr.add(picturePath);
            ImageItem item = new ImageItem(newFile.getPath(), "", 0);
            Bimp.imageList.add(item);
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(TAG, Log.getStackTraceString(e));
        }
        L.v(TAG, "=====onPictureTakeComplete end");
    }

    /**
     * Every item is compressed before any shared list is changed, so an exception on one image
     * leaves the lists untouched. Each item's path is rewritten to its compressed file, so the
     * grid and upload use the smaller copy.
     */
    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        L.v(TAG, "=====onImagePickComplete (get ImageItems size=" + items.size());
        try {
            List<String> paths = new ArrayList<>();
            List<File> newFiles = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String path = imageItem.path;
                File newFile = Luban.with(_mActivity).load(new File(path)).get();
                paths.add(path);
                newFiles.add(newFile);
                imageItem.path = newFile.getPath();
            }
            Bimp.drr.addAll(paths);
            Bimp.files.addAll(newFiles);
            Bimp.imageList.addAll(items);
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Data comes from both the ArrayAdapter contents and the static Bimp.imageList; getCount and
     * the add-tile check read the static list directly.
     */
    class SelectAdapter extends ArrayAdapter<ImageItem> {

        public SelectAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Adds one cell for the add tile until nine photos are reached. For example, 3 photos give
         * 4 cells, while 9 give 9 cells and no add tile.
         */
        @Override
        public int getCount() {
            int count = Bimp.imageList.size();
            if (count == 9) {
                return count;
            }
            return ++count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Three cells fit a row after an 80 dp margin. If dp2px(80) returns 240 on a
            // 1080-pixel-wide screen, each cell is (1080−240)/3 = 280 px square.
            int pic_size = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80)) / 3;
            // A new ImageView is built for each call; convertView is not reused.
            ImageView imageView = new ImageView(_mActivity);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(pic_size, pic_size);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCropToPadding(true);
            if (position == Bimp.imageList.size()) {
                if (position == 9) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_addpic_unfocused);
                }
            } else {
                ImageItem imageItem = getItem(position);
                L.v(TAG, "position:" + position + "path=" + imageItem.path);
                presenter.onPresentImage(imageView, imageItem.path, pic_size);
            }
            return imageView;
        }
    }

    /**
     * Only the submit button is routed here. The keyboard is hidden before validation, so any
     * toast appears unobstructed.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_button) {
            InputUtil.hide(_mActivity, binding.edtContent);
            upload();
        }
    }

    private OSS oss;
    /**
     * Object keys generated for this submission, in the same order as Bimp.files; doUpload builds
     * the comment's image list from these.
     */
    private List<String> upload_imgUrl = new ArrayList<>();
    /**
     * Filled by success events and used only as a counter against Bimp.files.size().
     */
    private List<String> uploadUrls = new ArrayList<>();

    /**
     * Content is trimmed, so whitespace-only text counts as empty. Both lists are cleared before a
     * retry so the success count and keys start from zero.
     */
    private void upload() {
        content = binding.edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.s("内容不能为空");
        } else if (grade == 0) {
            T.s("请为商家打分");
        } else {
            ((BaseActivity) _mActivity).showProgressDialog("上传中，请稍候...");
            uploadUrls.clear();
            upload_imgUrl.clear();
            if (Bimp.files.isEmpty()) {
                doUpload();
            } else {
                // Builds a fresh client on each submit: 15-second connect and socket timeouts, at
                // most five concurrent requests, and two retries per failure.
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                OSSLog.enableLog();
                oss = new OSSClient(_mActivity, "oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The key for file i is appended before its put starts, so
                        // upload_imgUrl.get(i) always matches Bimp.files.get(i). The puts only
                        // start here; their results come back as EventBus events.
                        for (int i = 0; i < Bimp.files.size(); i++) {
                            upload_imgUrl.add(getUplosImgPath());
                            new PutObjectSamples(oss,
                                    Urls.testBucket,
                                    upload_imgUrl.get(i),
                                    Bimp.files.get(i).getPath())
                                    .asyncPutObjectFromLocalFile();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * If a generated key was already used in this batch, a random number in [0,100) is appended so
     * two photos do not share one object key.
     */
    private String getUplosImgPath() {
        String path = MyUtils.getUploadURL("app/android/user/");
        if (upload_imgUrl.contains(path)) {
            path = path + (Math.random() * 100);
        }

        return path;
    }

    /**
     * Completion is detected by count, not by identity. With three files, doUpload runs only when
     * the third success event arrives.
     */
    @Subscribe
    public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {
        uploadUrls.add(event.filePath);
        L.v(TAG, "图片上传成功" + event.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
        if (uploadUrls.size() == Bimp.files.size()) {
            doUpload();
        }
    }

    /**
     * Any single failed image ends the wait by closing the progress dialog. The comment is not
     * posted, and the user must submit again.
     */
    @Subscribe
    public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
        T.l("图片上传失败，请重试！");
        ((BaseActivity) _mActivity).closeProgressDialog();
    }

    private SubmitCommentBody body;

    /**
     * Runs either directly from upload when there are no photos, or from the last upload success
     * event.
     */
    private void doUpload() {
        body = new SubmitCommentBody();
        // Maps the order's type to a business type; any type not listed counts as a group
        // purchase, and only that branch also sends the activity id as paId.
        if (order.getType() == 3) {
            body.setBusinessType(Constants.BusinessType.PAY);
        } else if (order.getType() == 5) {
            body.setBusinessType(Constants.BusinessType.DISHES);
        } else if (order.getType() == 8) {
            body.setBusinessType(Constants.BusinessType.GRAB);
        } else if (order.getType() == 10) {
            body.setBusinessType(Constants.BusinessType.OFFLINE_PAY);
        } else if (order.getType() == 13) {
            body.setBusinessType(9);
        } else {
            body.setBusinessType(Constants.BusinessType.GROUP_PURCHASE);//团购
            body.setPaId(order.getActiveId());
        }
        body.setSys(order.getSys());
        body.setOrderId(order.getId());
        body.setMerchantStoreId(merchantId);
        // Content is sent Base64-encoded, and grade is the 1–5 value set by the last star tap.
        body.setContent(Base64Helper.getBase64(content));
        body.setGrade(grade);

        // The local uploadUrls list here shadows the field of the same name and holds the object
        // keys wrapped as UploadUrl entries.
        if (!Bimp.files.isEmpty()) {
            List<UploadUrl> uploadUrls = new ArrayList<UploadUrl>();
            for (int i = 0; i < upload_imgUrl.size(); i++) {
                UploadUrl uploadUrl = new UploadUrl();
                uploadUrl.setUrl(upload_imgUrl.get(i));
                uploadUrls.add(uploadUrl);
            }
            body.setCommentImgs(uploadUrls);
        }

        // The header value joins the user id and lastTime with a dot, e.g. user 42 with lastTime
        // 123456 gives "42.123456".
        HttpHelper.getHelper().httpsAppUserPost(
                "api/order/comment/add",
                HeaderHelper.getHeader(AppContext.getUser_2().getId() + "." + lastTime), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        // Only errcode 0 counts as success; any other code keeps the screen open
                        // and refreshes lastTime for the next attempt.
                        if (result.getErrcode() == 0) {
                            EventBus.getDefault().post(new CommentSubmitSuccessEvent());
                            T.l("评论成功！");
                            // Posting the finish through the edit text's handler delays it 100 ms
                            // after the success event and toast are issued.
                            binding.edtContent.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishFragment();
                                }
                            }, 100);

                        } else {
                            lastTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                        lastTime = System.currentTimeMillis();
                    }
                });
    }

    /**
     * Cancel has no listener and the dialog is cancelable, so dismissing it in either way leaves
     * the draft untouched; both buttons are colored after show().
     */
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("确定退出此次评价吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InputUtil.hide(_mActivity, binding.edtContent);
                        pop();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }
}
