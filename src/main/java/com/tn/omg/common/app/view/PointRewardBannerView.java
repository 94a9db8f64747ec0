/*
 * Shows a list of Point records as an endlessly looping, auto-advancing ViewPager banner with a
 * row of page-indicator dots. setPoint copies the list, then initBanner builds one PointRewardView
 * per point plus a wrapped copy at each end, and showAllPage builds the dots. A page listener
 * jumps silently from either extra page to its real twin and lights the matching dot. mHandler
 * advances one page every refresh_time milliseconds, and the next advance is scheduled each time
 * scrolling settles. Hiding or detaching the view cancels that timer, and becoming visible again
 * restarts it when there are at least two pages.
 */
package com.tn.omg.common.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.viewpager.PageAdapter;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.model.point.Point;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PointRewardBannerView extends FrameLayout {

    private int pageCount;
    private ArrayList<String> imgs;
    private ViewPager viewPager;
    private LinearLayout linear;
    private List<ImageView> banner_tip_list;
    /**
     * Message code for the auto-advance step; every schedule and cancel in this class uses it.
     */
    private final int REFRESH_BANNER = 592;
    /**
     * Delay in milliseconds between automatic page advances (10 seconds).
     */
    private final int refresh_time = 10000;
    /**
     * Holds a copy of the caller's list, so later changes to the caller's list do not change the
     * pages.
     */
    private List<Point> points = new ArrayList<>();


    public PointRewardBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PointRewardBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PointRewardBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("InflateParams")
    public void initView(Context context) {

        // Inflated with no parent, so the layout's own root params are dropped; the explicit
        // MATCH_PARENT params below make it fill this view.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        viewPager = (ViewPager) ViewHelper.$(v, R.id.viewpager);
        linear = (LinearLayout) ViewHelper.$(v, R.id.linear);
        FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(v, lp);
    }

    /**
     * A null or empty list clears the stored points and returns before touching the pager, so the
     * previous pages and dots stay on screen; otherwise the banner is rebuilt and the first
     * advance is scheduled.
     */
    public void setPoint(List<Point> points) {
        this.points.clear();
        if (points != null) {
            this.points.addAll(points);
        }
        if(points==null||points.isEmpty()){
            return;
        }
        initBanner();
        showAllPage();
        mHandler.sendEmptyMessageDelayed(REFRESH_BANNER, refresh_time);
        invalidate();
    }



    public void initBanner() {
        // Requires a non-empty list, because pageCount is the modulus below; setPoint returns
        // early on empty input.
        pageCount = points.size();
        linear.removeAllViews();
        // Extra pages at both ends allow endless scrolling
        List<View> banner_list = new ArrayList<>();
        for (int i = -1; i <= pageCount ; i++){
            // With 3 points, i runs from -1 to 3 and the five pages show indexes 2, 0, 1, 2, 0.
            int index = (pageCount + i) % pageCount;
            PointRewardView pointRecommendView = new PointRewardView(getContext());
            // The point at index 1 is shown as type 0 and every other point as type 1.
            pointRecommendView.setPoint(points.get(index),index==1?0:1);
            banner_list.add(pointRecommendView);
        }
        setupViewPager(banner_list);

    }

    private void setupViewPager(List<View> banner_list){
        // Cleared first so that rebuilding the banner does not stack duplicate listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means the pager has come to rest exactly on a page. With
                // pageCount 3, resting on page 4 jumps without animation to page 1, and resting on
                // page 0 jumps to page 3; both pairs show the same point.
                if (positionOffsetPixels == 0) {
                    if (position == pageCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    } else if (position == 0) {
                        viewPager.setCurrentItem(pageCount, false);
                    }
                    // Receives the position from before the jump; the modulus in refreshTip maps a
                    // copy and its twin to the same dot.
                    refreshTip(position);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any drag or settle cancels the pending advance, and only an idle pager schedules
                // a new one, so a user swipe restarts the full delay.
                mHandler.removeMessages(REFRESH_BANNER);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mHandler.sendEmptyMessageDelayed(REFRESH_BANNER, refresh_time);
                }
            }
        });
        PageAdapter pageAdapter = new PageAdapter(banner_list);
        viewPager.setAdapter(pageAdapter);
        // Page 1 is the first real point, because page 0 is the wrapped copy of the last one.
        viewPager.setCurrentItem(1);
    }

    private void showAllPage() {
        // A single page gets no dots and banner_tip_list stays unset; refreshTip repeats this
        // check before it uses the list.
        if (pageCount < 2) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DisplayUtils.dp2px(5),
                DisplayUtils.dp2px(5));
        // The margins are raw pixels, while the dot size is converted from dp.
        params.setMargins(5, 0, 5, 0);
        banner_tip_list = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            ImageView img = new ImageView(getContext());
            img.setLayoutParams(params);
            banner_tip_list.add(img);
            linear.addView(img);
            img.setImageResource(R.drawable.bg_tip_orange);
            // Every dot starts disabled, and refreshTip enables only the current one.
            img.setEnabled(false);
        }
    }

    private void refreshTip(int position) {
        if (pageCount >= 2) {
            for (ImageView view : banner_tip_list) {
                view.setEnabled(false);
            }
            // Page p maps to dot (pageCount + p - 1) % pageCount: with pageCount 3, pages 1 and 4
            // both give dot 0, and page 0 gives dot 2.
            banner_tip_list.get((pageCount + position - 1) % pageCount).setEnabled(true);
        }
    }

    /**
     * Bound to the Looper of the thread that builds the view. Each advance scrolls with animation,
     * and when the scroll goes idle the page listener schedules the next one, which keeps the
     * cycle going.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_BANNER:
                    // If this step lands on the extra end page, onPageScrolled then swaps it for
                    // its twin.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only banners with at least two pages are paused and resumed here.
        if (pageCount > 1) {
            mHandler.removeMessages(REFRESH_BANNER);
            if (visibility == VISIBLE) {
                mHandler.sendEmptyMessageDelayed(REFRESH_BANNER, refresh_time);
            }
        }
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending advance so the handler does not keep scrolling a pager that has left
        // the window.
        mHandler.removeMessages(REFRESH_BANNER);
    }

    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        // startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which
        // is not set here.
        getContext().startActivity(intent);

    }
}
