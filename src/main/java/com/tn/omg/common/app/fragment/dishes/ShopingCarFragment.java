/*
 * Shows the ordering screen as two linked lists built on the same productCategorizes data:
 * categories on the left, and dishes with sticky category headers on the right. Tapping a category
 * highlights it and scrolls the dishes to that category's first dish. Scrolling the dishes
 * highlights the category of the top fully visible item. A target that lies below the screen takes
 * two steps: moveToPosition scrolls it into view and sets needMove, and the next scroll callback
 * then aligns it 28dp from the top. Quantity changes go to the ChangeShopNumEventLisenter,
 * add-to-cart animations are posted as ShopAminEvent, and a ChangeSectionEvent redraws the dishes.
 */
package com.tn.omg.common.app.fragment.dishes;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.dishes.CategoryAdapter;
import com.tn.omg.common.app.adapter.dishes.TeamsAndHeaderAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.listener.ChangeShopNumEventLisenter;
import com.tn.omg.common.app.listener.OnCallBackListener;
import com.tn.omg.common.databinding.FragmentShopingCarBinding;
import com.tn.omg.common.event.ChangeSectionEvent;
import com.tn.omg.common.event.dishes.ShopAminEvent;
import com.tn.omg.common.model.dishes.Dishes;
import com.tn.omg.common.model.dishes.DishesTypeMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 点餐
 */

public class ShopingCarFragment extends BaseFragment implements CategoryAdapter.OnItemClickListener, OnCallBackListener {
    FragmentShopingCarBinding binding;
    /**
     * 分类Recycler布局管理器
     */
    private LinearLayoutManager mCategoryLayoutManager;
    /**
     * 分类Recycler
     */
    private CategoryAdapter categoryAdapter;

    /**
     * 菜品Recycler布局管理器
     */
    private LinearLayoutManager mTeamsLayoutManager;
    /**
     * 菜品Recycler
     */
    private TeamsAndHeaderAdapter teamsAndHeaderAdapter;


    /**
     * 上一次选中的item
     */
    private int oldSelectedPosition = 0;
    /**
     * Set only by moveToPosition when the target was below the visible range. The next scroll
     * callback consumes it and resets it to false.
     */
    private boolean needMove = false;
    /**
     * Adapter position of the dish to align. moveToThisSortFirstItem also uses it as the running
     * sum while it computes that position.
     */
    private int movePosition;
    /**
     * 是否显示添加 减少按钮
     */
    private boolean isShowIcon;
    /**
     * Must be set before any dish quantity changes, because updateProduct calls it without a null
     * check.
     */
    private ChangeShopNumEventLisenter shopNumEventLisenter;
    /**
     * Shared by both adapters. changeSelected flips the selected flags on its entries in place.
     */
    private List<DishesTypeMap> productCategorizes;

    public void setShopNumEventLisenter(ChangeShopNumEventLisenter shopNumEventLisenter) {
        this.shopNumEventLisenter = shopNumEventLisenter;
    }

    /**
     * Must be called before onCreateView, because initViews passes this list to both adapters.
     */
    public void setProductCategorizes(List<DishesTypeMap> productCategorizes) {
        this.productCategorizes = productCategorizes;
    }

