/*
 * Image carousel built on a ViewPager, fed either with ads (setAdvertisements) or with image URLs
 * (setImgs). Either path builds the pages, wires them into the pager through setupPager, adds one
 * indicator dot per item and schedules an auto-advance message. The pager holds one extra page at
 * each end, and the page listener jumps silently from those copies to the real pages, so scrolling
 * seems endless. The Handler moves one page forward; the listener schedules the next move only
 * when the pager settles back to idle, and visibility changes and detaching cancel or restart it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.viewpager.PageAdapter;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;

    private List<ImageView> indicators; //轮播图指示器
    private int count; //轮播图数量

    private List<Advertisement> advertisements;
    private ArrayList<String> imageUrls;

    private AdvertisementOpenListener advertisementOpenListener;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The what-code that tags auto-advance messages, so removeMessages can cancel pending ones by
     * code alone.
     */
    private final int autoScrollMessage = 0x250;
    private final int scrollIntervalMillis = 5000;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("InflateParams")
    public void initView(Context context) {
        // Inflated without a parent, so the layout root's own params are dropped; explicit
        // MATCH_PARENT params are given when adding it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        viewPager = (ViewPager) ViewHelper.$(view, R.id.viewpager);
        indicatorContainer = (LinearLayout) ViewHelper.$(view, R.id.linear);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载广告轮播图
     */
    public void setAdvertisements(List<Advertisement> list) {
        this.advertisements = list;

        // The field is still replaced, but the old pages, count and timer stay as they were.
        if (list == null || list.isEmpty())
            return;

        buildAdPages();
        initIndicators();
        // First automatic advance comes 5000 ms after the pages are set.
        handler.sendEmptyMessageDelayed(autoScrollMessage, scrollIntervalMillis);
        invalidate();
    }

    /**
     * 加载图片轮播图
     */
    public void setImgs(ArrayList<String> list) {
        this.imageUrls = list;

        if (list == null || list.isEmpty())
            return;

        buildUrlPages();
        initIndicators();
        handler.sendEmptyMessageDelayed(autoScrollMessage, scrollIntervalMillis);
        invalidate();
    }

    public void buildAdPages() {
        count = advertisements.size();
        indicatorContainer.removeAllViews(); //清除指示器

        //首尾各多加一页以实现无限循环
        List<View> viewList = new ArrayList<>();
        // Runs from -1 to count, giving count + 2 pages, and adding count keeps the index
        // non-negative for -1. With 3 ads the pages hold ads 2, 0, 1, 2, 0, so page 0 copies the
        // last ad and page 4 copies the first.
        for (int i = -1; i <= count; i++) {
            int index = (count + i) % count;
            AdImageView adImageView = new AdImageView(getContext());
            adImageView.setAdvertisement(advertisements.get(index));
            // Each page asks the banner for its listener at tap time, so a listener set after
            // the ads still opens them.
            adImageView.setAdvertisementOpenListener(new AdvertisementOpenListener() {
                @Override
                public void openWayListener(Context context, Advertisement ads) {
                    if (advertisementOpenListener != null) {
                        advertisementOpenListener.openWayListener(context, ads);
                    }
                }
            });
            viewList.add(adImageView);
        }
        setupPager(viewList);
    }

    public void buildUrlPages() {
        count = imageUrls.size();
        indicatorContainer.removeAllViews(); //清除指示器

        List<View> viewList = new ArrayList<>();
        for (int i = -1; i <= count; i++) {
            // The padding pages get the real item's index, so tapping either copy opens the image
            // pager at the matching URL.
            final int index = (count + i) % count;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load(imageUrls.get(index))
                    .centerCrop()
                    .into(imageView);
            viewList.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePager(index, imageUrls);
                }
            });
        }
        setupPager(viewList);
    }

    private void setupPager(List<View> viewList) {
        // The old listener is removed so that rebuilding the pages doesn't stack a second listener
        // on the pager.
        if (pageChangeListener != null)
            viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Zero offset means the pager has settled on a page. With 3 items, settling on 4
                // jumps to 1 and settling on 0 jumps to 3, without animation. The indicator is
                // updated with the position from before the jump, and the formula maps both copies
                // to the same dot.
                if (positionOffsetPixels == 0) {
                    // 滑到末尾的额外页时，跳回真正的首位视图
                    if (position == count + 1)
                        viewPager.setCurrentItem(1, false);
                    // 滑到开头的额外页时，跳至真正的末位视图
                    else if (position == 0)
                        viewPager.setCurrentItem(count, false);
                    // 滑动时切换指示器的选中状态
                    updateIndicator(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state change cancels the pending advance, so a drag pauses auto-scrolling.
                // Only a return to idle schedules the next advance, 5000 ms after settling.
                handler.removeMessages(autoScrollMessage);
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    handler.sendEmptyMessageDelayed(autoScrollMessage, scrollIntervalMillis);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        PageAdapter pagerAdapter = new PageAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        // Starts on the first real page, past the leading copy.
        viewPager.setCurrentItem(1);
    }

    private void initIndicators() {
        // A single item gets no dots, and indicators stays unset; updateIndicator and
        // onVisibilityChanged use the same count check.
        if (count < 2)
            return;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(5), DisplayUtils.dp2px(5));
        // The dot size is in dp, but these margins are raw pixels.
        lp.setMargins(5, 0, 5, 0);
        indicators = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(lp);
            indicators.add(imageView);
            indicatorContainer.addView(imageView);
            imageView.setImageResource(R.drawable.bg_tip);
            // Disabled is the unselected state; updateIndicator enables only the current dot.
            imageView.setEnabled(false);
        }
    }

    private void updateIndicator(int position) {
        if (count < 2)
            return;
        for (ImageView imageView : indicators) {
            imageView.setEnabled(false);
        }
        // Maps pager position to item: with count 3, positions 1 and 4 both give (3 + 4 - 1) % 3 =
        // 0, and position 0 gives 2, the last dot.
        indicators.get((count + position - 1) % count).setEnabled(true);
    }

    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case autoScrollMessage:
                    // Smooth-scrolls one page forward. This message never reschedules itself; the
                    // next one comes when the scroll it starts ends in SCROLL_STATE_IDLE.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Before any pages are built count is 0, so no timer is started here.
        if (count > 1) {
            handler.removeMessages(autoScrollMessage);
            if (visibility == VISIBLE)
                handler.sendEmptyMessageDelayed(autoScrollMessage, scrollIntervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending advance so no page move runs after the view leaves the window.
        handler.removeMessages(autoScrollMessage);
    }

    /**
     * 设置广告的打开方式
     */
    public void setAdvertisementOpenListener(AdvertisementOpenListener advertisementOpenListener) {
        this.advertisementOpenListener = advertisementOpenListener;
    }

    /**
     * Passes the whole URL list and the tapped index to ImagePagerActivity under the extras
     * image_urls and image_index.
     */
    protected void openImagePager(int index, ArrayList<String> urls){
        Intent startImgPagerIntent = new Intent(getContext(), ImagePagerActivity.class);
        startImgPagerIntent.putStringArrayListExtra("image_urls", urls);
        startImgPagerIntent.putExtra("image_index", index);
        getContext().startActivity(startImgPagerIntent);
    }
}
