/*
 * Shows one merchant's dish menu and a locally stored shopping cart, with a second pager tab for
 * the merchant's comments. Loading runs as a chain of requests: merchant details (only when no
 * merchant came in the arguments), then the city's point purchase limit, then the menu, and
 * finally the cart read from the local database if a user is logged in. Count changes come from
 * two places: onUpdates for taps in the menu fragment and onUpdateDetailList for taps in the cart
 * list. Both write to the database first, then copy the returned count into productCategorizes and
 * productList, post a ChangeSectionEvent and redraw the cart bar through setShopAdapter. Adding an
 * item also plays a "fly to cart" image animation on an overlay attached to the activity window.
 */
package com.tn.omg.common.app.fragment.dishes;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.dishes.ShopCarAdapter;
import com.tn.omg.common.app.adapter.dishes.TabFragmentPagerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.comment.DishesCommentFragment;
import com.tn.omg.common.app.listener.ChangeShopNumEventLisenter;
import com.tn.omg.common.app.listener.ShopToDetailListener;
import com.tn.omg.common.databinding.FragmentDishesMainBinding;
import com.tn.omg.common.db.service.ShopDishesService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.ChangeSectionEvent;
import com.tn.omg.common.event.ShopCarAnimationCleanEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.dishes.ShopAminEvent;
import com.tn.omg.common.event.dishes.ShopCarCleanEvent;
import com.tn.omg.common.event.dishes.ShopRefreshEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.model.dishes.DishesTypeMap;
import com.tn.omg.common.model.dishes.ShopDishes;
import com.tn.omg.common.model.dishes.SubmitDishesBody;
import com.tn.omg.common.model.dishes.SubmitShopCarResult;
import com.tn.omg.common.model.point.PointLimit;
import com.tn.omg.common.model.promotion.Merchant;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the ShopToDetailListener of the cart adapter, so plus and minus taps inside the
 * cart panel come back through onUpdateDetailList.
 */
public class DishesMainFragment extends BaseFragment implements View.OnClickListener, ShopToDetailListener {


    /**
     * Only used to request merchant details when no Merchant object was passed; after that every
     * request uses merchant.getId().
     */
    private Long merchantId;
    FragmentDishesMainBinding binding;
    ArrayList<BaseFragment> fragmentList;
    /**
     * Number of fly-to-cart animations currently running: onAnimationStart adds one and
     * onAnimationEnd subtracts one. Reaching zero is what allows the overlay to be cleared.
     */
    private int number = 0;
    private boolean isClean = false;
    private ShopCarAdapter shopAdapter;
    private ShopDishesService shopDishesService;
    /**
     * Menu groups returned by the server, with each Dishes holding the count currently in the
     * cart. The same list instance is handed to shopingCarFragment and sent in ChangeSectionEvent,
     * so counts are updated in place.
     */
    private List<DishesTypeMap> productCategorizes;
    /**
     * Cart lines for this merchant. ShopCarAdapter holds this same instance, which is why it is
     * only ever changed with clear, addAll, add and remove and never reassigned.
     */
    private List<ShopDishes> productList;
    /**
     * Full-window transparent layer on the decor view that hosts the flying images.
     */
    private FrameLayout animation_viewGroup;
    private long lastTime;
    /**
     * Reward thresholds (per dish and in total); stays null until doGetPointLimit succeeds, and
     * the reward hints are skipped while it is null.
     */
    private PointLimit limit;
    /**
     * Running number of cart units that count toward the reward, where each dish contributes at
     * most the per-dish threshold. Example with threshold 3: a cart holding five of dish A and two
     * of dish B gives 3 + 2 = 5.
     */
    private int allDishesNum = 0;
    private Merchant merchant;
    /**
     * First pager page, created once in showData and refreshed with setProductCategorizes after
     * each cart reload or clear.
     */
    ShopingCarFragment shopingCarFragment;

