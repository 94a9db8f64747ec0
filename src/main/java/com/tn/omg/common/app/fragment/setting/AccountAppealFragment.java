/*
 * Collects an account appeal (contact name and phone, optional purchase info and old registered
 * phone, and up to nine photos) and posts it as a feedback record. Photos come from the image
 * picker after a camera-permission check. Each is compressed with Luban and kept in the static
 * Bimp lists (files, drr, imageList), which the grid adapter mirrors. The submit button validates
 * the fields into content and hint, then asks for confirmation. On OK it either posts at once, or
 * first uploads each compressed file to OSS on a worker thread and posts after EventBus has
 * reported one success per file. Typing an 11-character old phone triggers a registration lookup
 * whose result is cached in phoneRegister.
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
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
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.activity.PhotoDelActivity;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagesGridActivity;
import com.tn.omg.common.databinding.FragmentAccountAppealBinding;
import com.tn.omg.common.event.UploadImageFailedEvent;
import com.tn.omg.common.event.UploadImageSuccessEvent;
import com.tn.omg.common.model.Feedback;
import com.tn.omg.common.model.account.PhoneRegister;
import com.tn.omg.common.model.comment.UploadUrl;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.oss.PutObjectSamples;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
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
 * 账号申诉
 */
public class AccountAppealFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AndroidImagePicker.OnPictureTakeCompleteListener, AndroidImagePicker.OnImagePickCompleteListener {
	/**
	 * Inflated in onCreateView before initViews runs, because every view access in this class goes
	 * through it.
	 */
	FragmentAccountAppealBinding binding;
	/**
	 * Draws each picked photo's path into its grid cell at the computed cell width.
	 */
	ImagePresenter presenter = new UilImagePresenter();
	SelectAdapter mAdapter;
	private String contact;
	/**
	 * Remote object keys, one per entry of Bimp.files and in the same order. The worker thread in
	 * doSubmit fills it, and doUpload sends it as the feedback image list.
	 */
	private List<String> upload_imgUrl = new ArrayList<>();
	private OSS oss;
	/**
	 * Paths reported by upload success events. Only its size matters: it is compared with
	 * Bimp.files.size() to tell when every upload has finished.
	 */
	private List<String> uploadUrls = new ArrayList<>();
	/**
	 * Opinion text sent as the feedback body. upload builds it and doUpload reads it, so doUpload
	 * depends on a prior successful pass through upload.
	 */
	private StringBuffer content;
	/**
	 * Text of the confirmation dialog, rebuilt on every submit attempt.
	 */
	private StringBuffer hint;
	/**
	 * Last registration lookup result. It is null until a lookup succeeds, and while it is null
	 * upload skips the not-registered check.
	 */
	private PhoneRegister phoneRegister;
	/**
	 * Matched against the request code in onRequestPermissionsResult.
	 */
	private final int REQUEST_CODE_CAMERA_PERMISSIONS = 123;

	/**
	 * The bundle becomes the fragment's arguments; nothing in this class reads them.
	 */
	public static AccountAppealFragment newInstance(Bundle bundle) {
		AccountAppealFragment fragment = new AccountAppealFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
		// The root view is returned through attachToSwipeBack after initViews has wired the views.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_appeal, container, false);
		initViews();
		return attachToSwipeBack(binding.getRoot());
	}

