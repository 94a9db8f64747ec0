package com.tn.omg.common.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.utils.DisplayUtils;

/**
 * Ad tile: a center-cropped image with an optional label in the bottom-left corner. Tapping it
 * hands the ad to the open listener, which routes it by its open way.
 */
public class AdImageView extends FrameLayout implements View.OnClickListener{

    private ImageView imageView;

    private Advertisement advertisement;

    private TextView adLabel;

    private AdvertisementOpenListener advertisementOpenListener;

    public AdImageView(Context context) {
        super(context);
        initViews();
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Passing null keeps the previous image and label as they are, and taps then do nothing.
     */
    public void setAdvertisement(Advertisement advertisement){

        this.advertisement = advertisement;

        if(advertisement != null){
            Glide.with(getContext())
                    .load(advertisement.getImgUrl())
                    .into(imageView);

            adLabel.setVisibility(advertisement.isShowAdIcon() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The listener is read at tap time, so it may be set before or after the ad.
     */
    public void setAdvertisementOpenListener(AdvertisementOpenListener advertisementOpenListener) {
        this.advertisementOpenListener = advertisementOpenListener;
    }

    /**
     * The image is added before the label so the label draws on top of it. The label starts hidden
     * and only bind can show it.
     */
    private void initViews(){
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView);

        adLabel = new TextView(getContext());
        adLabel.setText("广告");
        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        adLabel.setTextColor(Color.WHITE);
        adLabel.setPadding(DisplayUtils.dp2px(5), DisplayUtils.dp2px(1), DisplayUtils.dp2px(5), DisplayUtils.dp2px(1));
        // Translucent black behind the white text, so the label stays readable on any image.
        adLabel.setBackgroundColor(0x66000000);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(DisplayUtils.dp2px(8), 0, 0, DisplayUtils.dp2px(8));
        adLabel.setLayoutParams(lp);
        adLabel.setVisibility(View.GONE);
        addView(adLabel);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Taps before an ad is set, or with no listener, are ignored.
        if(advertisement != null && advertisementOpenListener != null)
            advertisementOpenListener.openWayListener(getContext(), advertisement);
    }
}
