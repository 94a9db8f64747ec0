/*
 * Shows a three-page swipeable guide built from background images, with a row of dots marking the
 * current page and a start button that appears on the last page. readArguments has to run before
 * initViews because jumpType decides whether the back image is shown and where the start button
 * leads. Tapping start stores a per-version preference flag and then opens either the main screen
 * or the city picker.
 */
package com.tn.omg.app.fragment.account;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.R;
import com.tn.omg.app.adapter.ViewListPagerAdapter;
import com.tn.omg.app.fragment.MainFragment;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.utils.AppUtil;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页
 */
public class GuideFragment extends XXXFragment {
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.linear)
    LinearLayout linearLayout;
    @Bind(R.id.text)
    TextView textView;
    @Bind(R.id.img_back)
    ImageView imageView;

    private int jumpType;

    public GuideFragment() {
        super(R.layout.fragment_gruid);
    }

    @Override
    public void readArguments() {
        // jumpType = 1 进入主页，jumpType = 3 显示返回按钮，其他进入选择城市页
        jumpType = getArguments().getInt("navigation_jump_type");
    }


    @Override
    public void initViews() {
        if (jumpType == 3) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity2.popFragment();
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        int[] imgIds = new int[]{
                R.drawable.bg_navigation_1,
                R.drawable.bg_navigation_2,
                R.drawable.bg_navigation_3,
        };
        final List<View> pageViews = new ArrayList<>();
        final List<View> tipViews = new ArrayList<>();
        View view;
        View tipView;
        // Each image gets its own inflated page and a matching 6dp dot added to linearLayout, so
        // pageViews and tipViews share the indexes that onPageSelected relies on.
        for (int i = 0; i < imgIds.length; i++) {
            view = LayoutInflater.from(activity2).inflate(R.layout.fragment_welcome, null);
            view.setBackgroundResource(imgIds[i]);
            pageViews.add(view);

            tipView = new View(activity2);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(ScreenUtils.dp2px(6f), ScreenUtils.dp2px(6f));
            // setMargins takes pixels, so the gap is 8px on each side whatever the screen density,
            // while the dot size itself is converted from dp.
            params.setMargins(8, 0, 8, 0);
            tipView.setLayoutParams(params);
            tipView.setBackgroundResource(R.drawable.bg_tip);
            tipView.setEnabled(false);
            tipViews.add(tipView);
            linearLayout.addView(tipView);
        }
        //默认选中第一个tip点
        tipViews.get(0).setEnabled(true);

        //监听viewpager的变化，来切换对应页面指示灯
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All dots are disabled and only the selected one is enabled again, so exactly one
                // dot is enabled after each page change.
                for (View view : tipViews) {
                    view.setEnabled(false);
                }
                //选中对应位置
                tipViews.get(position).setEnabled(true);
                // The start text only becomes visible here, on the last page, and it stays visible
                // when paging back. With jumpType 3 it stays hidden, so the only way out of the
                // guide is the back image.
                if (position == pageViews.size() - 1) {
                    if (jumpType == 3) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key includes the app version name, so a separate flag is stored for each
                // version.
                PreferenceUtils.putBoolean("isOpenAgain" + AppUtil.getVersionName(activity2), true);

                if (jumpType == 1) {
                    activity2.showFragment(new MainFragment());
                } else {
                    activity2.showFragment(new SelectCityFragment());
                }
            }
        });
    }
}
