/*
 * Shows the welcome layout, fades its root once, and then gates entry on four runtime permissions:
 * location, external storage writing, camera and phone state. When the fade ends, it records
 * whether the root is drawn at the top of the screen. If all four permissions are granted it shows
 * WelcomeFragment; otherwise it requests them. Any denial brings up a dialog offering to quit or
 * to open the app's settings page. Returning from any started activity re-runs the check, so the
 * flow loops until everything is granted or the user quits.
 */
package com.tn.omg.app.fragment;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tn.omg.AppManager;
import com.tn.omg.R;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.PreferenceUtils;

public class PermissionFragment extends XXXFragment {

    /**
     * Set to null when the fragment detaches or is destroyed. The end listener checks it, so no
     * saving or navigation happens once the fragment is gone.
     */
    private AlphaAnimation fadeAnimation;

    public PermissionFragment() {
        super(R.layout.fragment_welcome);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews() {
        // Fades the root from 0.3 to 0.6 alpha over 800 ms; the permission check starts only when
        // this fade ends.
        fadeAnimation = new AlphaAnimation(0.3f, 0.6f);
        fadeAnimation.setDuration(800);
        View root = findView(R.id.root);
        root.startAnimation(fadeAnimation);
        fadeAnimation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (fadeAnimation != null) {
                    saveStatusBarEnabled();
                    enterOrRequestPermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.error("onDetach");
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.error("onDestroy");
        if (fadeAnimation != null) {
            fadeAnimation.cancel();
            fadeAnimation = null;
        }
    }

    /**
     * Stores a flag under "enterStatusEnable" from the root's on-screen y: a y of 0 stores true, a
     * y of 75 stores false.
     */
    private void saveStatusBarEnabled() {
        View root = findView(R.id.root);
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        // the root view starting at the very top means the layout is drawn under the status bar
        PreferenceUtils.putBoolean("enterStatusEnable", location[1] < 2);
    }

    /**
     * checkSelfPermission returns 0 for PERMISSION_GRANTED. All four must be granted to move on; a
     * single missing one leads to the whole set being requested again.
     */
    private void enterOrRequestPermissions() {
        // 进入下一页
        if (ContextCompat.checkSelfPermission(hostActivity, permission.ACCESS_FINE_LOCATION) == 0
            && ContextCompat.checkSelfPermission(hostActivity, permission.WRITE_EXTERNAL_STORAGE) == 0
            && ContextCompat.checkSelfPermission(hostActivity, permission.CAMERA) == 0
            && ContextCompat.checkSelfPermission(hostActivity, permission.READ_PHONE_STATE) == 0) {
            hostActivity.showFragment(new WelcomeFragment());
        } else { // 请求权限
            requestAllPermissions();
        }

    }

    private void requestAllPermissions() {
        String[] requestPermissions = new String[] {permission.ACCESS_FINE_LOCATION,permission.WRITE_EXTERNAL_STORAGE,permission.CAMERA,permission.READ_PHONE_STATE};
        // 是否应该要显示请求权限的说明
        if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, permission.ACCESS_FINE_LOCATION)) {
            // Only the location rationale is checked. The message is shown, but the request below
            // is made right away either way, with code 0x104 (260).
            Snackbar.make(findView(R.id.root), "天呐需要您的位置信息", Snackbar.LENGTH_LONG).c();
        }

        // 请求权限
        requestPermissions(requestPermissions, 0x104);
    }

    /**
     * Offers to quit through AppManager or to open the app's details page in system settings.
     */
    private void showSettingsDialog() {
        new AlertDialog.Builder(hostActivity).a("应用缺少必要权限").b("是否前往设置页打开权限？")
            .b("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getInstance().exitApp();
                }
            }).a("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        }).a(false).c();
    }

    /**
     * Uses request code 0x105 (261), but onActivityResult does not look at the code.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + hostActivity.getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, 0x105);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial is enough to show the settings dialog. When every result is granted,
        // enterOrRequestPermissions re-checks and moves on. An empty grantResults array skips the
        // loop and leads to a new request.
        if (requestCode == 0x104) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    showSettingsDialog();
                    return;
                }
            }
            enterOrRequestPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its code, re-runs the check, so coming back from the
        // settings page either proceeds or asks again.
        enterOrRequestPermissions();
    }
}
