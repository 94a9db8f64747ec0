package com.tn.omg.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.R;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.picUtils.PicCache;
import com.tn.omg.utils.picUtils.PicFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the pictures in PicCache that lets the user delete them. It works on
 * copies of the three PicCache lists, which must stay index-aligned, and writes them back only
 * when leaving with back.
 */
public class PhotoDelActivity extends BaseActivity {

    ImagePresenter imagePresenter = new UilImagePresenter();

    public List<ImageItem> selectedImages = new ArrayList<>();

    public List<String> imagePaths = new ArrayList<>();

    public List<String> deletedNames = new ArrayList<>();

    public List<File> imageFiles = new ArrayList<>();

    private PhotoPagerAdapter pagerAdapter;

    private ArrayList<View> pageViews = null;

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.rLayout_photo)
    RelativeLayout rLayoutPhoto;
    @Bind(R.id.del_text)
    TextView delText;

    private int currentPosition;

    private int screenWidth;

    public PhotoDelActivity() {
        super(R.layout.activity_photo);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        //设置背景颜色
        rLayoutPhoto.setBackgroundColor(0x70000000);
        screenWidth = ScreenUtils.getScreenWidth();
        // Entries are copied rather than aliased, so deletions stay local until saveAndFinish.
        for (int i = 0; i < PicCache.imageItems.size(); i++) {
            selectedImages.add(PicCache.imageItems.get(i));
        }
        for (int i = 0; i < PicCache.imagePaths.size(); i++) {
            imagePaths.add(PicCache.imagePaths.get(i));
        }
        for (int i = 0; i < PicCache.imageFiles.size(); i++) {
            imageFiles.add(PicCache.imageFiles.get(i));
        }
        // The index of the picture to open; it must be valid in PicCache.imageItems, or
        // selectedImages.get(id) throws.
        int id = getIntent().getIntExtra("ID", 0);
        LogUtils.log("接受：" + id + "@@@@@" + selectedImages.get(id).path);
        for (int i = 0; i < selectedImages.size(); i++) {
            addPageView(selectedImages.get(i));
        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new PhotoPagerAdapter(pageViews);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(id);
        delText.setText(currentPosition + 1 + "/" + selectedImages.size());
    }

    private void addPageView(ImageItem itemData) {
        LogUtils.log("item:" + itemData.path);
        if (pageViews == null)
            pageViews = new ArrayList<View>();
        ImageView timeline_photo = new ImageView(this);
        timeline_photo.setBackgroundColor(0xff000000);
        timeline_photo.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imagePresenter.onPresentImage(timeline_photo, itemData.path, screenWidth);
        pageViews.add(timeline_photo);
    }

    @OnClick({R.id.btn_back, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                saveAndFinish();
                break;
            case R.id.btn_del://删除
                LogUtils.log(" del click");
                deleteCurrentImage();
                break;
        }
    }

    /**
     * Hands the edited lists back to PicCache by reference. The system back key takes the same
     * path.
     */
    private void saveAndFinish() {
        PicCache.imageItems = selectedImages;
        PicCache.imagePaths = imagePaths;
        PicCache.imageFiles = imageFiles;
        PhotoDelActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With one page left, the shared PicCache lists are cleared directly and the screen finishes
     * without saveAndFinish. Otherwise the same index is removed from all three lists and from
     * pageViews, keeping them aligned.
     */
    private void deleteCurrentImage() {
        LogUtils.log("delete:" + currentPosition + " listViews.size()" + pageViews.size());
        //如果只有一张图片
        if (pageViews.size() == 1) {
            PicCache.imageItems.clear();
            PicCache.imageFiles.clear();
            PicCache.imagePaths.clear();
            this.finish();
        } else {
            LogUtils.log("delete=" + imagePaths.get(currentPosition));
            // The name runs between the last '/' and the last '.'; for example, pic/abc.jpg gives
            // abc. The file deleted is that name plus ".JPEG".
            String imageName = imagePaths.get(currentPosition).substring(
                    imagePaths.get(currentPosition).lastIndexOf("/") + 1,
                    imagePaths.get(currentPosition).lastIndexOf("."));
            selectedImages.remove(currentPosition);
            imagePaths.remove(currentPosition);
            imageFiles.remove(currentPosition);
            deletedNames.add(imageName);
            // All views are detached, and getItemPosition returns POSITION_NONE, so the pager
            // rebuilds every page from the new list.
            viewpager.removeAllViews();
            pageViews.remove(currentPosition);
            pagerAdapter.setViews(pageViews);
            pagerAdapter.notifyDataSetChanged();
            delText.setText(currentPosition + 1 + "/" + selectedImages.size());
            // Every name deleted so far is passed to deleteFile again on each deletion.
            for (int i = 0; i < deletedNames.size(); i++) {
                PicFileUtils.deleteFile(deletedNames.get(i) + ".JPEG");
            }
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
            delText.setText(currentPosition + 1 + "/" + selectedImages.size());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * 适配图片的适配器
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        /**
         * The count is cached, so setViews must be called after the list changes, or getCount
         * stays stale.
         */
        private int pageCount;

        public PhotoPagerAdapter(ArrayList<View> views) {
            this.views = views;
            this.pageCount = views == null ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            this.pageCount = views == null ? 0 : views.size();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Maps the pager position into the list, e.g. 5 % 3 = 2.
            int pagerPosition = position % pageCount;
            ((ViewPager) container).removeView(views.get(pagerPosition));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            int pagerPosition = position % pageCount;
            // If addView fails, the exception is swallowed and the view is still returned as the
            // page key.
            try {
                ((ViewPager) container).addView(views.get(pagerPosition), 0);

            } catch (Exception e) {

            }
            return views.get(pagerPosition);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be recreated after notifyDataSetChanged, which deletion relies
            // on.
            return POSITION_NONE;
        }
    }

}
