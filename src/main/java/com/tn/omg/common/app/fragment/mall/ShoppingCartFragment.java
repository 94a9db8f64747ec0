/*
 * Shows the signed-in user's mall shopping cart and keeps its bottom bar in step with what is
 * selected. A POST request loads the cart items, which are wrapped into one shop group and handed
 * to ShoppingCartAdapter. When the adapter reports a selection change, the select-all icon and the
 * totals are updated. The edit toggle switches the bottom bar between checkout and delete. Delete
 * posts the selected product/sku pairs and then reloads, while checkout filters the selected,
 * in-stock items into a bundle sent through a StartFragmentEvent. The list shoppingCartShops is
 * shared state: select-all changes it in place, and totals, submit and delete all read it.
 */
package com.tn.omg.common.app.fragment.mall;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.mall.ShoppingCartAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.databinding.FragmentShoppingCartBinding;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.TabChangeEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.event.mall.MallMainCloseEvent;
import com.tn.omg.common.event.mall.MallShoppingCartRefreshEvent;
import com.tn.omg.common.event.member.MemberLevelChangeEvent;
import com.tn.omg.common.model.mall.ShoppingCartProducts;
import com.tn.omg.common.model.mall.ShoppingCartShop;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.mapUtil.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * View binding inflated in onCreateView; every view access in this class goes through it, so
     * calls only work while the view exists.
     */
    FragmentShoppingCartBinding binding;
    private ShoppingCartAdapter adapter;
    /**
     * Replaced by a new list on each load and passed to the adapter through setData; select-all
     * changes its product objects in place.
     */
    private List<ShoppingCartShop> shoppingCartShops = new ArrayList<>();
    /**
     * Read from the "closeTag" argument; only the value 1 makes back pop this fragment, and any
     * other value posts the mall-close and tab-change events instead.
     */
    private int tag = 0;
    /**
     * mIsSelected matches the select-all icon and flips on each select-all tap; mIsDeleteCart is
     * true only while the edit (delete) mode is on.
     */
    private boolean mIsSelected, mIsDeleteCart;
    /**
     * Sum of quantity times rounded unit price over selected products, recomputed by
     * autoCalculatePrice and sent with the order bundle.
     */
    private double mTotalMoney;
    private int mTotalNumber;

    /**
     * The status is stored under "closeTag" and read back in initViews, so this factory is the
     * expected way to build the fragment; without arguments, getArguments() there is null.
     */
    public static ShoppingCartFragment newInstance(int status) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle args = new Bundle();
        args.putInt("closeTag",status);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping_cart, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * Order matters here: the adapter must exist before userInfoChange, which may load data and
     * call adapter.setData, and before the auto-refresh listener is attached. EventBus
     * registration here pairs with unregister in onDestroyView.
     */
    private void initViews() {
        EventBus.getDefault().register(this);
        tag = getArguments().getInt("closeTag");
        binding.tvTitle.setText("购物车");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressedSupport();
            }
        });

        setShoppingCartAdapter();
        userInfoChange();
        // Totals are still at their default 0 here, so the bar first shows 0.00 and 0 items.
        setShopCartTotalViewData();
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.tvEdit.setOnClickListener(this);
        // The adapter calls back with the new select-all state after a selection change; the icon
        // is synced and the totals are recomputed from the list.
        adapter.setOnAutoRefreshListener(new ShoppingCartAdapter.OnAutoRefreshListener() {
            @Override
            public void onRefresh(boolean isSelect) {
                mIsSelected = isSelect;
                setShopCartAllSelectCompoundDrawables(mIsSelected);
                autoCalculatePrice();
            }
        });
        binding.tvShopCartAllSelect.setOnClickListener(this);
        binding.tvShopCartDeleteSelect.setOnClickListener(this);
        binding.tvShopCartDelete.setOnClickListener(this);
        binding.tvShopCartSubmit.setOnClickListener(this);
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Takes the top of the first attached child view, or 0 for an empty list, so
                // pull-to-refresh is enabled only while that child is not scrolled above the
                // list's top edge.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The empty or failed state view doubles as a retry button that reloads the cart.
        binding.stateLayout.setEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重试
                onRefresh();
            }
        });


    }

    /**
     * 用户信息变动处理
     */
    private void userInfoChange() {
        // A logged-out user sees the login prompt with the edit button hidden, and its button
        // leads to LoginFragment through onClick. A LoginStatusEvent reaches both this method and
        // onLoginStatusEvent, so both run on each login change.
        if (AppContext.getUser_2()!=null) {
            binding.rlNotLogin.setVisibility(View.GONE);
            binding.shoppingLayout.setVisibility(View.VISIBLE);
            getShoppingCartProduct();
        } else {
            binding.rlNotLogin.setVisibility(View.VISIBLE);
            binding.shoppingLayout.setVisibility(View.GONE);
            binding.tvEdit.setVisibility(View.GONE);
            binding.button.setOnClickListener(this);
        }
    }

    /**
     * The same check icon goes on both the checkout-bar and the delete-bar select-all buttons, so
     * switching modes keeps them consistent.
     */
    private void setShopCartAllSelectCompoundDrawables(boolean isSelected) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_checkbox_unchecked);
        if (isSelected) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_identity_selected);
        }
        binding.tvShopCartAllSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//设置在左侧
        binding.tvShopCartDeleteSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);//设置在左侧
    }

    /**
     * Also called by delete success, the retry action and several events, so it shows the spinner
     * before loading.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(true);
        getShoppingCartProduct();
    }

    private void setShoppingCartAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        adapter = new ShoppingCartAdapter(_mActivity, shoppingCartShops);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The request sends no parameters. A success with a non-zero errcode only stops the spinner
     * and shows content, leaving the current list as it was. A failure clears the cart view to its
     * empty state.
     */
    private void getShoppingCartProduct() {
        binding.swipeRefreshLayout.setRefreshing(true);
        String url = String.format("api/shoppingcarts/list");
        HttpHelper.getHelper().httpsMallAppShopPost(url, HeaderHelper.getHeader(), null, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {

                if (binding.stateLayout != null) {
                    binding.stateLayout.showContentView();
                }
                binding.swipeRefreshLayout.setRefreshing(false);

                if (result.getErrcode() == 0) {
                    // The data is parsed into fresh product objects, so any earlier selection
                    // flags are not carried over.
                    List<ShoppingCartProducts> shoppingCartProducts = JsonUtil.toList(result.getData(), ShoppingCartProducts.class);
                    setShoppingCartData(shoppingCartProducts);
                }
            }

            @Override
            public void onFailed(int status) {
                binding.swipeRefreshLayout.setRefreshing(false);
                showHint("加载失败，请轻触屏幕重试！");
                setShoppingCartData(new ArrayList<ShoppingCartProducts>());
            }
        });

    }

    /**
     * 显示购买列表，或设置为空
     */
    private void setShoppingCartData(List<ShoppingCartProducts> shoppingCartProducts) {
        // All products go into one ShoppingCartShop named as the online mall, with no shop id set.
        // An empty or null list also leaves edit mode: the text goes back to "编辑", the edit button
        // and bottom bar are hidden, and the checkout bar is restored for the next load.
        if (shoppingCartProducts != null && shoppingCartProducts.size() > 0) {
            binding.tvEdit.setVisibility(View.VISIBLE);
            if (binding.llBottomCart.getVisibility() == View.GONE){
                binding.llBottomCart.setVisibility(View.VISIBLE);
            }
            List<ShoppingCartShop> cartShops = new ArrayList<>();
            ShoppingCartShop shoppingCartShop = new ShoppingCartShop();
            shoppingCartShop.setShop_name("线上商城");
            shoppingCartShop.setGoods_list(shoppingCartProducts);
            cartShops.add(shoppingCartShop);
            shoppingCartShops = cartShops;
        } else {
            mIsDeleteCart = false;
            shoppingCartShops = new ArrayList<>();
            binding.tvEdit.setText("编辑");
            binding.tvEdit.setVisibility(View.GONE);
            binding.llBottomCart.setVisibility(View.GONE);
            showHint("购物车没有商品哦，快去选购吧！");
            setBottomActionViewVisibility(View.VISIBLE, View.GONE);
        }
        // Runs for both branches, so the adapter always gets the new list reference.
        adapter.setData(shoppingCartShops);
    }

    /**
     * 显示提示信息
     */
    private void showHint(String string) {
        // The null check keeps the hint from failing when the state layout is absent in the
        // binding.
        if (binding.stateLayout != null) {
            binding.stateLayout.showEmptyView(string);
        }
    }

    /**
     * 当删除标记变化时，两种layout的切换
     *
     * @param action = {a,b} a:第一种状态下显示layout，
     *               b:第二种状态下显示layout，
     */
    private void setBottomActionViewVisibility(int... action) {
        // At least two values are required: index 0 for the checkout bar and index 1 for the
        // delete bar; fewer values throw ArrayIndexOutOfBoundsException.
        binding.rlBuyNormal.setVisibility(action[0]);
        binding.rlDelete.setVisibility(action[1]);
    }


    @Override
    public void onClick(View view) {
        // The edit toggle is keyed on the button's current text: "编辑" enters delete mode, and any
        // other text leaves it. The two select-all buttons share one flag, so for example false,
        // then a tap, then true selects every product in either mode.
        int id = view.getId();
        if (id == R.id.tv_edit) {
            if (binding.tvEdit.getText().toString().equals("编辑")) {
                binding.tvEdit.setText("完成");
                handleCartEditAction();
            } else {
                binding.tvEdit.setText("编辑");
                handleCartEditResult();
            }

        } else if (id == R.id.tv_shop_cart_all_select) {
            mIsSelected = !mIsSelected;//全选
            setCartIsAllSelected(mIsSelected);//设置是否全选
            setShopCartAllSelectCompoundDrawables(mIsSelected);//设置图标
        } else if (id == R.id.tv_shop_cart_delete_select) {
            mIsSelected = !mIsSelected;

            setCartIsAllSelected(mIsSelected);//设置是否全选
            setShopCartAllSelectCompoundDrawables(mIsSelected);//设置图标
        } else if (id == R.id.tv_shop_cart_delete) {
            deleteProducts();
        } else if (id == R.id.tv_shop_cart_submit) {
            submitOrder();
        } else if (id == R.id.button) {
            nextFragment(LoginFragment.newInstance());
        }
    }

    /**
     * 添加到订单界面
     */
    private void submitOrder() {
        // Builds a copy of each shop that holds only its selected products and drops shops with
        // none. Then, if any selected product has isCanBuy false, it aborts with a stock toast.
        // Example: a shop with A (selected, in stock) and B (unselected) yields one shop holding
        // [A]. An empty cart does nothing and shows no toast.
        if (shoppingCartShops != null && shoppingCartShops.size() > 0) {
            List<ShoppingCartShop> selectShoppingCartShops = new ArrayList<>();
            for (ShoppingCartShop shoppingCartShop : shoppingCartShops) {
                // A new shop object is used so the cart's own goods lists stay whole; the product
                // objects themselves are shared with the cart.
                ShoppingCartShop selectShoppingCartShop = new ShoppingCartShop();
                List<ShoppingCartProducts> cartProductsList = shoppingCartShop.getGoods_list();
                if (cartProductsList != null && cartProductsList.size() > 0) {
                    List<ShoppingCartProducts> selectGoodsList = new ArrayList<>();
                    for (ShoppingCartProducts shoppingCartProducts : cartProductsList) {
                        if (shoppingCartProducts.isSelect()) {//过滤掉没有被选中的商品
                            selectGoodsList.add(shoppingCartProducts);
                        }
                    }
                    if (selectGoodsList != null && selectGoodsList.size() > 0) {
                        selectShoppingCartShop.setShop_id(shoppingCartShop.getShop_id());
                        selectShoppingCartShop.setShop_name(shoppingCartShop.getShop_name());
                        selectShoppingCartShop.setShopSelect(shoppingCartShop.isShopSelect());
                        selectShoppingCartShop.setGoods_list(selectGoodsList);
                    }
                }

                if (selectShoppingCartShop.getGoods_list() != null && selectShoppingCartShop.getGoods_list().size() > 0) {
                    selectShoppingCartShops.add(selectShoppingCartShop);
                }
            }

            if (selectShoppingCartShops != null && selectShoppingCartShops.size() > 0) {
                for (ShoppingCartShop shoppingCartShop : selectShoppingCartShops) {
                    List<ShoppingCartProducts> shoppingCartProductses = shoppingCartShop.getGoods_list();
                    if (shoppingCartProductses != null && shoppingCartProductses.size() > 0) {
                        for (ShoppingCartProducts shoppingCartProducts : shoppingCartProductses) {
                            if (!shoppingCartProducts.isCanBuy()) {
                                ToastUtil.show(_mActivity, "您选中的商品库存不足哦！");
                                return;
                            }
                        }
                    }

                }
                Bundle bundle = new Bundle();
                // Sends the mTotalMoney last computed by autoCalculatePrice, not a total
                // recomputed from the filtered list.
                bundle.putDouble("mTotalMoney", mTotalMoney);
                // The cast holds because ArrayList implements Serializable; buyType 1 is passed
                // along to MallSubmitOrderFragment.
                bundle.putSerializable("ShoppingCartShops", (Serializable) selectShoppingCartShops);
                bundle.putInt("buyType", 1);
                EventBus.getDefault().post(new StartFragmentEvent(MallSubmitOrderFragment.newInstance(bundle)));

            } else {
                ToastUtil.show(_mActivity, "您还没有选中商品哦！");
            }
        }

    }

    /**
     * 删除所选中的商品
     */
    private void deleteProducts() {
        // A logged-out user is sent to login. A signed-in user with an empty token or an empty
        // cart gets no action and no message. Otherwise each selected product becomes one
        // {productId, skuId} entry.
        if (AppContext.getUser_2() != null) {
            if (!TextUtils.isEmpty(AppContext.getUser_2().getToken()) &&
                    shoppingCartShops != null && shoppingCartShops.size() > 0) {
                JSONObject jsonDeleteObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                try {
                    for (ShoppingCartShop shoppingCartShop : shoppingCartShops) {
                        List<ShoppingCartProducts> shoppingCartProductses = shoppingCartShop.getGoods_list();
                        if (shoppingCartProductses != null && shoppingCartProductses.size() > 0) {
                            for (ShoppingCartProducts shoppingCartProducts : shoppingCartProductses) {
                                if (shoppingCartProducts.isSelect()) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("productId", shoppingCartProducts.getProductId());
                                    if (!TextUtils.isEmpty(shoppingCartProducts.getSkuId())) {
                                        jsonObject.put("skuId", shoppingCartProducts.getSkuId());
                                    } else {
                                        // When the sku id is null or empty, a single space is sent
                                        // as skuId.
                                        jsonObject.put("skuId", " ");
                                    }
                                    jsonArray.put(jsonObject);
                                }
                            }
                        }
                    }
                    if (jsonArray != null && jsonArray.length() > 0) {
                        jsonDeleteObject.put("productList", jsonArray);

                        String url = String.format("api/shoppingcarts/remove");
                        Map<String, Object> json = new HashMap<String, Object>();
                        // The server receives only the array, serialized as a string under
                        // "removeProducts"; the jsonDeleteObject built above is not sent.
                        json.put("removeProducts", jsonArray.toString());
                        HttpHelper.getHelper().httpsMallAppShopPost(url, HeaderHelper.getHeader(), json, new ObjectHttpResponseHandler() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // Only errcode 0 toasts and reloads; a non-zero errcode or a
                                // failed request leaves the cart unchanged with no message.
                                if (result.getErrcode() == 0) {
                                    ToastUtil.show(_mActivity, "删除成功！");
                                    onRefresh();
                                }
                            }

                            @Override
                            public void onFailed(int status) {

                            }
                        });
                    } else {
                        ToastUtil.show(_mActivity, "你还没有选择商品哦！");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            nextFragment(LoginFragment.newInstance());
        }

    }

    /**
     * 处理点击编辑按钮是购物车逻辑
     */
    private void handleCartEditAction() {
        // Shows the delete bar in place of the checkout bar; the selection is left as it is.
        mIsDeleteCart = true;
        setBottomActionViewVisibility(View.GONE, View.VISIBLE);
    }

    /**
     * 处理点击完成后购物车的逻辑
     */
    private void handleCartEditResult() {
        // Also clears every selection, so items marked while deleting are not left selected for
        // checkout.
        mIsDeleteCart = false;
        setBottomActionViewVisibility(View.VISIBLE, View.GONE);
        setCartIsAllSelected(false);
    }

    /**
     * 设置购物车商品是否全部选中
     */
    private void setCartIsAllSelected(boolean isAllSelect) {
        // Changes the shop and product flags in place, then passes the same list to setData so the
        // adapter redraws; an empty or null cart is left untouched.
        if (shoppingCartShops != null && shoppingCartShops.size() > 0) {
            for (ShoppingCartShop shoppingCartShop : shoppingCartShops) {
                if (shoppingCartShop != null) {
                    shoppingCartShop.setShopSelect(isAllSelect);
                    List<ShoppingCartProducts> shoppingCartProductses = shoppingCartShop.getGoods_list();
                    if (shoppingCartProductses != null && shoppingCartProductses.size() > 0) {
                        for (ShoppingCartProducts shoppingCartProducts : shoppingCartProductses) {
                            shoppingCartProducts.setSelect(isAllSelect);
                        }
                    }
                }
            }
            adapter.setData(shoppingCartShops);
        }
    }

    /**
     * 实时更新总价
     */
    private void autoCalculatePrice() {
        // Each selected product uses the sku sale price if present, else the product sale price,
        // else 0, rounded to 2 places with HALF_DOWN before being multiplied by the quantity.
        // Example: 12.345 rounds to 12.34, times 3 gives 37.02; adding 5.00 times 2 gives 47.02
        // and a count of 5. The sum is in double, so it is formatted to 2 decimals for display.
        mTotalMoney = 0.00;
        mTotalNumber = 0;
        if (shoppingCartShops != null && shoppingCartShops.size() > 0) {
            for (ShoppingCartShop shoppingCartShop : shoppingCartShops) {
                List<ShoppingCartProducts> shoppingCartProductses = shoppingCartShop.getGoods_list();
                if (shoppingCartProductses != null && shoppingCartProductses.size() > 0) {
                    for (ShoppingCartProducts shoppingCartProducts : shoppingCartProductses) {
                        int tempNumber = 0;
                        double tempPrice = 0.0;

                        if (shoppingCartProducts.isSelect()) {
                            tempNumber = shoppingCartProducts.getQuantity();
                            if (shoppingCartProducts.getSkuSalePrice() != null) {
                                tempPrice = shoppingCartProducts.getSkuSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
                            } else if (shoppingCartProducts.getProductSalePrice() != null) {
                                tempPrice = shoppingCartProducts.getProductSalePrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();

                            }
                            mTotalNumber += tempNumber;
                            mTotalMoney += (tempNumber * tempPrice);
                        }
                    }
                }
            }
        }
        setShopCartTotalViewData();

    }

    /**
     * 设置画面显示的价格
     */
    private void setShopCartTotalViewData() {
        // Handler() binds to the calling thread's Looper, which is the main thread here, so the
        // text update runs after the current message and reads the totals as they are at that
        // time.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.tvShopCartTotalPrice.setText("合计：" + getMoneyFormat(mTotalMoney));
                binding.tvShopCartTotalNum.setText(String.format("共%d件商品", mTotalNumber));

            }
        });

    }

    /**
     * 设置价格显示的格式
     */
    private String getMoneyFormat(double totalMoney) {
        // Uses the default locale, so the decimal separator follows device settings; for example 5
        // becomes "5.00".
        return String.format("%.2f", totalMoney);
    }

    /**
     * Subscribers use EventBus's default POSTING mode, running on the poster's thread, and they
     * touch views, so these events must be posted from the main thread.
     */
    @Subscribe
    public void onMallShoppingCartRefreshEvent(MallShoppingCartRefreshEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event){
        userInfoChange();
    }

    /**
     * A member level change reloads the cart, since sale prices come from the server.
     */
    @Subscribe
    public void onMemberLevelChangeEvent(MemberLevelChangeEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onLoginStatusEvent(LoginStatusEvent event) {
        onRefresh();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; each created view registers once, so
        // unregistering here keeps events from reaching a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes back in both branches; only a fragment opened with closeTag 1
        // pops itself.
        if (tag == 1) {
            pop();
        } else {
            EventBus.getDefault().post(new MallMainCloseEvent());
            EventBus.getDefault().post(new TabChangeEvent(0));
        }
        return true;
    }
}
