/*
 * Order search screen with a text box, a search button and a swipeable list of earlier searches
 * kept in the local database. A keyword submitted with the button or the keyboard's search or
 * enter key is trimmed, stored once in history with resource 1, and passed as searchKeyword to a
 * new OrderListFragment. Tapping a history row stamps it with the current time, updates it in the
 * database and opens the same list. Swiping a row away removes it from the list and the database.
 * The keyword field is shared by the click handler, the editor listener and the text watcher, and
 * each rewrites it from the box.
 */
package com.tn.omg.common.app.fragment.order;

import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.search.SearchHistoryAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.databinding.FragmentOrderSearchBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.search.SearchHistory;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    FragmentOrderSearchBinding binding;

    /**
     * 搜索关键字
     */
    private String keyword;

    /**
     * 当前城市id
     */
    private long cityId;

    SearchHistoryAdapter adapter;
    List<SearchHistory> historyList;

    private View mView;

    public static SearchFragment newInstance(Bundle args) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_search, container, false);
        // mView must be set before initData and bindViews, which pad it and attach a click
        // listener to it.
        mView = binding.getRoot();
        initData();
        bindViews();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {              // 返回按键
            pop();
            InputUtil.hide(_mActivity, binding.editText);
        } else if (v.getId() == R.id.tvSearch) {             // 搜索按钮
            // Whitespace-only input trims to empty and does nothing; this path pushes the order
            // list on top of this fragment, so back returns here.
            keyword = binding.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                InputUtil.hide(_mActivity, binding.editText);
                saveHistory(keyword);

                Bundle args = new Bundle();
                args.putString("searchKeyword", keyword);
                start(OrderListFragment.newInstance(args));
            }
        } else if (v.getId() == R.id.iv_clear) {       // 清空搜索文字
            binding.editText.setText("");
        }

    }

    /**
     * Inserts only when no row with this exact text and RESOURCE = 1 exists, treating null and
     * empty results alike; an existing match keeps its old time, so repeating a search adds no
     * duplicate row.
     */
    private void saveHistory(String keyword) {
        List<SearchHistory> searchHistories = DbUtil.getSearchHistoryService().query("WHERE T.\"TEXT\" = ? AND T.\"RESOURCE\" = 1", new String[]{keyword});
        if (searchHistories == null || searchHistories.size() == 0) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setText(keyword);
            searchHistory.setTime(System.currentTimeMillis());
            searchHistory.setResource(1);
            DbUtil.getSearchHistoryService().save(searchHistory);
        }
    }

    public void initData() {
        // With the enterStatusEnable preference on, the root view is padded down by the status bar
        // height so content starts below it.
        if (SPUtil.getBoolean("enterStatusEnable")) {
            mView.setPadding(0, DisplayUtils.getStatusHeight(), 0, 0);
        }
        cityId = SPUtil.getObjFromShare("city", City.class).getId();
    }

    public void bindViews() {
        //事件监听
        mView.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

        // History rows for order searches; the same list goes to the adapter, and the item click
        // and swipe handlers index into it by adapter position.
        historyList = DbUtil.getSearchHistoryService().queryOrderHistory();
        adapter = new SearchHistoryAdapter(getContext(), historyList);
        adapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped entry's time is refreshed and written back before the order list
                // opens, whereas the search button leaves an existing entry's time unchanged.
                InputUtil.hide(_mActivity, binding.editText);
                SearchHistory item = historyList.get(position);
                item.setTime(System.currentTimeMillis());
                DbUtil.getSearchHistoryService().update(item);
                String keywordText = historyList.get(position).getText();
                Bundle args = new Bundle();
                args.putString("searchKeyword", keywordText);
                start(OrderListFragment.newInstance(args));
            }
        });
        binding.listView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.listView.setAdapter(adapter);
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hardware ENTER key events and the IME search action button both pass.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    binding.editText.requestFocus();

                    InputUtil.hide(_mActivity, binding.editText);

                    keyword = binding.editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Saved like the search button's keyword. This path replaces this fragment via
                        // startWithPop instead of stacking on top of it.
                        saveHistory(keyword);

                        Bundle bundle = new Bundle();
                        bundle.putString("searchKeyword", keyword);
                        startWithPop(OrderListFragment.newInstance(bundle));

                    }
                }
                // Returning false leaves the event unconsumed, so the system may still run its
                // default handling for the action.
                return false;
            }
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only reveals llParent when the trimmed text is empty; nothing in this watcher
                // hides it again.
                keyword = binding.editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    binding.llParent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        InputUtil.enterViewShow(_mActivity, binding.editText);

        initTouchHelper();

    }


    private void initTouchHelper() {
        // Swipe-to-delete for history rows: drag flags of 0 turn off moving, and LEFT | RIGHT
        // allows swiping either way.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The item is read before it is removed so the database delete still has it; the
                // list, the adapter and the database are updated in that order.
                int pos = viewHolder.getAdapterPosition();
                SearchHistory item = historyList.get(pos);
                historyList.remove(pos);
                adapter.notifyDataSetChanged();
                DbUtil.getSearchHistoryService().delete(item);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Default swipe handling is applied to the fl_item child rather than the whole
                // row, so only that view moves while rl_background stays put; these casts require
                // the adapter's holders to be RecyclerHolder.
                RecyclerHolder holder = (RecyclerHolder) viewHolder;
                getDefaultUIUtil().clearView(holder.$(R.id.fl_item));
                holder.setBackground(R.id.rl_background, android.R.color.transparent);
                holder.setVisibility(R.id.iv_item_left, View.GONE);
                holder.setVisibility(R.id.iv_item_right, View.GONE);


            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null) {
                    RecyclerHolder holder = (RecyclerHolder) viewHolder;
                    getDefaultUIUtil().onSelected(holder.$(R.id.fl_item));

                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final RecyclerHolder holder = (RecyclerHolder) viewHolder;
                getDefaultUIUtil().onDraw(c, recyclerView, holder.$(R.id.fl_item), dX, dY, actionState, isCurrentlyActive);
                // Both swipe directions reset the background to transparent and hide the left and
                // right icons, so no hint shows under the moving row.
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
                RecyclerHolder holder = (RecyclerHolder) viewHolder;
                getDefaultUIUtil().onDrawOver(c, recyclerView, holder.$(R.id.fl_item), dX, dY,
                        actionState, isCurrentlyActive);
            }


        });
        itemTouchHelper.attachToRecyclerView(binding.listView);
    }

    @Override
    public void onSupportVisible() {
        // Each time the fragment becomes visible, the text box is made focusable again and takes
        // focus before the base class runs.
        binding.editText.setFocusable(true);
        binding.editText.setFocusableInTouchMode(true);
        binding.editText.requestFocus();
        super.onSupportVisible();
    }
}
