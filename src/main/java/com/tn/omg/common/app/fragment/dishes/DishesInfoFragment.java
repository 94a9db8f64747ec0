/*
 * Shows the detail screen for one dish. initView reads the dish id from the arguments and wires
 * the back arrow, then doGetData asks the server for that dish. Only after a successful reply does
 * it fill in the name, sales, description, price and image. Tapping the image opens a full-screen
 * pager that holds just that picture.
 */
package com.tn.omg.common.app.fragment.dishes;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.databinding.FragmentDishesInfoBinding;
import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;

import java.util.ArrayList;

/**
 *
 * 菜品详情
 */
public class DishesInfoFragment extends BaseFragment {


    FragmentDishesInfoBinding binding;
    private long dishesId;
    private Dishes dishes;

    public static DishesInfoFragment newInstance(Bundle args) {
        DishesInfoFragment fragment = new DishesInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_info, container, false);
        initView();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initView() {

        // The "dishesID" key must match the one ShopingCarFragment puts in the bundle. A missing
        // key makes Bundle.getLong return 0, which is then used as the id.
        dishesId = getArguments().getLong("dishesID");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        doGetData();
    }

    /**
     * 获取数据
     */
    private void doGetData() {


        // The id is formatted into the path, so id 42 requests "api/dishes/42". onFailed is empty,
        // so a failed request leaves every view blank and shows the user nothing.
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/dishes/%s", dishesId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                // Only errcode 0 fills the views. Any other code leaves the layout as it was
                // inflated.
                if (result.getErrcode() == 0) {


                    dishes = JsonUtil.toObject(result.getData(), Dishes.class);
                    // If the data cannot be turned into a Dishes object, the method stops here and
                    // no view is touched.
                    if (dishes == null) {
                        return;
                    }

                    binding.tvName.setText(dishes.getName());
                    // The sales label is hidden below 5 sales: a count of 4 hides it, and 5 shows
                    // "销售:5". The text is set in both cases, so only visibility changes.
                    if (dishes.getSalesQuantity() < 5) {
                        binding.tvSales.setVisibility(View.GONE);

                    } else {
                        binding.tvSales.setVisibility(View.VISIBLE);
                    }
                    binding.tvSales.setText("销售:" + dishes.getSalesQuantity());
                    binding.tvDesc.setText(dishes.getDescription());
                    // The price line reads "¥", then the formatted price, then "/" and the unit.
                    // getPrice() must not be null because doubleValue() is called on it.
                    binding.tvPrice.setText("¥" + MyUtils.getOrderPrice2(dishes.getPrice().doubleValue()) + "/" + dishes.getUnit());

                    Glide.with(_mActivity).load(dishes.getImgUrl()).placeholder(R.drawable.bg_snatch_record).error(R.drawable.bg_snatch_record).into(binding.imageView);

                    // The list holds one URL, so the pager opened by the click starts at index 0
                    // with this single image.
                    final ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(dishes.getImgUrl());
                    binding.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageBrowse(0, arrayList);
                        }
                    });


                }
            }

            @Override
            public void onFailed(int status) {

            }
        });

    }

    /**
     * Hands the URL list and the start index to ImagePagerActivity under "image_urls" and
     * "image_index". The index must lie within the list.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(getContext(), ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        getContext().startActivity(intent);

    }

}
