/*
 * A full-screen search page that opens and closes with a circular reveal centred on the clear
 * button. On creation it reads the saved city to request hot searches, loads stored history into a
 * swipe-to-delete list, and wires the back, clear and root clicks. Pressing Enter with text, or
 * tapping a history row, records the query and starts the closing reveal. When that reveal ends, a
 * non-empty query replaces this page with SearchResultFragment and anything else pops it. centerX
 * and centerY are set by the opening reveal and reused by the closing one.
 */
package com.tn.omg.common.app.fragment;

import android.animation.Animator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.search.SearchHistoryAdapter;
import com.tn.omg.common.app.adapter.search.SearchHotAdapter;
import com.tn.omg.common.databinding.FragmentSearchBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.search.SearchHistory;
import com.tn.omg.common.model.search.SearchHot;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout: it is padded for the status bar, searched by init, and acts as
     * a click target that closes the page.
     */
    private View mView;
    FragmentSearchBinding binding;
    SearchHistoryAdapter adapter;
    /**
     * Passed to SearchHistoryAdapter and edited in place by onSwiped, so positions from the
     * adapter index straight into it.
     */
    List<SearchHistory> historyList;
    /**
     * Centre of the reveal circle, taken from the clear button's bounds within its parent during
     * the first pre-draw; both values stay 0 until then.
     */
    private int centerX;
    private int centerY;
    /**
     * Id of the City saved under "city", sent as the cityId query parameter of the hot search
     * request.
     */
    private long cityId;
    private List<SearchHot> searchHots = new ArrayList<>();
    private SearchHotAdapter searchHotAdapter;
    public static SearchFragment newInstance(Bundle bundle){
        SearchFragment msFragment = new SearchFragment();
        msFragment.setArguments(bundle);
        return msFragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // mView must be assigned before initData and bindViews, which both use it; the listeners
        // go on this unwrapped root, while the returned view is the swipe-back wrapper.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        mView = binding.getRoot();
        initData();
        bindViews();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onClick(View view) {
        // The root background and the back arrow both close with a null query, so the page is
        // popped without opening results.
        if(view.getId() == R.id.root){
            onBackPressed(null);
        } else if (view.getId() == R.id.iv_back){
            onBackPressed(null);
        } else if (view.getId() == R.id.iv_clear) {
            // Only the text box is emptied; history and hot searches are untouched.
            binding.editText.setText("");
        }
    }

    public void initData(){
        // When the saved enterStatusEnable flag is true, the root is pushed down by the status bar
        // height.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            mView.setPadding(0, DisplayUtils.getStatusHeight(), 0, 0);
        }
        // Requires a City saved under "city"; its id is read immediately, and the hot search
        // request starts before any view is bound.
        City city = SPUtil.getObjFromShare("city", City.class);
        cityId = city.getId();
        doGetHotSearch();
    }

    public void bindViews(){
        mView.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        init(mView);
        historyList = DbUtil.getSearchHistoryService().queryIndexHistory();
        adapter = new SearchHistoryAdapter(getContext(), historyList);
        adapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A reused history row gets a fresh time stamp through update instead of a new
                // entry, then its text is passed on so the result page opens for it.
                SearchHistory history = historyList.get(position);
                history.setTime(System.currentTimeMillis());
                DbUtil.getSearchHistoryService().update(history);
                onBackPressed(history.getText());
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(_mActivity));
        this.binding.listView.setAdapter(adapter);
        this.binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        this.binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a key event with KEYCODE_ENTER starts a search; editor actions delivered
                // with a null event fall through and return false.
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    binding.editText.requestFocus();
                    InputUtil.hide(_mActivity, binding.editText);
                    // Non-empty text is saved as a new history entry with resource 0 and the
                    // current time before closing with it; empty text closes with null, so no
                    // results open.
                    if(!TextUtils.isEmpty(binding.editText.getText())){
                        SearchHistory searchHistory = new SearchHistory();
                        searchHistory.setText(binding.editText.getText().toString());
                        searchHistory.setTime(System.currentTimeMillis());
                        searchHistory.setResource(0);
                        DbUtil.getSearchHistoryService().save(searchHistory);
                        onBackPressed(searchHistory.getText());
                    }else{
                        onBackPressed(null);
                    }
                }
                // Returning false leaves the action to the TextView's default handling.
                return false;
            }
        });
        initTouchHelper();

    }

    /**
     * 圆形揭露效果
     */
    private void init(final View rootView) {
        // Waits for the first pre-draw so searchBox and the clear button have laid-out sizes, then
        // hides the box and grows it from a 20 px circle to its full diagonal.
        final View searchBox = rootView.findViewById(R.id.searchBox);
        searchBox.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before doing anything else so later redraws don't
                // restart the opening animation.
                searchBox.getViewTreeObserver().removeOnPreDrawListener(this);
                //先隐藏自己
                searchBox.setVisibility(View.INVISIBLE);
                // The divider and history list stay hidden until 100 ms after the reveal ends.
                binding.line.setVisibility(View.INVISIBLE);
                binding.listView.setVisibility(View.INVISIBLE);
                //定义动画圆心坐标
                centerX = binding.ivClear.getLeft() + binding.ivClear.getWidth()/2;
                centerY = binding.ivClear.getTop() + binding.ivClear.getHeight()/2;
                //生成揭露动画，从小的圆形区域扩大到整个显示区域，参数为圆心坐标和起止半径
                Animator mRevealAnimator = ViewAnimationUtils.createCircularReveal(searchBox,
                        centerX, centerY, 20, hypo(searchBox.getWidth(), searchBox.getHeight()));
                // On start the box is made visible so the growing circle clips it; on end the rest
                // of the page and the keyboard are shown.
                mRevealAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        searchBox.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The Handler is created on the UI thread running this callback, so the
                        // delayed Runnable runs there too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.line.setVisibility(View.VISIBLE);
                                binding.listView.setVisibility(View.VISIBLE);
                                binding.editText.requestFocus();
                                // getActivity() is checked because the fragment may be detached
                                // during the 100 ms delay.
                                if(getActivity() != null) {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(binding.editText , InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                        }, 100);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Opening takes a 100 ms start delay plus a 200 ms reveal, then the 100 ms post
                // above, about 400 ms in all until the keyboard is requested.
                mRevealAnimator.setDuration(200);
                mRevealAnimator.setStartDelay(100);
                mRevealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                mRevealAnimator.start();
                // Returning true lets this frame draw, with the box already invisible.
                return true;
            }
        });
    }

    /**
     * Makes history rows swipeable left or right to delete them; dragging is disabled by drag
     * flags 0 and by onMove returning false. All drawing goes to the fl_item child, so only that
     * view slides while rl_background stays in place.
     */
    private void initTouchHelper() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read before removal; the entry then leaves the list, the adapter
                // is notified, and the entry is deleted from the database, in that order.
                int pos = viewHolder.getAdapterPosition();
                SearchHistory searchHistory = historyList.get(pos);
                historyList.remove(pos);
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                DbUtil.getSearchHistoryService().delete(searchHistory);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final RecyclerHolder holder = (RecyclerHolder) viewHolder;
                // Runs when a swipe ends or is returned; it resets fl_item's translation and hides
                // both side icons so a recycled row looks plain.
                getDefaultUIUtil().clearView(holder.$(R.id.fl_item));
                holder.setBackground(R.id.rl_background, android.R.color.transparent);
                holder.setVisibility(R.id.iv_item_left, View.GONE);
                holder.setVisibility(R.id.iv_item_right, View.GONE);

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // viewHolder is null when the state returns to idle, so the cast happens only for
                // a real selection.
                if (viewHolder != null) {
                    final RecyclerHolder holder = (RecyclerHolder) viewHolder;
                    getDefaultUIUtil().onSelected(holder.$(R.id.fl_item));
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final RecyclerHolder holder = (RecyclerHolder) viewHolder;
                // Moving fl_item instead of the whole holder view is what keeps the background
                // layer still while the row is swiped.
                getDefaultUIUtil().onDraw(c, recyclerView, holder.$(R.id.fl_item), dX, dY, actionState, isCurrentlyActive);
                // 当用户在左右移动view时，设置背景色和内容是否显示
                if (dX > 0) {
                    holder.setBackground(R.id.rl_background, android.R.color.transparent);
                    holder.setVisibility(R.id.iv_item_left, View.GONE);
                    holder.setVisibility(R.id.iv_item_right, View.GONE);
                }
                if (dX < 0) {
                    holder.setBackground(R.id.rl_background, android.R.color.transparent);
                    holder.setVisibility(R.id.iv_item_left, View.GONE);
                    holder.setVisibility(R.id.iv_item_right, View.GONE);
                }
            }

            @Override
            public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final RecyclerHolder holder = (RecyclerHolder) viewHolder;
                getDefaultUIUtil().onDrawOver(c, recyclerView, holder.$(R.id.fl_item), dX, dY, actionState, isCurrentlyActive);
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.listView);
    }

    /**
     * 按返回退出动画
     */
    public boolean onBackPressed(final String searchContent){
        // searchContent decides where the page goes when the closing reveal ends; the keyboard is
        // hidden first, then content shrinks from its diagonal to a 20 px circle around the stored
        // centre.
        InputUtil.hide(_mActivity, binding.editText);
        Animator mRevealAnimator = ViewAnimationUtils.createCircularReveal(binding.content,
                centerX, centerY, hypo(binding.content.getWidth(), binding.content.getHeight()), 20);
        // Without an animator the page stays open and false is returned.
        if(mRevealAnimator == null){
            return false;
        }
        mRevealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // content is shown at start so the shrinking circle is visible until the end, when
                // content is hidden for good.
                binding.content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.content.setVisibility(View.INVISIBLE);
                // With null or empty text no screen is started and this one is closed.
                if(!TextUtils.isEmpty(searchContent)){
                    // After another 180 ms, startWithPop opens SearchResultFragment with the query
                    // under "searchKeyword", the key it reads as a String, and removes this page.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("searchKeyword", searchContent);
                            startWithPop(SearchResultFragment.newInstance(bundle));
                        }
                    }, 180);
                }else{
                    pop();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Same timing as opening: a 100 ms delay and a 200 ms shrink, plus 180 ms before results
        // open.
        mRevealAnimator.setDuration(200);
        mRevealAnimator.setStartDelay(100);
        mRevealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mRevealAnimator.start();
        return true;
    }

    /**
     * 视图的长宽转化为圆形半径
     * @param a 长
     * @param b 宽
     * @return 半径
     */
    private float hypo(int a, int b){
        // Diagonal of an a by b rectangle, a radius that covers the rectangle from any point
        // inside it; for example, a 1080 by 150 box gives sqrt(1166400 + 22500) ≈ 1090.4.
        return (float) Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2));
    }

    /**
     * 获取热门搜索
     */
    private void doGetHotSearch() {
        // The city id fills %s in the query. Only errcode 0 with a non-empty list gives
        // listViewHot an adapter, a three-column grid of hot items; anything else leaves it
        // without one.
        HttpHelper.getHelper().httpsGet(String.format("api/search/hotSearch?cityId=%s", cityId),
                HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            searchHots = JsonUtil.toList(result.getData(), SearchHot.class);
                            if (!searchHots.isEmpty()) {
                                searchHotAdapter = new SearchHotAdapter(_mActivity,searchHots);
                                searchHotAdapter.setListener(new SearchHotAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {

                                    }
                                });
                                binding.listViewHot.setLayoutManager(new GridLayoutManager(_mActivity,3));
                                binding.listViewHot.setAdapter(searchHotAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {
                    }
                });

    }


}
