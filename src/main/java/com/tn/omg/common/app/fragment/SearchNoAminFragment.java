/*
 * Search entry screen showing three panels. Locally stored search history, from DbUtil, can be
 * swiped away. Server hot words come for the saved city. Fuzzy suggestions are fetched as the user
 * types. The shared keyword field is written by the search button, the Enter key and the text
 * watcher, and doSearchIndex reads it when building its request. sysName comes from the arguments;
 * it is forwarded to every result screen and narrows the suggestion types. The llParent panel
 * (history and hot words) and the llParent2 panel (suggestions) are shown one at a time, switched
 * by the watcher and by each suggestion response.
 */
package com.tn.omg.common.app.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.TextView;

import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.adapter.search.SearchHistoryAdapter;
import com.tn.omg.common.app.adapter.search.SearchHotAdapter;
import com.tn.omg.common.app.adapter.search.SearchIndexAdapter;
import com.tn.omg.common.app.fragment.alliance.AllianceShopInfoFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.databinding.FragmentSearchNoaminBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.search.SearchHistory;
import com.tn.omg.common.model.search.SearchHot;
import com.tn.omg.common.model.search.SearchIndex;
import com.tn.omg.common.model.search.SearchRequestBody;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchNoAminFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The same list backs SearchHistoryAdapter; a swipe removes the row from this list and from
     * the database together.
     */
    List<SearchHistory> historyList;
    SearchHistoryAdapter adapter;
    FragmentSearchNoaminBinding binding;
    private View mView;
    private String keyword; //搜索关键字
    /**
     * Taken from the City saved in preferences; it scopes both hot words and suggestions.
     */
    private long cityId;
    private String sysName;//搜索分类

    private SearchHotAdapter searchHotAdapter;
    /**
     * Reassigned on each hot-word response; item clicks read this field at click time.
     */
    private List<SearchHot> searchHots = new ArrayList<>();

    private SearchIndexAdapter searchIndexAdapter;
    /**
     * Cleared and refilled in place because SearchIndexAdapter holds this same instance.
     */
    private List<SearchIndex> indexList = new ArrayList<>();

    public static SearchNoAminFragment newInstance(Bundle args) {
        SearchNoAminFragment fragment = new SearchNoAminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_noamin, container, false);
        mView = binding.getRoot();
        initData();
        bindViews();
        // The swipe-back wrapper is what gets returned, but mView remains the binding root, used
        // for padding and as a click target.
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) { // 返回
            InputUtil.hide(_mActivity, binding.editText);
            pop();
        } else if (view.getId() == R.id.tvSearch) { // 搜索
            // The search button trims the text; an empty or blank entry does nothing.
            keyword = binding.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                InputUtil.hide(_mActivity, binding.editText);
                // Looks for an existing row with the same text and resource 0; a new row is saved
                // only when none is found, so repeated searches add no duplicates.
                List<SearchHistory> list = DbUtil.getSearchHistoryService()
                        .query("WHERE T.\"TEXT\" = ? AND T.\"RESOURCE\" = 0", new String[]{keyword});
                if (list == null || list.size() == 0) {
                    SearchHistory searchHistory = new SearchHistory();
                    searchHistory.setText(keyword);
                    searchHistory.setTime(System.currentTimeMillis());
                    DbUtil.getSearchHistoryService().save(searchHistory);
                }
                Bundle bundle = new Bundle();
                bundle.putString("searchKeyword", keyword);
                bundle.putString("SYS_NAME", sysName);
                // start pushes the result screen on top, so Back returns to this search screen.
                start(SearchResultMainFragment.newInstance(bundle));
            }
        } else if (view.getId() == R.id.iv_clear) {
            // Setting empty text fires the watcher, which brings back the history/hot panel.
            binding.editText.setText("");
        }

    }

    public void initData() {
        //沉浸式导航栏
        if (SPUtil.getBoolean("enterStatusEnable")) {
            // When the immersive status flag is set, the root is padded down by the status bar
            // height.
            mView.setPadding(0, DisplayUtils.getStatusHeight(), 0, 0);
        }

        // Expects a City stored under "city"; its id is read into cityId before any request is
        // made.
        City city = SPUtil.getObjFromShare("city", City.class);
        cityId = city.getId();
        Bundle bundle = getArguments();
        sysName = bundle.getString("SYS_NAME");

        // Hot words are requested before bindViews; the response handler fills listViewHot through
        // setSearchHotAdapter.
        doGetHotSearch();
    }

    public void bindViews() {
        mView.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        // History is loaded once when the views are bound; later changes go through historyList
        // directly.
        historyList = DbUtil.getSearchHistoryService().queryIndexHistory();
        adapter = new SearchHistoryAdapter(getContext(), historyList);
        adapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InputUtil.hide(_mActivity, binding.editText);
                // A history tap updates the existing row's time instead of inserting a new row.
                SearchHistory searchHistory = historyList.get(position);
                searchHistory.setTime(System.currentTimeMillis());
                DbUtil.getSearchHistoryService().update(searchHistory);
                String keyword = historyList.get(position).getText();
                Bundle bundle = new Bundle();
                bundle.putString("searchKeyword", keyword);
                bundle.putString("SYS_NAME", sysName);
                start(SearchResultMainFragment.newInstance(bundle));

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
                // Reacts only when a key-down KeyEvent for ENTER is supplied. Editor actions with a null
                // event are ignored. Returning false leaves default handling in place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    binding.editText.requestFocus();
                    InputUtil.hide(_mActivity, binding.editText);
                    keyword = binding.editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Each Enter saves a new row with resource 0; no lookup for an existing
                        // row is made on this path.
                        SearchHistory searchHistory = new SearchHistory();
                        searchHistory.setText(keyword);
                        searchHistory.setTime(System.currentTimeMillis());
                        searchHistory.setResource(0);
                        DbUtil.getSearchHistoryService().save(searchHistory);
                        Bundle bundle = new Bundle();
                        bundle.putString("searchKeyword", keyword);
                        bundle.putString("SYS_NAME", sysName);
                        // startWithPop replaces this screen with the results, unlike the button
                        // and list paths, which keep it underneath.
                        startWithPop(SearchResultMainFragment.newInstance(bundle));
                    }
                }
                return false;
            }
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every change, including programmatic setText("") after a suggestion
                // tap.
                keyword = binding.editText.getText().toString().trim();
                // The empty case brings back the history/hot panel and hides the suggestion
                // panel. Otherwise fuzzy suggestions are requested.
                if (TextUtils.isEmpty(keyword)) {
                    binding.llParent.setVisibility(View.VISIBLE);
                    binding.llParent2.setVisibility(View.GONE);
                } else {
                    // Issues one suggestion request per change; the response, not this branch,
                    // decides which panel shows.
                    doSearchIndex();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Opens the keyboard on the edit text as soon as the views are bound.
        InputUtil.enterViewShow(_mActivity, binding.editText);
        initTouchHelper();
    }

    private void initTouchHelper() {
        // Drag flags are 0, so items cannot be reordered; they can only be swiped left or right.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position indexes historyList directly, which relies on the adapter
                // showing that list in the same order.
                int pos = viewHolder.getAdapterPosition();
                SearchHistory searchHistory = historyList.get(pos);
                historyList.remove(pos);
                adapter.notifyDataSetChanged();
                // The row is removed from the in-memory list before deleting it from the database,
                // so the list redraws without it.
                DbUtil.getSearchHistoryService().delete(searchHistory);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                RecyclerHolder holder = (RecyclerHolder) viewHolder;
                // Resets only the foreground fl_item, then hides both side icons and clears the
                // background.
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
                RecyclerHolder holder = (RecyclerHolder) viewHolder;

                /**
                 * viewHolder.getItemView 是整个Item的布局，而我们只需要处理Item的前景布局即可，所以传递前景布局过去处理
                 * */
                getDefaultUIUtil().onDraw(c, recyclerView, holder.$(R.id.fl_item), dX, dY, actionState, isCurrentlyActive);

                // Both swipe directions apply the same transparent background and hide both icons.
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

                // As in onChildDraw, only the foreground fl_item is passed for drawing.
                getDefaultUIUtil().onDrawOver(c, recyclerView, holder.$(R.id.fl_item), dX, dY, actionState, isCurrentlyActive);
            }
        });
        helper.attachToRecyclerView(binding.listView);
    }

    //热词
    private void doGetHotSearch() {
        // %s formats the long cityId into the query string, for example cityId 12 gives
        // "api/search/hotSearch?cityId=12".
        HttpHelper.getHelper().httpsGet(String.format("api/search/hotSearch?cityId=%s", cityId), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    // Nonzero errcode and network failures leave the hot-word panel as it was.
                    searchHots = JsonUtil.toList(result.getData(), SearchHot.class);
                    setSearchHotAdapter();
                }
            }

            @Override
            public void onFailed(int status) {

            }
        });
    }

    /**
     * The first call creates the adapter with the current searchHots and a three-column grid;
     * later calls only notify the existing adapter.
     */
    private void setSearchHotAdapter() {
        if (searchHotAdapter == null) {
            searchHotAdapter = new SearchHotAdapter(_mActivity, searchHots);
            searchHotAdapter.setListener(new SearchHotAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    InputUtil.hide(_mActivity, binding.editText);
                    String keyword = searchHots.get(position).getKeyword();
                    Bundle bundle = new Bundle();
                    bundle.putString("searchKeyword", keyword);
                    bundle.putString("SYS_NAME", sysName);
                    start(SearchResultMainFragment.newInstance(bundle));

                }
            });
            binding.listViewHot.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            binding.listViewHot.setAdapter(searchHotAdapter);
        } else {
            searchHotAdapter.notifyDataSetChanged();
        }
    }

    //模糊搜索
    private void doSearchIndex() {
        // The body carries the current keyword and cityId. Both "merchant_alliance" and "app"
        // restrict types to [2]; any other or empty sysName leaves types unset.
        SearchRequestBody body = new SearchRequestBody();
        body.setCityId(cityId);
        body.setKeyword(keyword);
        List<Integer> types = new ArrayList<>();
        if (!TextUtils.isEmpty(sysName)) {
            if (sysName.equals("merchant_alliance")) {  //优商联盟
                types.add(2);
                body.setTypes(types);
            } else if (sysName.equals("app")) {  //精选
                types.add(2);
                body.setTypes(types);
            }
        }

        HttpHelper.getHelper().httpsAppUserPost(
                "api/search/indexes",
                HeaderHelper.getHeader(), body,
                new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            List<SearchIndex> list = JsonUtil.toList(result.getData(), SearchIndex.class);
                            // An empty list shows the history panel again, so short keywords with
                            // no matches fall back to history and hot words.
                            indexList.clear();
                            indexList.addAll(list);
                            if (!indexList.isEmpty()) {
                                binding.llParent2.setVisibility(View.VISIBLE);
                                binding.llParent.setVisibility(View.GONE);
                                setSearchIndexAdapter();
                            } else {
                                binding.llParent.setVisibility(View.VISIBLE);
                                binding.llParent2.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });
    }

    /**
     * Created lazily once, like the hot-word adapter; later responses only notify, since indexList
     * was refilled in place.
     */
    private void setSearchIndexAdapter() {
        if (searchIndexAdapter == null) {
            searchIndexAdapter = new SearchIndexAdapter(_mActivity, indexList);
            searchIndexAdapter.setOnItemClickListener(new SearchIndexAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    InputUtil.hide(_mActivity, binding.editText);
                    SearchIndex searchIndex = indexList.get(position);
                    // Type 2 opens a merchant screen chosen by sys; a type 2 item with any other
                    // sys opens nothing and only clears the text.
                    if (searchIndex.getType() == 2) {//商户
                        if (searchIndex.getSys().equals("merchant_alliance")) { //优商联盟
                            Bundle bundle = new Bundle();
                            bundle.putLong("merchantId", searchIndex.getRelateId());
                            start(AllianceShopInfoFragment.newInstance(bundle));
                        } else if (searchIndex.getSys().equals("app")) {//精选
                            Bundle bundle = new Bundle();
                            bundle.putLong("merchantId", searchIndex.getRelateId());
                            start(PromotionMerchantDetailFragment2.newInstance(bundle));
                        }
                    } else if (searchIndex.getType() == 5 && searchIndex.getRelateId() != null) { //跳转商品详情
                        Bundle productbundle = new Bundle();
                        // intValue narrows the Long relateId to an int for the product bundle;
                        // this route goes through EventBus rather than start.
                        productbundle.putInt("productId", searchIndex.getRelateId().intValue());
                        EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(productbundle)));
                    } else {
                        // Every remaining suggestion becomes a keyword search carrying its own
                        // keyword and the screen's sysName.
                        Bundle bundle = new Bundle();
                        bundle.putString("searchKeyword", searchIndex.getKeyword());
                        bundle.putString("SYS_NAME", sysName);
                        start(SearchResultMainFragment.newInstance(bundle));
                    }
                    // Clearing the field after navigation fires the watcher, so the history panel
                    // is showing when the user comes back.
                    binding.editText.setText("");
                }
            });
            binding.recyclerViewIndex.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.recyclerViewIndex.setAdapter(searchIndexAdapter);
        } else {
            searchIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSupportVisible() {
        // The edit text is made focusable and focused each time this screen becomes visible,
        // before the base class handles visibility.
        binding.editText.setFocusable(true);
        binding.editText.setFocusableInTouchMode(true);
        binding.editText.requestFocus();
        super.onSupportVisible();
    }
}
