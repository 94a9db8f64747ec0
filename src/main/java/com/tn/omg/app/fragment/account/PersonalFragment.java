/*
 * Shows and edits the logged-in user's profile. Seven rows are built from the AppContext user, and
 * taps open edit fragments or a sex chooser. Changing the avatar goes from a picker to the gallery
 * or camera, then a 200x200 crop. The cropped file is shown at once and uploaded, and the server's
 * avatar is reloaded if the upload fails. cameraUri and cropUri carry file locations between each
 * startActivityForResult call and onActivityResult. Both initData and initView return early for a
 * missing or logged-out user, and they run again whenever the fragment is shown after being
 * hidden.
 */
package com.tn.omg.app.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.l;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.account.PersonalAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.common.StorageDirs;
import com.tn.omg.model.account.PersonalModel;
import com.tn.omg.model.account.User;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MessageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalFragment extends XXXFragment implements AdapterView.OnItemClickListener {
    /**
     * These request codes let onActivityResult tell the camera, gallery and crop results apart.
     */
    private static final int REQUEST_CAMERA = 257;
    private static final int REQUEST_GALLERY = 258;
    private static final int REQUEST_CROP = 259;

    /**
     * Set when the camera option is chosen. It is read on the camera result, and its file is
     * deleted after a successful crop.
     */
    private Uri cameraUri;
    /**
     * Set inside cropImage just before the crop starts. The crop result reads it to find the
     * output file.
     */
    private Uri cropUri;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.headimg)
    ImageView headImg;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * The same User object is changed by the sex and avatar updates, then stored back with
     * AppContext.setUser.
     */
    private User user;
    /**
     * The row order is fixed. onItemClick cases 0 to 6 and updateSex's use of index 1 depend on
     * these positions.
     */
    private List<PersonalModel> models;
    PersonalAdapter adapter;

    public PersonalFragment() {
        super(R.layout.fragment_personal);
    }

    @Override
    public void initData() {
        user = AppContext.getUser();
        if (user == null || !user.isLogined()) return;
        models = new ArrayList<>();
        models.add(new PersonalModel("昵        称", user.getNickName()));
        // The sex is stored as the integer's text, for example 0 becomes "0". updateSex later
        // parses it back.
        models.add(new PersonalModel("性        别", user.getSex() + ""));
        models.add(new PersonalModel("生        日", user.getBirthDay()));
        String address = user.getAddress();
        // An address longer than 10 characters is cut to 10 and given "...". For example, a
        // 12-character address shows its first 10 characters followed by "...".
        if (address != null && address.length() > 10) {
            address = user.getAddress().substring(0, 10) + "...";
        }
        // An empty or null address shows the add prompt instead of a value.
        models.add(new PersonalModel("居住地址", TextUtils.isEmpty(user.getAddress()) ? "添加" : address));
        models.add(new PersonalModel("收货地址", "添加/修改"));
        models.add(new PersonalModel("姓        名", TextUtils.isEmpty(user.getName()) ? "添加" : user.getName()));
        models.add(new PersonalModel("修改密码", "修改"));
    }

    @Override
    public void initView() {
        // This has the same guard as initData, so models and the views stay unset for a missing or
        // logged-out user.
        if (user == null || !user.isLogined()) return;
        toolbar.setTitle("个人资料");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.goBack();
            }
        });
        l.a(activity2).a(user.getHeadPic()).j(R.drawable.ic_no_login).e(200, 200).a(headImg);
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPicker();
            }
        });

        tv_name.setText(user.getNickName());
        // A new adapter is made on every call, so a refresh from onHiddenChanged shows the rebuilt
        // models list.
        adapter = new PersonalAdapter(activity2, models);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, the rows and views are rebuilt from the current
        // AppContext user.
        if (!hidden) {
            initData();
            initView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CAMERA:
                // EXTRA_OUTPUT was given to the camera, so the photo is found through cameraUri
                // rather than the returned intent.
                if (Activity.RESULT_OK == resultCode && cameraUri != null) {
                    ImageLoader.refreshGallery(getActivity(), cameraUri);
                    cropImage(cameraUri);
                }
                break;
            case REQUEST_GALLERY:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        cropImage(uri);
                    }
                }
                break;
            case REQUEST_CROP:
                if (Activity.RESULT_OK == resultCode && cropUri != null) {
                    // The full-size camera photo is removed once the crop is done. For a gallery
                    // pick, cameraUri is null unless the camera was used earlier.
                    if (cameraUri != null && !TextUtils.isEmpty(cameraUri.getPath())) {
                        ImageLoader.deleteFile(cameraUri.getPath());
                    }

                    String path = cropUri.getPath();
                    // The avatar is shown and uploaded only if the cropped file really exists. The
                    // local file is displayed before the upload result comes back.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        showAvatar(path);
                        uploadAvatar(path);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showAvatarPicker() {
        // The item order matches which: 0 opens the gallery and 1 opens the camera.
        String[] items = new String[]{"从相册中选择", "打开相机拍摄"};
        new AlertDialog.Builder(activity2)
                .a("选择头像")
                .a(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openGallery();
                        } else if (which == 1) {
                            // The file is named after the current time down to the second, with a
                            // .jpg ending, in the app image directory.
                            String fileName = DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".jpg";
                            cameraUri = Uri.fromFile(new File(StorageDirs.getImageDir(), fileName));
                            openCamera(cameraUri);
                        }
                    }
                })
                .c();
    }

    private void showAvatar(String path) {
        LogUtils.debug(path);
        l.a(activity2).a("file://" + path).j(R.drawable.ic_no_login).e(200, 200).a(headImg);
    }

    /**
     * 打开相机拍照
     *
     * @param uri 图片路径
     */
    private void openCamera(Uri uri) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Without EXTRA_OUTPUT the camera would not write the full image to cameraUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开系统相册
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 剪切图片
     *
     * @param uri 待剪裁图片的uri
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio and a 200x200 output match the 200,200 size used when the avatar is
        // displayed.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);

        String path = uri.getPath();
        // The output name is the last path segment plus -2 and .jpg. For example, camera file
        // x.jpg becomes x.jpg-2.jpg, and a gallery path ending in /media/42 becomes 42-2.jpg.
        String name = path.substring(path.lastIndexOf(File.separatorChar) + 1) + "-2";
        cropUri = Uri.fromFile(new File(StorageDirs.getImageDir(), name + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

        // With return-data false the crop is written to cropUri instead of being returned in the
        // result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Bundle bundle;
        // The positions follow the order of models built in initData.
        switch (position) {
            case 0://昵称
                bundle = new Bundle();
                bundle.putSerializable("updateModel", models.get(0));
                bundle.putString("notice", user.getNickName());
                activity2.startFragment(new UpdateNameFragment(), bundle);
                break;
            case 1://性别
                new AlertDialog.Builder(activity2)
                        .d(R.array.sex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is updated before the request is sent. updateSex puts
                                // back the stored value if the server rejects the change or the
                                // call fails.
                                models.get(1).setValue(which + "");
                                adapter.notifyDataSetChanged();
                                updateSex();
                            }
                        }).c();
                break;
            case 2://生日
                activity2.startFragment(new UpdateBirthdayFragment(), null);
                break;
            case 3://居住地址
                bundle = new Bundle();
                bundle.putSerializable("updateModel", models.get(3));
                activity2.startFragment(new UpdateAddressFragment(), bundle);
                break;
            case 4://收货地址
                activity2.startFragment(new ShippingAddrListFragment(), null);
                break;
            case 5://姓名
                bundle = new Bundle();
                bundle.putSerializable("updateModel", models.get(5));
                bundle.putString("notice", user.getName());
                activity2.startFragment(new UpdateNameFragment(), bundle);
                break;
            case 6://修改密码
                activity2.startFragment(new UpdatePassFragment(), null);
                break;
        }
    }

    /**
     * Sends uid and the sex row's value. On success the value is parsed into the user and saved.
     * On an error code or a failure the row is reset from user.getSex() and a message is shown.
     */
    private void updateSex() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", user.getId());
        requestParams.put("sex", models.get(1).getValue());
        ApiClient.getInstance().post("updateSex@UserAction.action", AppContext.getToken(), requestParams, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                if (result.getErrcode() == 0) {
                    user.setSex(Integer.parseInt(models.get(1).getValue()));
                    AppContext.setUser(user);
                } else {
                    models.get(1).setValue(user.getSex() + "");
                    adapter.notifyDataSetChanged();
                    MessageUtils.show(result.getErrmsg());
                }
            }

            @Override
            public void onFailure(int code) {
                models.get(1).setValue(user.getSex() + "");
                adapter.notifyDataSetChanged();
                MessageUtils.show("修改失败");
            }
        });
    }

    private void uploadAvatar(String filePath) {
        activity2.showProgressDialog("上传中，请稍候...");
        // A form body with uid. The headpic file part is added only when the file exists.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .a(MultipartBody.FORM)
                .a("uid", user.getId() + "");
        File file = new File(filePath);
        if (file.exists()) {
            builder.a("headpic", file.getName(), RequestBody.a(MediaType.a("*/*"), file));
        }
        MultipartBody body = builder.a();

        ApiClient.getInstance().post("uploadHeadpic@UserAction.action", AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onResult(ApiResult result) {
                activity2.dismissProgressDialog();
                if (result.getErrcode() == 0) {
                    // The server's data becomes the new head picture. A user info change is then
                    // broadcast so other screens can refresh.
                    user.setHeadPic(result.getData());
                    AppContext.setUser(user);

                    Intent intent = new Intent("com.tn.omg.user.INFO_CHANGE");
                    activity2.sendBroadcast(intent);
                } else {
                    // The preview showing the local crop is replaced by the user's stored head
                    // picture, since the upload did not succeed.
                    l.a(activity2).a(user.getHeadPic()).j(R.drawable.ic_no_login).e(200, 200).a(headImg);
                    MessageUtils.show(result.getErrmsg());
                }
            }

            @Override
            public void onFailure(int code) {
                activity2.dismissProgressDialog();
                l.a(activity2).a(user.getHeadPic()).j(R.drawable.ic_no_login).e(200, 200).a(headImg);
                MessageUtils.show("上传失败");
            }
        });
    }
}
