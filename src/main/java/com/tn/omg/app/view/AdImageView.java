package com.tn.omg.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.tn.omg.app.activity.XXXActivity;
import com.tn.omg.app.fragment.WebViewFragment;
import com.tn.omg.app.fragment.celebrity.CelebrityInfoFragment;
import com.tn.omg.app.fragment.grab.GrabInfoFragment;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.account.WebPageType;
import com.tn.omg.model.celebrity.Promotion;
import com.tn.omg.utils.ScreenUtils;

/**
 * Ad tile: a center-cropped image with an optional label in the bottom-left corner. Tapping it
 * routes by the ad's open way through the bound activity.
 */
public class AdImageView extends FrameLayout implements View.OnClickListener{

    private ImageView imageView;

    private Advertisement advertisement;

    private TextView adLabel;

    private XXXActivity activity;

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
    public void bind(XXXActivity activity, Advertisement advertisement){

        this.activity = activity;
        this.advertisement = advertisement;

        if(advertisement != null){
            l.c(getContext())
                    .a(advertisement.getImgUrl())
                    .a(imageView);

            adLabel.setVisibility(advertisement.isShowAdIcon() ? View.VISIBLE : View.GONE);
        }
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
        adLabel.setPadding(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(1), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(1));
        // Translucent black behind the white text, so the label stays readable on any image.
        adLabel.setBackgroundColor(0x66000000);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(ScreenUtils.dpToPx(8), 0, 0, ScreenUtils.dpToPx(8));
        adLabel.setLayoutParams(lp);
        adLabel.setVisibility(View.GONE);
        addView(adLabel);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Taps before bind, or with a null ad or activity, are ignored.
        if(advertisement != null && activity != null)
            switch (advertisement.getOpenWay()){
                case 0: //活动详情
                    // Here the url holds a numeric activity id. Long.parseLong throws on anything
                    // that is not a decimal long.
                    if(!TextUtils.isEmpty(advertisement.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("activityId", Long.parseLong(advertisement.getUrl()));
                        activity.pushFragment(new GrabInfoFragment(), bundle);
                    }
                    break;
                case 1: //名人明星
                    // Here the url holds the promotion id, parsed the same way.
                    if(!TextUtils.isEmpty(advertisement.getUrl())) {
                        Bundle bundle = new Bundle();
                        Promotion promotion = new Promotion();
                        promotion.setId(Long.parseLong(advertisement.getUrl()));
                        bundle.putSerializable("promotion", promotion);
                        activity.pushFragment(new CelebrityInfoFragment(), bundle);
                    }
                    break;
                case 2: //跳转外部浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(advertisement.getUrl()));
                    activity.startActivity(intent);
                    break;
                // Shows the ad's content as HTML. The url is not used in this case.
                case 3: //跳转Html
                    Bundle bundle = new Bundle();
                    WebPageType bean = new WebPageType();
                    bean.setTitle(advertisement.getTitle());
                    bean.setHtml(advertisement.getContent());
                    bundle.putSerializable("webPageType", bean);
                    activity.pushFragment(new WebViewFragment(), bundle);
                    break;
                // Unknown open ways do nothing.
                default:
                    break;
            }
    }
}
