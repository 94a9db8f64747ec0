/*
 * Shows a product's description as a vertical stack of images, or an empty-state hint when there
 * is none. initViews takes the "productInfo" argument, turns its product description into a URL
 * list through MyUtils.getList, and passes it to setDetailData, which adds one image view per URL.
 * A missing argument, details object or product shows the same hint, and the empty view's action
 * reruns setDetailData with the stored list.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentProductGraphicDetailsBinding;
import com.tn.omg.common.model.mall.MallProductDetails;
import com.tn.omg.common.model.mall.MallProductInfo;
import com.tn.omg.common.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**商品详情-图文详情Fragment**/

public class ProductGraphicDetailsFragment extends BaseFragment {

    FragmentProductGraphicDetailsBinding binding;

    private MallProductDetails productDetails;
    private MallProductInfo productInfo;

    /**
     * Kept as a field so the empty-view action can rerun setDetailData with the same list.
     */
    private List<String> imageUrl = new ArrayList<>();

    public static ProductGraphicDetailsFragment newInstance(Bundle args) {
        ProductGraphicDetailsFragment fragment = new ProductGraphicDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_graphic_details, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews(){
        // Each missing level (argument key, details object, product) ends in the same hint, so the
        // user cannot tell which one was absent.
        if(getArguments().containsKey("productInfo")){
            productDetails = (MallProductDetails) getArguments().getSerializable("productInfo");
            if(productDetails != null){
                productInfo = productDetails.getProduct();
                if(productInfo != null){
                    imageUrl = MyUtils.getList(productInfo.getDescription());
                    setDetailData(imageUrl);
                }else{
                    showHint("暂无详情描述！");
                }
            }else{
                showHint("暂无详情描述！");
            }
        }else{
            showHint("暂无详情描述！");
        }
        // The action reuses the stored list, so if it was empty the hint is simply shown again.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDetailData(imageUrl);
            }
        });
    }

    /**
     * Clears the container first, so repeated calls replace images instead of adding duplicates;
     * views are added in list order, one per URL.
     */
    public void setDetailData(List<String> image){
        if(image != null && image.size() > 0) {
            binding.llImage.removeAllViews();//先移除之前添加的view
            binding.llImage.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            for (int i = 0; i < image.size(); i++) {
                ImageView imageView = new ImageView(_mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                Glide.with(_mActivity).load(image.get(i))
                        .error(R.drawable.bg_snatch_record)
                        .into(imageView);
                binding.llImage.addView(imageView);
            }
        }else{
            // An empty or null list switches to the content view and then to the empty view
            // carrying the hint.
            if (null != binding.stateLayout) {
                binding.stateLayout.showContentView();
            }
            showHint("暂无详情描述！");
        }
    }

    private void showHint(String hint){
        if (null != binding.stateLayout) {
            binding.stateLayout.showEmptyView(hint);
        }
    }
}
