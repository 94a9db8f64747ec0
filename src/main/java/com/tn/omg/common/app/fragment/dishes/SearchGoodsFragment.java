/*
 * A dish-search screen for one merchant that lets a signed-in user change cart quantities from the
 * results and open checkout. Typing runs a keyword search. Each result carries the quantity
 * already in the cart. Plus and minus taps go through a local dish store and then update both the
 * result list and the cart list (`productList`), which share quantities by dish id. A running
 * count (`allDishesNum`) against the merchant's limits decides when to warn that extra units get
 * no rebate. Settlement posts the cart for confirmation and opens the submit screen.
 */
package com.tn.omg.common.app.fragment.dishes;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.dishes.SearchAdapter;
import com.tn.omg.common.app.adapter.dishes.ShopCarAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.ShopToDetailListener;
import com.tn.omg.common.databinding.FragmentDishesSearchBinding;
import com.tn.omg.common.db.service.ShopDishesService;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.ShopCarAnimationCleanEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.dishes.ShopCarCleanEvent;
import com.tn.omg.common.event.dishes.ShopRefreshEvent;
import com.tn.omg.common.model.dishes.Dishes;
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
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 名    称：搜索菜品
 */
public class SearchGoodsFragment extends BaseFragment implements View.OnClickListener, ShopToDetailListener {
    /**
     * Time of the latest quantity change; every plus or minus path, from the results or the cart
     * panel, stamps it.
     */
    private long lastTime;
    FragmentDishesSearchBinding binding;
    private View mView;
    private String keyword;
    private Merchant merchant;
    private PointLimit limit; // 商家限制
    private SubmitDishesBody body; // 菜品集合

    /**
     * Search results; the same list instance is handed to `SearchAdapter`, so it is refilled in
     * place with `clear`/`addAll` and never reassigned.
     */
    private List<Dishes> disheses = new ArrayList<>();
    private List<ShopDishes> productList = new ArrayList<>(); // 存菜单历史的二层集合

    private FrameLayout animation_viewGroup;

    private ShopDishesService shopDishesService;

    private SearchAdapter searchAdapter;
    private ShopCarAdapter shopAdapter;
    /**
     * Cart units that still earn a rebate: each dish counts at most the per-dish threshold. The
     * search-side plus path raises it in `showDishesAllNumHint`, and both minus paths lower it.
     */
    private int allDishesNum = 0; // 所有菜品的折返数量

    public static SearchGoodsFragment newInstance(Bundle bundle) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // `mView` must be set before `initData`, which pads it for the status bar. `initData` must
        // also run before `bindViews`, which reads `merchant` and the cart loaded there.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_search, container, false);
        mView = binding.getRoot();
        initData();
        bindViews();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public boolean onBackPressedSupport() {
        // Posts a refresh event before popping so that screens listening for it can reload
        // quantities changed here.
        EventBus.getDefault().post(new ShopRefreshEvent());
        pop();
        return super.onBackPressedSupport();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            InputUtil.hide(_mActivity, binding.editText);
            onBackPressedSupport();
        } else if (view.getId() == R.id.iv_clear) {
            binding.editText.setText("");
        } else if (view.getId() == R.id.shopping_cart) {
            // The empty-cart hint is decided on every cart tap, before the panel opens or closes.
            if (productList == null || productList.isEmpty()) {
                binding.defaultText.setVisibility(View.VISIBLE);
            } else {
                binding.defaultText.setVisibility(View.GONE);
            }
            // Toggles the cart panel: it slides in from the bottom when hidden, and its three
            // layers hide together otherwise.
            if (binding.cardLayout.getVisibility() == View.GONE) {
                binding.cardLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
                binding.cardShopLayout.setVisibility(View.VISIBLE);
                binding.cardShopLayout.startAnimation(animation);
                binding.bgLayout.setVisibility(View.VISIBLE);
            } else {
                binding.cardLayout.setVisibility(View.GONE);
                binding.bgLayout.setVisibility(View.GONE);
                binding.cardShopLayout.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.settlement) {
            // 去提交页面，校验菜品
            if (productList != null && !productList.isEmpty()) {
                submitShopCar();
            } else
                Snackbar.make(binding.ivBack, "请添加商品", 1000).show();

        } else if (view.getId() == R.id.bg_layout) {
            binding.cardLayout.setVisibility(View.GONE);
            binding.bgLayout.setVisibility(View.GONE);
            binding.cardShopLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_clean) {
            showDialog();
        } else if (view.getId() == R.id.tvSearch) {
            // `keyword` holds the trimmed text from the watcher, so a blank field shows the
            // default block instead of searching.
            if (!TextUtils.isEmpty(keyword)) {
                doSearchIndex();
            } else
                binding.llParent.setVisibility(View.VISIBLE);

        }

    }

