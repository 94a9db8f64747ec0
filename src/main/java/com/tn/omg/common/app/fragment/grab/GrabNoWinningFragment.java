/*
 * Builds a recommendations screen: a header card showing one sample spa near the user, above a
 * paged list of merchants for the saved city. initViews fills params from the city and an optional
 * "typeId" argument and requests the first merchant page. addHeaderView then creates the adapter
 * with the header, and doGetGrabNoWinningSpa fetches the spa. When the spa arrives, params is
 * rebuilt with the spa's type in place of typeId and the list reloads from the first page.
 * doGetPromotions serves the first load, pull-to-refresh, load-more and that reload, each sending
 * the shared params with the recycler's current page number.
 */
package com.tn.omg.common.app.fragment.grab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.promotion.MerchantAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.grab.NoWinningSpa;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class GrabNoWinningFragment extends BaseFragment implements View.OnClickListener{

    FragmentRecyclerBinding binding;
    TextView tvName;
    ImageView imgRecomment;
    TextView tvTitle;
    TextView tvRoad;
    TextView tvMerchantDistance;
    CardView cardview;
    LinearLayout llheader;
    ImageView imageView;

    /**
     * Optional category filter taken from the arguments; -1 means it was not given.
     */
    private Long typeId;
    private Long promotionId;

    /**
     * Query for api/merchant/list used by every doGetPromotions call. It is replaced wholesale
     * once the sample spa loads.
     */
    private RequestUrlParams params;
    /**
     * Sample spa from api/spa/sampleInfo. It is null until that request succeeds, and showData and
     * the params rebuild read it.
     */
    private NoWinningSpa noWinningSpa;

    /**
     * Rows of the merchant list below the header: refreshes clear it and load-more appends to it.
     */
    private List<Merchant> merchants = new ArrayList<>();

    private MerchantAdapter adapter;
    private View headView;
    private City mCity;
    /**
     * Device location saved earlier. Only the spa request uses it; the merchant list uses the
     * city's coordinates.
     */
    private MyLocation myLocation;

    public static GrabNoWinningFragment newInstance(Bundle bundle) {
        GrabNoWinningFragment fragment = new GrabNoWinningFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // A missing "typeId" argument reads as -1.
        typeId = getArguments().getLong("typeId", -1L);
        myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
        mCity = SPUtil.getObjFromShare("city", City.class);
        params = new RequestUrlParams();

        // A saved city is required here, because its id and coordinates fill the merchant query.
        params.put("cityId", mCity.getId());
        params.put("lng", mCity.getLongitude() + "");
        params.put("lat", mCity.getLatitude() + "");
        params.put("pageSize", binding.recyclerView.pageSize);
        params.put("pageNo", binding.recyclerView.pageNo);
        // Both 0 and -1 send no filter, so either one means all types.
        if (typeId != null && typeId != 0 && typeId != -1) {
            params.put("typeId", typeId.longValue());
        }

        // If this reply is handled while adapter is still null, setAdapter builds a plain adapter
        // without the header.
        doGetPromotions(false);

        binding.includeToolbar.toolbar.setTitle("给您推荐");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // Header views must be looked up before doGetGrabNoWinningSpa, because its success path
        // calls showData on them.
        addHeaderView();
        doGetGrabNoWinningSpa();
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetPromotions(true);
            }
        });

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetPromotions(false);
            }
        });

    }

    @Override
    public void onClick(View v) {
    }


    private void addHeaderView() {
        // Inflated with no parent, because the adapter receives it through setHeaderView below
        // rather than through a container.
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.header_grabnowinning, null);
        imageView = ViewHelper.$(headView, R.id.imageView);
        imgRecomment = ViewHelper.$(headView, R.id.img_recomment);
        tvName = ViewHelper.$(headView, R.id.tv_name);
        tvTitle = ViewHelper.$(headView, R.id.tv_title);
        tvRoad = ViewHelper.$(headView, R.id.tv_road);
        tvMerchantDistance = ViewHelper.$(headView, R.id.tv_merchant_distance);
        cardview = ViewHelper.$(headView, R.id.cardview);
        llheader = ViewHelper.$(headView, R.id.ll_header);
        // Both images take the height PicAdapterUtil computes for the full screen width with the
        // same size key, so they share one aspect ratio at any screen width.
        imageView.getLayoutParams().height = PicAdapterUtil.getHeight4Width("_750x368.", DisplayUtils.getScreenWidth());
        imgRecomment.getLayoutParams().height = PicAdapterUtil.getHeight4Width("_750x368.", DisplayUtils.getScreenWidth());
        // This adapter carries the header, and setAdapter later refreshes it.
        adapter = new MerchantAdapter(_mActivity, merchants);
        adapter.setHeaderView(headView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setAdapter(adapter);
    }


    private void doGetGrabNoWinningSpa() {
        RequestUrlParams params2 = new RequestUrlParams();
        // Without a saved location, the spa request is sent with no coordinates.
        if (myLocation != null) {
            params2.put("lat", myLocation.getLatitude() + "");
            params2.put("lng", myLocation.getLongitude() + "");
        }
        HttpHelper.getHelper()
                .httpsGet("api/spa/sampleInfo",  HeaderHelper.getHeader(), params2,
                        new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // A non-zero errcode or onFailed leaves the header untouched and
                                // the merchant query unchanged.
                                if (result.getErrcode() == 0) {
                                    noWinningSpa = JsonUtil.toObject(result.getData(), NoWinningSpa.class);
                                    showData();
                                    // Rebuilt from scratch, so any typeId filter set in initViews
                                    // is dropped and the spa's type takes its place.
                                    params = new RequestUrlParams();

                                    params.put("cityId", mCity.getId());
                                    params.put("lng", mCity.getLongitude() + "");
                                    params.put("lat", mCity.getLatitude() + "");
                                    // getType() is unboxed with intValue(), so the response must
                                    // carry a type.
                                    params.put("type", noWinningSpa.getType().intValue());
                                    params.put("pageSize", binding.recyclerView.pageSize);
                                    // This copies the recycler's current page; doGetPromotions
                                    // overwrites it after loadData anyway.
                                    params.put("pageNo", binding.recyclerView.pageNo);
                                    binding.swipeRefreshLayout.setEnabled(true);
                                    // Reloads the first page under the new type filter, replacing
                                    // the rows loaded with the initial query.
                                    doGetPromotions(false);
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                            }
                        });

    }

    private void showData() {
        // The card is made visible only here, once spa data has arrived.
        cardview.setVisibility(View.VISIBLE);

        // Glide loads the merchant image asynchronously and shows bg_snatch_record if loading
        // fails.
        Glide.with(_mActivity)
                .load(noWinningSpa.getMerchant().getImg())
                .error(R.drawable.bg_snatch_record)
                .into(imgRecomment);
        tvRoad.setText(noWinningSpa.getMerchant().getRoad());
        // MyUtils.getDisNum formats the raw distance before it is displayed.
        tvMerchantDistance.setText(MyUtils.getDisNum(noWinningSpa.getMerchant().getDistance()));

    }

    private void setAdapter() {
        // addHeaderView has normally set adapter already, so this mostly just notifies. The null
        // branch builds an adapter without the header.
        if (adapter == null) {
            adapter = new MerchantAdapter(_mActivity, merchants);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Shared by the first load, pull-to-refresh, load-more and the reload after the spa arrives.
     * Each call sends whatever params currently holds.
     */
    private void doGetPromotions(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is read only after loadData(isMore) has updated it; failures below undo this by
        // decrementing pageNo for a load-more.
        params.put("pageNo", binding.recyclerView.pageNo);
        HttpHelper.getHelper()
                .httpsAppUserGet("api/merchant/list",  HeaderHelper.getHeader(),
                        params, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // The spinner and loading flag are cleared before the errcode
                                // check, so an error reply also stops them.
                                binding.swipeRefreshLayout.setRefreshing(false);
                                binding.recyclerView.loadingMore = false;

                                if (result.getErrcode() == 0) {
                                    ApiListResult listResult = JsonUtil.toObject(result.getData(),
                                            ApiListResult.class);
                                    if (listResult != null) {
                                        // Page 1 of 4 leaves haveMore true, and page 4 of 4 sets
                                        // it false.
                                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() <
                                                listResult.getTotalPageCount();
                                        List<Merchant> list = JsonUtil.toList(listResult.getData(), Merchant.class);
                                        // A reload replaces the list, while a load-more appends to
                                        // it. A null page list still notifies the adapter.
                                        if (!isMore) {
                                            merchants.clear();
                                        }
                                        if (list != null) {
                                            merchants.addAll(list);
                                        }
                                        setAdapter();
                                    }
                                }else if (isMore) {
                                    // After this rollback, the next scroll retries the same page.
                                    // An error on a reload leaves pageNo as loadData set it.
                                    binding.recyclerView.pageNo--;
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                                binding.recyclerView.loadingMore = false;
                                if (isMore) {
                                    binding.recyclerView.pageNo--;
                                }

                            }
                        });
    }
}
