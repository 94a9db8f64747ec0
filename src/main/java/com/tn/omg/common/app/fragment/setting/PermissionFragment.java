/*
 * Startup gate that counts launches and then holds the app until four runtime permissions are
 * granted. On the very first launch it waits one second, records whether the root view starts at
 * the top of the window, and then checks permissions; on later launches it checks at once. Once
 * all four are granted it replaces itself with WelcomeFragment and passes on the "notice" flag. A
 * denial opens a modal dialog that either exits the process or opens the app's system settings,
 * and returning from settings checks again.
 */
package com.tn.omg.common.app.fragment.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentPermissionBinding;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

public class PermissionFragment extends BaseFragment {
    FragmentPermissionBinding binding;
    /**
     * Copied from the "notice" argument and passed on unchanged to WelcomeFragment.
     */
    private boolean fromNotice;

    /**
     * The bundle must not be null, because initView reads "notice" from the arguments.
     */
    public static PermissionFragment newInstance(Bundle bundle) {
        L.v("AliPushMessage", "newInstance--PermissionFragment");
        PermissionFragment fragment = new PermissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permission, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        fromNotice = getArguments().getBoolean("notice", false);
        // Each creation of the view adds one to both stored launch counters.
        SPUtil.saveInt("open_count", SPUtil.getInt("open_count") + 1);
        SPUtil.saveInt("OPEN_COUNT_TOP", SPUtil.getInt("OPEN_COUNT_TOP") + 1);

        // This unversioned "isOpenAgain" key is separate from the version-suffixed key written by
        // GuideFragment. It is set before the delayed task, so only the first launch gets the
        // one-second wait.
        if (SPUtil.getBoolean("isOpenAgain")) {
            checkPermission();
        } else {
            SPUtil.saveBoolean("isOpenAgain", true);
            // Posting on the root with a delay lets the view be laid out before its window
            // position is read.
            binding.root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 状态栏
                    enterStatusEnable();

                    // 权限
                    checkPermission();
                }
            }, 1000);
        }
    }

    private void enterStatusEnable() {
        int[] location = new int[2];
        binding.root.getLocationInWindow(location);
        // location[1] is the root's y offset in the window: an offset of 0 or 1 stores true, while
        // an offset of 72 stores false.
        SPUtil.saveBoolean("enterStatusEnable", location[1] < 2);
    }

    /**
     * All four permissions must be granted to go forward; if any one is missing, all four are
     * requested again.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("notice", fromNotice);
            nextFragmentWithPop(WelcomeFragment.newInstance(bundle));
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // The rationale check only looks at location, and the snackbar appears alongside the
        // system prompt, not instead of it.
        if (ActivityCompat.shouldShowRequestPermissionRationale(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Snackbar.make(binding.root, "示例应用需要您的位置信息", Snackbar.LENGTH_LONG).show();
        }

        // Request code 260 is the one onRequestPermissionsResult checks. Because the fragment's
        // own requestPermissions is used, the result comes back to this fragment.
        requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 260);
    }

    private void showDialog() {
        // The dialog cannot be cancelled by tapping outside it, and the key listener turns the
        // back key into an exit. The only ways out are ending the process or going to settings.
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("应用缺少必要权限")
                .setMessage("是否前往设置页打开权限？")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        _mActivity.finish();

                        // kill myself
                        System.exit(0);
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openAppSetting();
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            dialogInterface.cancel();
                            _mActivity.finish();
                            System.exit(0);
                        }

                        // Returning true for every key means the dialog consumes all key events,
                        // not only back.
                        return true;
                    }
                }).create();

        dialog.show();
        // The buttons are recoloured after show() because AlertDialog creates its buttons when it
        // is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    private void openAppSetting() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
        // onActivityResult does not check this code and calls checkPermission for any result.
        startActivityForResult(intent, 261);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 260) {
            // The first denied entry shows the dialog and stops. If every entry is granted, or the
            // array is empty, checkPermission runs again and either moves on or asks again.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    showDialog();
                    return;
                }
            }

            checkPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkPermission();
    }
}
