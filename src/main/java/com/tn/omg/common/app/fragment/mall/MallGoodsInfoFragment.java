/*
 * Shows the product introduction page of the mall: prices, the 300-yuan reward-return explanation,
 * the member-level prompt, the banner, reviews, detail images and group-buy panels. initViews runs
 * from onCreateView and fills all of these from the "productInfo" and "groupInfo" arguments.
 * Clicks, slide changes and dialogs hand work to the ProductDetailsMainFragment held in
 * mainFragment, using its binding, setSpecificationDialog and doGetProductInfoGroup. The fragment
 * registers on EventBus in initViews and unregisters in onDestroyView; login and member-level
 * events redraw the member prompt. Group dialogs load order lists over HTTP and then open the
 * spec, share or order-detail flows.
 */
package com.tn.omg.common.app.fragment.mall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.mall.MallGoodsCommentAdapter;
import com.tn.omg.common.app.adapter.mall.MallGoodsGroupListAdpter;
import com.tn.omg.common.app.adapter.mall.MallGoodsInfoRetraceAdapter;
import com.tn.omg.common.app.adapter.mall.wholesale.DialogBrandWholesaleAdapter;
import com.tn.omg.common.app.adapter.mall.wholesale.DialogGoodsInfoGroupHeaderAdapter;
import com.tn.omg.common.app.adapter.mall.wholesale.GoodsInfoGroupAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.member.MemberApplyFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.MyScrollView;
import com.tn.omg.common.app.view.SlideDetailsLayout;
import com.tn.omg.common.app.view.TimeTextView;
import com.tn.omg.common.databinding.FooterGroupHeaderBinding;
import com.tn.omg.common.databinding.FragmentMallGoodsInfoBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.mall.MallGroupRefreshEvent;
import com.tn.omg.common.event.mall.MallLoadCompleteEvent;
import com.tn.omg.common.event.mall.MallProductRefreshEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.mall.MallGoodsComment;
import com.tn.omg.common.model.mall.MallProductDetails;
import com.tn.omg.common.model.mall.MallProductInfo;
import com.tn.omg.common.model.mall.MemberPoints;
import com.tn.omg.common.model.mall.wholesale.ActivityGroupOrderList;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.model.mall.wholesale.OrderActivityGroupViewList;
import com.tn.omg.common.model.mall.wholesale.ProductDetailActivityView;
import com.tn.omg.common.model.mall.wholesale.ShareView;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.MyUtils;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/****************************************************************
 * 商城—商品介绍页面
 ****************************************************************/

