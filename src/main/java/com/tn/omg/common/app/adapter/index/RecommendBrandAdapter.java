/*
 * Shows recommended brand logos four across. Tapping a logo opens that brand's detail page in
 * ShopWebViewFragment through a StartFragmentEvent. Only the last item also shows a "more" label,
 * which opens the brand list page.
 */
package com.tn.omg.common.app.adapter.index;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.index.RecommendBrand;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DisplayUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendBrandAdapter extends RecyclerAdapter<RecommendBrand> {

    public RecommendBrandAdapter(Context context, List<RecommendBrand> mList) {
        super(context, mList, R.layout.item_recommend_brand);
    }

    @Override
    public void onBind(RecyclerHolder holder, int position, final RecommendBrand recommendBrand) {

        // Only the final position shows the "more" label. Other rows hide it and drop its
        // listener, because a recycled holder may have been the last row before.
        if (position == mList.size() - 1) {
            holder.setVisibility(R.id.tv_more, View.VISIBLE);
            holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    WebPageType webPageType = new WebPageType();
                    webPageType.setUrl(Urls.HEAD_URL_UFULL + "WapShop/BrandList");
                    bundle.putSerializable("webPageType", webPageType);
                    EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
                }
            });
        } else {
            holder.setVisibility(R.id.tv_more, View.GONE);
            holder.setOnClickListener(R.id.tv_more, null);
        }
        ImageView imageView = holder.$(R.id.recommendBrandImage);
        // Each logo gets a quarter of the screen width after 25dp is taken off for margins.
        imageView.getLayoutParams().width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(25)) / 4;
        String imgUrl = "";
        // A logo containing "http" anywhere is used as-is. Otherwise it is treated as a relative
        // path under HEAD_URL_UFULL.
        if (recommendBrand.getLogo().contains("http")) {
            imgUrl = recommendBrand.getLogo();
        } else {
            imgUrl = Urls.HEAD_URL_UFULL + recommendBrand.getLogo();
        }
        Glide.with(mContext).load(imgUrl).into(imageView);
        TextView textView = holder.$(R.id.tv_more);
        // The label copies the image height from the layout, since only the width is computed
        // here, so "more" lines up with the logo.
        textView.getLayoutParams().height = imageView.getLayoutParams().height;
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                WebPageType webPageType = new WebPageType();
                // The brand is identified by its BrandId query parameter on the detail page URL.
                webPageType.setUrl(Urls.HEAD_URL_UFULL + "WapShop/BrandDetail?BrandId=" + recommendBrand.getBrandId());
                bundle.putSerializable("webPageType", webPageType);
                EventBus.getDefault().post(new StartFragmentEvent(ShopWebViewFragment.newInstance(bundle)));
            }
        });
    }
}
