/*
 * Turns a list of introduce entries into a stack of child views, one per entry and in list order.
 * setItIntroduceList stores the list, removes every existing child and, for a non-empty list, adds
 * the new children. "text" and "title" entries become TextViews and "img" entries become
 * Glide-loaded ImageViews; any other type adds nothing. Tapping an image collects every image url
 * from the stored list and opens ImagePagerActivity at the tapped image.
 */
package com.tn.omg.common.app.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.model.ItIntroduce;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.PicAdapterUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroduceLinearLayout extends LinearLayout {
    /**
     * Read by the image click handlers when tapped, so a later setItIntroduceList call changes
     * what an existing handler browses.
     */
    private List<ItIntroduce> itIntroduceList;

    public IntroduceLinearLayout(Context context) {
        super(context);
    }

    public IntroduceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntroduceLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItIntroduceList(List<ItIntroduce> itIntroduceList) {
        this.itIntroduceList = itIntroduceList;

        // Clearing first makes repeated calls replace the children instead of appending; a null or
        // empty list leaves the layout empty.
        removeAllViews();

        if(itIntroduceList == null || itIntroduceList.isEmpty()) return;

        addViews();

    }

    private void addViews() {
        for (ItIntroduce it: itIntroduceList) {
            // Constant-first, case-sensitive comparison, so an entry with a null or unknown type
            // falls through every branch and adds nothing.
            if("text".equals(it.getType())) {
                addText(it, false);
            } else if ("title".equals(it.getType())) {
                addText(it, true);
            } else if ("img".equals(it.getType())) {
                addImage(it);
            }
        }

    }

    private void addText(ItIntroduce it, boolean isTitle) {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setPadding(DisplayUtils.dp2px(16), DisplayUtils.dp2px(4), DisplayUtils.dp2px(16), DisplayUtils.dp2px(4));
        // The displayed text comes from the url field; both text kinds get 16dp horizontal and 4dp
        // vertical padding.
        textView.setText(it.getUrl());

        if(!isTitle) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_2));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_1));
        }
        addView(textView);
    }

    private void addImage(final ItIntroduce t) {

        final ImageView imageView=new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-positive height falls back to WRAP_CONTENT, so the view sizes from its content
        // instead.
        int size = PicAdapterUtil.getHeight4Width(t.getUrl(), DisplayUtils.getScreenWidth());
        if(size <= 0) {
            size = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, size);
        imageView.setLayoutParams(params);
        addView(imageView);

        Glide.with(getContext())
                .load(t.getUrl())
                .placeholder(R.drawable.bg_snatch_record)
                .into(imageView);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions count only img entries, so for text, img A, title, img B a tap on B
                // gives index 1; indexOf returns the first match, so a repeated url resolves to
                // its first occurrence, and index stays 0 if no id matches.
                ArrayList<String> urlList = new ArrayList<>();
                int index = 0;
                for (ItIntroduce it: itIntroduceList) {
                    if ("img".equals(it.getType())) {

                        urlList.add(it.getUrl());

                        if(it.getId() == t.getId()) {
                            index = urlList.indexOf(it.getUrl());
                        }
                    }
                }
                imageBrowse(index, urlList);
            }
        });
    }
    /**
     * Protected so subclasses can change how images are browsed; this version starts the activity
     * from the view's own context.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);
    }
}
