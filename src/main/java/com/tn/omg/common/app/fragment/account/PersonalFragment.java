/*
 * Shows and edits a user profile screen: the signed-in user's own details, or another user's
 * read-only details fetched from the server when a different id arrives in the arguments.
 * initViews picks between these cases and fills the header, a row list backed by personalModelList
 * and, for any member level other than 0, a recommender panel. Changing the avatar runs as a chain
 * of activity results: pick or capture an image, crop it into a cache file, hand it to an OSS
 * upload, then send a URL to the server when an upload success event arrives. Row edits either
 * open child fragments or, for sex, send an update and roll the row back on failure. EventBus
 * registration is tied to onCreateView and onDestroyView.
 */
package com.tn.omg.common.app.fragment.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.account.PersonalOtherAdapter;
import com.tn.omg.common.app.adapter.account.PersonalRecyclerAdapter;
import com.tn.omg.common.app.adapter.dishes.CategoryAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.show.MyShowFragment;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.constants.Constants;
import com.tn.omg.common.databinding.FragmentPersonalBinding;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.event.UserInfoChangeEvent;
import com.tn.omg.common.model.PersonalModel;
import com.tn.omg.common.model.User;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.T;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every click in this screen goes through the anonymous listeners set in initViews and
 * showOtherInfo.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    FragmentPersonalBinding binding;
    /**
     * File URI the camera writes its shot to; it is set in showChangeAvatarDialog before the
     * camera starts. onActivityResult reads it back to refresh the gallery, start the crop and
     * later delete the uncropped file.
     */
    private Uri imageUri;

    private User user;
    public static PersonalFragment newInstance(Bundle bundle) {
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rows shown in the list, rebuilt on each initViews or showOtherInfo; their order decides
     * which position a click maps to.
     */
    private List<PersonalModel> personalModelList;

    private User recommentUser;
    /**
     * Profile to show, read from the "userId" argument; -1 when absent, which means the signed-in
     * user's own profile.
     */
    private Long userId;
    PersonalRecyclerAdapter adapter;
    /**
     * Destination file of the crop step, derived in startZoom from the source name; request 259
     * uploads whatever the cropper wrote there.
     */
    private Uri zoomUri;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal, container, false);
        // Registered here and unregistered in onDestroyView, so the upload events reach this
        // instance only while its view exists.
        EventBus.getDefault().register(this);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }


    /**
     * Runs on creation and again each time the fragment becomes visible, so every pass re-reads
     * the saved user and builds fresh rows and a fresh adapter.
     */
    private void initViews() {
        user = AppContext.getUser_2();
        // Arguments must be present; a fragment built with a null bundle fails here.
        userId = getArguments().getLong("userId", -1);
        // With neither a signed-in user nor a target id, the screen is replaced by login. The
        // second branch covers viewing someone else, including while signed out. The last branch
        // is reached only with a non-null user whose own id is shown, so the user fields below are
        // read without a null check.
        if(user == null && userId == -1){
            startWithPop(LoginFragment.newInstance());
        }else if(userId != -1
                &&(user == null || !userId.equals(user.getId()) )){
                //自己的id不一样才去获取别人的信息
                if(userId != -1){
                    doGetUserInfo();
                }
        }
        else{
            personalModelList = new ArrayList<PersonalModel>();
            // The QR code row comes first only for level 3 and above, which shifts every later row
            // down by one. Lower levels hide the recommender panel here, but doGetRecommentUser
            // may still show it.
            if (user.getMemberLevel() >= 3) {
                personalModelList.add(new PersonalModel("我的二维码", ""));
            } else {
                binding.llRecomment.setVisibility(View.GONE);
            }
            personalModelList.add(new PersonalModel("昵        称", user.getNickName()));
            personalModelList.add(new PersonalModel("性        别", "" + user.getSex()));
            personalModelList.add(new PersonalModel("生        日", user.getBirthday()));
            String address = user.getAddress();
            // Long addresses are cut to ten characters plus "...", so a 14-character address shows
            // as its first 10 characters followed by the dots. An empty address shows "添加"
            // instead.
            if (!TextUtils.isEmpty(address)) {
                //超过10个字符时截断
                if (address.length() > 10) {
                    address = user.getAddress().substring(0, 10) + "...";
                }
            }
            personalModelList.add(new PersonalModel("居住地址", TextUtils.isEmpty(user.getAddress()) ? "添加" : address));
            personalModelList.add(new PersonalModel("收货地址", "添加/修改"));
            //注册有姓名的 显示姓名
            personalModelList.add(new PersonalModel("姓        名", TextUtils.isEmpty(user.getName()) ? "添加" : user.getName()));
        }
        // Runs for the own profile and also for another user's profile while signed in. A
        // recommender lookup starts for any member level other than 0, even when viewing someone
        // else.
        if(user != null){
            if(user.getMemberLevel() != 0){
                doGetRecommentUser();
            }
            binding.toolbar.setTitle("个人资料");
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
            binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            //如果是别人的信息，不能点击头像
            if (userId == -1 || (user != null && (userId.equals(user.getId())))) {
                Glide.with(_mActivity).load(user.getHeadPic()).error(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
                binding.headimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChangeAvatarDialog();
                    }
                });
                binding.tvName.setText(user.getNickName());
                if(user.getMemberLevel() >= 3){
                    // The displayed ID drops every "TN" from the uid, so "TN1234" shows as
                    // "ID:1234".
                    binding.tvUid.setText("ID:"+user.getUid().replace("TN",""));
                    binding.tvUid.setVisibility(View.VISIBLE);
                }else{
                    binding.tvUid.setVisibility(View.GONE);
                }

                // The adapter shares personalModelList, so setValue on a row followed by
                // notifyDataSetChanged updates the screen.
                adapter = new PersonalRecyclerAdapter(_mActivity, personalModelList);
                adapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        PersonalModel personalModel = personalModelList.get(position);
                        // Rows are matched by their label text rather than by position, because
                        // the QR row may or may not come first.
                        if (personalModel.getKey().contains("我的二维码")) {
                            start(MyQrCodeFragment.newInstance());
                        } else if (personalModel.getKey().contains("昵        称")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("updateModel", personalModelList.get(position));
                            bundle.putString("notice", user.getNickName());
                            start(UpdateNameFragment.newInstance(bundle));
                        } else if (personalModel.getKey().contains("性        别")) {
                            //性别项的位置随是否显示二维码而变化
                            sexPosition = position;
                            // The index i of the chosen R.array.sex entry becomes the row's value
                            // as text, e.g. "1".
                            new AlertDialog.Builder(_mActivity).setItems(R.array.sex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The row shows the new value before the request is sent; the
                                    // saved user changes only when the server answers with errcode
                                    // 0, otherwise the row goes back to the saved value.
                                    personalModelList.get(sexPosition).setValue("" + i);
                                    adapter.notifyDataSetChanged();
                                    doUpdateSex();
                                }

                            }).show();
                        } else if (personalModel.getKey().contains("生        日")) {
                            start(UpdateBirthdayFragment.newInstance());
                        } else if (personalModel.getKey().contains("收货地址")) {
                            start(ShoppingAddressListFragment.newInstance(null));
                        } else if (personalModel.getKey().contains("姓        名")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("updateModel", personalModelList.get(position));
                            bundle.putString("notice", user.getName());
                            start(UpdateNameFragment.newInstance(bundle));

                        } else if (personalModel.getKey().contains("居住地址")) {
                            start(UpdateAddressFragment.newInstance());
                        }
                    }
                });
                binding.listView.setAdapter(adapter);
                binding.listView.setLayoutManager(new LinearLayoutManager(_mActivity));
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
         // Rebuilding on show re-reads the user from AppContext, so values saved there while this
         // fragment was hidden appear again.
         if(!hidden){
            initViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 257 is the camera capture, 258 the gallery pick and 259 the crop. The
        // first two feed startZoom, which issues 259.
        switch (requestCode) {

            case 257: {
                if (Activity.RESULT_OK == resultCode) {
                    // The captured image is not in data but in the file behind imageUri, passed as
                    // EXTRA_OUTPUT; a null imageUri drops the result.
                    if (null != imageUri) {
                        //给系统相册更新一张照片
                        BitmapUtils.updateGrally(this.getActivity(), imageUri);
                        //zoom the photo from the camera
                        startZoom(imageUri, true);
                    }
                }
                break;
            }
            case 258: {
                if (Activity.RESULT_OK == resultCode) {
                    // Gallery picks arrive as the picked image's URI in data and need no
                    // FileProvider wrapping, so startZoom gets false.
                    if (null != data && null != data.getData()) {
                        //zoom the photo from gallery
                        startZoom(data.getData(), false);
                    }
                }
                break;
            }
            case 259: {
                if (Activity.RESULT_OK == resultCode) {
                    if (null != zoomUri) {
                        //delete the old photo
                        if (null != imageUri && !TextUtils.isEmpty(imageUri.getPath())) {
                            BitmapUtils.deleteFile(imageUri.getPath());
                        }
                        String path = zoomUri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                //update the avatar
                                doUploadAvatar(path);
                                L.v("上传前本地的路径："+path);
                               //文件路径，  替换头像的同时会修改全局的user，因此获取到的最新的包含修改后的头像url
                                doOssUpload(path);

                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 弹出选择对话框
     */
    private void showChangeAvatarDialog() {
        // Item index matters: 0 opens the gallery, 1 the camera.
        String[] items = {"从相册中选择", "打开相机拍摄"};
        new AlertDialog.Builder(_mActivity)
                .setTitle("选择头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            doSearchAlbum();
                        } else if (which == 1) {
                            // The camera file is named by the current time to the second in
                            // yyyyMMddHHmmss form plus ".jpg" in the SD cache directory, so two
                            // shots in the same second share one name.
                            String name = DateUtil.format(new java.util.Date(), "yyyyMMddHHmmss");
                            String picName = name + ".jpg";
                            imageUri = Uri.fromFile(new File(Constants.SDCard.getCacheDir(), picName));
                            doTakePhoto(imageUri);
                        }
                    }
                })
                .show();

    }

    /**
     * 显示本地头像图片文件
     *
     * @param path 图片路径
     */
    private void doUploadAvatar(String path) {
        Glide.with(_mActivity).load("file://" + path).error(R.drawable.ic_no_login).override(200, 200).into(binding.headimg);
    }


    /**
     * 拍照获取图片
     */
    private void doTakePhoto(Uri uri) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(_mActivity, "com.tn.omg.fileProvider", new File(uri.toString().replace("file://", "")));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The result comes back to onActivityResult as 257.
        startActivityForResult(intent, 257);
    }


    /**
     * 从相册中获取图片
     */
    private void doSearchAlbum() {
        // The result comes back as 258, with the picked image's URI in data.
        Intent intentImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentImage, 258);
    }

    private void startZoom(Uri data, boolean isTakePhoto) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Only camera shots need the FileProvider wrapping; other sources are passed as they are.
        if (isTakePhoto && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(_mActivity, "com.tn.omg.fileProvider", new File(data.toString().replace("file://", "")));
            intent.setDataAndType(contentUri, "image/*");
        } else {
            intent.setDataAndType(data, "image/*");
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("scale", true);
        // outputX,outputY 是剪裁图片的宽高
        // return-data为true时,会直接返回bitmap数据,但是大图裁剪时会出现问题,推荐下面为false时的方式
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("crop", "true");
        // Requests a square crop scaled to 600 by 600 pixels, written as JPEG to zoomUri. With
        // return-data false, no bitmap travels back in the result intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);

        String path = data.getPath();
        // The output name is the source's last path segment plus "-2.jpg": a camera file "IMG.jpg"
        // gives "IMG.jpg-2.jpg" in the cache directory.
        String suffix = path.substring(path.lastIndexOf(File.separatorChar) + 1) + "-2";
        zoomUri = Uri.fromFile(new File(Constants.SDCard.getCacheDir(), suffix + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, zoomUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 259);
    }

    /**
     * Index of the sex row. It starts at 2, the place the row has when the QR row comes first, and
     * is overwritten with the real position on each tap of that row.
     */
    private int sexPosition = 2;

    /**
     * Sends the value currently shown in the sex row, not the saved one, so the row must be
     * updated before this call, as the dialog handler does.
     */
    private void doUpdateSex() {
        RequestUrlParams urlParams = new RequestUrlParams();
        urlParams.put("uid", user.getId().longValue());
        urlParams.put("sex", personalModelList.get(sexPosition).getValue());
        HttpHelper.getHelper().get("updateSex@UserAction.action", HeaderHelper.getHeader(), urlParams, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult != null) {
                    if (apiResult.getErrcode() == 0) {
                        // Parses back the string the dialog wrote into the user before saving it
                        // to AppContext.
                        user.setSex(Integer.parseInt(personalModelList.get(sexPosition).getValue()));
                        AppContext.saveUser(user);
                    } else {
                        restoreSex();
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
                // A failed request rolls back the same way as a nonzero errcode; a null apiResult
                // leaves the new value shown without saving it.
                restoreSex();
            }
        });
    }

    /**
     * Resets only the displayed row from the saved user, which still holds the old value because
     * it changes only on success.
     */
    private void restoreSex() {
        personalModelList.get(sexPosition).setValue("" + user.getSex());
        adapter.notifyDataSetChanged();
    }

    /**
     * Multipart upload of the avatar file straight to the server. The headpic part is added only
     * when the file exists, so a missing file still sends a form with just uid. The progress
     * dialog shown here is closed in both callbacks.
     */
    private void doUploadPic(String path) {
        ((BaseActivity) _mActivity).showProgressDialog("上传中，请稍候...");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", user.getId() + "");

        File f = new File(path);
        if (f.exists()) {
            builder.addFormDataPart("headpic", f.getName(), RequestBody.create(MediaType.parse("*/*"), f));
        }

        MultipartBody requestBody = builder.build();

        HttpHelper.getHelper().post("uploadHeadpic@UserAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // On errcode 0 the server's data string is stored as the new headPic URL and
                // saved; otherwise the server's message is shown as a toast.
                if (apiResult.getErrcode() == 0) {
                    //更改头像链接至user,保存到本地
                    user.setHeadPic(apiResult.getData());
                    AppContext.saveUser(user);
                    //通知主页改变头像
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                } else {
                    T.s(apiResult.getErrmsg());
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });

    }


    /**
     * Fetches another user's profile by id; failures are ignored, leaving the header and list as
     * initViews left them.
     */
    private void doGetUserInfo() {
        //              userId不为空，为别人的信息
        HttpHelper.getHelper().get(String.format("api/user/%s", userId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    User other = JsonUtil.toObject(apiResult.getData(), User.class);
                    // The id is set from the request, so the user passed on to MyShowFragment
                    // carries it whatever the response holds.
                    other.setId(userId);
                    showOtherInfo(other);
                }
            }

            @Override
            public void onFailed(int statusCode) {

            }
        });

    }

    /**
     * Read-only view: tapping the avatar opens it full screen in ImagePagerActivity at index 0.
     * The list gets nickname, sex and birthday rows in a local PersonalOtherAdapter, leaving the
     * adapter field untouched.
     */
    private void showOtherInfo(User other) {
        Glide.with(_mActivity).load(other.getHeadPic()).override(200, 200).error(R.drawable.ic_no_login).into(binding.headimg);
        binding.headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_mActivity, ImagePagerActivity.class);
                ArrayList<String> urlList = new ArrayList<String>();
                urlList.add(other.getHeadPic());
                intent.putStringArrayListExtra("image_urls", urlList);
                intent.putExtra("image_index", 0);
                startActivity(intent);
            }
        });
        binding.tvName.setText(other.getNickName());

        personalModelList = new ArrayList<PersonalModel>();
        personalModelList.add(new PersonalModel("昵        称", other.getNickName()));
        personalModelList.add(new PersonalModel("性        别", "" + other.getSex()));
        personalModelList.add(new PersonalModel("生        日", other.getBirthday()));

        PersonalOtherAdapter adapter = new PersonalOtherAdapter(_mActivity, personalModelList);
        adapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 3) {
                    //查看秀
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", other);
                    start(MyShowFragment.newInstance(bundle));
                }
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.listView.setAdapter(adapter);
    }

    /**
     * Loads the user who recommended the signed-in user and fills the recommender panel. The
     * header is built from the user id and the current time in milliseconds. On an error or a null
     * result, the panel keeps its previous visibility.
     */
    private void doGetRecommentUser() {
        HttpHelper.getHelper().httpsAppUserGet("api/user/recommenderInfor", HeaderHelper.getHeader(user.getId() + "." + System.currentTimeMillis()), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult apiResult) {
                if (apiResult.getErrcode() == 0) {
                    recommentUser = JsonUtil.toObject(apiResult.getData(), User.class);
                    if (recommentUser != null) {
                        binding.llRecomment.setVisibility(View.VISIBLE);
                        binding.tvRecommendUID.setText(recommentUser.getUid());
                        binding.tvRecommendPhone.setText(recommentUser.getPhone());
                        binding.tvRecommendNickName.setText(recommentUser.getNickName());
                        // Levels 3 to 7 get the gold background, with 4 and 5 sharing one label;
                        // every other level, including 0 to 2, gets the member label and
                        // background.
                        if (recommentUser.getMemberLevel() == 3) {
                            binding.tvMemberLevel.setText("店长");
                            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold));
                        } else if (recommentUser.getMemberLevel() == 4) {
                            binding.tvMemberLevel.setText("区域运营商");
                            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold));
                        } else if (recommentUser.getMemberLevel() == 5) {
                            binding.tvMemberLevel.setText("区域运营商");
                            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold));
                        } else if (recommentUser.getMemberLevel() == 6) {
                            binding.tvMemberLevel.setText("城市运营商");
                            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold));
                        } else if (recommentUser.getMemberLevel() == 7) {
                            binding.tvMemberLevel.setText("省运营商");
                            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_gold));
                        } else {
                            binding.tvMemberLevel.setText("会员");
                            binding.tvMemberLevel.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.bg_btn_member));
                        }
                        binding.tvMemberLevel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(int statusCode) {
            }
        });

    }

    /**
     * Receives UploadImageSuccessEvent from EventBus and sends its filePath to the server as the
     * new avatar URL.
     */
    @Subscribe
    public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {
        L.v("头像上传路径：" +event.filePath);
        doUploadPicURL(event.filePath);
    }

    /**
     * On a failed upload, shows a long toast and closes the progress dialog.
     */
    @Subscribe
    public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
        T.l("头像上传失败，请重试！");
        ((BaseActivity) _mActivity).closeProgressDialog();

    }

    /**
     * Rebuilt on each doOssUpload call and kept only in this field.
     */
    private OSS oss;

    /**
     * Builds an OSS client with OSSPlainTextAKSKCredentialProvider and hands the local crop file
     * to PutObjectSamples, whose asynchronous put targets Urls.testBucket under the key from
     * getHeadPicPath. The call returns before the upload ends.
     */
    private void doOssUpload(String path) {
        String accessKeyId = "YOUR_ACCESS_KEY_ID";
        String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        OSSLog.enableLog();
        // Endpoint of the Alibaba Cloud OSS Hangzhou region; the client uses the timeouts,
        // concurrency and retry limits configured just above.
        oss = new OSSClient(_mActivity, "oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);

        PutObjectSamples pos;

        pos = new PutObjectSamples(oss, Urls.testBucket, getHeadPicPath(), path);
        pos.asyncPutObjectFromLocalFile();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView. EventBus refuses to register the same
        // subscriber twice, so a recreated view would throw if this were skipped.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Object key prefix for avatars, passed through MyUtils.getUploadURL.
     */
    private String getHeadPicPath() {
       return MyUtils.getUploadURL("upload/user/headpic/android/");
    }

    /**
     * Sends the uploaded path to the server as the url query parameter, then closes the progress
     * dialog in both callbacks.
     */
    private void doUploadPicURL(String path) {
        L.v("更新路径：" + path);
        HttpHelper.getHelper()
                .httpsAppUserGet(String.format("api/user/changeHeadPic?url=%s", path), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {

            @Override
            public void onSuccess(ApiResult apiResult) {
                L.v("更新路径："+"chenggong");
                ((BaseActivity) _mActivity).closeProgressDialog();
                // On errcode 0 the returned data replaces headPic, the user is saved and
                // UserInfoChangeEvent is posted; otherwise the server's errmsg is shown as a
                // toast.
                if (apiResult.getErrcode() == 0) {
                    //更改头像链接至user,保存到本地
                    user.setHeadPic(apiResult.getData());
                    AppContext.saveUser(user);
                    //通知主页改变头像
                    EventBus.getDefault().post(new UserInfoChangeEvent());
                } else {
                    T.s(apiResult.getErrmsg());
                }
            }

            @Override
            public void onFailed(int statusCode) {
                ((BaseActivity) _mActivity).closeProgressDialog();

            }
        });

    }
}
