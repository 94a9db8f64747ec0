/*
 * Screen where a prize winner writes a post about the WinningRecord passed in the arguments,
 * attaches up to nine pictures and uploads it as a multipart form. Picture state lives in the
 * static PicCache lists (selectedItems, paths, files, bitmaps). initViews clears them; the picker
 * callbacks append to them; the grid and the upload read them. Each change is followed by
 * reloading the adapter from selectedItems. Tapping the trailing add cell checks the camera
 * permission and opens the image picker, whose results come back through the two listener
 * callbacks registered in initViews. The switch sb_grant stays usable only while the prize is not
 * transferred, received, shipped or overdue, and its state is sent with the upload.
 */
package com.tn.omg.app.fragment.show;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;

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
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.VGridView4SV;
import com.tn.omg.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.app.view.ksw.SwitchButton;
import com.tn.omg.model.City;
import com.tn.omg.model.account.WinningRecord;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MessageUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.TextEncoder;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.picUtils.PicCache;
import com.tn.omg.utils.picUtils.PicFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShowUploadFragment extends XXXFragment implements AdapterView.OnItemClickListener, AndroidImagePicker.OnImagePickCompleteListener,  AndroidImagePicker.OnPictureTakeCompleteListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.grid_add_pics)
    VGridView4SV gridAddPics;

    @Bind(R.id.edt_show_content)
    EditText edtShowContent;

    @Bind(R.id.txt_show_title)
    TextView titleView;

    @Bind(R.id.tv_grant)
    TextView tv_grant;

    @Bind(R.id.sb_grant)
    SwitchButton sb_grant;

    /**
     * Its own item list mirrors PicCache.selectedItems, but getCount reads PicCache directly, so
     * the two must be refreshed together.
     */
    ImageGridAdapter adapter;

    ImagePresenter imagePresenter = new UilImagePresenter();

    /**
     * Set from the arguments in initData and read by initViews and uploadShow, so initData must
     * run before both.
     */
    private WinningRecord winningRecord;

    /**
     * Trimmed post text, saved by checkContentAndUpload for uploadShow to send.
     */
    private String content;

    public ShowUploadFragment() {
        super(R.layout.fragment_show_upload);
    }

    @Override
    public void initData() {
        // Throws if there are no arguments or no "record" entry, since neither result is checked.
        winningRecord = (WinningRecord) getArguments().getSerializable("record");
        titleView.setText(winningRecord.getActivityTitle());
        // From here on, back presses ask for confirmation instead of leaving the screen directly.
        activity2.setBackPressListener(new XXXActivity.BackPressListener() {
            public void onBack() { showExitDialog(); }
        });
    }

    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity2);
        dialog.setMessage("确定退出此次晒单吗？");
        dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The listener is cleared before popping so back handling no longer routes through
                // this dialog; onDetach clears it again for any other way out.
                activity2.setBackPressListener(null);
                activity2.popFragment();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.setCancelable(true);
        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void initViews() {
        toolbar.setTitle("晒单");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        // The arrow calls the activity's onBackPressed, so it takes the same path as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                activity2.onBackPressed();
            }
        });
        adapter = new ImageGridAdapter(activity2);
        gridAddPics.setAdapter(adapter);
        gridAddPics.setOnItemClickListener(this);
        // PicCache is static and outlives this fragment, so selections from an earlier visit are
        // dropped each time the screen is built.
        PicCache.selectedItems.clear();
        PicCache.paths.clear();
        PicCache.files.clear();
        PicCache.bitmaps.clear();

        // The picker is a singleton, and these listeners stay registered until onDestroy removes
        // them.
        AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);

        // A transferred prize, a received one, a delivery prize already shipped or overdue, or a
        // non-delivery prize that is overdue disables the switch with a toast. Otherwise the
        // switch starts checked with its label in the primary colour.
        if (winningRecord.getIsTransfer()) {
            ToastUtils.show("该奖品已转增，不能开启索取");
            sb_grant.setEnabled(false);
        } else {
            if (winningRecord.isDelivery()) {
                if (winningRecord.getIsReceive()) {
                    ToastUtils.show("该奖品已收货，不能开启索取");
                    sb_grant.setEnabled(false);
                } else {
                    if (winningRecord.isShipped()) {
                        ToastUtils.show("该奖品已发货，不能开启索取");
                        sb_grant.setEnabled(false);
                    } else {
                        if (winningRecord.isOverdue()) {
                            ToastUtils.show("该奖品已失效，不能开启索取");
                            sb_grant.setEnabled(false);
                        } else {
                            // The listener only recolours the label to match the switch:
                            // colorPrimary when on, main_text_3 when off.
                            sb_grant.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sb_grant.setChecked(sb_grant.isChecked());
                                    if (sb_grant.isChecked()) {
                                        tv_grant.setTextColor(ContextCompat.getColor(activity2, R.color.colorPrimary));
                                    } else {
                                        tv_grant.setTextColor(ContextCompat.getColor(activity2, R.color.main_text_3));
                                    }
                                }
                            });
                            // Starts checked, so an upload sends showAskForBtn=true unless the
                            // user turns it off.
                            sb_grant.setChecked(true);
                            tv_grant.setTextColor(ContextCompat.getColor(activity2, R.color.colorPrimary));
                        }
                    }
                }
            } else {
                // Non-delivery prizes have no shipping step, so only receipt and expiry are
                // checked here.
                if (winningRecord.getIsReceive()) {
                    ToastUtils.show("该奖品已兑换，不能开启索取");
                    sb_grant.setEnabled(false);
                } else {
                    if (winningRecord.isOverdue()) {
                        ToastUtils.show("该奖品已失效，不能开启索取");
                        sb_grant.setEnabled(false);
                    } else  {
                        sb_grant.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sb_grant.setChecked(sb_grant.isChecked());
                                if (sb_grant.isChecked()) {
                                    tv_grant.setTextColor(ContextCompat.getColor(activity2, R.color.colorPrimary));
                                } else {
                                    tv_grant.setTextColor(ContextCompat.getColor(activity2, R.color.main_text_3));
                                }
                            }
                        });
                        sb_grant.setChecked(true);
                        tv_grant.setTextColor(ContextCompat.getColor(activity2, R.color.colorPrimary));
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        // Reloads the grid from PicCache.selectedItems, picking up any changes made to that list
        // while this screen was not in front.
        if (activity2 != null) {
            super.onResume();
            adapter.clear();
            adapter.addAll(PicCache.selectedItems);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell at index selectedItems.size() is the add tile. With 3 pictures, positions 0–2
        // show pictures and 3 opens the picker; a picture cell opens PhotoDelActivity with its
        // index as the "ID" extra.
        if (position == PicCache.selectedItems.size()) {
            checkCameraPermissionAndOpen();
        } else {
            Intent intent = new Intent(activity2,
                    PhotoDelActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }

    /**
     * Removing both listeners stops the picker singleton from calling back into this fragment
     * after it is destroyed.
     */
    public void onDestroy() {
        super.onDestroy();

        AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
        AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the back listener for exits that did not go through the exit dialog.
        activity2.setBackPressListener(null);
    }

    /**
     * Grid adapter that shows the selected pictures plus one trailing add cell.
     */
    class ImageGridAdapter extends ArrayAdapter<ImageItem> {

        public ImageGridAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            // The count comes from PicCache, not the adapter's own list. 3 pictures give 4 cells;
            // 9 give 9, so the add cell disappears at the limit.
            int size = PicCache.selectedItems.size();
            if (size != 9) {
                return size + 1;
            } else {
                return 9;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Three columns: 80 dp of margins and spacing (10*2 + 30*2) are taken off the screen
            // width and the rest is split three ways. For example, on a 1080-pixel screen where 80
            // dp is 240 px, each cell is a 280-pixel square.
            int imageWidth = (ScreenUtils.getScreenWidth()-ScreenUtils.dpToPx(10 * 2 + 30 * 2))/3;

            // A new ImageView is built on every call; convertView is not reused.
            ImageView imageView = new ImageView(activity2);
            imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setCropToPadding(true);

            if (position == PicCache.selectedItems.size()) {
                if (position == 9) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(R.drawable.ic_addpic_unfocused);
                }
            } else {
                // Picture cells read from the adapter's copy, which matches PicCache after each
                // clear/addAll.
                ImageItem item = getItem(position);
                LogUtils.log("position:" + position + "path=" + item.path);
                imagePresenter.onPresentImage(imageView, item.path, imageWidth);
            }

            return imageView;
        }
    }

    private void openCameraPicker() {
        LogUtils.log("--------opencarmea-----------");
        AndroidImagePicker.getInstance().setSelectMode(1);
        AndroidImagePicker.getInstance().setShouldShowCamera(true);
        // The limit shrinks with the current selection: with 4 pictures, at most 5 more can be
        // picked, so the total stays at nine.
        AndroidImagePicker.getInstance().setSelectLimit(9 - PicCache.selectedItems.size());
        Intent intent = new Intent();
        intent.setClass(activity2, ImagesGridActivity.class);
        // Results arrive later through onImagePickComplete or onPictureTakeComplete, not through
        // this call.
        startActivity(intent);
    }

    /**
     * Checked in onRequestPermissionsResult to recognise the answer to this fragment's camera
     * request.
     */
    private final int cameraRequestCode = 0x7b;

    private void checkCameraPermissionAndOpen() {
        // Below API 23, permissions are granted at install time, so the picker opens without a
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            LogUtils.log("判断权限------------------");
            int permissionCheck = activity2.checkSelfPermission(Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                LogUtils.log("申请没有相机权限------------------");
                // This is also false after the user chose not to be asked again. In that case the
                // request made from the dialog is denied at once, and onRequestPermissionsResult
                // then shows the settings dialog.
                boolean shouldProvideRationale =
                        shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);

                // The first request explains the need before asking; later requests ask directly
                if (shouldProvideRationale) {
                    requestCameraPermission();
                } else {
                    showPermissionRationale();
                }
            } else {
                openCameraPicker();
            }
        } else {
            openCameraPicker();
        }
    }

    /**
     * Single-button dialog; the listener runs when that button is tapped.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity2)
                .setMessage(message)
                .setPositiveButton("知道了", listener)
                .create().show();
    }

    @TargetApi(23)
    private void requestCameraPermission() {
        LogUtils.log("申请权限--");
        requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraRequestCode);
    }

    @TargetApi(23)
    private void showPermissionRationale() {
        showMessageDialog("我们需要拍摄权限，才能进入相册哦", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCameraPermission();
            }
        });
    }

    /**
     * Shown after a denial. Its button opens this app's system details page, where the camera
     * permission can be turned on by hand.
     */
    private void showGoToSettingsDialog() {
        showMessageDialog("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.log("启动设置页面---");
                Uri packageUri = Uri.parse("package:" + activity2.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.log("请求返回--");
        if (requestCode == cameraRequestCode) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            LogUtils.log("granted---" + granted);
            if (granted) {
                openCameraPicker();
            } else {
                showGoToSettingsDialog();
            }
        }
    }


    @Override
    public void onPictureTakeComplete(String path) {
        // Saves a copy of the photo and appends it to PicCache.files, paths and selectedItems;
        // PicCache.bitmaps is not extended here.
        LogUtils.log("=====onPictureTakeComplete (get bitmap=" + path);
        try {
            Bitmap bitmap = PicCache.decodeBitmap(path);
            int s = path.lastIndexOf('/');
            int e = path.lastIndexOf('.');
            // The name is the text between the last '/' and the last '.', so
            // "/sdcard/DCIM/img_01.jpg" gives "img_01". A path with no '.' after its last slash
            // makes substring throw, which the catch logs, and the photo is not added.
            String fName = path.substring(s + 1, e);
            PicCache.files.add(PicFileUtils.saveBitmap(bitmap, "" +fName));
            PicCache.paths.add(path);

            ImageItem item=new ImageItem(path,"",0);
            PicCache.selectedItems.add(item);

            adapter.clear();
            adapter.addAll(PicCache.selectedItems);

        } catch (Exception e1) {
            LogUtils.log(Log.getStackTraceString(e1));
        }
        LogUtils.log("=====onPictureTakeComplete end");
    }

    @Override
    public void onImagePickComplete(List<ImageItem> items) {
        LogUtils.log("=====onImagePickComplete (get ImageItems size=" + items.size());
        try {
            // Each picked image is decoded and saved before any of them is added to selectedItems.
            // An exception ends the loop and is logged, and none of the picked images is added.
            List<String> newPaths = new ArrayList<>();
            List<File> newFiles = new ArrayList<>();
            List<Bitmap> newBitmaps = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                String oPath=items.get(i).path;
                Bitmap bitmap = PicCache.decodeBitmap(oPath);
                int s = oPath.lastIndexOf('/');
                int e = oPath.lastIndexOf('.');
                String fName = oPath.substring(s + 1, e);
                newPaths.add(oPath);
                newFiles.add(PicFileUtils.saveBitmap(bitmap, "" +fName));
                newBitmaps.add(bitmap);
            }
            // The PicCache lists are extended only after every picked image has been decoded and
            // saved.
            PicCache.paths.addAll(newPaths);
            PicCache.files.addAll(newFiles);
            PicCache.bitmaps.addAll(newBitmaps);

            // selectedItems receives the picker's own ImageItem objects, while
            // onPictureTakeComplete builds new ones from the path.
            PicCache.selectedItems.addAll(items);
            adapter.clear();
            adapter.addAll(PicCache.selectedItems);

        } catch (Exception e1) {
            LogUtils.log(Log.getStackTraceString(e1));
        }
    }

    @OnClick({R.id.show_button})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.show_button:{
                KeyboardUtils.hideSoftInput(activity2, view);
                checkContentAndUpload();
                break;
            }
        }
    }

    private void checkContentAndUpload() {
        content = edtShowContent.getText().toString().trim();
        // Text that is only whitespace is empty after the trim, so it is rejected without a
        // request.
        if (TextUtils.isEmpty(content)) {
            MessageUtils.show("内容不能为空");
        } else {
            uploadShow();
        }
    }

    private void uploadShow() {
        // The progress stays up until onResult or onError hides it.
        activity2.showProgress("上传中，请稍候...");

        // The post text passes through TextEncoder; ids and the switch state go as strings. cityId
        // needs a City stored under "city" in preferences.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("baskContent", TextEncoder.encode(content))
                .addFormDataPart("winningRecordId", "" + winningRecord.getActivityParticipationRecordId())
                .addFormDataPart("uid", "" + AppContext.getUser().getId())
                .addFormDataPart("activityId", "" + winningRecord.getActivityId())
                .addFormDataPart("goodsId", "" + winningRecord.getGoodsId())
                .addFormDataPart("cityId", "" + PreferenceUtils.getObject("city", City.class).getId())
                .addFormDataPart("showAskForBtn", "" + sb_grant.isChecked());

        // Each existing file in PicCache.files becomes its own "image" part. Null entries and
        // files removed since saving are skipped, so with no pictures only the text fields are
        // sent.
        for (int i = 0; i < PicCache.files.size(); i++) {
            File file = PicCache.files.get(i);
            if (file != null && file.exists()) {
                LogUtils.log(file.getName());
                builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("*/*"), new File(file.getPath())));
            }
        }

        MultipartBody requestBody = builder.build();
        ApiClient.getInstance().post("baskSingle@BaskRecordAction.action", AppContext.getToken(), requestBody, new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {
                activity2.hideProgress();
                // errcode 0 means success. Any other code only hides the progress and shows no
                // message.
                if (apiResult.getErrcode() == 0) {
                    // The success action is broadcast before the fragment stack is rearranged.
                    Intent narrowcast = new Intent("com.tn.omg.show.SHOW_UPLOAD_SUCCESS");
                    activity2.sendBroadcast(narrowcast);
                    // MainFragment is switched to page 2 without animation, and every other
                    // fragment in the list is passed to removeFragment.
                    for (int i = 0; i < activity2.fragments.size(); i++) {
                        XXXFragment fragment = activity2.fragments.get(i);
                        if (fragment instanceof MainFragment) {
                            ((MainFragment) fragment).bottomNavigation.a(2, false);
                            ((MainFragment) fragment).viewPager.setCurrentItem(2, false);
                        } else {
                            activity2.removeFragment(fragment);
                            // Stepping i back keeps the loop on the same index after a removal. It
                            // reaches the next fragment only if removeFragment takes the entry out
                            // of activity2.fragments.
                            i--;
                        }
                    }
                }
            }

            @Override
            public void onError(int code) {
                activity2.hideProgress();
            }
        });
    }
}