    /**
     * Expects either a Serializable "merchant" or a long "merchantId" in args; initView reads
     * both.
     */
    public static DishesMainFragment newInstance(Bundle args) {
        DishesMainFragment fragment = new DishesMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_main, container, false);
        // Runs before the view is returned, so the overlay, the listeners and the first request
        // all exist as soon as the view does.
        initView();
        return attachToSwipeBack(binding.getRoot());
    }


    private void initView() {
        // Paired with the unregister in onDestroyView, so a recreated view registers once again.
        EventBus.getDefault().register(this);
        merchant = (Merchant) getArguments().getSerializable("merchant");
        // Bundle.getLong yields 0 when the key is absent, so merchantId is a number even when only
        // a merchant object was passed.
        merchantId = getArguments().getLong("merchantId");
        // Needs the activity window, which exists once the fragment is attached.
        animation_viewGroup = createAnimLayout();
        productList = new ArrayList<>();
        shopDishesService = DbUtil.getShopDishesService();
        ((BaseActivity) _mActivity).showProgressDialog("加载中,请稍候...");
        // With a merchant already passed, the header is filled at once and the chain starts at the
        // point limit; otherwise the details request runs first and continues to the same step.
        if (merchant == null) {
            doGetMerchantDetail();
        } else {
            showMerchantMsg();
            doGetPointLimit();
        }

        // The cart bar (shopParent) is only shown on the menu page; the comment page hides it.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                if (checkedId == R.id.radioButton1) {
                    // Passing false jumps straight to the page without a scroll animation.
                    binding.viewpager2.setCurrentItem(0, false);
                    binding.shopParent.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radioButton2) {
                    binding.viewpager2.setCurrentItem(1, false);
                    binding.shopParent.setVisibility(View.GONE);
                }
            }
        });
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishFragment();
            }
        });
        binding.viewpager2.setSlideable(false);
        // Pager height is the screen minus the status bar minus 112dp. Example: a 1920px screen
        // with a 72px status bar at density 3 gives 1920 - 72 - 336 = 1512px.
        binding.viewpager2.getLayoutParams().height = DisplayUtils.getScreenHeight() - DisplayUtils.getStatusHeight() - DisplayUtils.dp2px(112);
        binding.viewpager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Every one of these clicks goes to onClick, which dispatches on the view id.
        binding.bgLayout.setOnClickListener(this);
        binding.settlement.setOnClickListener(this);
        binding.shoppingCart.setOnClickListener(this);
        binding.tvClean.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
    }

    /**
     * Builds the two pager pages only on the first call, guarded by fragmentList being null.
     * Requires merchant and productCategorizes to be set, which doGetData ensures before calling
     * it.
     */
    public void showData() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            Bundle bundle = new Bundle();
            // ISSHOW is true only for status 0 when dishes are enabled and the current time lies
            // strictly between the sign start and end times. Statuses 1 to 3 give false, and any
            // other status leaves the key unset.
            if (merchant.getBusinessStatus() == 0) {
                long time = System.currentTimeMillis();
                if (merchant.isEnableDishes() && time < merchant.getSignEndTime().getTime()
                        && time > merchant.getSignStartTime().getTime()) {
                    bundle.putBoolean("ISSHOW", true);
                } else {
                    bundle.putBoolean("ISSHOW", false);
                }
            } else if (merchant.getBusinessStatus() == 1) {
                bundle.putBoolean("ISSHOW", false);
            } else if (merchant.getBusinessStatus() == 2) {
                bundle.putBoolean("ISSHOW", false);
            } else if (merchant.getBusinessStatus() == 3) {
                bundle.putBoolean("ISSHOW", false);
            }
            shopingCarFragment = ShopingCarFragment.newInstance(bundle);
            // Removing through the iterator avoids a ConcurrentModificationException. It drops
            // null groups and groups with no dishes, so later loops over getDishesList never see
            // an empty group.
            Iterator<DishesTypeMap> iter = productCategorizes.iterator();
            while (iter.hasNext()) {
                DishesTypeMap type = iter.next();
                if (type == null) {
                    iter.remove();
                    continue;
                }
                if (type.getDishesList() == null || type.getDishesList().isEmpty()) {
                    iter.remove();
                }
            }
            // Marks the first remaining group as selected; skipped on an empty menu, where get(0)
            // would throw.
            if (!productCategorizes.isEmpty()) {
                productCategorizes.get(0).setSeleted(true);
            }
            shopingCarFragment.setProductCategorizes(productCategorizes);
            // Menu plus and minus taps in the cart page fragment are routed to onUpdates.
            shopingCarFragment.setShopNumEventLisenter(new ChangeShopNumEventLisenter() {
                @Override
                public void onUpdate(long item_id, Dishes product, int flag) {
                    onUpdates(item_id, product, flag);
                }
            });
            fragmentList.add(shopingCarFragment);
            Bundle bundle2 = new Bundle();
            bundle2.putLong("merchantId", merchant.getId());
            bundle2.putSerializable("merchant", merchant);
            DishesCommentFragment dishesCommentFragment = DishesCommentFragment.newInstance(bundle2);
            fragmentList.add(dishesCommentFragment);
            TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
            binding.viewpager2.setAdapter(adapter);
        }
    }

    /**
     * Third step of the load chain. It needs merchant and limit to be set, because doGetShopCar
     * caps counts with limit.
     */
    private void doGetData() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/dishes/menu?merchantId=%s", merchant.getId()),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            productCategorizes = JsonUtil.toList(result.getData(), DishesTypeMap.class);
                            showData();
                            // Without a logged-in user the stored cart is not read here; a later
                            // LoginStatusEvent loads it through reloadShopCar.
                            if (AppContext.getUser_2() != null) {
                                doGetShopCar();
                            }
                        } else {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The cart icon toggles the cart panel. The placeholder text is shown whenever there are
        // no cart lines.
        if (view.getId() == R.id.shopping_cart) {
            if (!productList.isEmpty() && productList != null) {
                binding.defaultText.setVisibility(View.GONE);
            } else {
                binding.defaultText.setVisibility(View.VISIBLE);
            }
            // Opening shows the panel, slides the list in with push_bottom_in and shows the
            // dimming background; closing hides all three views.
            if (binding.cardLayout.getVisibility() == View.GONE) {
                binding.cardLayout.setVisibility(View.VISIBLE);
                Animation push_bottom_in = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);//设置动画效果
                binding.cardShopLayout.setVisibility(View.VISIBLE);
                binding.cardShopLayout.startAnimation(push_bottom_in);
                binding.bgLayout.setVisibility(binding.cardLayout.VISIBLE);
            } else {
                binding.cardLayout.setVisibility(View.GONE);
                binding.bgLayout.setVisibility(View.GONE);
                binding.cardShopLayout.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.settlement) {
            // Checkout needs at least one cart line; otherwise a snackbar is shown for 1000 ms.
            if (productList == null || productList.isEmpty()) {
                Snackbar.make(binding.imageLogo, "请添加商品", 1000).show();
            } else {
                submitShopCar();
            }
        } else if (view.getId() == R.id.bg_layout) {
            binding.cardLayout.setVisibility(View.GONE);
            binding.bgLayout.setVisibility(binding.cardLayout.GONE);
            binding.cardShopLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_clean) {
            showDialog();
        } else if (view.getId() == R.id.tvSearch) {
            // The search page gets the merchant, the reward limit and the current cart lines
            // wrapped in a SubmitDishesBody.
            Bundle b = new Bundle();
            b.putSerializable("merchant", merchant);
            b.putSerializable("goodsLimit", limit);
            SubmitDishesBody dishesBody = new SubmitDishesBody();
            dishesBody.setCartItems(productList);
            b.putSerializable("dishes", dishesBody);
            start(SearchGoodsFragment.newInstance(b));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateDetailList(ShopDishes shopDishes, int flag) {
        lastTime = System.currentTimeMillis();
        L.v(flag + "购物车列表响应菜单列表：之前数量:" + shopDishes.getDishesNum());
        if (flag == 1) {
            int num = shopDishesService.increaseNum(shopDishes.getDishesId(), merchant.getId());
            L.v("购物车列表响应菜单列表：后数量:" + num);
            shopDishes.setDishesNum(num);
            for (DishesTypeMap dishesTypeMap : productCategorizes) {
                for (Dishes dishes : dishesTypeMap.getDishesList()) {
                    if (dishes.getId() == shopDishes.getDishesId()) {
                        dishes.setDishesNum(num);
                    }
                }
            }
            // contains relies on ShopDishes.equals. When it matches, the loop copies the count to
            // every entry with the same dishesId.
            if (!productList.contains(shopDishes)) {
                productList.add(shopDishes);
            } else {
                for (int i = 0; i < productList.size(); i++) {
                    ShopDishes shopProduct = productList.get(i);
                    if (shopDishes.getDishesId() == shopProduct.getDishesId()) {
                        shopProduct.setDishesNum(shopDishes.getDishesNum());
                    }
                }
            }
            // The event lets menu views refresh their counts; setShopAdapter then redraws the
            // list, the badge and the total.
            EventBus.getDefault().post(new ChangeSectionEvent(productCategorizes));
            setShopAdapter();
            showDishesAllNumHint(num);
        } else if (flag == 2) {
            int num = shopDishesService.reduceNum(shopDishes.getDishesId(), merchant.getId());
            shopDishes.setDishesNum(num);
            for (DishesTypeMap dishesTypeMap : productCategorizes) {
                for (Dishes dishes : dishesTypeMap.getDishesList()) {
                    if (dishes.getId() == shopDishes.getDishesId()) {
                        dishes.setDishesNum(num);
                    }
                }
            }
            // A line whose count drops to 0 is removed from the cart; otherwise only its count is
            // updated.
            if (productList.contains(shopDishes)) {
                if (shopDishes.getDishesNum() == 0) {
                    productList.remove(shopDishes);
                } else {
                    for (int i = 0; i < productList.size(); i++) {
                        ShopDishes shopProduct = productList.get(i);
                        if (shopDishes.getDishesId() == shopProduct.getDishesId()) {
                            shopProduct.setDishesNum(shopDishes.getDishesNum());
                        }
                    }
                }
            }
            EventBus.getDefault().post(new ChangeSectionEvent(productCategorizes));
            setShopAdapter();
            // allDishesNum only drops while the new count is below the per-dish threshold, because
            // units above it were never counted. With threshold 3: going from 3 to 2 gives num 2,
            // so it drops by one; going from 5 to 4 gives num 4, so it stays the same.
            if (limit != null && num < limit.getRewardDishesNumThreshold()) {
                allDishesNum--;
            }
        }
    }

    @Override
    public void onRemovePriduct(Dishes product) {
    }

    /**
     * Sums price × count per line, rounding each line to 2 decimals with ROUND_HALF_DOWN before
     * adding it as a double, and also sums the units. Every line must carry its Dishes, which
     * doGetShopCar and onUpdates set. Example: 12.50 × 3 plus 8.00 × 1 shows "¥ 45.50" and a badge
     * of 4.
     */
    public void setPrise() {
        double sum = 0.0;
        int shopNum = 0;
        for (ShopDishes pro : productList) {
            sum += pro.getDishes().getPrice().multiply(new BigDecimal(pro.getDishesNum())).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            shopNum = shopNum + pro.getDishesNum();
        }
        // The badge and the filled cart icon appear only when at least one unit is in the cart.
        if (shopNum > 0) {
            binding.shoppingNum.setVisibility(View.VISIBLE);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop);
        } else {
            binding.shoppingNum.setVisibility(View.GONE);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop0);
        }
        // The price text is drawn in a darker color when the total is above zero and a lighter one
        // when it is zero.
        if (sum > 0) {
            binding.shoppingPrise.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
        } else {
            binding.shoppingPrise.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
        }
        binding.shoppingPrise.setText("¥ " + new DecimalFormat("0.00").format(sum));
        binding.shoppingNum.setText(String.valueOf(shopNum));
    }

    /**
     * flag = 1 增加；flag = 2 减少;
     */
    public void onUpdates(long typeId, Dishes product, int flag) {
        lastTime = System.currentTimeMillis();
        // The database increment returns the new count, which then becomes the Dishes count, the
        // matching menu counts and the cart line count, in that order.
        if (flag == 1) {
            int num = shopDishesService.increaseNum(product.getId(), merchant.getId());
            product.setDishesNum(num);
            for (DishesTypeMap dishesTypeMap : productCategorizes) {
                List<Dishes> dishesList = dishesTypeMap.getDishesList();
                for (Dishes dishes : dishesList) {
                    // A menu item is updated only if both its id and its name equal the tapped
                    // product's.
                    if (dishes.getId() == product.getId() && dishes.getName().equals(product.getName())) {
                        dishes.setDishesNum(num);
                    }
                }
            }
            boolean isHave = false;
            for (int i = 0; i < productList.size(); i++) {
                ShopDishes shopDishes = productList.get(i);
                if (product.getId() == shopDishes.getDishesId()) {
                    shopDishes.setDishesNum(product.getDishesNum());
                    isHave = true;
                }
            }
            // A new line takes the tapped Dishes object itself, which setPrise later reads the
            // price from.
            if (!isHave) {
                ShopDishes shopDishes = new ShopDishes();
                shopDishes.setDishes(product);
                shopDishes.setDishesId(product.getId());
                shopDishes.setDishesNum(product.getDishesNum());
                productList.add(shopDishes);
            }
            EventBus.getDefault().post(new ChangeSectionEvent(productCategorizes));
            setShopAdapter();
            showDishesAllNumHint(num);
        } else if (flag == 2) {
            // Decrement path: the database count is copied to the menu in the same way, and the
            // cart line is removed once it reaches 0.
            int num = shopDishesService.reduceNum(product.getId(), merchant.getId());
            product.setDishesNum(num);
            for (DishesTypeMap dishesTypeMap : productCategorizes) {
                List<Dishes> dishesList = dishesTypeMap.getDishesList();
                for (Dishes dishes : dishesList) {
                    if (dishes.getId() == product.getId() && dishes.getName().equals(product.getName())) {
                        dishes.setDishesNum(num);
                    }
                }
            }
            for (int i = 0; i < productList.size(); i++) {
                ShopDishes shopDishes = productList.get(i);
                if (product.getId() == shopDishes.getDishesId()) {
                    if (product.getDishesNum() == 0) {
                        productList.remove(shopDishes);
                    } else {
                        shopDishes.setDishesNum(product.getDishesNum());
                    }
                }
            }
            EventBus.getDefault().post(new ChangeSectionEvent(productCategorizes));
            setShopAdapter();
            // Same adjustment as in onUpdateDetailList: only decrements that leave the count below
            // the per-dish threshold lower the total.
            if (limit != null && num < limit.getRewardDishesNumThreshold()) {
                allDishesNum--;
            }
        }
    }

    /**
     * Posted when an item is added, carrying its image and its window position; starts one flying
     * image.
     */
    @Subscribe
    public void onShopAminEvent(ShopAminEvent event) {
        doAnim(event.drawable, event.start_location);
    }

    /**
     * Attaches a MATCH_PARENT transparent FrameLayout to the decor view, so the images draw above
     * the whole fragment and can move anywhere in the window. onDestroyView detaches it.
     */
    private FrameLayout createAnimLayout() {
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * isClean is true once every flying image has finished and the cleanup event is still pending.
     * A new animation that starts in that window first removes the leftover images. The finally
     * block leaves isClean false so images started here are not removed by a later call or by
     * the pending cleanup event.
     */
    private void doAnim(Drawable drawable, int[] start_location) {
        if (!isClean) {
            setAnim(drawable, start_location);
        } else {
            try {
                animation_viewGroup.removeAllViews();
                isClean = false;
                setAnim(drawable, start_location);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = false;
            }
        }
    }

    @SuppressLint("NewApi")
    private void setAnim(final Drawable drawable, int[] start_location) {
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);
        ImageView iview = new ImageView(getActivity());
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        int[] end_location = new int[2];
        binding.settlement.getLocationInWindow(end_location);
        // The x target is 40px from the window's left edge, whatever the start, while y ends at
        // the checkout button's top. Example: a start of (600, 800) with the button at y 1800
        // gives endX = -560 and endY = 1000, ending at (40, 1800).
        int endX = 0 - start_location[0] + 40;
        int endY = end_location[1] - start_location[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationY.setFillAfter(true);

        Animation mRotateAnimation = new RotateAnimation(
                0.0f,
                180.0f,
                Animation.RELATIVE_TO_SELF,
                0.3f,
                Animation.RELATIVE_TO_SELF,
                0.3f);
        mRotateAnimation.setFillAfter(true);

        // false lets each child keep its own interpolator; a shared one would make the path
        // straight.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);// 动画的执行时间
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Counts concurrent animations so the overlay is cleared only after the last one
                // finishes.
                number++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                number--;
                // When the last animation ends, isClean is set and a cleanup event is posted 100
                // ms later through the app bar's handler. If doAnim starts a new image in that
                // gap, it clears the overlay itself and resets isClean, so the pending event
                // removes nothing.
                if (number == 0) {
                    isClean = true;
                    binding.appbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animation_viewGroup != null && view != null) {
                                EventBus.getDefault().post(new ShopCarAnimationCleanEvent());
                            }
                        }
                    }, 100);
                }
                // Every finished image bounces the cart icon and badge by 4px down, 2px up and
                // back over 400 ms.
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.shoppingCart, "translationY", 0, 4, -2, 0);
                scaleY.setDuration(400);
                scaleY.start();
                ObjectAnimator scaleNum = ObjectAnimator.ofFloat(binding.shoppingNum, "translationY", 0, 4, -2, 0);
                scaleNum.setDuration(400);
                scaleNum.start();
            }
        });

    }

    /**
     * Uses the window coordinates directly as margins, which works because the overlay fills the
     * decor view from its top-left corner. The 5px padding is added around the image.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onLowMemory() {
        // All flying images are dropped at once, and the flag is reset afterwards so a pending
        // cleanup event does nothing.
        isClean = true;
        try {
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClean = false;
        super.onLowMemory();
    }

    /**
     * Last step of the chain. It needs limit, productCategorizes and shopingCarFragment, which
     * reloadShopCar checks before calling it. The stored lines replace productList's contents in
     * place, so the adapter's list stays the same object.
     */
    private void doGetShopCar() {
        List<ShopDishes> data = shopDishesService.queryAll(merchant.getId());
        L.v("数据库购物车：" + data.size());
        productList.clear();
        productList.addAll(data);
        allDishesNum = 0;
        //初始化数据
        for (ShopDishes dishes : productList) {
            // Each line counts toward the reward total up to the per-dish threshold only. With
            // threshold 3, a stored count of 5 adds 3 and a count of 2 adds 2.
            if (dishes.getDishesNum() < limit.getRewardDishesNumThreshold()) {
                allDishesNum = allDishesNum + dishes.getDishesNum();
            } else {
                allDishesNum = allDishesNum + limit.getRewardDishesNumThreshold();
            }
            for (DishesTypeMap type : productCategorizes) {
                for (int i = 0; i < type.getDishesList().size(); i++) {
                    Dishes dishes1 = type.getDishesList().get(i);
                    if (dishes.getDishesId() == dishes1.getId()) {
                        dishes1.setDishesNum(dishes.getDishesNum());
                        // Links the stored line to its menu Dishes, so setPrise can read a price
                        // and the menu shows the stored count.
                        dishes.setDishes(dishes1);
                    }
                }
            }
        }
        // An empty cart zeroes every menu count. With a non-empty cart, menu items missing from it
        // keep their old counts, which is why onShopRefreshEvent zeroes them before reloading.
        if (productList.isEmpty()) {
            for (DishesTypeMap type : productCategorizes) {
                for (Dishes dishes1 : type.getDishesList()) {
                    dishes1.setDishesNum(0);
                }
            }
        }
        L.v("进入折返总数量："+allDishesNum);
        setShopAdapter();
        shopingCarFragment.setProductCategorizes(productCategorizes);
        EventBus.getDefault().post(new ChangeSectionEvent(productCategorizes));
    }

    /**
     * Creates the adapter once, bound to productList, and afterwards only notifies it. Checkout is
     * enabled only while lines exist, and the totals are recomputed every time.
     */
    private void setShopAdapter() {
        if (shopAdapter == null) {
            shopAdapter = new ShopCarAdapter(_mActivity, productList);
            shopAdapter.setShopToDetailListener(this);
            binding.shopproductListView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.shopproductListView.setAdapter(shopAdapter);
        } else {
            shopAdapter.notifyDataSetChanged();
        }
        if (productList == null || productList.isEmpty()) {
            binding.settlement.setEnabled(false);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop0);
        } else {
            binding.settlement.setEnabled(true);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop);
        }
        this.setPrise();
    }

    private void showDialog() {
        // Asks for confirmation before clearing; only the positive button calls doCleanShopCar.
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage("是否清空购物车内所有商品？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCleanShopCar();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // getButton returns the buttons only after show has created them, so the colors are set
        // after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Deletes this merchant's stored lines, closes the cart panel, empties productList in place,
     * resets the reward counter and every menu count, then pushes the zeroed menu to the fragment
     * and to listeners.
     */
    private void doCleanShopCar() {
        shopDishesService.clean(merchant.getId());
        binding.cardLayout.setVisibility(View.GONE);
        binding.bgLayout.setVisibility(View.GONE);
        binding.cardShopLayout.setVisibility(View.GONE);
        productList.clear();
        setShopAdapter();
        allDishesNum = 0;
        for(DishesTypeMap type :productCategorizes){
            for (Dishes dishes1 : type.getDishesList()) {
                dishes1.setDishesNum(0);
            }
        }
        shopingCarFragment.setProductCategorizes(productCategorizes);
        EventBus.getDefault().post(new ChangeSectionEvent(productCategorizes));
    }

    @Subscribe
    public void onShopCarCleanEvent(ShopCarCleanEvent event) {
        doCleanShopCar();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        reloadShopCar();
    }

    /**
     * Rebuilds the cart once the load chain has finished; otherwise restarts the chain from the
     * point limit, which reads the stored cart at its end.
     */
    private void reloadShopCar() {
        if (limit == null || productCategorizes == null || shopingCarFragment == null) {
            // Without a merchant there is nothing to reload from, so the call ends here.
            if (merchant != null) {
                doGetPointLimit();
            }
            return;
        }
        doGetShopCar();
    }

    @Subscribe
    public void onShopCarAnimationCleanEvent(ShopCarAnimationCleanEvent event) {
        if (isClean) {
            try {
                animation_viewGroup.removeAllViews();
            } catch (Exception e) {
            }
        }
        isClean = false;
    }

    @Subscribe
    public void onShopRefreshEvent(ShopRefreshEvent event) {
        // doGetShopCar writes counts only for dishes found in the cart, so every menu count is
        // zeroed first to avoid stale numbers.
        if (productCategorizes != null) {
            for (DishesTypeMap type : productCategorizes) {
                for (int i = 0; i < type.getDishesList().size(); i++) {
                    type.getDishesList().get(i).setDishesNum(0);
                }
            }
        }
        reloadShopCar();
    }

    @Override
    public void onDestroyView() {
        // Detaching the overlay matters because it lives on the activity's decor view and would
        // otherwise outlast this fragment's view.
        EventBus.getDefault().unregister(this);
        if (animation_viewGroup != null && animation_viewGroup.getParent() != null) {
            ((ViewGroup) animation_viewGroup.getParent()).removeView(animation_viewGroup);
        }
        super.onDestroyView();
    }

    /**
     * Reward-limit notice with msg as its title; as in showDialog, the button color can only be
     * set after show.
     */
    private void showDishesNumHint(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle(msg)
                .setMessage("超出部分不参与折返")
                .setPositiveButton("知道了", null)
                .setCancelable(true)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }

    /**
     * Called after each increase with the new count. Reaching threshold + 1 on a dish is the first
     * unit over the per-dish limit; it does not add to the total, and it shows the per-dish notice
     * only while the total has not already passed its limit. Counts at or below the threshold add
     * one to the total, and the total notice appears only when it first passes the limit. Example
     * with per-dish 3 and total 10: the fourth unit of a dish shows the per-dish notice and the
     * fifth shows nothing; an eleventh counted unit shows the total notice, and a twelfth does
     * not.
     */
    private void showDishesAllNumHint(int num) {
        if (limit != null) {
            if (num == limit.getRewardDishesNumThreshold() + 1) {
                if (allDishesNum <= limit.getRewardTotalNumThreshold()) {
                    showDishesNumHint("您点的此商品超过" + limit.getRewardDishesNumThreshold() + "份");
                }
            } else if (num <= limit.getRewardDishesNumThreshold()) {
                allDishesNum++;
                if (allDishesNum == limit.getRewardTotalNumThreshold() + 1) {
                    showDishesNumHint("您点的商品总数量超过" + limit.getRewardTotalNumThreshold() + "份");

                }
            }
        }
    }

    /**
     * Second step of the chain: the limit is looked up by the city stored in shared preferences,
     * and success continues to doGetData.
     */
    private void doGetPointLimit() {
        City mCity = SPUtil.getObjFromShare("city", City.class);
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/point/purchase/limit?cityId=%s", mCity.getId()),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            limit = JsonUtil.toObject(result.getData(), PointLimit.class);
                            doGetData();
                        } else {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                }
        );
    }

    /**
     * First step of the chain, used only when no merchant was passed in; success fills the header
     * and continues to the point limit.
     */
    private void doGetMerchantDetail() {
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/merchant/getBaseInfo?id=%s", merchantId == null ? "" : merchantId),
                HeaderHelper.getHeader(),
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            merchant = JsonUtil.toObject(result.getData(), Merchant.class);
                            showMerchantMsg();
                            doGetPointLimit();
                        } else {
                            ((BaseActivity) _mActivity).closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        ((BaseActivity) _mActivity).closeProgressDialog();
                    }
                });
    }

    /**
     * Loads the logo at 200×200 and the cover image, each with its own fallback drawable. The
     * status label stays hidden only for status 0 inside the sign window with dishes enabled, the
     * same test showData uses; any other status from 0 to 3 shows a label and darkens the toolbar.
     */
    private void showMerchantMsg() {
        Glide.with(this).load(merchant.getHeadpic()).error(R.drawable.ic_no_login).override(200, 200).into(binding.imageLogo);
        Glide.with(this).load(merchant.getCoverImg()).error(R.drawable.bg_snatch_record).into(binding.imageView);
        binding.tvName.setText(merchant.getName());
        if (merchant.getBusinessStatus() == 0) {
            long time = System.currentTimeMillis();
            if (merchant.isEnableDishes() && time < merchant.getSignEndTime().getTime()
                    && time > merchant.getSignStartTime().getTime()) {
                binding.tvStatus.setVisibility(View.GONE);
            } else {
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("商家休息中");
                binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.transparentBlack));
            }
        } else if (merchant.getBusinessStatus() == 1) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("商家已关门");
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.transparentBlack));
        } else if (merchant.getBusinessStatus() == 2) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("商家筹建中");
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.transparentBlack));
        } else if (merchant.getBusinessStatus() == 3) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("商家暂停营业");
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity,R.color.transparentBlack));
        }
    }

    /**
     * Sends only the dish id and count of each cart line to the confirm endpoint. On success it
     * opens SubmitDishesFragment with the merchant and the server's result.
     */
    private void submitShopCar() {
        List<ShopDishes> shopDishes = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            ShopDishes dishes = new ShopDishes();
            dishes.setDishesId(productList.get(i).getDishesId());
            dishes.setDishesNum(productList.get(i).getDishesNum());
            shopDishes.add(dishes);
        }
        SubmitDishesBody body = new SubmitDishesBody();
        body.setCartItems(shopDishes);
        HttpHelper.getHelper().httpsOrderPost("api/dishes/shoppingCart/confirm",
                HeaderHelper.getHeader(), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            SubmitShopCarResult shopCarResult = JsonUtil.toObject(result.getData(), SubmitShopCarResult.class);
                            Bundle b = new Bundle();
                            b.putSerializable("merchant", merchant);
                            b.putSerializable("dishes", shopCarResult);
                            SubmitDishesFragment fragment = SubmitDishesFragment.newInstance(b);
                            start(fragment);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {

                    }
                }
        );
    }

}
