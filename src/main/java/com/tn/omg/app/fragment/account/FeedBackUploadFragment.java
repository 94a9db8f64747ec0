/*
 * Runs a feedback form: the user writes an opinion and a contact number, attaches up to nine
 * pictures, and submits everything as one multipart upload. Picked or captured images arrive
 * through AndroidImagePicker callbacks, which load and compress each one and append it to the
 * static lists in PicCache. PicGridAdapter draws the grid straight from PicCache.selectedItems and
 * adds a trailing add cell. initViews clears those lists and registers the picker listeners,
 * onDestroy removes them, and uploadFeedback sends only the compressed files that still exist.
 */
package com.tn.omg.app.fragment.account;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.PhotoDelActivity;
import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.VGridView4SV;
import com.tn.omg.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MessageUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.StringUtils;
import com.tn.omg.utils.picUtils.PicCache;
import com.tn.omg.utils.picUtils.PicFileUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackUploadFragment extends XXXFragment implements AdapterView.OnItemClickListener, AndroidImagePicker
        .OnImagePickCompleteListener, AndroidImagePicker.OnPictureTakeCompleteListener {
    /**
     * Sent as bean.type in the upload; it stays 2 when there are no arguments or the bundle has no
     * "type" key.
     */
    private int feedbackType=2;
    PicGridAdapter adapter;
    ImagePresenter imagePresenter = new UilImagePresenter();
    @Bind(R.id.grid_add_pics)
    VGridView4SV gridAddPics;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_show_content)
    EditText edtShowContent;
    @Bind(R.id.edt_show_contact)
    EditText edtShowContact;

    public FeedBackUploadFragment() {
        super(R.layout.fragment_feedback_upload);
    }

    @Override
    public void readArguments() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            feedbackType=getArguments().getInt("type",2);
        }
        // Takes over the host activity's back press so that leaving asks for confirmation;
        // onDetach and the dialog's exit button both remove this listener again.
        activity2.setBackPressListener(new XXXActivity.BackPressListener() {
            @Override
            public void onBack() {
                showExitConfirmDialog();
            }
        });
    }

    /**
     * 显示离开确认对话框
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
        builder.b("退出此次意见提交吗？");
        builder.a("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is cleared before popping, so later back presses are no longer
                // routed to this fragment's dialog once the fragment is gone.
                activity2.setBackPressListener(null);
                activity2.popFragment();
            }
        });
        builder.b("取消", null);
        builder.a(true);
        builder.b().show();
    }

    @Override
    public void initViews() {
        toolbar.setTitle("意见与反馈");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });
        // The adapter starts empty; its rows are filled from PicCache in onResume and in the
        // picker callbacks.
        adapter = new PicGridAdapter(activity2);
        gridAddPics.setAdapter(adapter);
        gridAddPics.setOnItemClickListener(this);

        // PicCache lists are static and shared, so they are emptied here to keep pictures from an
        // earlier form out of this submission; both picker callbacks append to all three of these
        // lists together.
        PicCache.selectedItems.clear();
        PicCache.selectedPaths.clear();
        PicCache.compressedFiles.clear();

        // The picker is a singleton, so these registrations stay in effect beyond the view until
        // onDestroy removes them.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
    }

    @Override
    public void onResume() {
        // Reloads the grid from PicCache.selectedItems on every resume, so it picks up changes
        // made while the picker or PhotoDelActivity was in front.
        if (activity2 != null) {
            super.onResume();
            adapter.clear();
            adapter.addAll(PicCache.selectedItems);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        //点击图片的响应事件
        if (arg2 == PicCache.selectedItems.size()) {//点击+号的
            checkCameraPermissionAndOpen();
        } else {
            Intent intent = new Intent(activity2, PhotoDelActivity.class);
            intent.putExtra("ID", arg2);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity2.setBackPressListener(null);
    }

    /**
     * 打开图片选择页（可拍照）
     */
    private void openCamera() {
        LogUtils.log("--------opencarmea-----------");
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        // Limits the picker to the slots left out of nine; for example, with 4 pictures already
        // chosen it allows 5 more.
        AndroidImagePicker.getInstance().setSelectLimit(9 - PicCache.selectedItems.size());
        Intent intent = new Intent();
        intent.setClass(activity2, ImagesGridActivity.class);
        startActivity(intent);
    }

    /**
     * Tags the camera permission request so onRequestPermissionsResult can ignore answers to other
     * requests.
     */
    private final int requestCode = 123;

    /**
     * 判断权限并打开拍照
     */
    private void checkCameraPermissionAndOpen() {
        // Runtime permissions exist only from API 23, so older versions open the picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.log("判断权限------------------");
            if (activity2.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.log("申请没有相机权限------------------");
                // When the rationale flag is false, an explanation dialog is shown first and its
                // button makes the request; when it is true, the request is made straight away.
                // Either way the answer comes back through onRequestPermissionsResult.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showPermissionRationale();
                } else {
                    requestCameraPermission();
                }
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }


    }

    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity2).b(message).a("知道了", listener).b().show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        //请求权限--
        LogUtils.log("申请权限--");
        requestPermissions(new String[]{"android.permission.CAMERA"}, requestCode);
    }

    /**
     * 显示权限说明，确认后申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionRationale() {
        showConfirmDialog("我们需要拍摄权限，才能进入相册哦", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        });
    }

    /**
     * 不在提示权限时，调往设置
     */
    private void showGoToSettingsDialog() {
        showConfirmDialog("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.log("启动设置页面---");
                // The package: URI points the app-details settings screen at this app, where the
                // user can turn the camera permission back on.
                Uri packageURI = Uri.parse("package:" + activity2.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }
        });
    }

    /**
     * 处理权限请求答复
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.log("请求返回--");
        boolean granted = false;
        if (requestCode == this.requestCode) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied and leads to the settings dialog.
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            LogUtils.log("granted---" + granted);
            if (granted) {
                openCamera();
            } else {
                showGoToSettingsDialog();
            }
        }
    }


    @Override
    public void onPictureTakeComplete(String picturePath) {
        LogUtils.log("=====onPictureTakeComplete (get bitmap=" + picturePath);
        try {
            Bitmap thumb = PicCache.loadBitmap(picturePath);

            // Uses the file name without its extension as the compressed file's name, e.g.
            // "/sdcard/DCIM/IMG_01.jpg" gives "IMG_01". A path with no dot after the last slash
            // makes substring throw; the catch below logs it and the picture is dropped.
            String name = picturePath.substring(picturePath.lastIndexOf("/") + 1, picturePath.lastIndexOf("."));
            // The compressed copy is what gets uploaded, while the original path goes into the
            // ImageItem that the grid displays.
            PicCache.compressedFiles.add(PicFileUtils.saveBitmap(thumb, "" + name));
            PicCache.selectedPaths.add(picturePath);
            ImageItem item = new ImageItem(picturePath, "", 0);
            PicCache.selectedItems.add(item);
            adapter.clear();
            adapter.addAll(PicCache.selectedItems);
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        LogUtils.log("=====onPictureTakeComplete end");
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        LogUtils.log("=====onImagePickComplete (get ImageItems size=" + items.size());
        try {
            // An exception on one picture ends the loop. Items processed before it stay in
            // PicCache, the rest of the batch is skipped, and the grid is not refreshed.
            for (int i = 0; i < items.size(); i++) {
                String picturePath = items.get(i).path;
                Bitmap thumb = PicCache.loadBitmap(picturePath);
                String name = picturePath.substring(picturePath.lastIndexOf("/") + 1, picturePath.lastIndexOf("."));
                File compressed = PicFileUtils.saveBitmap(thumb, "" + name);
                PicCache.selectedPaths.add(picturePath);
                PicCache.compressedFiles.add(compressed);
                PicCache.bitmaps.add(thumb);
                PicCache.selectedItems.add(items.get(i));
            }
            // Each item is appended to selectedItems together with its path and compressed file.
            adapter.clear();
            adapter.addAll(PicCache.selectedItems);
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Shows the selected pictures followed by one add cell. Sizes are read directly from
     * PicCache.selectedItems rather than from the adapter's own contents, so getCount and
     * onItemClick agree on where the add cell sits.
     */
    class PicGridAdapter extends ArrayAdapter<ImageItem> {

        public PicGridAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            // With fewer than nine pictures the extra cell is the add button, e.g. 4 pictures give
            // 5 cells; at exactly nine the add cell is dropped.
            if (PicCache.selectedItems.size() != 9) {
                return PicCache.selectedItems.size() + 1;
            } else {
                return 9;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a square one third of the screen width left after 80dp. For example, on
            // a 1080px screen where dp2px(80f) is 240, the cell is (1080-240)/3 = 280px.
            int tempItemLength = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(80f)) / 3;
            // A new ImageView is built on every call and convertView is never reused, so each
            // redraw creates its cells from scratch.
            ImageView imageView = new ImageView(activity2);
            imageView.setLayoutParams(new AbsListView.LayoutParams(tempItemLength, tempItemLength));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCropToPadding(true);
            if (position == PicCache.selectedItems.size()) {
                //添加图片的小图标
                if (position == 9) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_addpic_unfocused);
                }

            } else {
                ImageItem item = getItem(position);
                LogUtils.log("position:" + position + "path=" + item.path);
                imagePresenter.onPresentImage(imageView, item.path, tempItemLength);
            }

            return imageView;
        }
    }

    /**
     * These hold the trimmed form values between validation and uploadFeedback, which reads them
     * when building the request.
     */
    private String opinionText;
    private String contactText;

    @OnClick(R.id.show_button)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_button:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a message: opinion present, contact
     * present, at least 11 characters, then StringUtils.isMobileNumber. For example, a
     * 10-character contact fails the length check before the mobile test runs.
     */
    private void validateAndSubmit() {
        opinionText = edtShowContent.getText().toString().trim();
        if (TextUtils.isEmpty(opinionText)) {
            MessageUtils.showMessage("请写下意见与建议哦");
            return;
        }
        contactText = edtShowContact.getText().toString().trim();
        if (TextUtils.isEmpty(contactText)) {
            MessageUtils.showMessage("请输入手机号码");
            return;
        }
        if (contactText.length() < 11) {
            MessageUtils.showMessage("请输入正确手机号");
            return;
        }
//       bean.contact验证手机号
        if (!StringUtils.isMobileNumber(contactText)) {
            MessageUtils.showMessage("请留下正确手机号");
            return;
        }

        uploadFeedback();
    }

    private void uploadFeedback() {
        KeyboardUtils.hideSoftInput(activity2, activity2.getCurrentFocus());
        activity2.showProgress("上传中，请稍候...");
        // The text fields go in as plain form parts named bean.opinion, bean.contact and
        // bean.type; the feedback type is turned into a string by concatenation.
        MultipartBody.Builder multipBuild = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bean.opinion", opinionText)
                .addFormDataPart("bean.contact", contactText)
                .addFormDataPart("bean.type", "" + feedbackType);
        File file;
        // Each compressed file that is non-null and still on disk is added as a part named
        // "image". Missing files are skipped silently, so the upload can carry fewer pictures than
        // the grid shows.
        for (int i = 0; i < PicCache.compressedFiles.size(); i++) {
            file = PicCache.compressedFiles.get(i);
            if (file != null && file.exists()) {
                LogUtils.log(file.getName());
                multipBuild.addFormDataPart("image", file.getName(),
                        RequestBody.create(MediaType.parse("*/*"), new File(file.getPath())));
            }
        }

        MultipartBody requestBody = multipBuild.build();

        // The request carries the stored token. On success with errcode 0 the form closes; any
        // other errcode, or a failure, only hides the progress dialog and leaves the form as it
        // was filled in.
        ApiClient.getInstance().post("save@FeedbackAction.action", AppContext.getToken(), requestBody, new ApiCallback() {

            @Override
            public void onSuccess(ApiResult result) {
                activity2.hideProgress();
                if (result.getErrcode() == 0) {
                    MessageUtils.showSuccess("提交成功，谢谢您的意见和建议！");
                    activity2.popFragment();
                }
            }

            @Override
            public void onFailure(int requestCode) {
                activity2.hideProgress();
            }
        });
    }


}
