/*
 * Shows one mall product: it fetches the product detail, decides which bottom-bar buttons apply
 * (off sale, sold out, group buy or normal purchase), and hosts three tab pages built from one
 * shared Bundle. Purchase buttons open a bottom dialog where the user picks one value per
 * specification row and a quantity. A complete selection triggers a SKU lookup that updates price
 * and stock. Confirming either posts an add-to-cart request or builds a one-item order and posts
 * an EventBus event that opens order submission. State passes between these steps through fields:
 * productInfo, productDetailActivityView, brandWholesale, the specifications list with its
 * selection map, and countNum/sum for quantity and stock. initViews registers on EventBus and
 * starts the fetch, and the dialog paths run only once productInfo is loaded.
 */
package com.tn.omg.common.app.fragment.mall;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.ItemTitlePagerAdapter;
import com.tn.omg.common.app.adapter.mall.ProductSpecificationAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.databinding.FragmentProductDetailsMainBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.mall.MallGroupRefreshEvent;
import com.tn.omg.common.event.mall.MallMainCloseEvent;
import com.tn.omg.common.event.mall.MallProductRefreshEvent;
import com.tn.omg.common.event.mall.MallShoppingCartRefreshEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.ShareShopInfo;
import com.tn.omg.common.model.ShareUrlInfo;
import com.tn.omg.common.model.mall.MallProductDetails;
import com.tn.omg.common.model.mall.MallProductInfo;
import com.tn.omg.common.model.mall.MallProductSpecification;
import com.tn.omg.common.model.mall.ShoppingCartProducts;
import com.tn.omg.common.model.mall.ShoppingCartShop;
import com.tn.omg.common.model.mall.SkuInfo;
import com.tn.omg.common.model.mall.wholesale.ActivityGroupOrderList;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.model.mall.wholesale.ProductDetailActivityView;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.ButtonUtils;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyToast;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品详情(Main)
 */
