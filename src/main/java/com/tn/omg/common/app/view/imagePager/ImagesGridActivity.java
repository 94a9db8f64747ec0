/*
 * Offers camera, album and cancel rows at the bottom of a dim backdrop, all built in code, and
 * hands the chosen action to the AndroidImagePicker singleton. Cancel, a tap on the backdrop or a
 * camera failure closes the screen. When the picker says not to show the camera, its row is hidden
 * and the album opens at once. Results come back through onActivityResult, which passes them to
 * the picker first.
 */
package com.tn.omg.common.app.view.imagePager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.IOException;

/**
 * 选择图片：拍照或从相册选择，结果交给 AndroidImagePicker 通知调用页面。
 * 不显示拍照按钮时直接打开相册
 */
public class ImagesGridActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvCamera;
    private TextView tvAlbum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidImagePicker picker = AndroidImagePicker.getInstance();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // BOTTOM gravity stacks the rows at the bottom edge; the rest of root is the clickable
        // backdrop, which onClick treats as cancel.
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0xb0000000);
        root.setOnClickListener(this);
        tvCamera = addItem(root, "拍照");
        tvAlbum = addItem(root, "从相册选择");
        // The cancel row is not kept, because onClick treats any view other than the camera and
        // album rows as cancel.
        addItem(root, "取消");
        setContentView(root);

        if (!picker.isShouldShowCamera()) {
            tvCamera.setVisibility(View.GONE);
            // Nothing else to choose from: the album opens at once (not again after a restore).
            if (savedInstanceState == null) {
                picker.pickImage(this);
            }
        }
    }

    private TextView addItem(LinearLayout root, String text) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        // A 1px top margin lets the dark backdrop show between the rows as a thin divider.
        lp.topMargin = 1;
        root.addView(item, lp);
        return item;
    }

    @Override
    public void onClick(View v) {
        if (v == tvCamera) {
            try {
                AndroidImagePicker.getInstance().takePicture(this);
            } catch (IOException e) {
                // A toast outlives the activity, so the message stays on screen after finish.
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (v == tvAlbum) {
            AndroidImagePicker.getInstance().pickImage(this);
        } else {
            // 取消或点击空白处
            finish();
        }
    }

    /**
     * Whatever the camera or album returns (a cancel too) ends this screen; the picker tells the
     * listening page about the pictures.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen finishes only when the picker's onActivityResult returns true; otherwise it
        // stays open.
        if (AndroidImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data)) {
            finish();
        }
    }
}
