package com.tn.omg.app.fragment.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.MainActivity;
import com.tn.omg.app.adapter.show.ShowDetailAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.fragment.account.SelectCityFragment;
import com.tn.omg.app.fragment.grab.WinningListFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.app.view.BannerView;
import com.tn.omg.app.view.popupwindow.CommentMenuPopup;
import com.tn.omg.app.view.popupwindow.CommentView;
import com.tn.omg.model.Advertisement;
import com.tn.omg.model.City;
import com.tn.omg.model.account.User;
import com.tn.omg.model.request.CommentBody;
import com.tn.omg.model.request.GetPadingBody;
import com.tn.omg.model.show.Comment;
import com.tn.omg.model.show.CommentResult;
import com.tn.omg.model.show.ShowDetail;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.ClipboardUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.TextEncoder;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows feed with a banner, pull-to-refresh, paging and an inline comment box placed above the
 * soft keyboard.
 */
public class ShowFragment extends XXXFragment {

    @Bind(R.id.main_content)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.app_title)
    TextView app_title;

    @Bind(R.id.bannerView)
    BannerView bannerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    private ShowReceiver receiver;
    private City city;
    private GetPadingBody pagingBody;

    private List<Advertisement> advertisements = new ArrayList<>();

    private List<ShowDetail> showDetails = new ArrayList<>();
    private ShowDetailAdapter adapter;
    private View headerView;

    private CommentMenuPopup commentPopup;

    private int selectedCommentPosition;

    //评论草稿
    private static LongSparseArray<String> commentDrafts = new LongSparseArray<>();

    //回复草稿
    private static LongSparseArray<String> replyDrafts = new LongSparseArray<>();

    private TextWatcher commentWatcher;

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * [监听软键盘显示 隐藏的变量].<br/>
     */
    private boolean keyboardVisible = false;
    /**
     * [监听软键盘显示 隐藏的变量].<br/>
     */
    View contentView;

    //评论操作View
    private CommentView commentView;

    public ShowFragment() {
        super(R.layout.fragment_show);
    }

    @Override
    public void initData() {
        // A stored city is required here. It is dereferenced at once and again for the toolbar
        // title.
        city = PreferenceUtils.getObject("city", City.class);
        pagingBody = new GetPadingBody();
        pagingBody.setCityId(city.getId());
        pagingBody.setPageSize(recyclerView.pageSize);
        loadShows(false);
        loadAdvertisements();
    }

    @Override
    public void initViews() {
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) activity2).drawer.openDrawer(Gravity.START);
            }
        });
        app_title.setText(city.getName());
        app_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.pushFragment(new SelectCityFragment(), new Bundle());
            }
        });
        // The menu is inflated only while the toolbar has no visible items, so re-running
        // initViews adds no duplicate items.
        if (toolbar.getMenu() == null
                || !toolbar.getMenu().hasVisibleItems()) {
            toolbar.inflateMenu(R.menu.fragment_show);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_add:
                            if (AppContext.getUser() == null) {
                                //请先登录
                                activity2.pushFragment(new LoginFragment(), null);
                            } else {
                                activity2.pushFragment(new WinningListFragment(), null);
                            }
                            break;
                        case R.id.action_dynamic:
                            if (AppContext.getUser() == null) {
                                //请先登录
                                activity2.pushFragment(new LoginFragment(), null);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("dynamicType", 1);
                                activity2.pushFragment(new DynamicFragment(), bundle);
                            }
                            break;
                    }
                    return false;
                }
            });
        }


        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShows(false);
                refreshCommentCount();
            }
        });

        headerView = LayoutInflater.from(activity2).inflate(R.layout.header_not_read, null);
        TextView countView = ViewUtils.findView(headerView, R.id.textView);
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamicType", 0);
                activity2.pushFragment(new DynamicFragment(), bundle);
                // Hidden until the next refreshCommentCount shows it again.
                v.setVisibility(View.GONE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadShows(true);
            }
        });

        setupKeyboardListener();

        restoreCache();

        refreshCommentCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One receiver instance is reused across attaches and registered on each attach.
        if (receiver == null) {
            receiver = new ShowReceiver();
        }
        // Login change and upload reload the first page and the unread count. Delete removes one
        // show, and grant marks shows as asked for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.user.LOGIN_CHANGE");
        filter.addAction("com.tn.omg.show.SHOW_UPLOAD_SUCCESS");
        filter.addAction("com.tn.omg.show.SHOW_DELETE_SUCCESS");
        filter.addAction("com.tn.omg.notice.GRANT");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            activity2.unregisterReceiver(receiver);
        }
    }

    /**
     * This runs after initData has started the requests. Cached items show until the first page
     * arrives, and the refresh then clears them, so nothing is duplicated.
     */
    private void restoreCache() {
        List<ShowDetail> showCacheDetails = PreferenceUtils.getList("SHOW_OLD_DATA", ShowDetail.class);
        if (showCacheDetails != null && !showCacheDetails.isEmpty()) {
            showDetails.addAll(showCacheDetails);
            this.updateList();
        }
        List<Advertisement> adCacheEntries = PreferenceUtils.getList("SHOW_OLD_ADS", Advertisement.class);
        if (adCacheEntries != null && !adCacheEntries.isEmpty()) {
            advertisements.addAll(adCacheEntries);
            this.showBanner();
        }
    }

    private void loadAdvertisements() {
        ApiClient.getInstance().get("list@AdvertisementAction.action?cityId=" + city.getId() + "&type=3",
                AppContext.getToken(), new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getErrcode() == 0) {
                            // The list is replaced, not appended, so cached ads from restoreCache
                            // are dropped in favour of the server list.
                            advertisements = JsonUtils.parseList(result.getData(), Advertisement.class);
                            PreferenceUtils.put("SHOW_OLD_ADS", advertisements);
                            showBanner();
                        }
                    }

                    // On failure the cached banner, if any, stays.
                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
    }

    private void showBanner() {
        // An empty or null list leaves the banner as it was.
        if (advertisements == null || advertisements.isEmpty()) {
            return;
        }
        List<String> images = new ArrayList<>();
        for (Advertisement entry : advertisements) {
            images.add(entry.getImgUrl());
        }
        bannerView.setAdvertisements(activity2, advertisements);
    }

    private void loadShows(final boolean isLoadMore) {
        swipeRefreshLayout.setRefreshing(true);
        // The request uses the page index that updatePageIndex leaves. Both failure paths restore
        // the index from before this request, so the next load asks for the same page again.
        final int prevPage = recyclerView.page;
        recyclerView.updatePageIndex(isLoadMore);
        pagingBody.setPageNo(recyclerView.page);
        ApiClient.getInstance().post("pagging@BaskRecordAction.action",
                AppContext.getToken(), pagingBody, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.loading = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // Paging stops when the current page reaches the total. For
                                // example, page 2 of 5 gives true and page 5 of 5 gives false.
                                recyclerView.hasMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                                List<ShowDetail> ds = JsonUtils.parseList(listResult.getData(), ShowDetail.class);
                                // A refresh clears the list even when ds is null, so an empty
                                // answer empties the feed. Only the first page is cached under
                                // SHOW_OLD_DATA; load-more pages never are.
                                if (!isLoadMore) {
                                    showDetails.clear();
                                    PreferenceUtils.put("SHOW_OLD_DATA", ds);
                                }
                                if (ds != null) {
                                    showDetails.addAll(ds);
                                }
                                updateList();
                            }
                        } else {
                            recyclerView.page = prevPage;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.loading = false;
                        recyclerView.page = prevPage;
                    }
                });
    }

    /**
     * The adapter is built on the first data, whether cached or from the network. It holds
     * showDetails itself, so that list is only changed in place (clear, addAll, remove) and never
     * reassigned. headerView is inflated in initViews before restoreCache, the first call that can
     * reach here.
     */
    private void updateList() {
        if (adapter == null) {
            adapter = new ShowDetailAdapter(activity2, showDetails);
            adapter.addHeaderView(headerView);
            recyclerView.setAdapter(adapter);
            adapter.setReplyClickListener(this.commentListener);
            adapter.setCommentMenuListener(new ShowDetailAdapter.CommentMenuListener() {
                @Override
                public void onCommentMenu(Integer position, Comment comment) {
                    // deleteComment reads showDetails at this position, so the adapter has to
                    // report the show's index in showDetails.
                    selectedCommentPosition = position;
                    User user = AppContext.getUser();
                    if (user == null) {
                        showCommentMenu(false, comment);
                    } else {
                        if (user.getId() == comment.getUid()) {
                            showCommentMenu(true, comment);
                        } else {
                            showCommentMenu(false, comment);
                        }
                    }
                }
            });
            adapter.setCommentReplyListener(new ShowDetailAdapter.CommentReplyListener() {
                @Override
                public void onCommentReply(Integer position, Comment comment) {
                    selectedCommentPosition = position;
                    // Reply long-presses offer delete only to the comment's author.
                    User user = AppContext.getUser();
                    showCommentMenu(user != null && user.getId() == comment.getUid(), comment);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showCommentMenu(final boolean isOwn, final Comment comment) {
        // The keyboard is hidden first. If a comment box is open, the global layout listener
        // removes it once the keyboard closes.
        KeyboardUtils.hideKeyboard(activity2, activity2.getCurrentFocus());
        commentPopup = new CommentMenuPopup(getActivity(), isOwn, new android.view.View.OnClickListener() {

            public void onClick(View v) {
                commentPopup.dismiss();
                switch (v.getId()) {
                    case R.id.tv_copy:
                        // Content is stored encoded (publishComment encodes it), so it is decoded
                        // before copying.
                        ClipboardUtils.copy(activity2, TextEncoder.decode(comment.getContent()));
                        break;
                    case R.id.tv_delete:
                        deleteComment(comment);
                        break;
                }
            }
        });
        commentPopup.showAtLocation(getActivity().findViewById(R.id.main_content), Gravity.CENTER, 0, 0);
    }

    private void deleteComment(final Comment comment) {
        // The show is captured before the request, so the result goes to it even if
        // selectedCommentPosition changes meanwhile.
        final ShowDetail detail = showDetails.get(selectedCommentPosition);
        RequestParams params = new RequestParams();
        params.put("bussinessId", detail.getBaskRecordId());
        params.put("id", comment.getId());
        params.put("type", 0);
        activity2.showProgress("删除中...");
        ApiClient.getInstance().post("del@CommentsAction.action",
                AppContext.getToken(), params, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.hideProgress();
                        if (result.getErrcode() == 0) {
                            CommentResult commentResult = JsonUtils.parseObject(result.getData(),
                                    CommentResult.class);
                            // The server returns the whole comment list and total, which replace
                            // the local ones.
                            detail.setComments(commentResult.getComments());
                            detail.setCommentTotalCount(commentResult.getTotalCount());
                            adapter.notifyDataSetChanged();
                            ToastUtils.show("删除成功");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        activity2.hideProgress();
                    }
                });
    }

    /**
     * The scroll distance is y + title height + 56dp + keyboard height - screen height. For
     * example, 1500 + 100 + 168 + 800 - 1920 scrolls 648 px. A positive value moves content up, so
     * the tapped view lands above the comment box. The keyboard height is the stored value, not
     * the live one.
     */
    public void scrollAboveKeyboard(View title) {
        int[] location = new int[2];
        title.getLocationOnScreen(location);
        final int y = location[1];
        Log.v("TAG", "" + y);

        int keyboardHeight = PreferenceUtils.getInt("softKeyboardHeight");
        recyclerView.scrollBy(0, y - ScreenUtils.getScreenHeight() + keyboardHeight + title.getHeight() + ScreenUtils.dp2px(56));
    }

    //判断是否打开了 键盘 ,true:开 ;|false:关
    private boolean isKeyboardShown(View rootView) {
        // The threshold is 100dp in pixels. At density 3, a gap over 300 px between the root
        // bottom and the visible frame counts as the keyboard shown.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    private void publishComment(final ShowDetail detail, String content,
                                final boolean isReply, final Long parentId, final Long replyUserId) {
        // Only null or zero-length text is rejected. Whitespace-only text is still sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        activity.showProgress("请稍候...");
        CommentBody body = new CommentBody();
        body.setBussinessId(detail.getBaskRecordId());
        body.setCommentContent(TextEncoder.encode(content));
        body.setParentCommentId(parentId);
        // Sent as the string "true" or "false".
        body.setIsReplay(isReply + "");
        body.setReplayUserId(replyUserId);
        ApiClient.getInstance().post("publish@CommentsAction.action",
                AppContext.getToken(), body, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.hideProgress();
                        KeyboardUtils.hideKeyboard(activity2, activity2.getCurrentFocus());
                        // The box is removed on any server answer, even a nonzero errcode. On
                        // onFailure it stays open with its text.
                        coordinatorLayout.removeView(commentView);
                        commentView = null;
                        if (result.getErrcode() == 0) {
                            CommentResult commentResult = JsonUtils.parseObject(result.getData(),
                                    CommentResult.class);
                            detail.setComments(commentResult.getComments());
                            detail.setCommentTotalCount(commentResult.getTotalCount());
                            adapter.notifyDataSetChanged();
                            //清除草稿
                            if (isReply) {
                                replyDrafts.remove(parentId);
                            } else {
                                commentDrafts.remove(detail.getBaskRecordId());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        activity2.hideProgress();
                    }
                });
    }

    private ShowDetailAdapter.ReplyClickListener commentListener = new ShowDetailAdapter.ReplyClickListener() {

        @Override
        public void onReplyClick(View v, final ShowDetail detail, final boolean isReply,
                                 final Long commentId, final Long replyUserId, String userName) {
            if (commentView == null) {
                commentView = new CommentView(activity2);
                coordinatorLayout.addView(commentView);
                int statusBarHeight;
                if (!PreferenceUtils.getBoolean("enterStatusEnable")) {
                    statusBarHeight = ScreenUtils.getStatusBarHeight();
                } else {
                    statusBarHeight = 0;
                }
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) commentView.getLayoutParams();
                // The top margin puts the box just above the keyboard: screen - keyboard - status
                // bar - 56dp. For example, 1920 - 800 - 75 - 168 = 877 px. The status bar is
                // subtracted only when "enterStatusEnable" is false.
                params.setMargins(0, ScreenUtils.getScreenHeight() -
                        PreferenceUtils.getInt("softKeyboardHeight") - statusBarHeight - ScreenUtils.dp2px(56), 0, 0);
            }
            if (commentWatcher != null) {
                commentView.editText.removeTextChangedListener(commentWatcher);
            }
            commentView.editText.setText("");
            commentView.editText.addTextChangedListener(commentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (isReply) {
                        replyDrafts.put(commentId, commentView.editText.getText().toString());
                    } else {
                        commentDrafts.put(detail.getBaskRecordId(), commentView.editText.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            commentView.submitButton.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    publishComment(detail, commentView.editText.getText().toString(), isReply, commentId, replyUserId);
                }
            });

            // The watcher is attached before a draft is restored, so setText stores the same text
            // again under the same key. Without a draft, the hint names the user being replied to.
            if (isReply && !TextUtils.isEmpty(replyDrafts.get(commentId))) {
                commentView.editText.setText(replyDrafts.get(commentId));
                commentView.editText.setSelection(commentView.editText.getText().length());
            } else if (!isReply && !TextUtils.isEmpty(commentDrafts.get(detail.getBaskRecordId()))) {
                commentView.editText.setText(commentDrafts.get(detail.getBaskRecordId()));
                commentView.editText.setSelection(commentView.editText.getText().length());
            } else {
                commentView.editText.setHint(isReply ? "回复" + userName + "：" : "说点什么吧...");
            }
            commentView.editText.requestFocus();
            KeyboardUtils.showKeyboard(activity2, commentView.editText);
            scrollAboveKeyboard(v);
        }
    };

    private void refreshCommentCount() {
        if (headerView != null) {
            final TextView countView = ViewUtils.findView(headerView, R.id.textView);
            // Logged out: the header line is hidden and no request is made.
            if (AppContext.getUser() == null) {
                countView.setVisibility(View.GONE);
            } else {
                ApiClient.getInstance().get("count@CommentsAction.action?uid=" + AppContext.getUser().getId(),
                        AppContext.getToken(), new ApiCallback() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                if (result.getErrcode() == 0) {
                                    // Data must be numeric, or parseInt throws
                                    // NumberFormatException. A positive count shows the header
                                    // line and zero hides it.
                                    if (Integer.parseInt(result.getData()) > 0) {
                                        countView.setText(result.getData() + "条未读");
                                        countView.setVisibility(View.VISIBLE);
                                    } else {
                                        countView.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {

                            }
                        });
            }
        }
    }

    /**
     * initData must run before initViews, because the title reads city. Views must already be
     * bound, since initData touches recyclerView and swipeRefreshLayout.
     */
    @Override
    public void setup() {
        super.setup();
        initData();
        initViews();
    }

    private void setupKeyboardListener() {
        contentView = activity2.getWindow().getDecorView().findViewById(android.R.id.content);
        if (keyboardLayoutListener != null) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        contentView.getViewTreeObserver().
                addOnGlobalLayoutListener(
                        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // State changes only on a transition. When the keyboard hides, the
                                // comment box is removed and dropped, so the next reply click
                                // builds a new one. Drafts survive in commentDrafts and replyDrafts.
                                if (keyboardVisible != isKeyboardShown(contentView)) {
                                    keyboardVisible = isKeyboardShown(contentView);
                                    if (!keyboardVisible && commentView != null) {
                                        coordinatorLayout.removeView(commentView);
                                        commentView = null;
                                    }
                                }
                            }
                        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null && keyboardLayoutListener != null) {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
    }

    private class ShowReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tn.omg.user.LOGIN_CHANGE".equals(intent.getAction())) {
                loadShows(false);
                refreshCommentCount();
            } else if ("com.tn.omg.show.SHOW_UPLOAD_SUCCESS".equals(intent.getAction())) {
                loadShows(false);
                refreshCommentCount();
            } else if ("com.tn.omg.show.SHOW_DELETE_SUCCESS".equals(intent.getAction())) {
                for (ShowDetail s : showDetails) {
                    if (s.getBaskRecordId() == intent.getLongExtra("record", 0)) {
                        // The loop breaks right after the removal. Continuing a for-each over a
                        // list changed this way throws ConcurrentModificationException.
                        showDetails.remove(s);
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.tn.omg.notice.GRANT".equals(intent.getAction())) {
                long record = intent.getLongExtra("record", 0);
                // A missing extra gives 0 and is ignored. Every show with a matching winning
                // record is marked, not just the first.
                if (record > 0) {
                    for (ShowDetail s : showDetails) {
                        if (record == s.getWinningRecordId()) {
                            s.setAskfor(true);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