public class ProductDetailsMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Arguments shared by all three child pages. The fetch callbacks put "productInfo" into it and
     * setView adds "groupInfo", so pages rebuilt later receive the latest values.
     */
    private Bundle bundle;
    /**
     * Group-buy context, set from the "product" argument or by onMallRefresh. When non-null, the
     * fetch looks for a matching activity entry and the bottom bar offers only the group button.
     */
    BrandWholesale brandWholesale;
    /**
     * Pages for the tab pager. Each setView clears and refills the list before a new adapter is
     * installed.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private FragmentManager childFragManager;//子Fragment管理器

    //pop
    private int countNum = 1, sum = 0;
    /**
     * Read from the "closeTag" argument when that key is present; otherwise it stays 0.
     */
    private int closeTag;
    /**
     * Specification rows parsed from the product's attributes JSON. Each value carries a select
     * flag that the dialog toggles and resetSpecification clears, and the same list object is
     * handed to the specification adapter.
     */
    private List<MallProductSpecification> specifications = new ArrayList<>();
    /**
     * Price of the looked-up SKU at two decimals, or null until a complete combination is found.
     * While it is null, confirm uses the product sale price.
     */
    private BigDecimal salePrice;
    /**
     * Whether the product is in the user's favorites. It is loaded with the detail, flipped after
     * a successful favorite request, and read by setCompoundDrawables to pick the icon.
     */
    private boolean favorite = false;
    private String itemNameId, itemName, skuId;
    /**
     * True when the order being built joins an existing group order, which is the case when
     * setSpecificationDialog received a non-null bean. The value is passed on to the order page.
     */
    private boolean isParticipation;
    private MyToast toast;
    /**
     * Chosen value per specification row, keyed by the row's position in specifications. Its size
     * equals the adapter item count only when every row has a value, and it is recreated each time
     * the dialog opens.
     */
    private HashMap<Integer, MallProductSpecification.ValueBean> map;
    /**
     * Gate for the buy-now button. It is set false once an order page has been opened from the
     * dialog, so the next buy-now tap is swallowed and only re-arms the flag; onDestroyView also
     * sets it back to true.
     */
    private boolean isOpen = true;
    /**
     * Last successful detail response. It is public, as is productInfo, and the goods-info page is
     * created with a reference to this fragment.
     */
    public MallProductDetails mallProductDetails;

    /**
     * Creates the fragment with the given arguments. initViews expects "productId" or "product" (a
     * BrandWholesale) among them, plus an optional "closeTag".
     */
    public static ProductDetailsMainFragment newInstance(Bundle bundle) {
        ProductDetailsMainFragment fragment = new ProductDetailsMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binding for the main layout. It is set in onCreateView before initViews, and every later
     * view access goes through it.
     */
    FragmentProductDetailsMainBinding binding;
    /**
     * Id used for every request and as the prefix of SKU ids. It comes from "productId" or from
     * the wholesale entry.
     */
    private int productId;
    /**
     * Product part of the detail response. When a group activity matched, its stock has already
     * been replaced by the activity stock.
     */
    public MallProductInfo productInfo;
    /**
     * Activity entry from the detail response that matches brandWholesale's activity id and group
     * size, or null when none matched. Its price, stock and SKU list take precedence over the
     * product's own.
     */
    ProductDetailActivityView productDetailActivityView;

    /**
     * Inflates the layout, wires it up through initViews and wraps the root for swipe-back.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_details_main, container, false);
        initViews();

        return attachToSwipeBack(binding.getRoot());
    }

    /**
     * Registers on EventBus, reads the arguments, starts the detail request and attaches every
     * click handler. It runs once per created view, matched by the unregister in onDestroyView.
     */
    private void initViews() {
        binding.llUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putInt("mainJumpType", 3);
                nextFragment(MemberApplyFragment.newInstance(args));
            }
        });

        // Registration happens here, so subscriber methods can fire as soon as the view exists,
        // possibly before the first detail response arrives.
        EventBus.getDefault().register(this);
        bundle = new Bundle();
        // Each key that is present starts its own request. With "product", the id comes from the
        // wholesale entry, and each request uses whichever productId is set at the moment it is
        // called.
        if (getArguments().containsKey("productId")) {
            productId = getArguments().getInt("productId");
            doGetProductInfo();
        }
        if (getArguments().containsKey("product")) {
            brandWholesale = (BrandWholesale) getArguments().getSerializable("product");
            productId = brandWholesale.getProductId();
            doGetProductInfo();
        }
        // The upgrade link shows only for group-buy entries and only for logged-in users at member
        // level 1 or 2. At this point brandWholesale can only have come from the arguments.
        if (brandWholesale != null && AppContext.getUser_2() != null && (AppContext.getUser_2().getMemberLevel() == 2 || AppContext.getUser_2().getMemberLevel() == 1)) {//仅购买页面显示升级链接
            binding.llUpgrade.setVisibility(View.VISIBLE);
        } else {
            binding.llUpgrade.setVisibility(View.GONE);
        }
        if (getArguments().containsKey("closeTag")) {
            closeTag = getArguments().getInt("closeTag");
        }
        // One MyToast instance is reused by every message in this fragment, so onPause can cancel
        // whatever is showing.
        toast = new MyToast(_mActivity);
        childFragManager = getChildFragmentManager();

        // Back posts a cart refresh only for a logged-in user, then pops this fragment.
        binding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppContext.getUser_2() != null) {
                    EventBus.getDefault().post(new MallShoppingCartRefreshEvent());
                }
                pop();
            }
        });
        // Sharing needs loaded product info and a logged-in user; without a user it opens login
        // instead. With a matched group activity it shares the group page priced at the activity
        // price, otherwise the plain product page priced at the sale price.
        binding.icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productInfo == null) {
                    ToastUtil.show(getActivity(), "未获取到商品信息，请刷新重试！");
                } else if (AppContext.getUser_2() != null) {

                    if (productDetailActivityView != null) {//拼团活动
                        // Market price appears only if above zero. Activity price is taken as the
                        // lower end of its range via getScopPrice and appears only if above zero.
                        // Reward text appears only when the rate is non-zero. The reward line
                        // works out 300 × rate / 100 at two decimals, so a rate of 5 gives 1500 /
                        // 100 = 15.00. The URL carries the product id, activity id, group size and
                        // the user's uid.
                        ShareShopInfo shareShopInfo = new ShareShopInfo("" + AppContext.getUser_2().getUid(),
                                MyUtils.getList(productInfo.getCarouselUrl()), productInfo.getProductName() != null ? productInfo.getProductName() : "天呐商城商品分享",
                                (productInfo.getMarketPrice() != null && productInfo.getMarketPrice().compareTo(new BigDecimal(0)) > 0) ?
                                        productInfo.getMarketPrice().toString() : "",
                                ( productDetailActivityView.getActivityPrice()!=null&&getScopPrice(productDetailActivityView.getActivityPrice()).compareTo(new BigDecimal(0)) > 0)? getScopPrice(productDetailActivityView.getActivityPrice()).toString():"",
                                (productInfo.getTnRewardRate() != null && productInfo.getTnRewardRate().compareTo(new BigDecimal(0)) != 0) ? "折返至\n" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%" : "",
                                Urls.HEAD_URL_Mall_H5 + "#/PieceGoodDetails/" + productInfo.getId() + "/" + productDetailActivityView.getActivityId() + "/" + productDetailActivityView.getGroupPersonsNum() + "/" + AppContext.getUser_2().getUid(),
                                "累计消费满300元\n“折返至" + (new BigDecimal(300).setScale(0).multiply(productInfo.getTnRewardRate() != null ? productInfo.getTnRewardRate() : new BigDecimal(0)).divide(new BigDecimal(100)).setScale(2)) + "元”",
                                false, true);
                        // Start and end are parsed as millisecond timestamps. The start is
                        // formatted as year.month.day and the end with DateUtil's default pattern.
                        // The result is an empty string when either value is missing.
                        shareShopInfo.setActivityTime(productDetailActivityView != null && !TextUtils.isEmpty(productDetailActivityView.getStartTime()) && !TextUtils.isEmpty(productDetailActivityView.getEndTime())
                                ? DateUtil.format(new Date(Long.parseLong(productDetailActivityView.getStartTime())), "yyyy.MM.dd") + " - " + DateUtil.format(new Date(Long.parseLong(productDetailActivityView.getEndTime())))
                                : "");

                        // The link text joins the group price, market price and reward rate
                        // segments, each only when present, before the fixed slogan. The first
                        // carousel image becomes the thumbnail, or an empty string when there is
                        // none. This link's URL takes activity id and group size from
                        // brandWholesale rather than from the matched activity.
                        new ShareDialogUtils(_mActivity).showShareDialog(shareShopInfo,
                                new ShareUrlInfo(productInfo.getProductName(), (!TextUtils.isEmpty(productDetailActivityView.getActivityPrice()) ? "拼团价:\u00A5" + productDetailActivityView.getActivityPrice().toString() : "")
                                        + (productInfo.getMarketPrice() != null && productInfo.getMarketPrice().compareTo(new BigDecimal(0)) > 0 ? "   原价:\u00A5" + productInfo.getMarketPrice().toString() : "")
                                        + (productInfo.getTnRewardRate() != null && productInfo.getTnRewardRate().compareTo(new BigDecimal(0)) != 0 ? "   【折返至" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%】" : "")
                                        + "天呐同城-越购越省"
                                        , 0,
                                        MyUtils.getList(productInfo.getCarouselUrl()).size() > 0 ? MyUtils.getList(productInfo.getCarouselUrl()).get(0) : "",
                                        Urls.HEAD_URL_Mall_H5 + "#/PieceGoodDetails/" + productInfo.getId() + "/" + brandWholesale.getActivityId() + "/" + brandWholesale.getGroupPersonsNum() + "/" + AppContext.getUser_2().getUid(),
                                        productInfo.getScopePrice() == null ? "" : productInfo.getScopePrice()));
                    } else {//商品分享
                        // Plain product share uses the same zero checks with the sale price in
                        // place of the activity price. Its URL holds only the product id and uid.
                        // The link text adds a range marker after the current price when a price
                        // range exists.
                        new ShareDialogUtils(_mActivity).showShareDialog(new ShareShopInfo("" + AppContext.getUser_2().getUid(),
                                MyUtils.getList(productInfo.getCarouselUrl()), productInfo.getProductName() != null ? productInfo.getProductName() : "天呐商城商品分享", (productInfo.getMarketPrice() != null && productInfo.getMarketPrice().compareTo(new BigDecimal(0)) > 0) ? productInfo.getMarketPrice().toString() : "", (productInfo.getSalePrice() != null && productInfo.getSalePrice().compareTo(new BigDecimal(0)) > 0) ? productInfo.getSalePrice().toString() : "", (productInfo.getTnRewardRate() != null && productInfo.getTnRewardRate().compareTo(new BigDecimal(0)) != 0) ? "折返至\n" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%" : "", Urls.HEAD_URL_Mall_H5 + "#/GoodDetails/" + productInfo.getId() + "/" + AppContext.getUser_2().getUid(), "累计消费满300元\n“折返至" + (new BigDecimal(300).setScale(0).multiply(productInfo.getTnRewardRate() != null ? productInfo.getTnRewardRate() : new BigDecimal(0)).divide(new BigDecimal(100)).setScale(2)) + "元”"),

                                new ShareUrlInfo(productInfo.getProductName(), (productInfo.getSalePrice() != null && productInfo.getSalePrice().compareTo(new BigDecimal(0)) > 0 ? "现价:\u00A5" + productInfo.getSalePrice().toString() + (!TextUtils.isEmpty(productInfo.getScopePrice()) ? "起":"") : "")
                                        + (productInfo.getMarketPrice() != null && productInfo.getMarketPrice().compareTo(new BigDecimal(0)) > 0 ? "   原价:\u00A5" + productInfo.getMarketPrice().toString() : "")
                                        + (productInfo.getTnRewardRate() != null && productInfo.getTnRewardRate().compareTo(new BigDecimal(0)) != 0 ? "   【折返至" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%】" : "")
                                        + "天呐同城-越购越省"
                                        , 0,
                                        MyUtils.getList(productInfo.getCarouselUrl()).size() > 0 ? MyUtils.getList(productInfo.getCarouselUrl()).get(0) : "",
                                        Urls.HEAD_URL_Mall_H5 + "#/GoodDetails/" + productInfo.getId() + "/" + AppContext.getUser_2().getUid(),
                                        productInfo.getScopePrice() == null ? "" : productInfo.getScopePrice()));
                    }
                } else {
                    nextFragment(LoginFragment.newInstance());
                }
            }
        });
        // Bottom-bar buttons all route to onClick below, which dispatches on the view id.
        binding.llBottom.tvAddCart.setOnClickListener(this);
        binding.llBottom.tvBuyNow.setOnClickListener(this);
        binding.llBottom.tvCart.setOnClickListener(this);
        binding.llBottom.tvCollect.setOnClickListener(this);
        binding.llBottom.tvCart.setOnClickListener(this);

        binding.llBottom.llGroupAddCart.setOnClickListener(this);
        binding.llBottom.llGroupAdd.setOnClickListener(this);

        // Shows the outline favorite icon from the default false flag until the detail arrives.
        setCompoundDrawables();

    }

    /**
     * 商品信息(普通商品、活动商品)
     */
    public void doGetProductInfo() {
        // Requests the detail with review counts behind a progress dialog. On success it stores
        // the response, resolves the group activity, sets up the bottom bar and rebuilds the
        // pages. It also runs on refresh and group-switch events, and each run recomputes
        // productInfo, skuId and productDetailActivityView from the new response.
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", productId);//商品编号
        params.put("showReviewsNum", 1);//是否显示评论数 0否；1是
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/products/detail"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // errcode 0 means success. A null data payload hides the whole bottom bar.
                if (result.getErrcode() == 0) {
                    mallProductDetails = JsonUtil.toObject(result.getData(), MallProductDetails.class);
                    if (mallProductDetails != null) {
                        binding.llBottom.llBottomBtn.setVisibility(View.VISIBLE);
                        productInfo = mallProductDetails.getProduct();
                        // The favorite flag is taken from the response so the icon refreshed at
                        // the end of this callback matches it.
                        favorite = productInfo.isFavorite();//收藏

                        // specifications is replaced only when the attributes JSON is non-empty,
                        // so a list from an earlier response survives otherwise.
                        if (!TextUtils.isEmpty(productInfo.getAttributesJson())) {
                            //商品规格
                            specifications = JsonUtil.toList(productInfo.getAttributesJson(), MallProductSpecification.class);
                        }

                        // skuId is overwritten only when the response has a non-empty list, so a
                        // value from an earlier response can remain.
                        if (!TextUtils.isEmpty(mallProductDetails.getSkuIdList()))
                            skuId = mallProductDetails.getSkuIdList();

                        /**判断商品是否是活动商品*/
                        if (brandWholesale != null) {
                            /**设置商品信息*/
                            productDetailActivityView = null;
                            for (ProductDetailActivityView activityView : mallProductDetails.getProductDetailActivityViewList()) {
                                // Only the activity entry matching both the activity id and the
                                // group size from brandWholesale is used. Its SKU list and stock
                                // replace the product's own. When nothing matches,
                                // productDetailActivityView stays null.
                                if (activityView.getActivityId() == brandWholesale.getActivityId() && activityView.getGroupPersonsNum() == brandWholesale.getGroupPersonsNum()) {
                                    productDetailActivityView = activityView;
                                    skuId = activityView.getActivitySkuIdList();
                                    productInfo.setStock(activityView.getActivityStock());//设置活动库存
                                    break;
                                }
                            }
                        }

                        // The checks run in this order: off sale (saleStatus 1) wins, then product
                        // stock for non-activity items, then activity stock, and only then the
                        // buyable layouts. Because the matched activity's stock was copied into
                        // productInfo, both stock checks read the same number when an activity
                        // matched.
                        if (productInfo.getSaleStatus() == 1) {//已下架不可购买
                            binding.llBottom.tvSoldOut.setVisibility(View.VISIBLE);
                            binding.llBottom.tvAddCart.setVisibility(View.GONE);
                            binding.llBottom.tvBuyNow.setVisibility(View.GONE);

                            binding.llBottom.tvSoldOut.setText("商品己下架");
                        } else {

                            // Example: stock 0 with no matched activity hides all four purchase
                            // controls and shows the sold-out label instead.
                            if (productDetailActivityView == null && productInfo.getStock() <= 0) {//非拼团判断库存
                                binding.llBottom.tvSoldOut.setVisibility(View.VISIBLE);
                                binding.llBottom.tvAddCart.setVisibility(View.GONE);
                                binding.llBottom.tvBuyNow.setVisibility(View.GONE);
                                binding.llBottom.llGroupAdd.setVisibility(View.GONE);
                                binding.llBottom.llGroupAddCart.setVisibility(View.GONE);

                                binding.llBottom.tvSoldOut.setText("己售罄");
                            } else {

                                if (productDetailActivityView != null && productDetailActivityView.getActivityStock() <= 0) {//活动商品判断活动库存

                                    binding.llBottom.tvSoldOut.setVisibility(View.VISIBLE);
                                    binding.llBottom.tvAddCart.setVisibility(View.GONE);
                                    binding.llBottom.tvBuyNow.setVisibility(View.GONE);
                                    binding.llBottom.llGroupAdd.setVisibility(View.GONE);
                                    binding.llBottom.llGroupAddCart.setVisibility(View.GONE);

                                    binding.llBottom.tvSoldOut.setText("己售罄");
                                } else {//可购买

                                    binding.llBottom.tvSoldOut.setVisibility(View.GONE);

                                    // Group entry: only the group button stays. If no activity
                                    // matched, the button turns grey with an ended label and
                                    // becomes unclickable. That case needs positive product stock,
                                    // because the non-activity stock check above came first.
                                    if (brandWholesale != null) {//拼团商品、多人拼团
                                        binding.llBottom.tvAddCart.setVisibility(View.GONE);
                                        binding.llBottom.tvBuyNow.setVisibility(View.GONE);
                                        binding.llBottom.llGroupAddCart.setVisibility(View.GONE);
                                        binding.llBottom.llGroupAdd.setVisibility(View.VISIBLE);
                                        binding.llBottom.tvGroupAddCartPrice.setVisibility(View.GONE);

                                        if (productDetailActivityView != null) {
                                            binding.llBottom.tvGroupAddPrice.setText(String.format("¥ %s", productDetailActivityView.getActivityPrice()));
                                        } else {//拼团完成
                                            binding.llBottom.tvGroupAddPrice.setText("拼团已结束");
                                            binding.llBottom.tvGroupAddPrice.setTextColor(Color.WHITE);
                                            binding.llBottom.llGroupAdd.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                            binding.llBottom.tvGroupAddPrice.setClickable(false);
                                            binding.llBottom.llGroupAdd.setClickable(false);
                                            binding.llBottom.tvGroupAdd.setVisibility(View.GONE);
                                        }
                                    } else {//正常
                                        // Normal purchase shows add-to-cart and buy-now and hides
                                        // both group buttons.
                                        L.e("进入正常商品流程");
                                        binding.llBottom.tvAddCart.setVisibility(View.VISIBLE);
                                        binding.llBottom.tvBuyNow.setVisibility(View.VISIBLE);
                                        binding.llBottom.llGroupAddCart.setVisibility(View.GONE);//多人拼团
                                        binding.llBottom.llGroupAdd.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        // The detail goes into the shared bundle before setView, so the rebuilt
                        // pages receive it.
                        bundle.putSerializable("productInfo", mallProductDetails);//商品参数
                        setView();
                    } else {//商品已失效
                        binding.llBottom.llBottomBtn.setVisibility(View.GONE);
                    }
                } else if (mallProductDetails == null) {//数据获取失败
                    L.e("未获取到商品详情");
                    bundle.putSerializable("productInfo", mallProductDetails);//商品参数
                    setView();
                }

                // Runs after every response that reaches onSuccess, including error codes, so the
                // icon always reflects the current favorite flag.
                setCompoundDrawables();
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Network failure follows the same rule, building pages with a null detail only
                // when nothing was loaded before. The bottom bar is hidden on every failure.
                if (mallProductDetails == null) {
                    bundle.putSerializable("productInfo", mallProductDetails);//商品参数
                    setView();
                }
                binding.llBottom.llBottomBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the three tab pages (goods, details, comments) from the shared bundle and installs
     * a fresh adapter. It runs after each detail response and on member-level or login events, and
     * each call replaces the pages with new instances. Only the goods page receives this fragment.
     */
    private void setView() {

        // groupInfo is only added here, never removed. onMallRefresh writes it, possibly as null,
        // before refetching.
        if (brandWholesale != null) {
            bundle.putSerializable("groupInfo", brandWholesale);//拼团信息
        }

        fragmentList.clear();
        fragmentList.add(MallGoodsInfoFragment.newInstance(this, bundle));//0:商品

        fragmentList.add(ProductGraphicDetailsFragment.newInstance(bundle));//1:详情

        fragmentList.add(MallGoodsCommentFragment.newInstance(bundle));//2:评价

        binding.vpContent.setAdapter(new ItemTitlePagerAdapter(childFragManager, fragmentList, new String[]{"商品", "详情", "评价"}));
        // With three pages, a limit of 3 keeps all of them alive while the user switches tabs.
        binding.vpContent.setOffscreenPageLimit(3);
        // The tab strip is bound after the adapter is set, so it picks up the three titles.
        binding.pstTabs.setViewPager(binding.vpContent);
    }

    /**
     * 商品规格
     *
     * @param PlaceTag ：1加入购物车、2立即购买、3拼团
     */
    public void setSpecificationDialog(int PlaceTag, ActivityGroupOrderList bean) {

        // PlaceTag picks cart (1), buy-now (2) or group (3). A non-null bean names an existing
        // group order to join; onClick here always passes null. The restricted-product refetch is
        // asynchronous, so the dialog opens with the current values, while its listeners read
        // productInfo when they fire and may see the refreshed one.
        if (productInfo.isRestrict()) {//限购
            doGetProductInfo();
        }

        // Each opening starts with no values selected and an empty map, which matches the
        // adapter's first draw.
        resetSpecification();
        map = new HashMap<>();

        // The dialog fills the screen, sits at the bottom and has a transparent background. The
        // see-through area is shop_parent_layout, which dismisses the dialog on tap.
        final Dialog mDialog = new Dialog(_mActivity, R.style.DialogWindowStyle_Shop_bg);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_shop_specification, null, false);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window localWindow = mDialog.getWindow();
        localWindow.setWindowAnimations(R.style.DialogWindowStyle);
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = localWindow.getAttributes();
        int[] wh = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT};
        lp.width = wh[0];
        lp.height = wh[1];
        localWindow.setAttributes(lp);

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

        ImageView iv_image = (ImageView) dialogView.findViewById(R.id.iv_image);
        TextView tv_money = (TextView) dialogView.findViewById(R.id.tv_money);
        TextView tv_leave_number = (TextView) dialogView.findViewById(R.id.tv_leave_number);
        TextView tv_restrict_number = (TextView) dialogView.findViewById(R.id.tv_restrict_number);

        LinearLayout ll_close = (LinearLayout) dialogView.findViewById(R.id.ll_close);
        RelativeLayout shop_parent_layout = (RelativeLayout) dialogView.findViewById(R.id.shop_parent_layout);
        RelativeLayout spe_view = (RelativeLayout) dialogView.findViewById(R.id.spe_view);

        CardView card_view = (CardView) dialogView.findViewById(R.id.card_view);

        RecyclerView recycler_view = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        ImageView iv_sub = (ImageView) dialogView.findViewById(R.id.iv_sub);
        EditText et_good_num = (EditText) dialogView.findViewById(R.id.et_good_num);
        // Placing the cursor after the first character assumes the layout's default quantity is
        // one character long. countNum starts from that default text.
        et_good_num.setSelection(1);//设置光标定位
        countNum = Integer.valueOf(et_good_num.getText().toString().trim());
        ImageView iv_add = (ImageView) dialogView.findViewById(R.id.iv_add);
        LinearLayout bottom_layout = (LinearLayout) dialogView.findViewById(R.id.bottom_layout);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        TextView tv_restriction_hint = (TextView) dialogView.findViewById(R.id.tv_restriction_hint);

        /**
         * 库存
         */
        sum = productInfo.getStock();
        // salePrice is cleared so confirm uses the product sale price until a SKU lookup succeeds,
        // and sum starts at the whole product's stock.
        salePrice = null;//所选规格的价格

        /**商品单价*/
        if (PlaceTag != 3) {
            // For cart and buy-now, the header shows the price range when present, else the sale
            // price at two places with HALF_DOWN rounding (12.345 gives 12.34, 12.346 gives
            // 12.35). For group buy it shows the activity price text as it is.
            if (!TextUtils.isEmpty(productInfo.getScopePrice()))//范围价格
                tv_money.setText("¥ " + productInfo.getScopePrice());
            else if (productInfo.getSalePrice() != null)
                tv_money.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
        } else if (mallProductDetails.getProductDetailActivityViewList() != null && !TextUtils.isEmpty(productDetailActivityView.getActivityPrice()))
            tv_money.setText(productDetailActivityView.getActivityPrice());

        // Shows the product stock, which is the activity stock when an activity matched, until a
        // SKU lookup replaces it.
        tv_leave_number.setText(String.format("库存%s件", "" + productInfo.getStock()));

        // Restricted products show the limit and the number already bought, worked out as limit
        // minus remaining allowance: a limit of 5 with 2 still allowed shows 3 bought.
        if (productInfo.isRestrict()) {//限购
            tv_restrict_number.setVisibility(View.VISIBLE);
            tv_restrict_number.setText(String.format("(限购%s件)", "" + productInfo.getRestrictNumber()));

            tv_restriction_hint.setVisibility(View.VISIBLE);
            int num = productInfo.getRestrictNumber() - productInfo.getCanBuyNumber();
            tv_restriction_hint.setText(String.format("(已购买数量：%s)", num + ""));

            // The confirm bar is dark with a confirm label while purchases remain, and grey with a
            // limit-reached label when none do. The stock check below runs afterwards and
            // overrides the colors, but not the label.
            if (productInfo.getCanBuyNumber() > 0) {
                bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                tv_sure.setText("确认");
                tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
            } else {
                bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                tv_sure.setText("已限购");
                tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));

            }
        } else {
            tv_restrict_number.setVisibility(View.GONE);
            tv_restriction_hint.setVisibility(View.GONE);
        }

        // The bar turns grey when stock is zero or less. This only changes appearance; the confirm
        // handler checks sum itself.
        if (sum <= 0) {
            bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
            tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
            tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));

        } else {
            bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
            tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
            tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
        }

        // Loads the product image, with a fallback drawable if loading fails.
        Glide.with(_mActivity).load(productInfo.getImageUrl())
                .error(R.drawable.bg_snatch_record).into(iv_image);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter shares the specifications list, so the selection flags changed in the tap
        // handler appear after setDate. It also receives skuId.
        ProductSpecificationAdapter specificationAdapter = new ProductSpecificationAdapter(_mActivity, specifications, skuId);
        recycler_view.setAdapter(specificationAdapter);

        specificationAdapter.setTagItemOnClickListener(new ProductSpecificationAdapter.TagItemOnClick() {
            @Override
            public void onItemClick(View view, int tagPosition, int datePositions) {

                // Tapping a selected value clears it and removes its row from the map. Tapping
                // another value makes it the row's only selection: if row 1 has red selected,
                // tapping blue leaves blue alone selected and maps 1 to blue.
                if (specifications.get(datePositions).getValue().get(tagPosition).isSelect()) {
                    map.remove(datePositions);
                    specifications.get(datePositions).getValue().get(tagPosition).setSelect(false);
                } else {
                    map.put(datePositions, specifications.get(datePositions).getValue().get(tagPosition));
                    for (int j = 0; j < specifications.get(datePositions).getValue().size(); j++) {
                        specifications.get(datePositions).getValue().get(j).setSelect(false);
                    }
                    specifications.get(datePositions).getValue().get(tagPosition).setSelect(true);
                }

                // Runs only once every row has a value. Keys are the row positions 0..n-1, so the
                // loop reads the rows in order. The product id goes in front of the joined ids, so
                // a joined "3_7" on product 15 becomes "15_3_7".
                if (map.size() == specificationAdapter.getItemCount()) {

                    List<String> idList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    String ids = "";//规格编号
                    String name = "";
                    for (int i = 0; i < map.size(); i++) {
                        idList.add(map.get(i).getId());
                        nameList.add(map.get(i).getName());
                    }

                    if (idList != null)
                        ids = MyUtils.setupName(idList, "_");

                    if (nameList != null)
                        name = MyUtils.setupName(nameList, "，");

                    // A one-element array gives the anonymous callback a flag it can write. It
                    // starts false on every complete selection.
                    final boolean[] isHave = {false};
                    if (!TextUtils.isEmpty(ids)) {
                        ids = productId + "_" + ids;
                        String finalName = name;

                        RequestUrlParams params = new RequestUrlParams();
                        params.put("skuId", ids);//规格编号
                        // Group lookups add the matched activity's id and group size to the query,
                        // so this path expects productDetailActivityView to be set.
                        if (PlaceTag == 3){//拼团商品
                            params.put("activityId", productDetailActivityView.getActivityId());
                            params.put("groupPersonsNum", productDetailActivityView.getGroupPersonsNum());
                        }
                        // The reply arrives asynchronously and writes salePrice, sum and countNum,
                        // which the quantity controls and confirm read. When the selection changes
                        // quickly, the last reply to arrive decides these values.
                        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/sku"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                if (result.getErrcode() == 0) {
                                    // A found SKU sets the price at two decimals, the stock and
                                    // the chosen-names line. A quantity above a positive SKU stock
                                    // is lowered to it: quantity 5 with stock 3 becomes 3, with
                                    // the cursor at the end.
                                    SkuInfo skuInfo = JsonUtil.toObject(result.getData(), SkuInfo.class);
                                    if (skuInfo != null) {
                                        isHave[0] = true;
                                        if (skuInfo.getSalePrice() != null)
                                            salePrice = skuInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN);
                                        if (skuInfo.getSalePrice() != null)
                                            tv_money.setText("¥ " + skuInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                        tv_leave_number.setText("库存" + skuInfo.getStock() + "件");
                                        ((TextView) dialogView.findViewById(R.id.tv_have_choose)).setText("已选择 " + finalName);

                                        sum = skuInfo.getStock();
                                        if (sum > 0 && countNum > sum) {
                                            countNum = sum;//设置库存默认值
                                            et_good_num.setText("" + countNum);
                                            et_good_num.setSelection(String.valueOf(countNum).length());//设置光标定位
                                        }

                                    }
                                    // When a successful reply holds no SKU, the price falls back
                                    // to the product sale price and the stock shows zero. sum
                                    // becomes 0, quantity becomes 1, and the user is told this
                                    // combination is out of stock.
                                    if (!isHave[0]) {//不存在当前组合的库存
                                        salePrice = null;
                                        tv_money.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                        tv_leave_number.setText("库存0件");
                                        ((TextView) dialogView.findViewById(R.id.tv_have_choose)).setText("已选择" + finalName);

                                        sum = 0;
                                        countNum = 1;
                                        toast.show("该规格没库存了");
                                    }

                                    // The bar color follows sum: dark while stock remains, grey at
                                    // zero.
                                    if (sum > 0) {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));

                                    } else {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));

                                    }
                                } else if (!isHave[0]) {//不存在当前组合的库存
                                    // A non-zero errcode is handled like a missing SKU. isHave is
                                    // still false here and sum has just been set to 0, so the grey
                                    // branch is taken.
                                    salePrice = null;
                                    tv_money.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                    tv_leave_number.setText("库存0件");
                                    ((TextView) dialogView.findViewById(R.id.tv_have_choose)).setText("已选择" + finalName);

                                    sum = 0;
                                    countNum = 1;
                                    toast.show("该规格没库存了");
                                    if (sum > 0) {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));

                                    } else {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));

                                    }
                                }
                            }

                            @Override
                            public void onFailed(int status) {
                                // Network failure resets the same way but shows no message. The
                                // grey bar follows because sum is 0.
                                if (!isHave[0]) {
                                    salePrice = null;
                                    tv_money.setText("¥ " + productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN));
                                    tv_leave_number.setText("库存0件");
                                    ((TextView) dialogView.findViewById(R.id.tv_have_choose)).setText("已选择" + finalName);

                                    sum = 0;
                                    countNum = 1;
                                    if (sum > 0) {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.black));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.tip_text));

                                    } else {
                                        bottom_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.main_text_3));
                                        tv_sure.setTextColor(_mActivity.getResources().getColor(R.color.white));
                                        tv_restriction_hint.setTextColor(_mActivity.getResources().getColor(R.color.white));

                                    }
                                }
                            }
                        });
                    }
                }
                // Called on every tap, before any SKU reply arrives, so the selection redraws at
                // once.
                specificationAdapter.setDate(specifications);
            }
        });

        /**
         * 设置点击事件
         */
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the selection flags so the next opening and the adapter start
                // unselected.
                resetSpecification();
                mDialog.dismiss();
            }
        });

        // Tapping outside the panel closes the dialog the same way.
        shop_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSpecification();
                mDialog.dismiss();
            }
        });
        // The empty click handlers on the panel views consume taps, so those taps do not reach
        // shop_parent_layout and close the dialog.
        spe_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Validates each edit and rewrites the field when needed. Every setText here calls this
        // watcher again with the new text, which then passes the checks.
        et_good_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero followed by more digits is cut back to "0", which the next pass
                // turns into "1" when stock is positive. Text starting with "0." is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    et_good_num.setText(s.subSequence(0, 1));
                    et_good_num.setSelection(1);
                    return;
                }

                // The checks run in order: above stock resets to 1 (not to the stock), below 1
                // resets to 1, above 200 caps at 200, above 1 applies the purchase limit, and
                // exactly 1 is kept. With stock 500, an input of 250 becomes 200; with stock 150,
                // an input of 180 becomes 1.
                if (s.length() > 0) {
                    if (Integer.parseInt(s.toString().trim()) > sum) {
                        countNum = 1;
                        et_good_num.setText("1");
                        et_good_num.setSelection(1);
                        toast.show("不能再加啦！");
                    } else if (Integer.parseInt(s.toString().trim()) < 1) {
                        countNum = 1;
                        et_good_num.setText("1");
                        et_good_num.setSelection(1);
                        toast.show("不能再减啦！");
                    } else if (Integer.parseInt(s.toString().trim()) > 200) {
                        countNum = 200;
                        et_good_num.setText("200");
                        et_good_num.setSelection(3);
                        toast.show("一次最多只能购买200！");
                    } else if (Integer.parseInt(s.toString().trim()) > 1) {//判断限购
                        countNum = Integer.parseInt(s.toString().trim());
                        // With a limit, a value above the remaining allowance drops to that
                        // allowance (allowance 3, input 5 gives 3). With no allowance left, any
                        // value above 1 goes back to 1.
                        if (productInfo.isRestrict()) {//商品限购
                            if (productInfo.getCanBuyNumber() >= 1) {
                                if (Integer.parseInt(s.toString().trim()) > productInfo.getCanBuyNumber()) {
                                    countNum = productInfo.getCanBuyNumber();
                                    String str = String.valueOf(countNum);
                                    et_good_num.setText(str);
                                    et_good_num.setSelection(str.length());
                                    toast.show("您购买的商品己超过限购数量！");
                                }
                            } else {
                                countNum = 1;
                                et_good_num.setText("1");
                                et_good_num.setSelection(1);
                                toast.show("您购买的商品己超过限购数量！");
                            }
                        }
                    } else
                        countNum = Integer.parseInt(s.toString().trim());
                }
            }
        });

        // Plus adds one only while below stock and, for limited products, below the remaining
        // allowance. The resulting setText also passes through the watcher.
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countNum < sum) {
                    if (productInfo.isRestrict()) {//商品限购
                        if (countNum < productInfo.getCanBuyNumber()) {
                            countNum = countNum + 1;
                            et_good_num.setText("" + countNum);
                        } else {
                            toast.show("您购买的商品己超过限购数量！");
                        }
                    } else {//不是限购
                        countNum = countNum + 1;
                        et_good_num.setText("" + countNum);
                    }
                } else {
                    toast.show("不能再加啦!");
                }
            }
        });

        // Minus stops at 1, and its setText is re-checked by the watcher as well.
        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countNum > 1) {
                    countNum = countNum - 1;
                    et_good_num.setText("" + countNum);
                } else {
                    toast.show("不能再减啦!");
                }
            }
        });

        /**
         * 确定按钮
         */
        bottom_layout.setOnClickListener(new View.OnClickListener() {
            // Confirm ignores double taps and sends logged-out users to login after closing the
            // dialog. It requires stock and a typed quantity, then branches on PlaceTag.
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(R.id.btn_sure)) return;
                /**
                 * 判断登录
                 */
                if (AppContext.getUser_2() != null) {

                    if (sum > 0) {
                        if (!TextUtils.isEmpty(et_good_num.getText().toString().trim())) {
                            // The quantity is re-read from the field, so the typed text wins over
                            // countNum.
                            countNum = Integer.valueOf(et_good_num.getText().toString().trim());

                            // The unit price is the SKU price when one was looked up, else the
                            // product sale price, both at two decimals. The total is quantity ×
                            // price as a double, for example 3 × 19.90 ≈ 59.7. Only the buy-now
                            // and group paths pass it on.
                            double tempPrice;
                            if (salePrice != null) {
                                tempPrice = salePrice.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                            } else {
                                tempPrice = productInfo.getSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                            }
                            double mTotalMoney = countNum * tempPrice;//商品总额

                            // The cart request puts the token in the body as well as in the header
                            // helper. Products with specifications need every row chosen first.
                            if (PlaceTag == 1) {//添加购物车

                                Map<String, Object> params = new HashMap<>();
                                params.put("x-tn-token", AppContext.getUser_2().getToken());
                                params.put("productId", productId);
                                params.put("quantity", countNum);
                                //规格:编号_编号_编号..
                                if (specificationAdapter.getItemCount() > 0) {//有规格

                                    if (map.size() > 0) {//判断是否选择了规格

                                        if (map.size() == specificationAdapter.getItemCount()) {//判断是否已经规格编号
                                            List<String> idList = new ArrayList<>();
                                            String ids = "";//规格编号
                                            // Reads the rows in order by position, as in the SKU
                                            // lookup.
                                            for (int i = 0; i < map.size(); i++) {
                                                idList.add(map.get(i).getId());
                                            }
                                            if (idList != null)
                                                ids = MyUtils.setupName(idList, "_");

                                            if (!TextUtils.isEmpty(ids)) {
                                                // A quantity above the remaining allowance is
                                                // refused with a message, and the dialog stays open.
                                                if (productInfo.isRestrict() && countNum > productInfo.getCanBuyNumber()) {//商品限购剩余
                                                    toast.show("您购买的商品己超过限购数量！");
                                                } else {
                                                    //规格:商品编号_编号_编号..
                                                    ids = productId + "_" + ids;
                                                    params.put("skuId", ids);
                                                    ((BaseActivity) _mActivity).showProgressDialog("请稍等...");
                                                    // The dialog closes right after the request is sent,
                                                    // without waiting for the reply. On success the
                                                    // selection is reset again and a cart refresh event
                                                    // is posted; a failure only closes the progress
                                                    // dialog.
                                                    HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/shoppingcarts/add"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                                                        @Override
                                                        public void onSuccess(ApiResult result) {
                                                            ((BaseActivity) _mActivity).closeProgressDialog();
                                                            if (result.getErrcode() == 0) {
                                                                resetSpecification();
                                                                toast.show("添加成功！");
                                                                EventBus.getDefault().post(new MallShoppingCartRefreshEvent());//刷新购物车
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(int status) {
                                                            ((BaseActivity) _mActivity).closeProgressDialog();
                                                        }
                                                    });
                                                    resetSpecification();
                                                    mDialog.dismiss();
                                                }
                                            }
                                        } else {
                                            toast.show("请选择商品规格！");
                                        }
                                    } else {
                                        toast.show("请选择商品规格！");
                                    }
                                } else {//没有规格

                                    // A product without specifications sends only the product id
                                    // and quantity, under the same limit check.
                                    if (productInfo.isRestrict() && countNum > productInfo.getCanBuyNumber()) {//商品限购剩余
                                        toast.show("您购买的商品己超过限购数量！");
                                    } else {
                                        ((BaseActivity) _mActivity).showProgressDialog("请稍等...");
                                        HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/shoppingcarts/add"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                                            @Override
                                            public void onSuccess(ApiResult result) {
                                                ((BaseActivity) _mActivity).closeProgressDialog();
                                                if (result.getErrcode() == 0) {
                                                    toast.show("添加成功！", 10);
                                                    EventBus.getDefault().post(new MallShoppingCartRefreshEvent());//刷新购物车
                                                }
                                            }

                                            @Override
                                            public void onFailed(int status) {
                                                ((BaseActivity) _mActivity).closeProgressDialog();
                                            }
                                        });
                                        resetSpecification();
                                        mDialog.dismiss();
                                    }
                                }

                            } else if (PlaceTag == 2 || PlaceTag == 3) {//立即购买、拼团

                                // Buy-now and group share this path. Instead of a server call, it
                                // builds an order list with one shop and one product and opens the
                                // order page through a StartFragmentEvent.
                                String name = "";
                                List<String> nameList = new ArrayList<>();
                                if (specificationAdapter.getItemCount() > 0) {//有规格

                                    if (map.size() > 0) {//判断是否选择了规格

                                        if (map.size() == specificationAdapter.getItemCount()) {//判断是否已经规格编号

                                            List<String> idList = new ArrayList<>();
                                            String ids = "";//规格编号
                                            for (int i = 0; i < map.size(); i++) {
                                                idList.add(map.get(i).getId());
                                                nameList.add(map.get(i).getName());
                                            }

                                            if (idList != null)
                                                ids = MyUtils.setupName(idList, "_");

                                            if (nameList != null)
                                                name = MyUtils.setupName(nameList, "，");

                                            if (!TextUtils.isEmpty(ids)) {

                                                if (productInfo.isRestrict() && countNum > productInfo.getCanBuyNumber()) {//商品限购剩余
                                                    toast.show("您购买的商品己超过限购数量！");
                                                } else {

                                                    //规格:商品编号_编号_编号..
                                                    ids = productId + "_" + ids;

                                                    // The product entry carries the SKU id, the SKU
                                                    // stock (sum), the product stock, the quantity, the
                                                    // product price, the SKU price when one exists, and
                                                    // the chosen names.
                                                    List<ShoppingCartShop> selectShoppingCartShops = new ArrayList<>();//提交的购物车数据
                                                    ShoppingCartShop shoppingCartShop = new ShoppingCartShop();
                                                    shoppingCartShop.setShop_name("线上商城");
                                                    List<ShoppingCartProducts> goodsList = new ArrayList<>();
                                                    ShoppingCartProducts shoppingCartProducts = new ShoppingCartProducts();
                                                    shoppingCartProducts.setProductId(productId);
                                                    shoppingCartProducts.setSkuId(ids);
                                                    shoppingCartProducts.setSkuStock(sum);//规格库存
                                                    shoppingCartProducts.setProductStock(productInfo.getStock());//商品的库存
                                                    shoppingCartProducts.setQuantity(countNum);
                                                    shoppingCartProducts.setProductName(productInfo.getProductName());
                                                    shoppingCartProducts.setProductSalePrice(productInfo.getSalePrice());
                                                    shoppingCartProducts.setProductSupplierType(productInfo.getSupplierType());//商品供应商标识
                                                    if (salePrice != null)
                                                        shoppingCartProducts.setSkuSalePrice(salePrice);
                                                    shoppingCartProducts.setImageUrl(productInfo.getImageUrl());
                                                    shoppingCartProducts.setTnRewardRate(productInfo.getTnRewardRate());//返现率
                                                    shoppingCartProducts.setTnRewardId(productInfo.getTnRewardId());
                                                    shoppingCartProducts.setSkuAttrValue(name);//商品规格
                                                    shoppingCartProducts.setUseExchangePoint(productInfo.getUseExchangePoint());//使用积分

                                                    // The activity id is set only when a group activity
                                                    // matched. bean decides whether this order joins an
                                                    // existing group order.
                                                    if (productDetailActivityView != null)//拼团编号
                                                        shoppingCartProducts.setActivityId(productDetailActivityView.getActivityId());//活动编号
                                                    if (bean != null) {
                                                        isParticipation = true;//拼团订单编号
                                                        shoppingCartProducts.setPinOrderNo(bean.getPinOrderNo());

                                                    } else {
                                                        isParticipation = false;
                                                        shoppingCartProducts.setPinOrderNo(null);

                                                    }

                                                    goodsList.add(shoppingCartProducts);
                                                    shoppingCartShop.setGoods_list(goodsList);
                                                    selectShoppingCartShops.add(shoppingCartShop);

                                                    // This local bundle shadows the shared field. The
                                                    // order page gets buyType 2, the total and the join
                                                    // flag, plus the group size when an activity
                                                    // matched.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putDouble("mTotalMoney", mTotalMoney);
                                                    bundle.putSerializable("ShoppingCartShops", (Serializable) selectShoppingCartShops);
                                                    bundle.putInt("buyType", 2);
                                                    bundle.putBoolean("isParticipation", isParticipation);//拼团
                                                    if (productDetailActivityView != null)
                                                        bundle.putInt("groupPersonsNum", productDetailActivityView.getGroupPersonsNum());

                                                    EventBus.getDefault().post(new StartFragmentEvent(MallSubmitOrderFragment.newInstance(bundle)));
                                                    // Marks the order page as opened, so the next
                                                    // buy-now tap is swallowed (see onClick).
                                                    isOpen = false;
                                                    resetSpecification();
                                                    mDialog.dismiss();
                                                }
                                            }
                                        } else {
                                            toast.show("请选择商品规格！");
                                        }
                                    } else {
                                        toast.show("请选择商品规格！");
                                    }
                                } else {//没有规格

                                    if (productInfo.isRestrict() && countNum > productInfo.getCanBuyNumber()) {//商品限购剩余
                                        toast.show("您购买的商品己超过限购数量！");
                                    } else {

                                        // Without specifications, the entry is filled from the
                                        // product alone and has no SKU id, SKU price or names.
                                        List<ShoppingCartShop> selectShoppingCartShops = new ArrayList<>();//提交的购物车数据
                                        ShoppingCartShop shoppingCartShop = new ShoppingCartShop();
                                        shoppingCartShop.setShop_name("线上商城");
                                        List<ShoppingCartProducts> goodsList = new ArrayList<>();
                                        ShoppingCartProducts shoppingCartProducts = new ShoppingCartProducts();
                                        shoppingCartProducts.setProductId(productId);
                                        shoppingCartProducts.setProductStock(productInfo.getStock());//商品的库存
                                        shoppingCartProducts.setQuantity(countNum);
                                        shoppingCartProducts.setProductName(productInfo.getProductName());
                                        shoppingCartProducts.setProductSalePrice(productInfo.getSalePrice());
                                        shoppingCartProducts.setProductSupplierType(productInfo.getSupplierType());//商品供应商标识
                                        shoppingCartProducts.setImageUrl(productInfo.getImageUrl());
                                        shoppingCartProducts.setTnRewardRate(productInfo.getTnRewardRate());//返现率
                                        shoppingCartProducts.setTnRewardId(productInfo.getTnRewardId());
                                        shoppingCartProducts.setUseExchangePoint(productInfo.getUseExchangePoint());//使用积分

                                        // The activity id is set only when both the activity list
                                        // and a matched activity exist.
                                        if (mallProductDetails.getProductDetailActivityViewList() != null && productDetailActivityView != null)
                                            shoppingCartProducts.setActivityId(productDetailActivityView.getActivityId());//活动编号
                                        if (bean != null) {
                                            isParticipation = true;//拼团订单编号
                                            shoppingCartProducts.setPinOrderNo(bean.getPinOrderNo());
                                        } else {
                                            isParticipation = false;
                                            shoppingCartProducts.setPinOrderNo(null);
                                        }

                                        goodsList.add(shoppingCartProducts);
                                        shoppingCartShop.setGoods_list(goodsList);
                                        selectShoppingCartShops.add(shoppingCartShop);

                                        Bundle bundle = new Bundle();
                                        bundle.putDouble("mTotalMoney", mTotalMoney);
                                        bundle.putSerializable("ShoppingCartShops", (Serializable) selectShoppingCartShops);
                                        bundle.putInt("buyType", 2);
                                        bundle.putBoolean("isParticipation", isParticipation);//拼团

                                        EventBus.getDefault().post(new StartFragmentEvent(MallSubmitOrderFragment.newInstance(bundle)));
                                        isOpen = false;
                                        resetSpecification();
                                        mDialog.dismiss();
                                    }
                                }
                            }
                        } else {
                            // An empty quantity field blocks confirmation.
                            toast.show("请输入购买数量！");
                        }
                    } else {
                        // Zero stock, whether for the product or the chosen SKU, blocks
                        // confirmation.
                        toast.show("该商品没库存了！");
                    }
                } else {
                    // Logged-out users see the dialog closed and are sent to login.
                    resetSpecification();
                    mDialog.dismiss();
                    nextFragment(LoginFragment.newInstance());
                }
            }
        });

    }

    /**
     * Dispatches bottom-bar taps by view id. Every dialog path requires loaded productInfo.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_add_cart) {//加入购物车
            // Add-to-cart and both group buttons return early on a fast double tap.
            if (ButtonUtils.isFastDoubleClick(R.id.tv_add_cart))
                return;
            if (productInfo != null) {
                setSpecificationDialog(1, null);
            }
        } else if (id == R.id.tv_buy_now) {//立即购买
            // Buy-now opens the dialog only while isOpen is true and then always sets it true.
            // After an order page has been opened, the first tap therefore only re-arms the gate.
            if (isOpen && !ButtonUtils.isFastDoubleClick(R.id.tv_buy_now)) {
                if (productInfo != null) {
                    setSpecificationDialog(2, null);
                }
            }
            isOpen = true;
        } else if (id == R.id.tv_cart) {//购物车
            nextFragment(ShoppingCartFragment.newInstance(1));
        } else if (id == R.id.tv_collect) {//收藏
            // Favorite needs loaded product info; login is checked inside doSetCollection.
            if (productInfo != null)
                doSetCollection();
        } else if (id == R.id.ll_group_add_cart) {//加入购物车
            if (ButtonUtils.isFastDoubleClick(R.id.ll_group_add_cart))
                return;
            if (productInfo != null)
                setSpecificationDialog(1, null);
        } else if (id == R.id.ll_group_add) {//一键拼团
            // One-tap group opens the dialog in group mode (PlaceTag 3).
            if (ButtonUtils.isFastDoubleClick(R.id.ll_group_add))
                return;
            if (productInfo != null)
                setSpecificationDialog(3, null);
        }
    }

    /**
     * Picks the filled or the outline favorite icon from favorite and sets it above the collect
     * label's text.
     */
    private void setCompoundDrawables() {
        //收藏图标
        Drawable top = ContextCompat.getDrawable(_mActivity, R.drawable.ic_goods_collection);
        if (favorite) {
            top = ContextCompat.getDrawable(_mActivity, R.drawable.ic_goods_iscollection);
        }
        //此处四个参数分别为左上右下,对应着 left top right bottom,可根据实际需要进行调整
        binding.llBottom.tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

    }

    /**
     * 设置商品收藏
     */
    private void doSetCollection() {
        // A logged-in user with a token sends one request to the same endpoint whether adding or
        // removing. On success the local flag flips and the icon is redrawn. A user without a
        // token gets no request and no message; no user goes to login.
        if (AppContext.getUser_2() != null){
            if (!TextUtils.isEmpty(AppContext.getUser_2().getToken())) {
                Map<String, Object> params = new HashMap<>();
                params.put("x-tn-token", AppContext.getUser_2().getToken());
                params.put("productId", productId);
                HttpHelper.getHelper().httpsMallAppShopPost(String.format("api/favorite/add"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // The message is chosen from the flag before it flips: true means
                            // removed, false means added.
                            if (favorite) {//取消收藏
                                favorite = false;
                                toast.show("取消收藏！");
                            } else {
                                favorite = true;
                                toast.show("收藏成功！");
                            }
                            setCompoundDrawables();
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                    }
                });
            }
        } else {
            nextFragment(LoginFragment.newInstance());
        }
    }

    /**
     * 重置所有选中的商品规格
     */
    private void resetSpecification() {
        // Clears every value's select flag but leaves map as it is; map is recreated when the
        // dialog opens.
        if (specifications != null && specifications.size() > 0)
            for (int i = 0; i < specifications.size(); i++)
                for (int j = 0; j < specifications.get(i).getValue().size(); j++)
                    specifications.get(i).getValue().get(j).setSelect(false);
    }

    /**
     * 商品购买阅读
     */
    public void setBuyerReadingDialog() {
        // Shows the group rules when the matched activity has a remark, else the product's
        // purchase notice. No dialog appears when the chosen text is empty or productInfo is null.
        String content = null;
        String title = null;
        if (mallProductDetails != null && mallProductDetails.getProductDetailActivityViewList() != null && productDetailActivityView != null && !TextUtils.isEmpty(productDetailActivityView.getGroupRemark())) {
            content = productDetailActivityView.getGroupRemark();
            title = "拼团规则";
        } else {
            if (productInfo != null)
                content = productInfo.getBuyNotice();
            title = "购买须知";
        }

        if (!TextUtils.isEmpty(content)) {
            final Dialog mDialog = new Dialog(_mActivity, R.style.DialogWindowStyle_Shop_bg);
            View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_buyer_reading, null, false);
            mDialog.setContentView(dialogView);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setCancelable(true);
            final Window localWindow = mDialog.getWindow();
            localWindow.setWindowAnimations(R.style.DialogWindowStyle);
            localWindow.setGravity(Gravity.BOTTOM);
            localWindow.setBackgroundDrawableResource(android.R.color.transparent);

            // The dialog height is capped at half the screen height.
            int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);

            final WindowManager.LayoutParams lp = localWindow.getAttributes();
            final int[] wh = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT};
            lp.width = wh[0];
            lp.height = wh[1];
            localWindow.setAttributes(lp);

            TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_buyer_content);
            Button btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);
            TextView tv_buyer_title = (TextView) dialogView.findViewById(R.id.tv_buyer_title);
            tv_buyer_title.setText(title);

            tv_content.setText(content);

            // After the first layout, the listener removes itself so it runs once, then sizes the
            // window from the measured text height: above half the screen it caps at half,
            // otherwise it is fixed at 35%. On a 2000-pixel screen, text 1200 tall gives 1000 and
            // text 400 tall gives 700.
            tv_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 内容过高时限制弹窗高度
                    if (tv_content.getMeasuredHeight() > maxHeight) {
                        lp.width = wh[0];
                        lp.height = maxHeight;
                        localWindow.setAttributes(lp);
                    } else {
                        lp.width = wh[0];
                        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
                        localWindow.setAttributes(lp);
                    }
                }
            });
            if (mDialog != null && !mDialog.isShowing())
                mDialog.show();

            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Member-level and login changes rebuild the pages from the existing bundle without
     * refetching.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        setView();
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        setView();
    }

    /**
     * Unregisters to pair with the registration in initViews, and re-arms buy-now for the next
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isOpen = true;
    }

    /**
     * Subscribed with an empty body, so the event has no effect here.
     */
    @Subscribe
    public void onMallMainCloseEvent(MallMainCloseEvent event) {
    }

    /**
     * Refetches the detail with the progress dialog and reapplies every derived state.
     */
    @Subscribe
    public void onMallProductRefreshEvent(MallProductRefreshEvent event) {
        doGetProductInfo();
    }


    /**
     * @param event 切换商品
     * 取消：拼团
     */
    @Subscribe
    public void onMallRefresh(MallGroupRefreshEvent event) {
        // An activity view with a positive group size fills brandWholesale, creating it if needed,
        // with its id, price and size. Anything else clears both group fields. The refetch then
        // matches the new activity against the response.
        if (event.getObject() != null && event.getObject() instanceof ProductDetailActivityView) {
            ProductDetailActivityView data = (ProductDetailActivityView) event.getObject();
            if (data != null && data.getGroupPersonsNum() > 0) {
                if (brandWholesale == null)
                    brandWholesale = new BrandWholesale();
                brandWholesale.setActivityId(data.getActivityId());
                brandWholesale.setActivityPrice(data.getActivityPrice());
                brandWholesale.setGroupPersonsNum(data.getGroupPersonsNum());

            } else {//没开启拼团
                brandWholesale = null;
                productDetailActivityView = null;
            }
        } else {//没开启拼团
            productDetailActivityView = null;
            brandWholesale = null;
        }
        // Written even when null, so the next setView gives the pages a cleared group entry
        // instead of the old one.
        bundle.putSerializable("groupInfo", brandWholesale);

        doGetProductInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any toast still showing when the fragment pauses.
        toast.cancel();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach, clears the support Fragment's private mChildFragmentManager field by
        // reflection, so the next getChildFragmentManager call starts from an empty manager. If
        // the field is missing or not accessible, detach throws a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 重新获取商品详情(不显示加载框)
     */
    public void doGetProductInfoGroup() {
        // Same request as doGetProductInfo, but silent. It replaces only mallProductDetails and
        // productInfo, leaving the bottom bar, favorite, specifications, group match and pages
        // unchanged, and ignores failures.
        RequestUrlParams params = new RequestUrlParams();
        params.put("id", productId);//商品编号
        params.put("showReviewsNum", 1);//是否显示评论数 0否；1是
        HttpHelper.getHelper().httpsMallAppShopGet(String.format("api/products/detail"), HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    mallProductDetails = JsonUtil.toObject(result.getData(), MallProductDetails.class);
                    if (mallProductDetails != null) {
                        productInfo = mallProductDetails.getProduct();

                    }
                }
            }

            @Override
            public void onFailed(int status) {
            }
        });

    }

    /**
     * @param scopPrice:价格区间×××0.00~××××.00
     * @return 取××××.00小的值
     */
    private BigDecimal getScopPrice(String scopPrice) {
        // Takes the text before the first "~" as a number: "12.50~30.00" gives 12.50, a plain "8"
        // gives 8, and empty or null gives 0. Text that is not a number makes BigDecimal throw
        // NumberFormatException.
        return !TextUtils.isEmpty(scopPrice) ? new BigDecimal(scopPrice.split("~")[0]) : new BigDecimal(0);
    }


}
