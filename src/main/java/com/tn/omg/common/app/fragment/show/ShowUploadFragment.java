/*
 * Builds a posting screen for one winning record: the user writes text, attaches up to nine
 * pictures and may leave a switch on, then everything is sent as one multipart form. Pictures
 * arrive through the image picker singleton's take and pick callbacks. Each one is scaled, saved
 * as a file through FileUtils, and appended to the static Bimp lists, which this fragment, its
 * grid adapter and the photo-delete screen all share. On API 23 and above the camera permission is
 * checked before the picker opens. Back navigation only leaves after the user confirms in a
 * dialog.
 */
package com.tn.omg.common.app.fragment.show;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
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

import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.PhotoDelActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentShowUploadBinding;
import com.tn.omg.common.event.NewShowEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.grab.WinningRecord;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.picUtils.Bimp;
import com.tn.omg.common.utils.picUtils.FileUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ShowUploadFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {

    FragmentShowUploadBinding binding;
    SelectAdapter mAdapter;
    ImagePresenter presenter = new UilImagePresenter();
    private String content;
    private WinningRecord record;

    /**
     * The args must hold a Serializable WinningRecord under "record"; initViews dereferences it
     * straight away, so a missing record fails on the first access.
     */
    public static ShowUploadFragment newInstance(Bundle args) {

        ShowUploadFragment fragment = new ShowUploadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding has to be assigned before initViews runs, because every view lookup inside
        // initViews goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_upload, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }


    private void initViews() {
        // Every later step reads this record: the title, the switch state, and the ids sent by
        // doUpload.
        record = (WinningRecord) getArguments().getSerializable("record");
        binding.txtShowTitle.setText(record.getActivityTitle());
        binding.includeToolbar.toolbar.setTitle("晒单");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        mAdapter = new SelectAdapter(_mActivity);
        binding.gridAddPics.setAdapter(mAdapter);
        binding.gridAddPics.setOnItemClickListener(this);
        // The Bimp lists are static, so pictures from an earlier screen would otherwise still be
        // shown and uploaded; all four are emptied together so their indexes line up from zero.
        Bimp.imageList.clear();
        Bimp.drr.clear();
        Bimp.files.clear();
        Bimp.bmp.clear();
        // Registering here routes the picker's results to onPictureTakeComplete and
        // onImagePickComplete; onDestroy removes both listeners again.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);

        // Decides whether the switch can be used. A transferred record disables it whatever its
        // delivery state. For a delivered record, being received, shipped or overdue disables it.
        // For an undelivered record, only being received or overdue does. For example, delivered
        // and not received, shipped or overdue leaves it enabled and checked.
        if (record.getIsTransfer()) {
            Snackbar.make(binding.gridAddPics, "该奖品已转增，不能开启索取", Snackbar.LENGTH_LONG).show();
            binding.sbGrant.setEnabled(false);
        } else if (record.isDelivery()/*申请过发货*/) {
            if (record.getIsReceive()) {
                Snackbar.make(binding.gridAddPics, "该奖品已收货，不能开启索取", Snackbar.LENGTH_LONG).show();
                binding.sbGrant.setEnabled(false);
            } else if (record.isShipped()) {
                Snackbar.make(binding.gridAddPics, "该奖品已发货，不能开启索取", Snackbar.LENGTH_LONG).show();
                binding.sbGrant.setEnabled(false);
            } else if (record.isOverdue()) {
                Snackbar.make(binding.gridAddPics, "该奖品已失效，不能开启索取", Snackbar.LENGTH_LONG).show();
                binding.sbGrant.setEnabled(false);
            } else {
                binding.sbGrant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.sbGrant.setChecked(binding.sbGrant.isChecked());
                        if (binding.sbGrant.isChecked()) {
                            binding.tvGrant.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        } else {
                            binding.tvGrant.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        }
                    }
                });
                // The switch starts checked, so showAskForBtn is sent as "true" unless the user
                // turns it off.
                binding.sbGrant.setChecked(true);
                binding.tvGrant.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            }
        } else {//还未申请发货
            if (record.getIsReceive()) {
                Snackbar.make(binding.gridAddPics, "该奖品已兑换，不能开启索取", Snackbar.LENGTH_LONG).show();
                binding.sbGrant.setEnabled(false);
            } else if (record.isOverdue()) {
                Snackbar.make(binding.gridAddPics, "该奖品已失效，不能开启索取", Snackbar.LENGTH_LONG).show();
                binding.sbGrant.setEnabled(false);
            } else {
                binding.sbGrant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.sbGrant.setChecked(binding.sbGrant.isChecked());
                        if (binding.sbGrant.isChecked()) {
                            binding.tvGrant.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        } else {
                            binding.tvGrant.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
                        }
                    }
                });
                binding.sbGrant.setChecked(true);
                binding.tvGrant.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
            }
        }
        binding.showButton.setOnClickListener(this);
    }

    /**
     * Returning true consumes the back press; the fragment is only popped when the user confirms
     * in showDialog.
     */
    @Override
    public boolean onBackPressedSupport() {
        showDialog();
        return true;
    }

    /**
     * Rebuilds the adapter from the shared list on every resume, so changes made to Bimp.imageList
     * while this fragment was not resumed are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(_mActivity != null){
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

        // The slot just past the last image is the add cell. With 3 images, positions 0 to 2 open
        // the photo screen and position 3 starts the camera flow. With 9 images getCount returns
        // 9, so no add position exists.
        if (position == Bimp.imageList.size()) {
            cameraWrapper();
        } else {
            Intent intent = new Intent(_mActivity, PhotoDelActivity.class);
            // The tapped index is passed under "ID" so the opened screen can address the same
            // entry in the shared lists.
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


    private void opencarmea() {
        L.v("--------opencarmea-----------");
        // The picker is configured each time before launch, and the limit shrinks as images are
        // added: with 4 already held, at most 5 more can be chosen.
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        AndroidImagePicker.getInstance().setSelectLimit(9 - Bimp.imageList.size());
        Intent intent = new Intent();
        intent.setClass(_mActivity, ImagesGridActivity.class);
        startActivity(intent);

    }

    /**
     * Below API 23 the picker opens at once. Otherwise, when the permission is missing, the
     * rationale check picks between an explanatory dialog whose button then requests it, and a
     * direct request. Both branches return, so the picker opens only from
     * onRequestPermissionsResult once the permission is granted.
     */
    private void cameraWrapper() {
        // Marshmallow+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            L.v("判断权限------------------");
            int hasCameraPermission = _mActivity.checkSelfPermission(android.Manifest.permission.CAMERA);
            // app没有相机权限
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                L.v("申请没有相机权限------------------");
                if (!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                    showPermissionDialog();
                    return;
                }
                //申请权限
                requestCameraPermission();
                return;
            }
        }
        //已经有相机权限，打开相机
        opencarmea();

    }

    /**
     * Despite its name, the dialog has only a positive button; okListener runs when that button is
     * tapped.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(_mActivity)
                .setMessage(message)
                .setPositiveButton("知道了", okListener)
                .create()
                .show();
    }

    /**
     * onRequestPermissionsResult compares against this code to pick out the camera request from
     * other results.
     */
    private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        L.v("申请权限--");
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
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
     * 前往设置页面，自己打开权限
     */
    private void showSettingPermissionDialog() {
        // The button opens the system details page for this app's package, where the user can
        // grant the camera permission by hand.
        showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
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
            // An empty result array, as when the request is interrupted, counts as a denial and
            // leads to the settings dialog.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            L.v("granted---" + granted);
            if (granted) {
                opencarmea();
            } else {
                //前往设置页面，自己打开
                showSettingPermissionDialog();
                return;
            }
        }
    }

    @Override
    public void onPictureTakeComplete(String picturePath) {
        //拍照回调

        L.v("=====onPictureTakeComplete (get bitmap=" + picturePath);
        try {
            Bitmap bm = Bimp.revitionImageSize(picturePath);
            // The saved copy is named after the text between the last slash and the last dot, e.g.
            // "/sdcard/DCIM/IMG_1.jpg" gives "IMG_1". A path with no dot makes substring throw,
            // which the catch below logs.
            String newStr = picturePath.substring(picturePath.lastIndexOf("/") + 1, picturePath.lastIndexOf("."));
            Bimp.files.add(FileUtils.saveBitmap(bm, "" + newStr));
            Bimp.drr.add(picturePath);
            ImageItem item = new ImageItem(picturePath, "", 0);
            Bimp.imageList.add(item);
            // The adapter keeps its own copy of the items, so it is refilled from the shared list
            // after each append.
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            L.v(Log.getStackTraceString(e));
        }
        L.v("=====onPictureTakeComplete end");
    }


    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        /**
         * 选择图片回调
         */
        L.v("=====onImagePickComplete (get ImageItems size=" + items.size());
        // Sizes are noted before the loop so a failure part-way through can be undone. imageList
        // is appended only after every item has succeeded, so on failure it stays untouched.
        // Example: drr held 2 and the batch added 2 before throwing, so subList(2, 4).clear()
        // brings it back to 2.
        int drrSize = Bimp.drr.size();
        int filesSize = Bimp.files.size();
        int bmpSize = Bimp.bmp.size();
        try {
            for (int i = 0; i < items.size(); i++) {
                ImageItem imageItem = items.get(i);
                String path = imageItem.path;
                Bitmap bm = Bimp.revitionImageSize(path);
                String newStr = path.substring(path.lastIndexOf("/") + 1, path
                        .lastIndexOf("."));
                Bimp.drr.add(path);
                Bimp.files.add(FileUtils.saveBitmap(bm, "" + newStr));
                Bimp.bmp.add(bm);
            }
            Bimp.imageList.addAll(items);
            mAdapter.clear();
            mAdapter.addAll(Bimp.imageList);
        } catch (Exception e) {
            Bimp.drr.subList(drrSize, Bimp.drr.size()).clear();
            Bimp.files.subList(filesSize, Bimp.files.size()).clear();
            Bimp.bmp.subList(bmpSize, Bimp.bmp.size()).clear();
            L.v(Log.getStackTraceString(e));
            T.l("图片处理失败，请重试！");
        }
    }


    /**
     * Built with resource 0 because getView creates its own ImageView and never inflates a layout.
     * The item count comes from Bimp.imageList rather than from the adapter's own contents.
     */
    class SelectAdapter extends ArrayAdapter<ImageItem> {

        public SelectAdapter(Context ctx) {
            super(ctx, 0);
        }

        @Override
        public int getCount() {
            // Adds the trailing add cell while fewer than nine images are held: 4 images give 5
            // cells, and 9 images give exactly 9.
            int i = Bimp.imageList.size();
            if (i != 9) {
                i += 1;
            } else {
                i = 9;
            }
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a third of the screen width after subtracting 80dp. Example: a 1080px
            // screen where dp2px(80) gives 240px yields (1080 - 240) / 3 = 280px square.
            int spansize = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80))/3;
            // A new view is built on every call and convertView is ignored, so each cell is set up
            // from scratch.
            ImageView iv = new ImageView(_mActivity);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    spansize, spansize);  //这里手动指定宽高
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setCropToPadding(true);

            if (position == Bimp.imageList.size()) {
                if (position == 9) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setImageResource(R.drawable.ic_addpic_unfocused);
                }
            } else {
                // getItem reads the adapter's copy, which mirrors Bimp.imageList after each clear
                // and addAll.
                ImageItem imageItem = getItem(position);
                L.v("position:" + position + "path=" + imageItem.path);
                presenter.onPresentImage(iv, imageItem.path, spansize);
            }
            return iv;
        }
    }

    @Override
    public void onClick(View v) {
        // The fragment is click listener only for the submit button; the keyboard is hidden before
        // validation runs.
        if (v.getId() == R.id.show_button) {
            InputUtil.hide(_mActivity, v);
            upload();
        }
    }

    private void upload() {
        // Content is trimmed, so text made only of whitespace counts as empty and is rejected
        // before any request is built.
        content = binding.edtShowContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.s("内容不能为空");
        } else {
            doUpload();
        }
    }

    private void doUpload() {
        ((BaseActivity) _mActivity).showProgressDialog("上传中，请稍候...");


        // The text is sent Base64-encoded and the ids as strings. cityId needs a City saved under
        // "city" in shared preferences, and the user must be available from AppContext.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("baskContent", Base64Helper.getBase64(content))
                .addFormDataPart("winningRecordId", "" + record.getActivityParticipationRecordId())
                .addFormDataPart("uid", "" + AppContext.getUser_2().getId())
                .addFormDataPart("activityId", "" + record.getActivityId())
                .addFormDataPart("goodsId", "" + record.getGoodsId())
                .addFormDataPart("cityId", "" + SPUtil.getObjFromShare("city", City.class).getId())
                .addFormDataPart("showAskForBtn", "" + binding.sbGrant.isChecked());

        // Only entries that are non-null and exist on disk are attached. Each one goes in as its
        // own part named "image", keeping its file name.
        for (int i = 0; i < Bimp.files.size(); i++) {
            File file = Bimp.files.get(i);
            if (file != null && file.exists()) {
                L.v(file.getName());
                builder.addFormDataPart("image", file.getName(),
                        RequestBody.create(MediaType.parse("*/*"), new File(file.getPath())));
            }
        }

        MultipartBody requestBody = builder.build();
        // The progress dialog is closed in both callbacks. Only errcode 0 finishes the screen and
        // posts NewShowEvent for subscribers. Any other code, or a failure, leaves the form and
        // pictures in place for another try.
        HttpHelper.getHelper().post("baskSingle@BaskRecordAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    finishFragment();
                    EventBus.getDefault().post(new NewShowEvent());
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Confirming pops the fragment, while the null negative listener just dismisses the dialog.
     * Cancelling by tapping outside keeps the user on the screen.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setMessage("确定退出此次晒单吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pop();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true).create();
        dialog.show();

        // The buttons can only be recoloured after show(), because AlertDialog builds them during
        // show and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }
}
