/*
 * Collects a feedback text, a phone contact and up to nine photos, then posts them as a Feedback
 * record. Picked or camera photos are compressed with Luban and stored in Bimp's shared static
 * lists, which both the grid adapter and the upload step read. On submit, an empty photo list goes
 * straight to doUpload; otherwise a background thread starts one OSS put per compressed file.
 * EventBus success and failure events drive what follows, and only when every file has reported
 * success is the feedback posted. The progress dialog opened on submit is closed by the failure
 * event or by the post callbacks.
 */
package com.tn.omg.common.app.fragment.setting;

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
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentFeedbackUploadBinding;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.model.Feedback;
import com.tn.omg.common.model.comment.UploadUrl;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * 意见与反馈提交界面；type与title来自启动参数
 */

public class FeedbackUploadFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {
	FragmentFeedbackUploadBinding binding;
	SelectAdapter mAdapter;
	private OSS oss;
	ImagePresenter presenter = new UilImagePresenter();

	/**
	 * Falls back to 2 when no "type" argument is given; it is sent unchanged as the feedback type.
	 */
	private int feedType = 2;

	private String feedTypeString;

	public static FeedbackUploadFragment newInstance(Bundle bundle) {
		FeedbackUploadFragment instance = new FeedbackUploadFragment();
		instance.setArguments(bundle);
		return instance;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// initViews must run after inflation because it wires listeners onto views in the binding.
		binding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_feedback_upload, container, false);
		initViews();
		return attachToSwipeBack(binding.getRoot());
	}

	private void initViews() {
		// Registered once per created view and unregistered in onDestroyView, so events reach only
		// a fragment that has a live view.
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			feedType = bundle.getInt("type", 2);
			feedTypeString = bundle.getString("title");
		}
		if (TextUtils.isEmpty(feedTypeString)) {
			binding.includeToolbar.toolbar.setTitle("意见与反馈");
		} else {
			binding.includeToolbar.toolbar.setTitle(feedTypeString);
		}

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
		// The Bimp lists are static and shared, so they are cleared to stop photos from an earlier
		// visit leaking into this form. Their indexes line up: drr[i] is the source path and
		// files[i] is its compressed copy.
		Bimp.imageList.clear();
		Bimp.drr.clear();//已选图片的原始路径
		Bimp.files.clear();//压缩后生成的文件，然后上传
		// These picker listeners stay set across view recreation and are removed only in
		// onDestroy.
		AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
		AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
		binding.showButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// The adapter is refilled from Bimp.imageList on every resume, so changes made to that
		// list while another screen was in front show up on return.
		if (_mActivity != null) {
			super.onResume();
			mAdapter.clear();
			mAdapter.addAll(Bimp.imageList);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		// The cell just past the last image is the add tile, so with 3 images a tap at position 3
		// starts the camera permission flow. Any lower position opens the delete screen with that
		// index under "ID".
		if (position == Bimp.imageList.size()) {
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

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public boolean onBackPressedSupport() {
		// Returning true consumes the back press; the screen closes only if the user confirms in
		// the dialog.
		showDialog();
		return true;
	}

	private void showDialog() {
		AlertDialog dialog = new AlertDialog.Builder(_mActivity)
				.setMessage("退出此次意见提交吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pop();
						InputUtil.hide(_mActivity, binding.edtShowContact);
					}
				})
				.setNegativeButton("取消", null).setCancelable(true).create();
		dialog.show();

		// getButton is used only after show(), because the dialog's buttons are not available
		// before that.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
				ContextCompat.getColor(_mActivity, R.color.colorPrimary));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
				ContextCompat.getColor(_mActivity, R.color.colorPrimary));

	}


	private void opencarmea() {
		L.v("--------opencarmea-----------");
		// The selection limit is the space left out of nine; with 4 photos already chosen, the
		// picker allows 5 more.
		AndroidImagePicker.getInstance().setSelectMode(1);
		AndroidImagePicker.getInstance().setShouldShowCamera(true);
		AndroidImagePicker.getInstance().setSelectLimit(9 - Bimp.imageList.size());
		Intent intent = new Intent();
		intent.setClass(_mActivity, ImagesGridActivity.class);
		startActivity(intent);
	}


	private void cameraWrapper() {
		// Below API 23 the camera permission is granted at install time, so the picker opens
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			L.v("判断权限------------------");

			//判断是否有相机权限
			int hasCameraPermission = _mActivity.checkSelfPermission(Manifest.permission.CAMERA);

			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				L.v("申请没有相机权限------------------");
				// Android 23开始检查权限
				if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
					showPermissionDialog();
					return;
				}

				requestCameraPermission();
				return;

			}
			opencarmea();
		} else {
			opencarmea();
		}
	}

	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(_mActivity)
				.setMessage(message)
				.setPositiveButton("知道了", okListener)
				.create()
				.show();
	}

	/**
	 * Lets onRequestPermissionsResult tell the camera request apart from others.
	 */
	private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;

	@TargetApi(Build.VERSION_CODES.M)
	private void requestCameraPermission() {
		L.v("申请权限--");
		requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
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

	private void showSettingPermissionDialog() {
		showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						L.v("启动设置页面---");
						// The "package:" URI opens this app's own details page in system settings,
						// where the permission can be turned on by hand.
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
		switch (requestCode) {
			case REQUEST_CODE_CAMERA_PERMISSIONS: {
				// If request is cancelled, the result arrays are empty.
				boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				L.v("granted---" + granted);
				if (granted) {
					opencarmea();

				} else {
					showSettingPermissionDialog();
				}
				return;
			}
		}
	}

	/**
	 * upload_imgUrl holds the object keys chosen before each put, in the same order as Bimp.files.
	 * uploadUrls collects the paths reported by success events, and its size is what decides
	 * completion.
	 */
	private List<String> upload_imgUrl = new ArrayList<>();
	private List<String> uploadUrls = new ArrayList<>();
	private String content;
	private String contact;

	@Override
	public void onPictureTakeComplete(String imagePath) {
		L.v("=====onPictureTakeComplete (get bitmap=" + imagePath);
		try {
			// Compression runs synchronously on the calling thread. If it throws, nothing is added
			// to any list, so the three lists stay aligned.
			File compressedImageFile = Luban.with(_mActivity).load(new File(imagePath)).get();
			Bimp.files.add(compressedImageFile);
			Bimp.drr.add(imagePath);
			ImageItem imageItem = new ImageItem(imagePath, "", 0L);
			Bimp.imageList.add(imageItem);
			mAdapter.clear();
			mAdapter.addAll(Bimp.imageList);
		} catch (Exception e) {
			L.v(Log.getStackTraceString(e));
		}
		L.v("=====onPictureTakeComplete end");

	}

	@Override
	public void onImagePickComplete(List<ImageItem> items) {
		L.v("=====onImagePickComplete (get ImageItems size=" + items.size());
		try {
			for (int i = 0; i < items.size(); i++) {
				ImageItem imageItem = items.get(i);
				String imagePath = imageItem.path;
				// If compression fails partway through, the images already added are kept and
				// later ones are skipped. The grid is still refreshed below.
				File compressedImageFile = Luban.with(_mActivity).load(new File(imagePath)).get();
				Bimp.drr.add(imagePath);
				Bimp.files.add(compressedImageFile);
				// Picked items display the compressed file, while camera shots keep their original
				// path.
				imageItem.path = compressedImageFile.getPath();
				Bimp.imageList.add(imageItem);
			}
		} catch (Exception e) {
			L.v(Log.getStackTraceString(e));
			T.l("图片处理失败，请重试！");
		}
		mAdapter.clear();
		mAdapter.addAll(Bimp.imageList);
	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.show_button) {
			upload();//提交意见
		}
	}


	private void upload() {
		// Checks run in order (content, then contact, then length), and only the first failure is
		// shown. Any contact of 11 or more characters passes.
		content = binding.edtShowContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Snackbar.make(binding.showButton, "请写下意见与建议哦", Snackbar.LENGTH_SHORT).show();
			return;
		}

		contact = binding.edtShowContact.getText().toString().trim();
		if (TextUtils.isEmpty(contact)) {
			Snackbar.make(binding.showButton, "请输入手机号码", Snackbar.LENGTH_SHORT).show();
			return;
		}

		if (contact.length() < 11) {
			Snackbar.make(binding.showButton, "请输入正确手机号", Snackbar.LENGTH_SHORT).show();
			return;
		}

		((BaseActivity) _mActivity).showProgressDialog("提交中，请稍候...");
		// Both lists are reset so that a retry after a failed upload does not count or send keys
		// from the earlier attempt.
		uploadUrls.clear();//清空上次上传成功的图片路径
		upload_imgUrl.clear();
		if (Bimp.files.isEmpty()) {//没有图片，直接上传
			doUpload();
		} else {
			String endPoint = "oss-cn-hangzhou.aliyuncs.com";
			final OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
			final ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000); // 连接超时
			conf.setSocketTimeout(15 * 1000); // socket超时
			conf.setMaxConcurrentRequest(5); // 最大并发请求数
			conf.setMaxErrorRetry(2); // 失败后最大重试次数
			OSSLog.enableLog();
			oss = new OSSClient(_mActivity, endPoint, credentialProvider, conf);
			// Keys are chosen and puts started off the main thread. Each put's outcome arrives
			// later as an UploadImageSuccessEvent or UploadImageFailedEvent.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < Bimp.files.size(); i++) {
						// The key is added before its put starts, so index i in upload_imgUrl
						// always matches Bimp.files.get(i).
						upload_imgUrl.add(getUplosImgPath());  //把上传后的图片链接放在upload_imgUrl
						new PutObjectSamples(oss, Urls.testBucket, upload_imgUrl.get(i), Bimp.files.get(i).getPath()).asyncPutObjectFromLocalFile();
					}
				}
			}).start();

		}

	}

	/**
	 * If the generated key is already in the list, a random double in [0, 100) is appended as text
	 * so that two files in one batch do not share a key.
	 */
	private String getUplosImgPath() {
		String uploadUrl = MyUtils.getUploadURL("app/android/user/");
		if (upload_imgUrl.contains(uploadUrl)) {
			uploadUrl += Math.random() * 100;
		}
		return uploadUrl;
	}

	@Subscribe
	public void onUploadImageSuccessEvent(UploadImageSuccessEvent uploadImageSuccessEvent) {
		uploadUrls.add(uploadImageSuccessEvent.filePath);
		L.v("图片上传成功" + uploadImageSuccessEvent.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
		// Equality is reached only once every started put has reported success; for example, 3
		// files need 3 success events before doUpload runs.
		if (uploadUrls.size() == Bimp.files.size()) {
			doUpload();
		}
	}

	@Subscribe
	public void onUploadImageFailedEvent(UploadImageFailedEvent uploadImageFailedEvent) {
		// The failure event only tells the user and closes the dialog; the next submit restarts
		// every put from scratch.
		T.l("图片上传失败，请重试！");
		((BaseActivity) _mActivity).closeProgressDialog();//图片上传失败才关闭加载对话框，上传完成之后在returen实体中关闭
	}

	private void doUpload() {//实际执行意见提交
		InputUtil.hide(_mActivity, binding.edtShowContact);
		Feedback feedback = new Feedback();
		// Image URLs are built from the pre-chosen keys in upload_imgUrl, not from the paths
		// carried by success events. The local list shadows the uploadUrls field.
		if (!Bimp.files.isEmpty()) {
			List<UploadUrl> uploadUrls = new ArrayList<>();
			for (int i = 0; i < upload_imgUrl.size(); i++) {
				UploadUrl uploadUrl = new UploadUrl();
				uploadUrl.setUrl(upload_imgUrl.get(i));
				uploadUrls.add(uploadUrl);
			}
			feedback.setResourceImgs(uploadUrls);
		}
		feedback.setAppVersion(VersionHelper.getVersionName(_mActivity));//程序版本
		feedback.setDeviceType(1);
		feedback.setModels(Build.MODEL);
		feedback.setOpinion(content);
		feedback.setSdkName(Build.VERSION.RELEASE);
		feedback.setSdkCode(Build.VERSION.SDK_INT + "");
		feedback.setType(feedType);
		feedback.setContact(contact);
		HttpHelper.getHelper().httpsAppUserPost("api/feedback/add", HeaderHelper.getHeader(), feedback, new ObjectHttpResponseHandler() {
			@Override
			public void onSuccess(final ApiResult result) {
				((BaseActivity) _mActivity).closeProgressDialog();
				// A nonzero errcode closes the dialog but keeps the screen open with its input
				// intact. Only errcode 0 posts the thank-you snackbar event and pops.
				if (result.getErrcode() == 0) {//提交成功
					EventBus.getDefault().post(new SnackBarEvent("提交成功，谢谢您的意见和建议！"));
					pop();
				}
			}

			@Override
			public void onFailed(final int errcode) {
				((BaseActivity) _mActivity).closeProgressDialog();

			}
		});

	}

	class SelectAdapter extends ArrayAdapter<ImageItem> {

		public SelectAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			// One extra cell is reserved for the add tile until nine images are chosen. With 3
			// images there are 4 cells; with 9 images there are 9 cells and no tile.
			int count = Bimp.imageList.size();

			final int MAX_COUNT = 9;
			if (count != MAX_COUNT) {
				count += 1;
			} else {
				count = MAX_COUNT;
			}
			return count;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final int screenWidth = DisplayUtils.getScreenWidth();
			// Each cell is a square one third of the screen width after 80dp is taken off. For a
			// 1080px screen where dp2px(80) returns 240, each side is (1080-240)/3 = 280px.
			final int hideSpace = DisplayUtils.dp2px(20 * 4);
			final int thirdOfScreen = (screenWidth - hideSpace) / 3;
			// A new ImageView is built on every call and convertView is never reused, so each cell
			// always gets fresh layout params.
			ImageView convertPhoto = new ImageView(_mActivity);

			AbsListView.LayoutParams layoutParams =
					new AbsListView.LayoutParams(thirdOfScreen, thirdOfScreen);

			convertPhoto.setLayoutParams(layoutParams);
			convertPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertPhoto.setCropToPadding(true);

			// The position equal to the image count is the add tile, which shows the add-picture
			// drawable.
			if (position == Bimp.imageList.size()) {
				if (position == 9) {
					convertPhoto.setVisibility(View.GONE);
				} else {
					convertPhoto.setImageResource(R.drawable.ic_addpic_unfocused);
				}
			} else {
				ImageItem item = getItem(position);
				L.v("position:" + position + "path=" + item.path);
				// The cell's side length is passed on as the requested size for image loading.
				presenter.onPresentImage(convertPhoto, item.path, thirdOfScreen);

			}
			return convertPhoto;
		}
	}
}