	private void initViews() {
		// Paired with the unregister in onDestroyView, so upload events reach this fragment only
		// while its view exists.
		EventBus.getDefault().register(this);
		String hint1 = AppContext.getContext().getString(R.string.hint_realName_2);
		SpannableString ss = new SpannableString(hint1);
		// The first character gets the primary colour and the middle the main text colour. The
		// last character gets no span because the end index is length - 1. For a 10-character
		// hint: [0,1) primary, [1,9) text colour, index 9 default.
		ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity,R.color.colorPrimary)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity,R.color.main_text_2)), 1, hint1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.tvHint1.setText(ss);

		// Same colouring scheme for the second hint.
		String hint2 = AppContext.getContext().getString(R.string.hint_realTel_2);
		SpannableString ss2 = new SpannableString(hint2);
		ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity,R.color.colorPrimary)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity,R.color.main_text_2)), 1, hint2.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.tvHint2.setText(ss2);

		binding.includeToolbar.toolbar.setTitle("填写申诉表");
		binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
		binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressedSupport();
			}
		});

		// The grid shows the adapter's copy of Bimp.imageList plus one trailing add cell.
		mAdapter = new SelectAdapter(_mActivity);
		binding.gridAddPics.setAdapter(mAdapter);
		binding.gridAddPics.setOnItemClickListener(this);
		// These are class-level lists, so they are emptied here to start the form with no photos.
		// From here on the three lists grow together, index by index.
		Bimp.imageList.clear();
		Bimp.drr.clear();
		Bimp.files.clear();
		// The picker is a singleton, so these listeners are removed again in onDestroy.
		AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
		AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
		binding.showButton.setOnClickListener(this);

		binding.etPhoneOld.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Runs on every keystroke. A lookup is sent only when the trimmed text is exactly
				// 11 characters; any other length hides the not-registered hint. Typing the 11th
				// digit sends one request, and deleting a digit hides tvHint.
				String oldPhone = binding.etPhoneOld.getText().toString().trim();
				if(!TextUtils.isEmpty(oldPhone) && oldPhone.length() == 11) {
					phoneIsRegister(oldPhone);
				} else {
					binding.tvHint.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	@Override
	public void onResume() {
		// Reloads the grid from Bimp.imageList, so the photo list is shown again after returning
		// from another screen.
		if (_mActivity != null) {
			super.onResume();
			mAdapter.clear();
			mAdapter.addAll(Bimp.imageList);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The add cell sits at index imageList.size(), just after the photos. With 3 photos,
		// position 3 starts the camera flow, and positions 0 to 2 open PhotoDelActivity with that
		// index under "ID".
		if (position == Bimp.imageList.size()) {
			//打开相机前判断相机权限
			cameraWrapper();
		} else {
			Intent intent = new Intent(_mActivity, PhotoDelActivity.class);
			intent.putExtra("ID", position);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without removal the singleton picker would keep calling back into this destroyed
		// fragment.
		AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
		AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
	}

	@Override
	public void onDestroyView() {
		// Unregistered before super, matching the register call made while the view was built.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public boolean onBackPressedSupport() {
		// Returning true marks the back press as handled after popping and hiding the keyboard.
		pop();
		InputUtil.hide(_mActivity,binding.etPhone);
		return true;
	}

	private void showDialog(String hint) {
		// Only the positive button leads to doSubmit; cancelling or dismissing leaves the form
		// unchanged.
		AlertDialog dialog = new AlertDialog.Builder(_mActivity)
				.setMessage(hint)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						doSubmit();
					}
				})
				.setNegativeButton("取消", null)
				.setCancelable(true).create();
		dialog.show();
		// AlertDialog buttons exist only after show(), so they are recoloured here rather than on
		// the builder.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.colorPrimary));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity,R.color.colorPrimary));
	}


	//--------------------图片上传start-----------------------------------------------------

	/**
	 * 打开照相机
	 */
	private void opencarmea() {
		L.v("--------opencarmea-----------");
		AndroidImagePicker.getInstance().setSelectMode(1);
		AndroidImagePicker.getInstance().setShouldShowCamera(true); //显示拍照按钮
		// The limit is whatever remains of nine slots: with 4 photos already added, the picker
		// allows 5 more.
		AndroidImagePicker.getInstance().setSelectLimit(9 - Bimp.imageList.size()); //设置最大选择
		Intent intent_cameraPick = new Intent();
		intent_cameraPick.setClass(_mActivity, ImagesGridActivity.class);
		startActivity(intent_cameraPick);
	}

	/**
	 * 判断相机权限再做处理
	 */
	private void cameraWrapper(){
		// Runtime permissions exist only from API 23. On older versions the picker opens straight
		// away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			L.v("判断权限------------------");
			int hasCameraPermission = _mActivity.checkSelfPermission(Manifest.permission.CAMERA);
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				L.v("申请没有相机权限------------------");
				// A false result means either the first request or "don't ask again". Then an
				// explanation dialog is shown whose OK button makes the request. A true result
				// requests immediately.
				if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
					showPermissionDialog();
				} else {
					//申请权限排查是否是拒绝了之后又求不再询问
					requestCameraPermission();
				}
			} else {
				opencarmea();
			}
		}else {
			opencarmea();
		}
	}

	/**
	 * 弹出对话框提示用户开启相机权限
	 *
	 * @param message
	 * @param okListener
	 */
	private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
		// The dialog has only a positive button; dismissing it without tapping does nothing.
		new AlertDialog.Builder(_mActivity)
				.setMessage(message)
				.setPositiveButton("知道了", okListener)
				.create()
				.show();
	}

	/**
	 * 请求权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void requestCameraPermission() {
		L.v("申请权限--");
		// The answer arrives in onRequestPermissionsResult with REQUEST_CODE_CAMERA_PERMISSIONS.
		requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSIONS);
	}

	/**
	 * 弹出权限请求对话框
	 */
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
	 * 去设置页面开启相机权限
	 */
	private void showSettingPermissionDialog() {
		showMessageOKCancel("相机权限已拒绝访问，需要到应用权限管理开启", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				L.v("启动设置页面---");
				// 包名
				Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
				// Opens the system details page for this app's package, where the permission can
				// be switched on by hand.
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		L.v("请求返回--");
		// grantResults can be empty when the request is interrupted, and then nothing happens.
		// Only the first entry is read because only the camera permission was asked for.
		if (requestCode == REQUEST_CODE_CAMERA_PERMISSIONS && grantResults.length > 0) {
			int grantResult = grantResults[0];
			boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
			L.v("granted---" + granted);
			if (granted) {
				//相机权限申请成功
				opencarmea();
			} else {
				//相机权限申请失败显示对话框
				showSettingPermissionDialog();
			}
		}
	}

	/**
	 * 拍摄完成回调
	 *
	 * @param picturePath 拍摄的图片路径
	 */
	@Override
	public void onPictureTakeComplete(String picturePath) {
		L.v("=====onPictureTakeComplete (get bitmap=" + picturePath);
		try {
			// Luban returns the compressed file. That file goes to Bimp.files, while drr and the
			// new item keep the original path. If compression throws, none of the three lists
			// changes.
			File file = Luban.with(_mActivity).load(new File(picturePath)).get();
			Bimp.files.add(file);
			Bimp.drr.add(picturePath);
			ImageItem imageItem = new ImageItem(picturePath, "", 0);
			Bimp.imageList.add(imageItem);
			mAdapter.clear();
			mAdapter.addAll(Bimp.imageList);
		} catch (Exception e) {
			L.v(Log.getStackTraceString(e));
			T.l("图片处理失败，请重试！");
		}

		L.v("=====onPictureTakeComplete end");
	}

	/**
	 * 选择图片结果回调
	 *
	 * @param ImageItems ImageItem
	 */
	@Override
	public void onImagePickComplete(List<ImageItem> ImageItems) {
		L.v("=====onImagePickComplete (get ImageItems size=" + ImageItems.size());
		// Counts items whose file and path were already added. On an exception only those first
		// done items join imageList, keeping it aligned with files and drr. For example, a failure
		// on the third of five items adds two.
		int done = 0;
		try {
			for (int i = 0; i < ImageItems.size(); i++) {
				ImageItem item = ImageItems.get(i);
				String file_path = item.path;
				File file = Luban.with(_mActivity).load(new File(file_path)).get();
				Bimp.drr.add(file_path);
				Bimp.files.add(file);
				// Unlike a camera shot, a picked item is repointed at the compressed file, while
				// drr keeps the original path.
				item.path = file.getPath();
				done++;
			}
			Bimp.imageList.addAll(ImageItems);
			mAdapter.clear();
			mAdapter.addAll(Bimp.imageList);
		} catch (Exception e) {
			L.v(Log.getStackTraceString(e));
			Bimp.imageList.addAll(ImageItems.subList(0, done));
			mAdapter.clear();
			mAdapter.addAll(Bimp.imageList);
			T.l("图片处理失败，请重试！");
		}

	}

	/**
	 * clear/addAll give the adapter its own item copies, but getCount reads Bimp.imageList
	 * directly so one extra add cell can be counted.
	 */
	class SelectAdapter extends ArrayAdapter<ImageItem> {

		public SelectAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			// Photos plus the add cell, capped at nine: 5 photos give 6 cells, and 9 photos give 9
			// cells with no add cell.
			return ((Bimp.imageList.size() == 9) ? 9 : (Bimp.imageList.size() + 1));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Three columns: screen width minus 80dp, divided by 3. At 1080px wide and density 3
			// this is (1080 - 240) / 3 = 280px.
			int item_width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(80)) / 3;
			// A new ImageView is created on every call; convertView is not reused.
			ImageView imageView = new ImageView(_mActivity);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(item_width, item_width);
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
				ImageItem item = getItem(position);
				L.v("position:" + position + "path=" + item.path);
				presenter.onPresentImage(imageView, item.path, item_width);
			}

			return imageView;
		}
	}

	//--------------------图片上传end-----------------------------------------------------

	@Override
	public void onClick(View view) {
		// Only show_button is registered with this listener.
		if (view.getId() == R.id.show_button) {
			upload();
		}
	}

	private void upload() {
		InputUtil.hide(_mActivity,binding.etContent);
		// Each failed check shows a Snackbar and returns. Only when every check passes are content
		// built and the confirmation dialog shown.
		hint = new StringBuffer();
		hint.append("您确定已核对好联系电话和原注册手机号了？\n");
		String name = binding.etName.getText().toString().trim();
		if (StringUtil.isEmpty(name)) {
			Snackbar.make(binding.showButton, "请输入联系人姓名", Snackbar.LENGTH_LONG).show();
			return;
		}

		contact = binding.etPhone.getText().toString().trim();
		if (TextUtils.isEmpty(contact)) {
			Snackbar.make(binding.showButton, "请输入联系手机号码", Snackbar.LENGTH_LONG).show();
			return;
		} else {
			// Only a minimum length is enforced: 10 digits are rejected, but 11 or more pass.
			if (contact.length() < 11) {
				Snackbar.make(binding.showButton, "请输入正确联系手机号", Snackbar.LENGTH_LONG).show();
				return;
			} else {
				hint.append("联系手机号:" + contact + "\n");
			}
		}

		String goodsInfo = binding.etContent.getText().toString();
		// Purchase info is optional; when empty, a not-filled marker is sent in its place.
		if (StringUtil.isEmpty(goodsInfo)) {
			goodsInfo = "未填写";
		}

		String oldPhone = binding.etPhoneOld.getText().toString();
		// The old phone is optional. When given, it must be at least 11 characters long. It is
		// also rejected if a cached lookup says it is not registered; with no lookup yet it
		// passes.
		if (StringUtil.isEmpty(oldPhone)) {
			oldPhone = "未填写";
		} else {
			if (oldPhone.length() < 11) {
				Snackbar.make(binding.showButton, "输入的原注册手机号不正确", Snackbar.LENGTH_LONG).show();
				return;
			} else {
				if (phoneRegister != null && !phoneRegister.isRegist()) {
					Snackbar.make(binding.showButton, "输入的原手机号未注册", Snackbar.LENGTH_LONG).show();
					return;
				}
			}
			hint.append("原注册手机号:" + oldPhone + "\n");
		}

		// The body holds name, purchase info and old phone. The contact phone is sent separately
		// through setContact.
		content = new StringBuffer();
		content.append("姓名:" + name + "\n");
		content.append("购买信息:" + goodsInfo + "\n");
		content.append("原注册手机号:" + oldPhone + "\n");

		// Resets the success count so the next round of upload events starts from zero.
		uploadUrls.clear();
		showDialog(hint.toString());
	}

	//执行提交
	private void doSubmit() {
		((BaseActivity) _mActivity).showProgressDialog("提交中，请稍候...");
		// With no photos the feedback is posted at once. Otherwise every file is uploaded first,
		// and doUpload is reached from onUploadImageSuccessEvent.
		if (Bimp.files.isEmpty()) {
			doUpload();
		} else {
			String testAccessKeyId = "YOUR_ACCESS_KEY_ID";
			String testAccessKeySecret = "YOUR_ACCESS_KEY_SECRET";
			OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(testAccessKeyId,
					testAccessKeySecret);
			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
			conf.setSocketTimeout(15 * 1000); // socket超时15秒
			conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
			// A failed request is retried up to twice.
			conf.setMaxErrorRetry(2);
			OSSLog.enableLog();
			oss = new OSSClient(_mActivity, "oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
			// Emptied before the loop refills it, so key i always belongs to Bimp.files entry i.
			upload_imgUrl.clear();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Each pass appends a key, then starts an asynchronous put of file i to that
					// key. This thread does not wait for the puts to finish.
					for (int i = 0; i < Bimp.files.size(); i++) {
						upload_imgUrl.add(getUplosImgPath());
						//执行上传
						PutObjectSamples putObjectSamples = new PutObjectSamples(oss, Urls.testBucket, upload_imgUrl.get(i), Bimp.files.get(i).getPath());
						putObjectSamples.asyncPutObjectFromLocalFile();
					}
				}
			}).start();
		}
	}

	/**
	 * If MyUtils returns a key already used in this batch, a random number in [0,100) is appended
	 * so the new key differs from the old one.
	 */
	private String getUplosImgPath() {
		String url = MyUtils.getUploadURL("app/android/user/");
		if (upload_imgUrl.contains(url)) {
			double v = Math.random() * 100;
			url += v;
		}
		return url;
	}

	@Subscribe
	public void onUploadImageSuccessEvent(UploadImageSuccessEvent event) {
		// When the number of successes equals the number of files, the feedback is posted. A
		// failure event does not reset this count.
		uploadUrls.add(event.filePath);
		L.v("图片上传成功" + event.filePath + "~~" + (uploadUrls.size() == Bimp.files.size()));
		if (uploadUrls.size() == Bimp.files.size()) {
			//提交数据
			doUpload();
		}
	}

	@Subscribe
	public void onUploadImageFailedEvent(UploadImageFailedEvent event) {
		// Any failed upload closes the progress dialog. Submitting again starts a fresh round
		// because upload clears uploadUrls.
		T.l("图片上传失败，请重试！");
		((BaseActivity) _mActivity).closeProgressDialog();
	}

	private void doUpload() {
		InputUtil.hide(_mActivity,binding.etPhone);
		Feedback feedback = new Feedback();
		//设置反馈图片
		if (!Bimp.files.isEmpty()) {
			List<UploadUrl> uploadUrls = new ArrayList<>();
			for (int j = 0; j < upload_imgUrl.size(); j++) {
				UploadUrl uploadUrl = new UploadUrl();
				uploadUrl.setUrl(upload_imgUrl.get(j));
				uploadUrls.add(uploadUrl);
			}
			feedback.setResourceImgs(uploadUrls);
		}
		feedback.setAppVersion(VersionHelper.getVersionName(_mActivity));
		feedback.setDeviceType(1);
		feedback.setModels(android.os.Build.MODEL);
		// Holds the name, purchase info and old phone text assembled by upload.
		feedback.setOpinion(content.toString());
		feedback.setSdkName(android.os.Build.VERSION.RELEASE);
		feedback.setSdkCode(android.os.Build.VERSION.SDK_INT + "");
		feedback.setType(5);
		feedback.setContact(contact);
		// The progress dialog closes on both outcomes. Only errcode 0 moves on, replacing this
		// fragment with the hint screen; any other errcode leaves the form open with no message.
		HttpHelper.getHelper().httpsAppUserPost("api/feedback/add", HeaderHelper.getHeader(), feedback, new ObjectHttpResponseHandler() {
			@Override
			public void onSuccess(ApiResult result) {
				((BaseActivity) _mActivity).closeProgressDialog();
				if (result.getErrcode() == 0) {
					startWithPop(AccountAppealHintFragment.newInstance(null));
				}
			}

			@Override
			public void onFailed(int status) {
				((BaseActivity) _mActivity).closeProgressDialog();
			}
		});
	}

	private void phoneIsRegister(String phone) {
		RequestUrlParams params = new RequestUrlParams();
		params.put("phone",phone);
		HttpHelper.getHelper().httpsAppUserGet("api/user/phoneIsRegiste", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
			@Override
			public void onSuccess(ApiResult result) {
				if (result.getErrcode() == 0) {
					// Cached for upload's check; tvHint is visible only when the number is not
					// registered. A non-zero errcode or a failed request leaves the previous
					// result and hint as they were.
					phoneRegister = JsonUtil.toObject(result.getData(), PhoneRegister.class);
					if(!phoneRegister.isRegist()) {
						binding.tvHint.setVisibility(View.VISIBLE);
					} else {
						binding.tvHint.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailed(int status) {
			}
		});
	}
}