    public void initData() {
        // Paired with the unregister in `onDestroy`; the subscriber methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
        shopDishesService = DbUtil.getShopDishesService();
        if (SPUtil.getBoolean("enterStatusEnable")) {
            mView.setPadding(0, DisplayUtils.getStatusHeight(), 0, 0);
        }
        // The arguments must carry "merchant", "goodsLimit" and "dishes"; later code dereferences
        // `merchant` and `body` without checks.
        merchant = (Merchant) getArguments().getSerializable("merchant");
        limit = (PointLimit) getArguments().getSerializable("goodsLimit");
        body = (SubmitDishesBody) getArguments().getSerializable("dishes");
        // The cart is loaded only for a signed-in user. Otherwise productList stays empty.
        if (AppContext.getUser_2() != null) {
            doGetShopCar();
        }

    }

    public void bindViews() {
        showMerchantMsg();
        mView.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.bgLayout.setOnClickListener(this);
        binding.settlement.setOnClickListener(this);
        binding.shoppingCart.setOnClickListener(this);
        binding.tvClean.setOnClickListener(this);
        // Every text change starts a new request. Older responses are dropped in `doSearchIndex`
        // when the text has moved on.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = binding.editText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    doSearchIndex();
                } else
                    binding.llParent.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editText.requestFocus();
        InputUtil.show(_mActivity, binding.editText);
        // The overlay for the flying-item animation is built once per view and attached to the
        // activity window.
        animation_viewGroup = createAnimLayout();
    }

    private void doSearchIndex() {
        // Captures the keyword this request was made for, so the callback can tell whether the
        // field still shows it.
        final String requestKeyword = keyword;
        // The keyword is URI-encoded so spaces or other reserved characters survive in the query
        // string.
        String url = String.format("api/dishes/search?merchantId=%s&keyword=%s", merchant.getId(), Uri.encode(keyword));
        HttpHelper.getHelper().httpsAppUserGet(url, HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // A response is applied only if it succeeded and the field still holds the same
                // keyword. Typing "ab" then "abc" fires two requests, and a late reply for "ab" is
                // ignored.
                if (result.getErrcode() == 0 && TextUtils.equals(requestKeyword, keyword)) {
                    List<Dishes> list = JsonUtil.toList(result.getData(), Dishes.class);
                    disheses.clear();
                    disheses.addAll(list);

                    if (disheses.isEmpty()) {
                        binding.llNoData.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.llNoData.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }

                    // Copies cart quantities onto results with a matching dish id, so a result
                    // shows the count already in the cart. Results not in the cart keep whatever
                    // count the server sent.
                    if (productList != null && !productList.isEmpty()) {
                        for (Dishes dishes : disheses) {
                            for (ShopDishes shopDishes : productList) {
                                if (dishes.getId() == shopDishes.getDishesId())
                                    dishes.setDishesNum(shopDishes.getDishesNum());
                            }
                        }
                        binding.toolBar.setVisibility(View.VISIBLE);
                    }

                    // Only in the applied branch, so the adapter is created on the first
                    // successful search that matches the current text.
                    setSearchIndexAdapter();

                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    private void setSearchIndexAdapter() {
        // Builds the adapter once and wires its callbacks. Later calls only notify it, relying on
        // `disheses` being the same list object.
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(_mActivity, disheses);
            searchAdapter.setAddLisentner(new SearchAdapter.addLisentner() {
                @Override
                public void onclick(Dishes dishes) {
                    lastTime = System.currentTimeMillis();
                    increase(dishes);
                }
            });
            searchAdapter.setReduseLisenter(new SearchAdapter.reduseLisenter() {
                @Override
                public void onclick(Dishes dishes) {
                    lastTime = System.currentTimeMillis();
                    reduse(dishes);
                }
            });
            searchAdapter.SetOnSetHolderClickListener(new SearchAdapter.HolderClickListener() {
                @Override
                public void onHolderClick(Drawable drawable, int start_location[]) {
                    // Receives the tapped item's image and window position and launches the flying
                    // animation toward the cart.
                    doAnim(drawable, start_location);
                }
            });

            //详情点击监听
            searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Dishes dishes) {
                    // Hides the keyboard before opening the dish detail screen, which is keyed
                    // only by dish id.
                    InputUtil.hide(_mActivity, binding.bgLayout);
                    Bundle bundle = new Bundle();
                    bundle.putLong("dishesID", dishes.getId());
                    start(DishesInfoFragment.newInstance(bundle));
                }
            });
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerView.setAdapter(searchAdapter);
        } else
            searchAdapter.notifyDataSetChanged();

    }


    private void increase(Dishes product) {
        // The local store owns the quantity; its returned count is written back rather than adding
        // 1 here, so the UI follows the store.
        int num = shopDishesService.increaseNum(product.getId(), merchant.getId());
        product.setDishesNum(num);

        // Other result rows for the same dish (same id and name) get the new count too.
        for (Dishes dishes : disheses) {
            if (dishes.getId() == product.getId() && dishes.getName().equals(product.getName())) {
                dishes.setDishesNum(num);
            }
        }

        boolean isHave = false;
        // productList is created with the fragment and refilled by doGetShopCar when a user is
        // present.
        for (int i = 0; i < productList.size(); i++) {
            ShopDishes shopDishes = productList.get(i);
            if (product.getId() == shopDishes.getDishesId()) {
                shopDishes.setDishesNum(product.getDishesNum()); // 局部刷新数量
                isHave = true;
            }
        }

        // A dish not yet in the cart is wrapped in a new `ShopDishes` carrying the dish object.
        // `setPrise` needs that object to read the price.
        if (!isHave) {
            ShopDishes shopDishes = new ShopDishes(); // 转型
            shopDishes.setDishes(product);
            shopDishes.setDishesId(product.getId());
            shopDishes.setDishesNum(product.getDishesNum());
            productList.add(shopDishes);
        }
        setSearchIndexAdapter();
        setShopAdapter();
        // The new count drives the rebate hints. `allDishesNum` only grows through this call on
        // the plus path.
        showDishesAllNumHint(num);
    }

    private void reduse(Dishes product) {
        int num = shopDishesService.reduceNum(product.getId(), merchant.getId());
        product.setDishesNum(num);
        for (Dishes dishes : disheses) {
            if (dishes.getId() == product.getId() && dishes.getName().equals(product.getName())) {
                dishes.setDishesNum(num);
            }
        }

        // The cart entry for this dish is updated, or removed when the stored count reaches 0.
        for (int i = 0; i < productList.size(); i++) {
            ShopDishes shopDishes = productList.get(i);
            if (product.getId() == shopDishes.getDishesId()) {
                if (product.getDishesNum() == 0) // 局部刷新数量
                    productList.remove(shopDishes);
                else
                    shopDishes.setDishesNum(product.getDishesNum());
            }
        }
        setSearchIndexAdapter();
        setShopAdapter();
        // A unit is taken off the rebate count only when the new count is below the per-dish
        // threshold. With a threshold of 3, going from 3 to 2 decrements it, and going from 5 to 4
        // does not, since the 4th and 5th units were never counted.
        if (limit != null && num < limit.getRewardDishesNumThreshold()) {
            allDishesNum--;
        }
    }

    /**
     * 重新获取数据库实时刷新
     */
    private void doGetShopCar() {
        // Rebuilds the cart from the cart items passed in the "dishes" argument rather than from
        // the dish store, so a reload returns to that initial content.
        if (productList == null)
            productList = new ArrayList<>();
        else
            productList.clear();
        productList.addAll(body.getCartItems());
        setShopAdapter();
        allDishesNum = 0;
        // Recomputes the rebate count, capping each dish at the per-dish threshold. With a
        // threshold of 3 and items of 2 and 5 units, the total is 2 + 3 = 5. `limit` is
        // dereferenced here without a null check.
        for (ShopDishes dishes : productList) {
            if (dishes.getDishesNum() < limit.getRewardDishesNumThreshold())
                allDishesNum += dishes.getDishesNum();
            else allDishesNum += limit.getRewardDishesNumThreshold();
        }
        L.v("进入折返总数量：" + allDishesNum);
    }

    /**
     * 刷新购物车列表及结算状态
     */
    private void setShopAdapter() {
        // As with the search adapter, this one is created once over `productList` and later only
        // notified, so `productList` must stay the same instance once it exists.
        if (shopAdapter == null) {
            shopAdapter = new ShopCarAdapter(_mActivity, productList);
            shopAdapter.setShopToDetailListener(this);
            binding.shopproductListView.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.shopproductListView.setAdapter(shopAdapter);
        } else
            shopAdapter.notifyDataSetChanged();

        // Checkout is enabled only when the cart has entries.
        if (productList == null || productList.isEmpty()) {
            binding.settlement.setEnabled(false);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop0);

        } else {
            binding.settlement.setEnabled(true);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop);
        }
        // Runs last, so its cart-icon choice, which depends on the summed unit count, replaces the
        // one made just above.
        setPrise();

    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(_mActivity)
                .setTitle("温馨提示")
                .setMessage("是否清空购物车内所有商品？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCleanShopCar();
                    }
                }).setNegativeButton("取消", null)
                .setCancelable(true)
                .create();
        dialog.show();
        // Button colours can only be set after `show()`, because the buttons do not exist before
        // the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(_mActivity, R.color.member_gold_pay));
    }


    public void setPrise() {
        double sum = 0;
        int shopNum = 0;
        // Each line's price times quantity is rounded to 2 decimals (half-down) before being added
        // as a double. For example, 12.50 × 3 = 37.50 and 8.00 × 2 = 16.00 give a total of 53.50
        // and a unit count of 5.
        for (ShopDishes pro : productList) {
            sum = sum + pro.getDishes().getPrice().multiply(new BigDecimal(pro.getDishesNum())).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
            shopNum = shopNum + pro.getDishesNum();
        }
        if (shopNum > 0) {
            binding.shoppingNum.setVisibility(View.VISIBLE);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop);
        } else {
            binding.shoppingNum.setVisibility(View.GONE);
            binding.shoppingCart.setImageResource(R.drawable.ic_shop0);
        }

        if (sum > 0)
            binding.shoppingPrise.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_1));
        else
            binding.shoppingPrise.setTextColor(ContextCompat.getColor(_mActivity, R.color.main_text_3));
        // The total is always shown with two decimals, so 0 displays as "¥ 0.00".
        DecimalFormat df = new DecimalFormat("0.00");
        binding.shoppingPrise.setText("¥ " + df.format(sum));
        binding.shoppingNum.setText(String.valueOf(shopNum));

    }

    private void doCleanShopCar() {
        // Clears this merchant's rows in the dish store, then empties the in-memory cart and
        // zeroes every result's count so both lists agree.
        shopDishesService.clean(merchant.getId());
        binding.cardLayout.setVisibility(View.GONE);
        binding.bgLayout.setVisibility(View.GONE);
        binding.cardShopLayout.setVisibility(View.GONE);
        productList.clear();
        setShopAdapter();
        allDishesNum = 0;
        for (Dishes dishes : disheses) {
            dishes.setDishesNum(0);
        }
        setSearchIndexAdapter();
    }


    /**
     * 购物车中菜单的增减
     *
     * @param type 增减标记
     */
    @Override
    public void onUpdateDetailList(final ShopDishes shopDishes, int type) {
        lastTime = System.currentTimeMillis();
        L.v("购物车列表响应菜单列表：之前数量:" + shopDishes.getDishesNum());
        // `type` 1 adds a unit and 2 removes one; other values change nothing.
        if (type == 1) {
            int num = shopDishesService.increaseNum(shopDishes.getDishesId(), merchant.getId());
            shopDishes.setDishesNum(num);

            for (Dishes d : disheses) {
                if (d.getId() == shopDishes.getDishesId())
                    d.setDishesNum(num);
            }

            // `contains` relies on `ShopDishes` equality. When it finds the object, the matching
            // entry's count is also synced by dish id.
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
            setSearchIndexAdapter();
            setShopAdapter();
            showDishesAllNumHint(num);
        } else if (type == 2) {
            int num = shopDishesService.reduceNum(shopDishes.getDishesId(), merchant.getId());
            shopDishes.setDishesNum(num);
            for (Dishes d : disheses) {
                if (d.getId() == shopDishes.getDishesId())
                    d.setDishesNum(num);
            }

            // Unlike the search-side minus path, an entry that is not found by `contains` is left
            // alone. An entry is removed when its count reaches 0.
            if (productList.contains(shopDishes)) {
                if (shopDishes.getDishesNum() == 0) // 局部刷新数量
                    productList.remove(shopDishes);
                else {
                    for (int i = 0; i < productList.size(); i++) {
                        ShopDishes shopProduct = productList.get(i);
                        if (shopDishes.getDishesId() == shopProduct.getDishesId()) {
                            shopProduct.setDishesNum(shopDishes.getDishesNum());
                        }
                    }

                }
            }
            setSearchIndexAdapter();
            setShopAdapter();
            // The rebate count is lowered only below the per-dish threshold, the same rule as in
            // `reduse`.
            if (limit != null && num < limit.getRewardDishesNumThreshold()) {
                allDishesNum--;
            }
        }
    }

    @Override
    public void onRemovePriduct(Dishes product) {

    }

    /**
     * `num` is the dish's count after a plus. With a per-dish threshold of 3 and a total threshold
     * of 10, reaching 4 shows the per-dish warning, and counts of 5 or more match neither branch
     * and change nothing. A count of 3 or less adds one to `allDishesNum`. The total warning
     * appears only on the exact step from 10 to 11, so it shows once per crossing.
     */
    private void showDishesAllNumHint(int num) {
        if (limit != null) {
            if (num == limit.getRewardDishesNumThreshold() + 1) { // 单项超出折返数量
                // The per-dish warning is skipped once the overall total is already past its
                // threshold, because that warning has been shown.
                if (allDishesNum <= limit.getRewardTotalNumThreshold())
                    showDishesNumHint();
            } else if (num <= limit.getRewardDishesNumThreshold()) {
                allDishesNum++;
                if (allDishesNum == limit.getRewardTotalNumThreshold() + 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                    builder.setTitle("您点的商品总数量超过" + limit.getRewardTotalNumThreshold() + "份");
                    builder.setMessage("超出部分不参与折返");
                    builder.setPositiveButton("知道了", null);
                    builder.setCancelable(true);
                    builder.create().show();
                }
            }
        }
    }


    private void showDishesNumHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setTitle("您点的此商品超过" + limit.getRewardDishesNumThreshold() + "份");
        builder.setMessage("超出部分不参与折返");
        builder.setPositiveButton("知道了", null);
        builder.setCancelable(true);
        builder.create().show();
    }

    // ----------------------点击动画-----------------------------------------------------------
    private boolean isClean = false;
    /**
     * Number of flying animations currently running; the overlay is cleared only when it drops
     * back to 0.
     */
    private int number = 0; // 动画的数目

    private FrameLayout createAnimLayout() {
        // Added to the decor view, so the flying item can move across the whole window, above this
        // fragment's layout.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(getActivity());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    private void doAnim(Drawable drawable, int[] start_location) {
        if (!isClean)
            setAnim(drawable, start_location);
        else {
            // In this branch the `finally` block leaves `isClean` true. Later taps then keep
            // clearing the overlay before adding their view, until the clean event resets the
            // flag.
            try {
                animation_viewGroup.removeAllViews();
                isClean = false;
                setAnim(drawable, start_location);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = true;
            }
        }
    }

    @SuppressLint("NewApi")
    private void setAnim(final Drawable drawable, int[] start_location) {
        // Shrinks the copy from 1.2× to 0.6× around its centre while it flies.
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);
        ImageView iview = new ImageView(getActivity());
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);

        int[] end_location = new int[2];

        // Only the settlement button's vertical position is used as the target.
        binding.settlement.getLocationInWindow(end_location);



        // The view sits at `start_location` through its margins. Translating by `40 - startX` ends
        // it at x = 40 in the window, and `endY` brings it level with the settlement button. For a
        // start of (600, 900) and a button at y = 1700, this gives endX = -560 and endY = 800.
        int endX = 0 - start_location[0] + 40; // 动画位移的X坐标
        int endY = end_location[1] - start_location[1]; // 动画位移的y坐标

        // The horizontal move is linear while the vertical one accelerates, so together they trace
        // a falling curve.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        RotateAnimation mRotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.3f,
                Animation.RELATIVE_TO_SELF, 0.3f);
        mRotateAnimation.setFillAfter(true); // 使动画保持最后动画状态

        // `false` lets each child keep its own interpolator instead of a shared one.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation); // 动画加入AnimationSet
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // Applied to the set, so all four parts run together for 500 ms.
        set.setDuration(500);// 动画的执行时间

        view.startAnimation(set); // 动画view开始执行

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                number++;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                number--;
                // Only when the last running flight ends are the views cleared, through the posted
                // event, so fast repeated taps do not remove flights still in progress.
                if (number == 0) {
                    isClean = true;
                    binding.ivBack.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (animation_viewGroup != null && view != null) {
                                EventBus.getDefault().post(new ShopCarAnimationCleanEvent());
                            }
                        }
                    }, 100);
                }
                // Gives the cart icon and its badge a short bounce (down 4, up 2, rest) over 400
                // ms when each item lands.
                ObjectAnimator.ofFloat(binding.shoppingCart, "translationY",
                        new float[]{0.0F, 4.0F, -2.0F, 0.0F})
                        .setDuration(400L)
                        .start();
                ObjectAnimator.ofFloat(binding.shoppingNum, "translationY",
                        new float[]{0.0F, 4.0F, -2.0F, 0.0F})
                        .setDuration(400L)
                        .start();

            }
        });

    }

    /**
     * The view is added first and then positioned with margins equal to the tap location in window
     * coordinates. This works because the overlay fills the decor view from its top-left corner.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    //---------------------事件监听------------------------------------------------------------
    @Override
    public void onLowMemory() {
        // Drops the leftover flying views and resets the flag, so the next tap does not clear the
        // overlay again.
        isClean = true;
        try {
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClean = false;
        super.onLowMemory();
    }

    @Subscribe
    public void onShopCarAnimationCleanEvent(ShopCarAnimationCleanEvent event) {
        try {
            // Runs 100 ms after the last flight ends. It empties the overlay and clears the flag,
            // so new taps add views without clearing first.
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
        }
        isClean = false;
    }

    @Subscribe
    public void onShopCarCleanEvent(ShopCarCleanEvent event) {
        doCleanShopCar();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        // Any login change reloads the cart from the original arguments.
        doGetShopCar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The overlay belongs to the activity window, not to this view, so it must be detached
        // here or it would outlive the screen.
        if (animation_viewGroup != null && animation_viewGroup.getParent() != null)
            ((ViewGroup) animation_viewGroup.getParent()).removeView(animation_viewGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showMerchantMsg() {
        // Status 0 counts as open only when dishes are enabled and the current time lies strictly
        // inside the signed window. Otherwise the "resting" label shows. Statuses 1 to 3 show
        // fixed labels, and any other value leaves the label as laid out.
        if (merchant.getBusinessStatus() == 0) {
            long time = System.currentTimeMillis();
            if (merchant.isEnableDishes()
                    && time < merchant.getSignEndTime().getTime()
                    && time > merchant.getSignStartTime().getTime()) {
                binding.tvStatus.setVisibility(View.GONE);
            } else {
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("商家休息中");
                binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparentBlack));
            }
        } else if (merchant.getBusinessStatus() == 1) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("商家已关门");
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparentBlack));
        } else if (merchant.getBusinessStatus() == 2) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("商家筹建中");
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparentBlack));
        } else if (merchant.getBusinessStatus() == 3) {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("商家暂停营业");
            binding.toolBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparentBlack));
        }

    }

    private void submitShopCar() {
        // Sends only dish id and quantity for each cart line; the nested dish objects are not
        // copied into the request.
        List<ShopDishes> shopDishes = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            ShopDishes dishes = new ShopDishes();
            dishes.setDishesId(productList.get(i).getDishesId());
            dishes.setDishesNum(productList.get(i).getDishesNum());
            shopDishes.add(dishes);
        }
        SubmitDishesBody body = new SubmitDishesBody();
        body.setCartItems(shopDishes);
        HttpHelper.getHelper().httpsOrderPost("api/dishes/shoppingCart/confirm", HeaderHelper.getHeader(), body, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                // On a non-zero errcode or a failed request no navigation happens and the cart
                // stays as it is. On success the parsed result and the merchant go to the submit
                // screen.
                if (result.getErrcode() == 0) {
                    SubmitShopCarResult shopCarResult = JsonUtil.toObject(result.getData(), SubmitShopCarResult.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("merchant", merchant);
                    bundle.putSerializable("dishes", shopCarResult);
                    SubmitDishesFragment fragment = SubmitDishesFragment.newInstance(bundle);
                    start(fragment);
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });

    }

}
