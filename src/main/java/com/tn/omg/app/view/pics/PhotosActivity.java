/*
 * Lists photo albums in a grid and opens the picture grid for the one tapped. initBuckets gets the
 * shared ImageFetcher, initialises it with the application context, loads the buckets and binds
 * them to the adapter. A click passes that bucket's image list to ImageGridActivity as "imageList"
 * and closes this screen.
 */
package com.tn.omg.app.view.pics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.tn.omg.R;
import com.tn.omg.app.activity.BaseActivity;
import com.tn.omg.app.adapter.ImageBucketAdapter;
import com.tn.omg.model.ImageBucket;
import com.tn.omg.utils.picUtils.ImageFetcher;

import java.io.Serializable;
import java.util.List;

/**
 * 相册列表界面
 */
public class PhotosActivity extends BaseActivity {

    private GridView             gridView;
    private ImageBucketAdapter   adapter;     								// 自定义适配器
    /**
     * Static, so the add-picture icon is reachable without an instance; each call to initBuckets
     * decodes it again.
     */
    public static Bitmap         placeholderBitmap; 						// 添加图片图标
    private ImageFetcher         fetcher;

    private List<ImageBucket>    buckets;

    public PhotosActivity() {
        super(R.layout.activity_image_bucket);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /** 装载数据并设置适配 */
    public void initBuckets() {
        fetcher = ImageFetcher.getInstance();
        // init must run before getBuckets, and it receives the application context rather than
        // this activity.
        fetcher.init(getApplicationContext());
        // 获得图片选择界面数据
        buckets = fetcher.getBuckets(false);
        // 获得添加图片图标
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_addpic_unfocused);
        gridView = (GridView) findViewById(R.id.grid_image_bucket);
        adapter = new ImageBucketAdapter(this, buckets);
        gridView.setAdapter(adapter);
        // 设置选择事件
        gridView.setOnItemClickListener(new OnItemClickListener() {
        	
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PhotosActivity.this, ImageGridActivity.class);
                // The list is cast to Serializable for the extra, so its runtime type must be
                // serializable.
                intent.putExtra("imageList", (Serializable) buckets.get(position).imageList);
                startActivity(intent);
                // Finishing here means going back from the picture grid does not return to this
                // album list.
                finish();
            }
        });
    }

}
