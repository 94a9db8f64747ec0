/*
 * Shows full-screen pictures in a swipeable pager, reading their URLs from the EXTRA_IMAGE_URLS
 * string list and the opening page from EXTRA_IMAGE_INDEX. The screen is built in code: a black
 * FrameLayout with the ViewPager filling it and a page counter at the bottom center. The adapter
 * makes one ImageView per page, loads its URL through Glide fit-centered, and finishes the
 * activity on a photo tap through PhotoViewAttacher. The urls list is set once in onCreate and
 * drives both the page count and the counter.
 */
package com.tn.omg.common.app.view.imagePager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.app.view.imagePager.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看 "image_urls" 中的图片，从第 "image_index" 张开始，单击图片关闭
 */
public class ImagePagerActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager mPager;
    private TextView indicator;
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty list, so the pager has zero pages and the counter stays
        // blank instead of failing on null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24dp into pixels for this screen; at density 3.0 that is 72px.
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        root.addView(indicator, lp);
        setContentView(root);

        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        // An index outside the list opens the first picture.
        if (pagerPosition < 0 || pagerPosition >= urls.size()) {
            pagerPosition = 0;
        }
        mPager.setCurrentItem(pagerPosition);
        // The counter is set here as well as in the listener, so it is right even if no
        // page-selected event follows setCurrentItem; with five URLs and index 1 it reads 2/5.
        updateIndicator(pagerPosition);
    }

    /**
     * 页码，如 "2/5"
     */
    private void updateIndicator(int position) {
        // An empty list shows nothing rather than 1/0.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the very ImageView it added, so an identity check is enough
            // to match a page to its object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            Glide.with(ImagePagerActivity.this).load(urls.get(position)).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added, so pages that are scrolled
            // away leave the container.
            container.removeView((View) object);
        }
    }
}
