/*
 * Previews the picked pictures full screen in a ViewPager and lets the user delete the one on
 * show. initData copies the bitmaps, paths and files from PicCache into local lists, builds one
 * ImageView page per bitmap, and opens at the index given by the "ID" extra. The page listener
 * keeps currentPosition in step, and the delete handler removes that index from the three lists
 * and the page list together, then writes the lists back into PicCache and removes files from
 * disk. The three lists and views must stay index-aligned for a delete to remove the matching
 * picture.
 */
package com.tn.omg.app.view.pics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tn.omg.R;
import com.tn.omg.app.activity.BaseActivity;
import com.tn.omg.utils.picUtils.PicCache;
import com.tn.omg.utils.picUtils.PicFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 图片界面 */
public class PhotoActivity extends BaseActivity {
    private ViewPager             viewPager;
    private RelativeLayout        rootLayout;
    private PhotoPagerAdapter     pagerAdapter;
    /**
     * Starts at 0 and changes only in onPageSelected, so it always names the page that a delete
     * removes.
     */
    private int                   currentPosition;
    private ArrayList<View>       views    = null;
    public int                    selectedCount;
    public List<Bitmap>           bitmaps  = new ArrayList<Bitmap>();
    public List<String>           paths    = new ArrayList<String>();
    /**
     * Grows over the life of this screen; nothing here clears it.
     */
    public List<String>           deletedNames = new ArrayList<String>();
    public List<File>             files    = new ArrayList<File>();
    
    public PhotoActivity() {
        super(R.layout.activity_photo);
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {
        
        rootLayout = (RelativeLayout) findViewById(R.id.rLayout_photo);
        // ARGB value: alpha 0x70 over black, a semi-transparent dark backdrop.
        rootLayout.setBackgroundColor(0x70000000);
        
        // Copies are taken so deletions edit local lists until they are written back below.
        for (int i = 0; i < PicCache.bitmaps.size(); i++) {
            bitmaps.add(PicCache.bitmaps.get(i));
        }
        for (int i = 0; i < PicCache.getPaths().size(); i++) {
            paths.add(PicCache.getPaths().get(i));
        }
        for (int i = 0; i < PicCache.files.size(); i++) {
            files.add(PicCache.files.get(i));
        }
        selectedCount = PicCache.selectedCount;
        
        ImageView deleteButton = (ImageView) findViewById(R.id.btn_del);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the last remaining page empties every cache list, resets the count and
                // removes the whole picture directory instead of a single file.
                if (views.size() == 1) {
                    PicCache.bitmaps.clear();
                    PicCache.getPaths().clear();
                    PicCache.files.clear();
                    PicCache.selectedCount = 0;
                    
                    PicFileUtils.deleteDir();
                    finish();
                } else {
                    // Takes the file name between the last slash and the last dot, e.g.
                    // "/a/b/123.JPEG" gives "123".
                    int start = paths.get(currentPosition).lastIndexOf("/") + 1;
                    int end = paths.get(currentPosition).lastIndexOf(".");
                    String s = paths.get(currentPosition).substring(start, end);
                    /** 删除界面显示图片、集合中路径和文件 */
                    bitmaps.remove(currentPosition);
                    paths.remove(currentPosition);
                    files.remove(currentPosition);
                    /** 记录待删除的文件名 */
                    deletedNames.add(s);
                    selectedCount--;

                    /** 重新加载pagerView */
                    viewPager.removeAllViews();
                    views.remove(currentPosition);
                    pagerAdapter.updateViews(views);
                    pagerAdapter.notifyDataSetChanged();
                    /** 将修改后的路径写入缓存 */
                    PicCache.bitmaps = bitmaps;
                    // From here on the cache shares these list objects, so later deletes on this
                    // screen change PicCache directly.
                    PicCache.paths = paths;
                    PicCache.selectedCount = selectedCount;
                    PicCache.files = files;
                    /** 对记录的文件名实际执行删除 */
                    for (int i = 0; i < deletedNames.size(); i++) {
                        // Every name recorded so far is passed again, not only the one just
                        // removed, each with ".JPEG" appended.
                        PicFileUtils.deleteFile(deletedNames.get(i) + ".JPEG");
                    }
                }
            }
        });
        /** 设置翻页监听器 */
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Pages are built before the adapter is created so its cached count matches the list.
        for (int i = 0; i < bitmaps.size(); i++) {
            addPage(bitmaps.get(i));
        }
        /** 设置适配器 */
        pagerAdapter = new PhotoPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        /** 获取intent */
        Intent intent = getIntent();
        int currentItem = intent.getIntExtra("ID", 0);
        // A missing extra opens the first page.
        viewPager.setCurrentItem(currentItem);
    }

    /** 加载图片到Views imageView */
    private void addPage(Bitmap bitmap) {
        // views is created lazily, so it stays null when there are no bitmaps, and the adapter
        // then reports a count of 0.
        if (views == null) {
            views = new ArrayList<View>();
        }
        ImageView imageView = new ImageView(this);
        // Opaque black behind each bitmap.
        imageView.setBackgroundColor(0xff000000);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        views.add(imageView);
    }
    
    /** 翻页监听类 */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    
    /** 翻页适配器 */
    class PhotoPagerAdapter extends PagerAdapter {
        private ArrayList<View> views; 
        /**
         * Cached size that changes only through the constructor or updateViews, so updateViews
         * must run before notifyDataSetChanged.
         */
        private int count;

        public PhotoPagerAdapter(ArrayList<View> views) { 
            this.views = views;
            count = views == null ? 0 : views.size();
        }
        
        public void updateViews(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }
        
        @Override 
        public int getCount() { 
                return count; 
        } 
    
        @Override 
        public Object instantiateItem(View collection, int position) { 
            // Any exception from addView is swallowed and the same view is still returned; the
            // modulo keeps the index within the list.
            try { 
                ((ViewPager)collection).addView(views.get(position % count), 0); 
            } catch (Exception e) {} 
            return views.get(position % count); 
        }  

        @Override 
        public boolean isViewFromObject(View arg0, Object arg1) { 
                return arg0==arg1; 
        } 
        
        @Override 
        public void destroyItem(View collection, int position, Object o) { 
            ((ViewPager)collection).removeView(views.get(position % count)); 
        } 
        
        @Override
        public void finishUpdate(View arg0) {
        }  
        
        @Override 
        public int getItemPosition(Object object) { 
            // Reporting every item as gone makes the pager drop and re-create all pages on each
            // data change, which the delete handler relies on.
            return POSITION_NONE; 
        } 
    }
}
