/*
 * Lets the user page through the picked images full screen and delete them. One ImageView is built
 * per image up front, loaded by path at screen width, and shown in a ViewPager that starts at the
 * "ID" extra index. Deleting removes the current index from the local lists and page views and
 * queues the upload copy, which is removed from disk only when leaving. currentPosition is driven
 * by the page listener and feeds both the "n/total" counter and the delete index.
 */
package com.tn.omg.common.app.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pizidea.imagepicker.ImagePresenter;
import com.pizidea.imagepicker.UilImagePresenter;
import com.pizidea.imagepicker.bean.ImageItem;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.picUtils.Bimp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the pictures in Bimp that lets the user delete them. It works on
 * copies of the three Bimp lists, which must stay index-aligned, and writes them back only
 * when leaving with back.
 */
public class PhotoDelActivity extends BaseActivity implements View.OnClickListener {

    ImagePresenter imagePresenter = new UilImagePresenter();

    /**
     * selectedImages, imagePaths and imageFiles hold element-wise copies of Bimp.imageList,
     * Bimp.drr and Bimp.files.
     */
    public List<ImageItem> selectedImages = new ArrayList<>();

    public List<String> imagePaths = new ArrayList<>();

    public List<File> imageFiles = new ArrayList<>();

    private PhotoPagerAdapter pagerAdapter;

    /**
     * Stays null until addPageView adds the first page, then holds one view per entry of
     * selectedImages.
     */
    private ArrayList<View> pageViews = null;

    ViewPager viewpager;
    RelativeLayout rLayoutPhoto;
    TextView delText;

    /**
     * Starts at 0 and is changed only by onPageSelected.
     */
    private int currentPosition;

    /**
     * Passed to the image presenter as the size to load each picture at.
     */
    private int screenWidth;

    /**
     * Files queued by deletions are removed from disk in deletePendingFiles, and the list is then
     * emptied.
     */
    private List<File> deletedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up by id in initViews rather than through a binder.
        setContentView(R.layout.activity_photo);
        initViews();
        initData();
    }

    public void initViews() {
        rLayoutPhoto = (RelativeLayout) findViewById(R.id.rLayout_photo);
        delText = (TextView) findViewById(R.id.del_text);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);
    }

    public void initData() {
        //设置背景颜色
        rLayoutPhoto.setBackgroundColor(0x70000000);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < Bimp.imageList.size(); i++) {
            selectedImages.add(Bimp.imageList.get(i));
        }
        for (int i = 0; i < Bimp.drr.size(); i++) {
            imagePaths.add(Bimp.drr.get(i));
        }
        for (int i = 0; i < Bimp.files.size(); i++) {
            imageFiles.add(Bimp.files.get(i));
        }
        // The index of the picture to open; it must be valid in Bimp.imageList, or
        // selectedImages.get(id) throws.
        int id = getIntent().getIntExtra("ID", 0);
        L.v("接受：" + id + "@@@@@" + selectedImages.get(id).path);
        for (int i = 0; i < selectedImages.size(); i++) {
            addPageView(selectedImages.get(i));
        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new PhotoPagerAdapter(pageViews);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(id);
        // The counter is 1-based: index 2 of 5 images shows "3/5".
        delText.setText(currentPosition + 1 + "/" + selectedImages.size());
    }

    private void addPageView(ImageItem itemData) {
        L.v("item:" + itemData.path);
        if (pageViews == null)
            pageViews = new ArrayList<View>();
        ImageView timeline_photo = new ImageView(this);
        timeline_photo.setBackgroundColor(0xff000000);
        timeline_photo.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The presenter loads the picture from its file path into the view, sized by screenWidth.
        imagePresenter.onPresentImage(timeline_photo, itemData.path, screenWidth);
        pageViews.add(timeline_photo);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {//返回
            saveAndFinish();
        } else if (view.getId() == R.id.btn_del) {//删除
            L.v(" del click");
            deleteCurrentImage();
        }
    }

    /**
     * Hands the edited lists back to Bimp by reference. The system back key takes the same
     * path.
     */
    private void saveAndFinish() {
        Bimp.imageList = selectedImages;
        Bimp.drr = imagePaths;
        Bimp.files = imageFiles;
        deletePendingFiles();
        PhotoDelActivity.this.finish();
    }

    private void deletePendingFiles() {
        for (File file : deletedFiles) {
            // The result of delete is ignored, so a file that cannot be removed fails silently.
            file.delete();
        }
        deletedFiles.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on key down so that leaving always saves the edited lists and
        // does not run the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With one page left, the shared Bimp lists are cleared directly and the screen finishes
     * without saveAndFinish. Otherwise the same index is removed from all three lists and from
     * pageViews, keeping them aligned.
     */
    private void deleteCurrentImage() {
        L.v("delete:" + currentPosition + " listViews.size()" + pageViews.size());
        //如果只有一张图片
        if (pageViews.size() == 1) {
            Bimp.imageList.clear();
            Bimp.files.clear();
            Bimp.drr.clear();
            deletePendingFiles();
            this.finish();
        } else {
            L.v("delete=" + imagePaths.get(currentPosition));
            // List.remove(int) removes by position. Each list loses the same index, so they stay
            // aligned.
            selectedImages.remove(currentPosition);
            imagePaths.remove(currentPosition);
            // The compressed copy made for upload (Bimp.files) is no longer needed.
            File deletedFile = imageFiles.remove(currentPosition);
            // Views are detached and the adapter is given the shortened list. Because
            // getItemPosition returns POSITION_NONE, every page is rebuilt on
            // notifyDataSetChanged. Example: deleting index 1 of 4 leaves 3 pages, and the counter
            // shows "2/3" for the image that followed.
            viewpager.removeAllViews();
            pageViews.remove(currentPosition);
            pagerAdapter.setViews(pageViews);
            pagerAdapter.notifyDataSetChanged();
            delText.setText(currentPosition + 1 + "/" + selectedImages.size());
            // The file is only queued here, so it stays on disk until the screen is left.
            if (deletedFile != null) {
                deletedFiles.add(deletedFile);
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
         * Cached count that changes only in the constructor and setViews, so editing the list
         * alone does not update it.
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
            // Positions stay below pageCount, so the modulo leaves them unchanged. For example, 2
            // % 4 is 2.
            int pagerPosition = position % pageCount;
            ((ViewPager) container).removeView(views.get(pagerPosition));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            int pagerPosition = position % pageCount;
            try {
                ((ViewPager) container).addView(views.get(pagerPosition), 0);

            } catch (Exception e) {

            }
            // The page view itself is the key object, which is what isViewFromObject compares
            // against.
            return views.get(pagerPosition);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on each
            // notifyDataSetChanged, so deleted pages vanish.
            return POSITION_NONE;
        }
    }

}
