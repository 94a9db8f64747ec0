/*
 * Shows the images of one album in a grid, where the adapter tracks selections and this activity
 * appends the chosen items to the shared path list in PicCache. The image list arrives as the
 * "imageList" intent extra, and the adapter reports each new selection count back to the
 * completion button label. A Handler passed to the adapter turns message code 0 into a
 * nine-picture toast. toCompleted ends the flow by copying the selections and finishing.
 */
package com.tn.omg.app.view.pics;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;

import com.tn.omg.R;
import com.tn.omg.app.activity.BaseActivity;
import com.tn.omg.app.adapter.ImageGridAdapter;
import com.tn.omg.model.ImageItem;
import com.tn.omg.utils.picUtils.PicCache;
import com.tn.omg.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片选择界面
 */
public class ImageGridActivity extends BaseActivity {
    private GridView    gridView;
    private Button      completeButton;

    private List<ImageItem>  images;
    private ImageGridAdapter adapter;

    public ImageGridActivity() {
        super(R.layout.activity_image_grid);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.grid_image);
        completeButton = (Button) findViewById(R.id.btn_completed);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置网格中的区域为透明色

        // The extra holds the list that the album screen put there; the cast to List<ImageItem> is
        // unchecked.
        images = (List<ImageItem>) getIntent().getSerializableExtra("imageList");
        // 创建适配器
        adapter = new ImageGridAdapter(this, images, handler);
        gridView.setAdapter(adapter);
        // 监听选中数量变化
        adapter.setSelectionListener(new ImageGridAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int count) {
                // A count of 3 gives the button resource text followed by "(3)".
                completeButton.setText(getString(R.string.btn_completed) + "(" + count + ")");
            }
        });
        // 监听点击事件
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks only redraw the grid; the selection state itself lives in the adapter.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** 完成按钮 */
    public void toCompleted(View v) {
        List<Object> itemList = new ArrayList<Object>();
        // Values are copied out first so the loop below works on a fixed list.
        for (Object item : adapter.selectedMap.values()) {
            itemList.add(item);
        }
        // When the flag is set it is cleared here, but the copy below still runs before the final
        // finish.
        if (PicCache.closeOnComplete) {
            finish();
            PicCache.closeOnComplete = false;
        }
        // Items are appended until the shared list holds nine: with 7 paths already stored and 4
        // selected, only the first 2 are added and the rest are dropped without notice.
        for (int i = 0; i < itemList.size(); i++) {
            // 最多九张
            if (PicCache.getPaths().size() < 9) {
                ((List) PicCache.getPaths()).add(itemList.get(i));
            }
        }
        finish();
    }

    /**
     * Created as a field so it exists before initView hands it to the adapter; only what == 0 has
     * an effect.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    MessageUtils.showToast(R.string.toast_9_pics);
                    break;
                default:
                    break;
            }
        }
    };
}