    public static ShopingCarFragment newInstance(Bundle bundle) {
        ShopingCarFragment fragment = new ShopingCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shoping_car, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        // The guard prevents a second registration when the view is created again. Unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The "ISSHOW" argument decides whether dish rows show the add and remove buttons.
        isShowIcon = getArguments().getBoolean("ISSHOW");
        mTeamsLayoutManager = new LinearLayoutManager(_mActivity);
        mCategoryLayoutManager = new LinearLayoutManager(_mActivity);
        //菜品分类
        binding.recyclerviewCategory.setLayoutManager(mCategoryLayoutManager);
        //菜品
        binding.recyclerviewTeams.setLayoutManager(mTeamsLayoutManager);
        //分类设置
        categoryAdapter = new CategoryAdapter(_mActivity, productCategorizes);
        categoryAdapter.setOnItemClickListener(this);
        binding.recyclerviewCategory.setAdapter(categoryAdapter);
        //菜品设置
        teamsAndHeaderAdapter = new TeamsAndHeaderAdapter(_mActivity, productCategorizes);
        teamsAndHeaderAdapter.setShowIcon(isShowIcon);
        teamsAndHeaderAdapter.setCallBackListener(this);
        //图片动画
        teamsAndHeaderAdapter.SetOnSetHolderClickListener(new TeamsAndHeaderAdapter.HolderClickListener() {
            @Override
            public void onHolderClick(Drawable drawable, int[] start_location) {
                // Forwards the tapped item's drawable and on-screen start coordinates so that a
                // subscriber can run the fly-to-cart animation.
                EventBus.getDefault().post(new ShopAminEvent(drawable, start_location));
            }
        });
        //菜品详情
        teamsAndHeaderAdapter.setOnItemClickListener(new TeamsAndHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Dishes dishes) {
                // Uses the same "dishesID" key that DishesInfoFragment reads. The cast means this
                // fragment must be hosted inside a DishesMainFragment, which starts the detail
                // screen.
                Bundle bundle = new Bundle();
                bundle.putLong("dishesID", dishes.getId());
                ((DishesMainFragment) getParentFragment()).start(DishesInfoFragment.newInstance(bundle));
            }
        });


        binding.recyclerviewTeams.setAdapter(teamsAndHeaderAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(teamsAndHeaderAdapter);
        binding.recyclerviewTeams.addItemDecoration(headersDecor);
        // API 23 and above use View.OnScrollChangeListener, while older versions use the
        // RecyclerView scroll listener. Both bodies do the same work, so keep them in step when
        // changing either one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.recyclerviewTeams.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //滑动时左侧菜类跟随点击变化
                    int firstVisibleItem = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = mTeamsLayoutManager.findLastVisibleItemPosition();
                    // Once the last dish is visible the list cannot scroll further, so the top
                    // item might never reach the final categories. The last category is selected
                    // instead: with 4 categories, reaching the bottom selects index 3.
                    if (lastVisibleItem != (mTeamsLayoutManager.getItemCount() - 1)) {
                        // The value is passed to changeSelected as a category index into
                        // productCategorizes.
                        int sort = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sort);
                    } else {
                        changeSelected(categoryAdapter.getItemCount() - 1);
                    }

                    if (needMove) {
                        needMove = false;
                        // n is the target's index among the attached child views. Only if it is on
                        // screen does the list scroll by the child's top minus 28dp. For example,
                        // a top of 300px at density 2 gives 300 − 56 = 244px.
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (n >= 0 && n < binding.recyclerviewTeams.getChildCount()) {
                            int top = binding.recyclerviewTeams.getChildAt(n).getTop() - dip2px(_mActivity, 28);
                            binding.recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                }
            });
        } else {
            // Pre-Marshmallow copy of the callback above, with the same selection and needMove
            // handling.
            binding.recyclerviewTeams.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int firstVisibleItem = mTeamsLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = mTeamsLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem != (mTeamsLayoutManager.getItemCount() - 1)) {

                        ////滑动时左侧菜类跟随点击变化
                        int sort = teamsAndHeaderAdapter.getSortType(firstVisibleItem);
                        changeSelected(sort);

                    } else {
                        changeSelected(categoryAdapter.getItemCount() - 1);
                    }

                    if (needMove) {
                        needMove = false; //在滑动到尾的情况下，如果滑动到条目所在页，则设置滑动的距离
                        int n = movePosition - mTeamsLayoutManager.findFirstVisibleItemPosition();
                        if (n >= 0 && n < binding.recyclerviewTeams.getChildCount()) {
                            int top = binding.recyclerviewTeams.getChildAt(n).getTop() - dip2px(_mActivity, 28);
                            binding.recyclerviewTeams.scrollBy(0, top);
                        }
                    }
                }
            });

        }
    }

    /**
     * Scrolls so dish n sits 28dp below the top, in one of three cases. Suppose positions 10 to 18
     * are visible. n=5 is above them and is simply scrolled to. n=14 uses child 4's top minus
     * 28dp. n=25 is below them: scrollToPosition only brings it into view, so needMove finishes
     * the alignment on the next scroll.
     */
    private void moveToPosition(int n) {
        int firstItem = mTeamsLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mTeamsLayoutManager.findLastVisibleItemPosition();

        //然后区分情况
        if (n <= firstItem) {
            binding.recyclerviewTeams.scrollToPosition(n); //当要置顶的项在当前显示的第一个项的前面时
        } else if (n <= lastItem) {
            int top = binding.recyclerviewTeams.getChildAt(n - firstItem).getTop(); //当要置顶的项已经在屏幕上显示时
            binding.recyclerviewTeams.scrollBy(0, top - dip2px(_mActivity, 28));
        } else {
            binding.recyclerviewTeams.scrollToPosition(n); //当要置顶的项在当前显示的最后一项的后面时
            movePosition = n; // 记录当前需要在RecyclerView滚动到底时执行下移的动作
            needMove = true;
        }
    }


    /**
     * 分类Item点击
     *
     * @param position 选中的position
     */
    @Override
    public void onItemClick(final int position) {
        // The category is highlighted first. The scroll then fires the listeners, which may move
        // the highlight to the top item's category, or to the last category at the end of the
        // list.
        changeSelected(position);
        moveToThisSortFirstItem(position);

    }

    /**
     * The target is the sum of dish counts in all earlier categories. With counts 3, 5 and 2,
     * position 2 gives 3 + 5 = 8. Headers are drawn by StickyRecyclerHeadersDecoration rather than
     * as items, so only dishes are counted.
     */
    private void moveToThisSortFirstItem(final int position) {
        movePosition = 0;

        for (int i = 0; i < position; i++) {
            movePosition += teamsAndHeaderAdapter.getCategoryList().get(i).getDishesList().size();
        }
        moveToPosition(movePosition);

    }

    /**
     * oldSelectedPosition must still be a valid index, so replacing productCategorizes with a
     * shorter list can make this throw. notifyDataSetChanged redraws every category row, not just
     * the two that changed.
     */
    private void changeSelected(int position) {
        productCategorizes.get(oldSelectedPosition).setSeleted(false);
        productCategorizes.get(position).setSeleted(true);

        binding.recyclerviewCategory.scrollToPosition(position);
        oldSelectedPosition = position;
        categoryAdapter.notifyDataSetChanged();

    }

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel. For example, 28dp at density
     * 2.75 is 77.0, plus 0.5, which truncates to 77.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Called by the dish adapter when a quantity changes, and passes the change on unchanged to
     * shopNumEventLisenter.
     */
    @Override
    public void updateProduct(long typeId, Dishes product, int type) {
        shopNumEventLisenter.onUpdate(typeId, product, type);
    }

    /**
     * Redraws every dish row from the current productCategorizes data whenever a
     * ChangeSectionEvent is posted.
     */
    @Subscribe
    public void onChangeSectionEvent(ChangeSectionEvent event) {
        //刷新菜品列表

        teamsAndHeaderAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews. Because this happens in onDestroy rather than
        // onDestroyView, events can still arrive while the view is being torn down.
        EventBus.getDefault().unregister(this);

    }
}