public class MallGoodsInfoFragment extends BaseFragment implements View.OnClickListener,
        SlideDetailsLayout.OnSlideDetailsListener, MyScrollView.OnScrollChangeListener, AdvertisementOpenListener, MallGoodsGroupListAdpter.ButtonOnClickListener {
    /**
     * Inflated in onCreateView, and every view is reached through it, so any method that touches
     * views must run after onCreateView.
     */
    FragmentMallGoodsInfoBinding binding;
    private int imageHeight;
    /**
     * Replaced in initViews by the list parsed from the carousel URL string; setBannerView reads
     * its first entry to size the banner.
     */
    private ArrayList<String> bannerImageUrl = new ArrayList<>();
    /**
     * Only 0 and 1 are written, in onClick; setCompoundDrawables shows the down arrow for 1 and
     * the right arrow for any other value.
     */
    private int retraceTag = 0;//折返说明的点击改变数据标志 0 收缩 1 展开
    /**
     * The initial empty list is replaced in initViews by productDetails.getProductReviews(), which
     * may be null.
     */
    private List<MallGoodsComment> mallGoodsComments = new ArrayList<>();//评论列表
    private MallGoodsCommentAdapter mallGoodsCommentAdapter;//评论列表Adapter
    /**
     * Read from the "productInfo" argument, and replaced from the parent fragment when an open
     * group's timer ends.
     */
    private MallProductDetails productDetails;//商品信息
    /**
     * Comes from productDetails.getProduct(). When a group is selected, its reward id and rate are
     * overwritten with the matching activity's values, so the rate label and the retrace text show
     * the group's rate.
     */
    private MallProductInfo productInfo;
    private MemberPoints memberPoints;
    /**
     * Backs the horizontal group switcher. With a selected group, the list starts with a synthetic
     * ordinary-price entry (activity 0, 0 persons, sale price) and then holds every other activity
     * except the selected one.
     */
    private List<ProductDetailActivityView> mallGoodsGroupInfos = new ArrayList<>();//拼团列表
    private MallGoodsGroupListAdpter mallGoodsGroupListAdpter;
    /**
     * Set by newInstance or from getParentFragment; used to switch tabs, open dialogs and change
     * the parent's title and tabs.
     */
    private ProductDetailsMainFragment mainFragment;

    /**
     * The activity whose id and person count match brandWholesale. It stays null when no group was
     * passed, and also when none matches. When it is non-null, the group panels and the group
     * dialogs are shown.
     */
    ProductDetailActivityView productDetailActivityView;//默认拼团
    /**
     * Null when the "groupInfo" argument is missing or holds null.
     */
    BrandWholesale brandWholesale;

    /**
     * Inflated again for each group-members dialog, so it always refers to the newest dialog's
     * footer.
     */
    FooterGroupHeaderBinding footerBinding;

    /**
     * Each instance of this fragment keeps its own parent, so a later call does not replace the
     * parent of instances already showing.
     */
    public static MallGoodsInfoFragment newInstance(ProductDetailsMainFragment f, Bundle bundle) {
        MallGoodsInfoFragment fragment = new MallGoodsInfoFragment();
        fragment.mainFragment = f;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall_goods_info, container, false);
        // A page restored by the child fragment manager was not built by newInstance, so it takes
        // its parent from there.
        if (mainFragment == null) {
            mainFragment = (ProductDetailsMainFragment) getParentFragment();
        }
        // Needs both binding and mainFragment set, so it must come after the two steps above.
        initViews();
        return binding.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        L.e("商品介绍页面");
        // Paired with the unregister in onDestroyView, so each new view registers once.
        EventBus.getDefault().register(this);
        //设置商品信息
        if (getArguments().containsKey("productInfo")) {
            productDetails = (MallProductDetails) getArguments().getSerializable("productInfo");
        }

        // A key whose value is null is handled like a missing key, and the "N persons group price"
        // label is hidden.
        if (getArguments().containsKey("groupInfo") && getArguments().getSerializable("groupInfo") != null) {
            brandWholesale = (BrandWholesale) getArguments().getSerializable("groupInfo");
        } else {
            brandWholesale = null;
            binding.goodsInfo.tvPreferentialGroupPerson.setVisibility(View.GONE);
        }

        if (productDetails != null) {
            productInfo = productDetails.getProduct();
            mallGoodsGroupInfos.clear();
            if (brandWholesale != null) {
                // Synthetic first entry that lets the user switch back to the ordinary sale price;
                // activity id 0 and 0 persons mark it.
                ProductDetailActivityView groupView = new ProductDetailActivityView();
                groupView.setActivityId(0);
                groupView.setGroupPersonsNum(0);
                groupView.setActivityProductId(productInfo.getId());
                groupView.setActivityPrice(MyUtils.getBigDecimalVal(productInfo.getSalePrice()));
                mallGoodsGroupInfos.add(groupView);
                for (ProductDetailActivityView infoBean : productDetails.getProductDetailActivityViewList()) {
                    // Both activity id and person count must match. For example, groupInfo 7/3
                    // selects entry 7/3, while entry 7/5 goes into the switcher. If several
                    // entries match, the last one wins.
                    if (infoBean.getActivityId() == brandWholesale.getActivityId() && infoBean.getGroupPersonsNum() == brandWholesale.getGroupPersonsNum()) {
                        productDetailActivityView = infoBean;
                        binding.goodsInfo.tvPreferentialGroupPerson.setVisibility(View.VISIBLE);
                        binding.goodsInfo.tvPreferentialGroupPerson.setText("(" + infoBean.getGroupPersonsNum() + "人拼团价)");
                        // Copied into the product so that setMemberLevel and the retrace text
                        // below use the group's rate.
                        productInfo.setTnRewardId(infoBean.getTnRewardId());
                        productInfo.setTnRewardRate(infoBean.getTnRewardRate());
                    } else {
                        mallGoodsGroupInfos.add(infoBean);
                    }
                }
            } else {
                L.e("初始化列表数据2长度" + productDetails.getProductDetailActivityViewList().size());
                productDetailActivityView = null;
                // Without a group, every activity goes into the switcher, and the switcher is
                // hidden when there are none.
                mallGoodsGroupInfos.addAll(productDetails.getProductDetailActivityViewList());
                if (productDetails.getProductDetailActivityViewList().size() == 0) {
                    binding.goodsInfo.goodsInfoGroupList.setVisibility(View.GONE);
                } else {
                    binding.goodsInfo.goodsInfoGroupList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            L.e("商品详情数据获取出错");
        }

        if (productInfo != null) {
            // Read after the group override above, so it holds the group's rate when a group was
            // selected.
            BigDecimal highestRewardRate = productInfo.getTnRewardRate();
            //设置现价
            if (!productInfo.isHasSku() || TextUtils.isEmpty(productInfo.getScopePrice())) {
                binding.goodsInfo.preferentialPrice.setText("¥ " + MyUtils.getBigDecimalVal(productInfo.getSalePrice()));
            } else {
                binding.goodsInfo.preferentialPrice.setText("¥ " + productInfo.getScopePrice());
            }

            if (productDetailActivityView != null && !TextUtils.isEmpty(productDetailActivityView.getActivityPrice())) {
                // The group's activity price replaces the text as it stands, without the "¥ "
                // prefix that the branches above add.
                binding.goodsInfo.preferentialPrice.setText(productDetailActivityView.getActivityPrice());
            }

            //设置原价及划线
            if (brandWholesale != null) {
                if (productInfo.getSalePrice() != null && productInfo.getSalePrice().compareTo(new BigDecimal(0)) > 0) {
                    binding.goodsInfo.originalPrice.setVisibility(View.VISIBLE);
                    binding.goodsInfo.originalPrice.setText("¥ " + productInfo.getSalePrice());
                } else {
                    binding.goodsInfo.originalPrice.setVisibility(View.GONE);
                }
            } else if (productInfo.getMarketPrice() != null && productInfo.getMarketPrice().doubleValue() > 0) {
                binding.goodsInfo.originalPrice.setVisibility(View.VISIBLE);
                binding.goodsInfo.originalPrice.setText("¥ " + MyUtils.getBigDecimalVal(productInfo.getMarketPrice()));
            } else {
                binding.goodsInfo.originalPrice.setVisibility(View.GONE);
            }

            //设置是否可用积分抵用
            if (productInfo.getUseExchangePoint() == 1) {
                binding.goodsInfo.tvUfIcon.setVisibility(View.VISIBLE);
            } else {
                binding.goodsInfo.tvUfIcon.setVisibility(View.GONE);
            }

            // ORs in the strike-through flag and keeps the paint's other flags; it is applied
            // whether or not the label is visible.
            binding.goodsInfo.originalPrice.getPaint().setFlags(binding.goodsInfo.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            //设置折返说明
            if (productInfo.getSalePrice() != null && highestRewardRate != null) {
                opinionRetraceValue(productInfo.getSalePrice(), highestRewardRate);
            }

            //设置会员等级的最高折返率
            setMemberLevel();

            //设置轮播图
            if (!TextUtils.isEmpty(productInfo.getCarouselUrl())) {
                binding.bannerView.setVisibility(View.VISIBLE);
                bannerImageUrl = MyUtils.getList(productInfo.getCarouselUrl());
                setBannerView();
            } else {
                binding.bannerView.setVisibility(View.GONE);
            }

            //设置名称
            if (!TextUtils.isEmpty(productInfo.getProductName())) {
                binding.goodsInfo.tvGoodsName.setText(productInfo.getProductName());
            }

            //设置评论内容
            binding.goodsInfo.tvPeopleEvaluation.setText("(" + productInfo.getReviewNum() + ")");
            // productDetails is non-null here because productInfo was taken from it above.
            mallGoodsComments = productDetails.getProductReviews();
            if (mallGoodsComments != null && mallGoodsComments.size() > 0) {
                binding.goodsInfo.tvNoComment.setVisibility(View.GONE);
                setMallCommentView();
            } else {
                binding.goodsInfo.tvNoComment.setVisibility(View.VISIBLE);
            }

            //设置详情内容
            List<String> detailImg = MyUtils.getList(productInfo.getDescription());
            if (detailImg != null && detailImg.size() > 0) {
                setDetailData(detailImg);
            } else {
                // With no detail images, the content view is shown and then the empty view with
                // the "no description" message.
                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                if (binding.stateLayout != null) {
                    binding.stateLayout.showEmptyView("暂无详情描述！");
                }
            }

            //设置拼团数据
            if (productDetailActivityView != null) {

                binding.goodsInfo.buyerReading.setText("拼团规则");
                binding.goodsInfo.llGroupPerson.setVisibility(View.VISIBLE);
                binding.goodsInfo.tvGroupNumber.setText(String.format("%s人团", productDetailActivityView.getGroupPersonsNum()));
                binding.goodsInfo.tvHaveBought.setText(String.format("已拼%s件", productDetailActivityView.getSaleNum()));
                if (productDetailActivityView.getOrderActivityGroupViewList() != null && productDetailActivityView.getOrderActivityGroupViewList().size() > 0) {
                    binding.goodsInfo.goodsInfoGroupParent.setVisibility(View.VISIBLE);
                    binding.goodsInfo.goodsInfoGroupPromptly.setVisibility(View.GONE);
                    binding.goodsInfo.tvGroupGoodsPromptly.setText(String.format("¥%s发起拼团", productDetailActivityView.getActivityPrice()));

                    binding.goodsInfo.groupRecyclerView.setVisibility(View.VISIBLE);
                    binding.goodsInfo.tvHaveGroupNumber.setText(String.format("%s人正在等您拼团，可直接参与", productDetailActivityView.getCounts()));

                    LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
                    binding.goodsInfo.groupRecyclerView.setLayoutManager(layoutManager);
                    // The adapter reads the selected activity's open-group list directly.
                    GoodsInfoGroupAdapter groupAdapter = new GoodsInfoGroupAdapter(_mActivity, productDetailActivityView.getOrderActivityGroupViewList());
                    binding.goodsInfo.groupRecyclerView.setAdapter(groupAdapter);

                    groupAdapter.setOnclickListener(new GoodsInfoGroupAdapter.InfoGroupItemOnClickListener() {
                        @Override
                        public void itemClick(View view, OrderActivityGroupViewList bean) {
                            L.e("拼团1-1");
                            // Tapping an open group loads its members and then shows
                            // showGoodsInfoGroupDialog.
                            getGoodsGroupInfo(bean.getPinOrderNo());
                        }

                        @Override
                        public void onTimeFinish(View v, int position) {
                            L.e("拼团1-1，触发方法onTimeFinish");
                            // When a group's countdown ends, the parent reloads. This fragment
                            // then copies the parent's details and product, and resets the adapter
                            // with the open-group list of the activity held in
                            // productDetailActivityView.
                            mainFragment.doGetProductInfoGroup();
                            productDetails = mainFragment.mallProductDetails;
                            productInfo = mainFragment.productInfo;
                            groupAdapter.setData(productDetailActivityView.getOrderActivityGroupViewList());
                        }
                    });

                    binding.goodsInfo.goodsInfoGroupParent.setVisibility(View.VISIBLE);
                    // "See all" is offered only when there are more than two open groups.
                    if (productDetailActivityView.getOrderActivityGroupViewList().size() > 2) {
                        binding.goodsInfo.tvSeeAllGroup.setVisibility(View.VISIBLE);
                    } else {
                        binding.goodsInfo.tvSeeAllGroup.setVisibility(View.GONE);
                    }
                } else {
                    binding.goodsInfo.goodsInfoGroupParent.setVisibility(View.GONE);
                    binding.goodsInfo.goodsInfoGroupPromptly.setVisibility(View.VISIBLE);
                    binding.goodsInfo.tvGroupGoodsPromptly.setText(String.format("¥%s发起拼团", productDetailActivityView.getActivityPrice()));
                }
            } else {
                binding.goodsInfo.goodsInfoGroupParent.setVisibility(View.GONE);
                binding.goodsInfo.goodsInfoGroupPromptly.setVisibility(View.GONE);
                binding.goodsInfo.buyerReading.setText("购买须知");
                binding.goodsInfo.llGroupPerson.setVisibility(View.GONE);
            }

        } else {
            // Without product data, the main state layout shows the failure message; its empty
            // action, set below, posts a refresh event.
            if (binding.mainStateLayout != null) {
                binding.mainStateLayout.showContentView();
            }
            if (binding.mainStateLayout != null) {
                binding.mainStateLayout.showEmptyView("加载失败，请重新加载！");
            }
        }

        //设置监听事件
        binding.fabUpSlide.hide();
        binding.fabUpSlide.setOnClickListener(this);
        binding.goodsInfo.llPullUp.setOnClickListener(this);
        binding.svSwitch.setOnSlideDetailsListener(this);
        binding.goodsInfo.tvRetrace.setOnClickListener(this);
        binding.goodsInfo.commentLayout.setOnClickListener(this);
        binding.goodsInfo.buyerReading.setOnClickListener(this);

        binding.goodsInfo.tvSeeAllGroup.setOnClickListener(this);//查看所有拼团
        binding.goodsInfo.tvGroupGoodsPromptly.setOnClickListener(this);//立即拼团

        binding.svSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the slide layout lets the scroll view's parent intercept touches again.
                // Returning false leaves the event to the view itself.
                binding.myScroll.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        binding.myScroll.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the inner scroll view stops its parent from intercepting, so vertical
                // scrolling stays in the scroll view.
                binding.myScroll.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        binding.myScroll.setOnScrollChangeListener(this);
        binding.goodsInfo.applicantMember.setOnClickListener(this);
        binding.mainStateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MallProductRefreshEvent());
            }
        });

        //设置拼团数据
        mallGoodsGroupListAdpter = new MallGoodsGroupListAdpter(_mActivity, mallGoodsGroupInfos);
        LinearLayoutManager groupLayout = new LinearLayoutManager(_mActivity);
        // Horizontal, so the group entries sit in one row.
        groupLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.goodsInfo.goodsInfoGroupList.setLayoutManager(groupLayout);
        binding.goodsInfo.goodsInfoGroupList.setAdapter(mallGoodsGroupListAdpter);
        mallGoodsGroupListAdpter.setOnclickListener(this);
    }

    /**
     * Turns the percentage rate into a per-300-yuan amount. The rate is divided by 100 exactly,
     * without rounding, before multiplying, so 12.5 becomes 0.125 and the per-block amount is
     * 0.125 × 300 = 37.50.
     */
    private void opinionRetraceValue(BigDecimal productPrice, BigDecimal highestRate) {
        BigDecimal retraceRate = highestRate.divide(new BigDecimal(100));
        BigDecimal retracingHighest = retraceRate.multiply(new BigDecimal(300));
        int nuber;
        List<String> retraceList;
        // Picks one of three texts by comparing the price with 300: exactly 300, above it, or
        // below it. For example, price 200 at rate 10 gives 30.00 per block and the "not yet 300"
        // wording.
        if (productPrice.doubleValue() == 300) {
            retraceList = new ArrayList<>();
            retraceList.add("购买此商品花费300元");
            retraceList.add(String.format("根据折返规则：每累计消费满300元折返至%s元，分300天到账", MyUtils.getBigDecimalVal(retracingHighest)));
            retraceList.add(String.format("将折返您%s元，300天折返完", MyUtils.getBigDecimalVal(retracingHighest)));
        } else if (productPrice.doubleValue() > 300) {
            // Counts whole 300-yuan blocks. The quotient is rounded down to two decimals and
            // intValue then drops the fraction. For example, 750 gives 2.50, so nuber is 2, b is
            // 750 − 600 = 150 and the total shown is 2 × 37.50.
            BigDecimal price = productPrice.divide(new BigDecimal(300), 2, BigDecimal.ROUND_DOWN);
            nuber = price.intValue();
            BigDecimal b = productPrice.subtract(new BigDecimal(nuber).multiply(new BigDecimal(300)));
            retraceList = new ArrayList<>();
            retraceList.add(String.format("购买此商品花费%s元", MyUtils.getBigDecimalVal(productPrice)));
            retraceList.add(String.format("根据折返规则：每累计消费满300元折返至%s元，分300天到账", MyUtils.getBigDecimalVal(retracingHighest)));
            // The total is the number of blocks times the per-block amount. For example, 900 at
            // rate 10 gives 3 × 30.00 = 90.00.
            retraceList.add(String.format("将折返您%s元，300天折返完", MyUtils.getBigDecimalVal(new BigDecimal(nuber).multiply(retracingHighest))));
            // The leftover line is added only when a partial block remains; 900 leaves b = 0, so
            // no line is added.
            if (b != null && b.doubleValue() > 0) {
                retraceList.add(String.format("剩余的%s元将累计到下次消费300元再折返您%s元", MyUtils.getBigDecimalVal(b), MyUtils.getBigDecimalVal(retracingHighest)));
            }
        } else {
            retraceList = new ArrayList<>();
            retraceList.add("购买此商品不满300元");
            retraceList.add(String.format("根据折返规则：每累计消费满300元折返至%s元，分300天到账", MyUtils.getBigDecimalVal(retracingHighest)));
            retraceList.add(String.format("累计满300元后再进行折返您%s元", MyUtils.getBigDecimalVal(retracingHighest)));
        }
        setRetraceList(retraceList);
    }

    private void setRetraceList(@NonNull List<String> retraceList) {
        // Every branch of opinionRetraceValue adds at least three lines, so calls from there
        // always set an adapter.
        if (retraceList != null && retraceList.size() > 0) {
            MallGoodsInfoRetraceAdapter adapter = new MallGoodsInfoRetraceAdapter(_mActivity, retraceList);
            binding.goodsInfo.retraceListView.setAdapter(adapter);
        }
    }

    private void setMemberLevel() {
        // Called from initViews and from the login and member-level event handlers; it does
        // nothing until product data exists.
        if (productInfo == null) {
            return;
        }
        // A null user is handled as logged out, matching onClick, which opens the login page in
        // that case.
        User user = AppContext.getUser_2();
        if (user == null) {
            // A rate above 0 shows "return up to X%"; a null or non-positive rate shows "no
            // return".
            if (productInfo.getTnRewardRate() != null && productInfo.getTnRewardRate().doubleValue() > 0) {
                binding.goodsInfo.tvHighestRewardRate.setText("折返至" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%");
            } else {
                binding.goodsInfo.tvHighestRewardRate.setText("不进入折返");
            }
            binding.goodsInfo.tvHighestRewardRate.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.ic_goods_tag_background));
            // The button reads "log in" here; onClick opens LoginFragment while no user is
            // present.
            binding.goodsInfo.applicantMember.setText("登   录");
            binding.goodsInfo.applicantMember.setVisibility(View.VISIBLE);

            binding.goodsInfo.llRetrace.setVisibility(View.VISIBLE);
        } else if (user.getMemberLevel() == 0) {
            // Level 0 shows the "no return for non-members" tag without a background and an
            // upgrade prompt with the product's rate, and hides the retrace explanation.
            binding.goodsInfo.tvHighestRewardRate.setText("非会员无折返");
            binding.goodsInfo.tvHighestRewardRate.setBackground(null);
            binding.goodsInfo.tvHighestRewardRate.setVisibility(View.VISIBLE);
            binding.goodsInfo.applicantMember.setText("升级店长享受" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%折返");
            binding.goodsInfo.applicantMember.setVisibility(View.VISIBLE);
            binding.goodsInfo.llRetrace.setVisibility(View.GONE);
        } else {
            // Any level other than 0 shows the rate tag, hides the apply button and shows the
            // retrace explanation.
            if (productInfo.getTnRewardRate() != null && productInfo.getTnRewardRate().doubleValue() > 0) {
                binding.goodsInfo.tvHighestRewardRate.setText("折返至" + MyUtils.getBigDecimalVal(productInfo.getTnRewardRate()) + "%");
            } else {
                binding.goodsInfo.tvHighestRewardRate.setText("不进入折返");
            }
            binding.goodsInfo.tvHighestRewardRate.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.ic_goods_tag_background));
            binding.goodsInfo.applicantMember.setVisibility(View.GONE);

            binding.goodsInfo.llRetrace.setVisibility(View.VISIBLE);
        }
    }

    private void setBannerView() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        binding.bannerView.setImgs(bannerImageUrl);
        binding.bannerView.setAdvertisementOpenListener(this);
        if (!bannerImageUrl.isEmpty()) {
            // When the helper's height differs from the screen width, that height is used
            // directly; otherwise the first image is loaded to measure it.
            int height = PicAdapterUtil.getHeight4Width(bannerImageUrl.get(0), DisplayUtils.getScreenWidth());
            if (height != DisplayUtils.getScreenWidth()) {
                binding.bannerView.getLayoutParams().height = height;
            } else {
                Glide.with(_mActivity).load(bannerImageUrl.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int mImageWidth = resource.getWidth();
                        int mImageHeight = resource.getHeight();
                        int screenWidth = DisplayUtils.getScreenWidth();
                        // Scales the image to screen width and multiplies before dividing to keep
                        // integer precision. For example, a 750×500 image on a 1080 screen gives
                        // 1080 × 500 / 750 = 720.
                        int height = screenWidth * mImageHeight / mImageWidth;
                        binding.bannerView.getLayoutParams().height = height;
                    }
                });
            }
        }
    }

    /**
     * 设置评论列表
     */
    private void setMallCommentView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        binding.goodsInfo.recyclerComment.setLayoutManager(layoutManager);
        // The adapter is built on the reviews list taken from productDetails in initViews.
        mallGoodsCommentAdapter = new MallGoodsCommentAdapter(_mActivity, mallGoodsComments);
        binding.goodsInfo.recyclerComment.setAdapter(mallGoodsCommentAdapter);
    }


    /**
     * 设置商品详细数据
     */
    public void setDetailData(List<String> image) {
        // Clearing first means a repeated call replaces the images instead of appending them.
        binding.llImage.removeAllViews();
        binding.llImage.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        for (int i = 0; i < image.size(); i++) {
            ImageView imageView = new ImageView(_mActivity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            // Each URL gets its own ImageView; a failed load shows the bg_snatch_record drawable.
            Glide.with(_mActivity).load(image.get(i)).error(R.drawable.bg_snatch_record).into(imageView);
            binding.llImage.addView(imageView);
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed here do nothing.
        int id = view.getId();
        if (id == R.id.fab_up_slide) {
            // Scrolls back to the top and closes the detail section, as onScrollToStart also does.
            binding.svGoodsInfo.smoothScrollTo(0, 0);
            binding.svSwitch.smoothClose(true);
        } else if (id == R.id.ll_pull_up) {
            // Slides open the detail image section; onStatusChanged then updates the parent's
            // header.
            binding.svSwitch.smoothOpen(true);
        } else if (id == R.id.tv_retrace) {
            //折返说明的效果
            if (retraceTag == 0) {
                // Toggles the retrace list between shown and hidden, then updates the arrow icon
                // to match.
                retraceTag = 1;
                binding.goodsInfo.retraceListView.setVisibility(View.VISIBLE);
            } else {
                retraceTag = 0;
                binding.goodsInfo.retraceListView.setVisibility(View.GONE);
            }
            setCompoundDrawables();
        } else if (id == R.id.comment_layout) {
            // Switches the parent's pager to the page at index 2.
            mainFragment.binding.vpContent.setCurrentItem(2);
        } else if (id == R.id.applicant_member) {//登录/申请会员
            // Logged-out users go to login; logged-in users go to the member application page with
            // mainJumpType 3.
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("mainJumpType", 3);
                start(MemberApplyFragment.newInstance(bundle));
            }
        } else if (id == R.id.buyer_reading) {
            mainFragment.setBuyerReadingDialog();
        } else if (id == R.id.tv_see_all_group) {//查看所有拼团
            showGroupDialog();
        } else if (id == R.id.tv_group_goods_promptly) {//立即拼团
            // A sale status of 1 is reported as "off the shelf"; any other status opens the
            // parent's spec dialog in mode 3 with no existing group.
            int saleStatus = productInfo.getSaleStatus();
            if (saleStatus == 1) {
                ToastUtil.show(_mActivity, "商品已下架");
            } else {
                mainFragment.setSpecificationDialog(3, null);
            }
        }
    }

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // When open, the fab is shown, pager swiping is locked, and the title replaces the tabs;
        // any other status reverses all three.
        if (status == SlideDetailsLayout.Status.OPEN) {
            //已经处于打开状态
            binding.fabUpSlide.show();
            mainFragment.binding.vpContent.setNoScroll(true);
            mainFragment.binding.tvTitle.setVisibility(View.VISIBLE);
            mainFragment.binding.pstTabs.setVisibility(View.GONE);
        } else {
            binding.fabUpSlide.hide();
            mainFragment.binding.vpContent.setNoScroll(false);
            mainFragment.binding.tvTitle.setVisibility(View.GONE);
            mainFragment.binding.pstTabs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置折返说明文字右边的icon
     */
    private void setCompoundDrawables() {
        // The right arrow is the default and the down arrow marks the expanded state.
        Drawable drawable_right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_right_deltoid);
        if (retraceTag == 1) {
            drawable_right = ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_down);
        }
        binding.goodsInfo.tvRetrace.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_right, null);
    }

    @Override
    public void onScrollToStart() {
        // Reaching the top of the scroll view closes the details the same way the fab click does.
        binding.svGoodsInfo.smoothScrollTo(0, 0);
        binding.svSwitch.smoothClose(true);
    }

    @Override
    public void onScrollToEnd() {

    }

    @Override
    public void openWayListener(Context context, Advertisement advertisement) {
        // Banner clicks are passed to AdvertisementOpenUtil with the tapped advertisement.
        AdvertisementOpenUtil.mallOpenWay(context, advertisement);
    }

    @Override
    public void onDestroyView() {
        // Checked first so that unregister runs only for an instance that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        // Redraws the rate tag and the login/upgrade button for the new level.
        setMemberLevel();
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // Redraws the member prompt after logging in or out.
        setMemberLevel();
    }

    @Subscribe
    public void onLoadComplect(MallLoadCompleteEvent event) {
        // Closes the progress dialog opened by setBannerView, scrolls to the top and closes the
        // details.
        binding.svGoodsInfo.smoothScrollTo(0, 0);
        ((BaseActivity) _mActivity).closeProgressDialog();
        binding.svSwitch.smoothClose(true);
    }

    //更新拼团商品
    @Override
    public void onClick(View view, ProductDetailActivityView data) {
        // A switcher tap posts the chosen activity, the synthetic ordinary-price entry included,
        // as a MallGroupRefreshEvent.
        EventBus.getDefault().post(new MallGroupRefreshEvent(data));
    }



    private void showGoodsInfoGroupDialog(ActivityGroupOrderList bean) {
        // Builds a dialog 80% of the screen wide, with the group's avatars in a horizontal list
        // and a footer placeholder shown while persons are still needed.
        List<String> headImageList = MyUtils.getList(bean.getHeadPics());
        final Dialog dialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View infoGroupView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_goods_info_group, null);
        dialog.setContentView(infoGroupView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) infoGroupView.getLayoutParams();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        infoGroupView.setLayoutParams(lp);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        TextView tv_nick_name = infoGroupView.findViewById(R.id.tv_nick_name);
        TextView tv_group_diff_price = infoGroupView.findViewById(R.id.tv_group_diff_price);
        TimeTextView time_text_view = infoGroupView.findViewById(R.id.time_text_view);
        RecyclerView recycler_view_header = infoGroupView.findViewById(R.id.recycler_view_header);
        TextView tv_group = infoGroupView.findViewById(R.id.tv_group);
        TextView tvFooterGroup = (TextView) infoGroupView.findViewById(R.id.tv_footer_group);
        ImageView iv_close = infoGroupView.findViewById(R.id.iv_close);

        ImageView iv_footer_group_header = infoGroupView.findViewById(R.id.iv_footer_group_header);
        iv_footer_group_header.setVisibility(View.GONE);
        DialogGoodsInfoGroupHeaderAdapter adapter = new DialogGoodsInfoGroupHeaderAdapter(_mActivity, headImageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_header.setLayoutManager(layoutManager);
        recycler_view_header.setAdapter(adapter);
        // The footer is inflated per dialog and handed to the adapter as its footer view.
        footerBinding = DataBindingUtil.inflate(LayoutInflater.from(_mActivity), R.layout.footer_group_header, recycler_view_header, false);
        adapter.setmFooterView(footerBinding.getRoot());
        // needPersonNum is a string; the footer placeholder shows only when it parses to a value
        // above 0.
        if (!TextUtils.isEmpty(bean.getNeedPersonNum()) && Integer.valueOf(bean.getNeedPersonNum()) > 0) {
            footerBinding.ivFooterGroupHeader.setVisibility(View.VISIBLE);
        } else {
            footerBinding.ivFooterGroupHeader.setVisibility(View.GONE);
        }
        String nameString = String.format("参与<font color='#000000'>%s</font>的拼团", bean.getNickName());
        tv_nick_name.setText(Html.fromHtml(nameString));
        // Reads the selected activity's price. This dialog is reached only from group lists that
        // exist when productDetailActivityView is non-null.
        String diffString = String.format("还差%s名额，只要<font color='#e09504'>¥%s</font>元", bean.getNeedPersonNum(), productDetailActivityView.getActivityPrice());
        tv_group_diff_price.setText(Html.fromHtml(diffString));
        // endTime is treated as seconds remaining and turned into an absolute instant. For
        // example, 3600 gives now + 3,600,000 ms.
        long time = bean.getEndTime() * 1000L + System.currentTimeMillis();
        time_text_view.setTimes(time, TimeTextView.NODAY);
        // canBuy 0, 1 and 2 label the button join, invite and pay; any other value keeps the
        // layout's text.
        if (bean.getCanBuy() == 0) {
            tv_group.setText("参与拼团");
        } else if (bean.getCanBuy() == 1) {
            tv_group.setText("邀请拼团");
        } else if (bean.getCanBuy() == 2) {
            tv_group.setText("去支付");
        }
        tv_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stock is checked before any action; at 0 or below the dialog closes with a
                // sold-out toast.
                if (productInfo.getStock() <= 0) {
                    ToastUtil.show2(_mActivity, "商品已售罄");
                    dialog.dismiss();
                    return;
                }

                // Join opens the spec dialog with this group, invite opens the share dialog when
                // share data exists, and pay opens the order detail when an order number exists.
                if (bean.getCanBuy() == 0) {
                    mainFragment.setSpecificationDialog(3, bean);
                } else if (bean.getCanBuy() == 1) {
                    ShareView shareView = bean.getShareView();
                    if (shareView != null) {
                        ShareDialogUtils dialogUtils = new ShareDialogUtils(_mActivity);
                        dialogUtils.showShareDialog(shareView.getTitle(),
                                shareView.getContent(), 0, shareView.getImgUrl(), shareView.getUrl());
                    }
                } else if (bean.getCanBuy() == 2) {
                    if (!TextUtils.isEmpty(bean.getOrderNo())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", bean.getOrderNo());
                        EventBus.getDefault().post(new StartFragmentEvent(MallOrdersDetailFragment.newInstance(bundle)));
                    } else {
                        ToastUtil.show(_mActivity, "订单号为空！");
                    }
                }
                // The dialog closes after any of the actions.
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 获取拼团成员
     */
    private void getGoodsGroupInfo(String pinOrderNo) {
        // The request carries only pinOrderNo; the progress dialog is closed on both success and
        // failure.
        RequestUrlParams params = new RequestUrlParams();
        params.put("pinOrderNo", pinOrderNo);
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        HttpHelper.getHelper().httpsMallAppShopGet("api/activitygroup/orderPersonList", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only errcode 0 is used; the data is parsed into an ActivityGroupOrderList and
                // the members dialog opens.
                if (result.getErrcode() == 0) {
                    ActivityGroupOrderList orderList = JsonUtil.toObject(result.getData(), ActivityGroupOrderList.class);
                    if (orderList != null) {
                        showGoodsInfoGroupDialog(orderList);
                    }
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Looked up from the group list dialog after its first request is issued; the response
     * callback sets its visibility.
     */
    LinearLayout ll_group_hint;
    /**
     * Shared by every group list dialog and cleared on each successful response, so it holds only
     * the latest page.
     */
    private List<ActivityGroupOrderList> dialogDataList = new ArrayList<>();

    public void showGroupDialog() {
        // Builds a dialog 80% wide and 50% high with a paged list of open groups for the selected
        // activity.
        final Dialog dialog = new Dialog(_mActivity, R.style.OrderCustomDialog);
        View dialogView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_brand_wholesale_list, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.dialog_delivery_storage);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        dialogView.setLayoutParams(lp);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        AutoLoadRecyclerView recycler_brand_dialog = dialogView.findViewById(R.id.recycler_brand_dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recycler_brand_dialog.setLayoutManager(layoutManager);
        DialogBrandWholesaleAdapter adapter = new DialogBrandWholesaleAdapter(_mActivity, dialogDataList);
        recycler_brand_dialog.setAdapter(adapter);
        // Five rows per page; doGetWholesaleGroup shows the hint once a full page is loaded.
        recycler_brand_dialog.pageSize = 5;//每页5条
        adapter.setOnclickListener(new DialogBrandWholesaleAdapter.DialogItemOnClickListener() {
            @Override
            public void dialogItemClick(View view, ActivityGroupOrderList bean) {
                L.e("拼团1-2");
                // Picking a group loads its members, and this dialog closes.
                getGoodsGroupInfo(bean.getPinOrderNo());
                dialog.dismiss();
            }

            @Override
            public void onTimeFinish(View view, int position) {
                // When a row's countdown ends, the list is requested again.
                doGetWholesaleGroup(false, recycler_brand_dialog, adapter);
            }

        });

        TextView tv_spell_group = dialogView.findViewById(R.id.tv_spell_group);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_spell_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // "Start a group" closes this dialog and opens the spec dialog in mode 3 without
                // an existing group.
                mainFragment.setSpecificationDialog(3, null);
            }
        });

        // The first load starts before ll_group_hint is assigned on the next line.
        doGetWholesaleGroup(true, recycler_brand_dialog, adapter);
        ll_group_hint = dialogView.findViewById(R.id.ll_group_hint);

    }

    private void doGetWholesaleGroup(boolean isMore, AutoLoadRecyclerView recyclerView, DialogBrandWholesaleAdapter adapter) {
        recyclerView.haveMore = false;

        RequestUrlParams params = new RequestUrlParams();
        // Sends the activity id, the product id and the list's current pageNo and pageSize.
        params.put("activityId", productDetailActivityView.getActivityId());//活动id
        params.put("productId", productInfo.getId());//商品id
        params.put("pageNo", recyclerView.pageNo);
        params.put("pageSize", recyclerView.pageSize);
        HttpHelper.getHelper().httpsMallAppShopGet("api/activitygroup/orderList", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                recyclerView.loadingMore = false;
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        L.e("拼团列表结果：" + result);
                        List<ActivityGroupOrderList> list = JsonUtil.toList(listResult.getData(), ActivityGroupOrderList.class);
                        // The list is replaced rather than appended, so each response shows only
                        // that page.
                        dialogDataList.clear();
                        if (list != null && list.size() > 0) {
                            dialogDataList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                if (ll_group_hint != null) {
                }
                // The hint appears only when at least five rows, a full page, are loaded.
                if (dialogDataList.size() >= 5) {
                    ll_group_hint.setVisibility(View.VISIBLE);
                } else {
                    ll_group_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int status) {
                recyclerView.loadingMore = false;
            }
        });
    }

}
