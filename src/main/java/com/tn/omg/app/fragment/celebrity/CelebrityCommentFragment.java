/*
 * Shows a paged list of comments on one promotion, posts new comments, and lets the logged-in
 * merchant that owns the promotion reply to a comment. setPromotion must run before initData,
 * which builds the page request and loads the first page; pull-to-refresh reloads from the start
 * and reaching the list's end appends the next page. The send button routes the input to a
 * merchant reply or a new comment according to replying and replyPosition, which the reply button
 * sets and closing the keyboard with empty input clears. A receiver registered while attached
 * scrolls the list to the top on a broadcast.
 */
package com.tn.omg.app.fragment.celebrity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.celebrity.CommentAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.model.account.User;
import com.tn.omg.model.request.BossReplayBody;
import com.tn.omg.model.request.CommentBody;
import com.tn.omg.model.response.PromotionDetail;
import com.tn.omg.model.show.Comment;
import com.tn.omg.model.show.CommentPageBody;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.utils.TextEncoder;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CelebrityCommentFragment extends XXXFragment {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    AutoLoadRecyclerView recyclerView;

    /**
     * Must be set through setPromotion before initData; its id is the business id for loading and
     * posting, and its merchant id decides who may reply.
     */
    private PromotionDetail promotion;
    /**
     * One page request reused for every load; only pageNo changes between calls.
     */
    private CommentPageBody commentPage;

    /**
     * Data for the adapter, changed in place: cleared on a reload, appended on a load-more, and
     * one entry's reply text updated after a merchant reply.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter;

    /**
     * While replying is true, replyPosition is the list position of the comment being answered; -1
     * means there is no target.
     */
    private boolean replying = false;
    private int replyPosition = -1;

    private View contentView;
    /**
     * Last keyboard state seen by the layout listener, so only a change between shown and hidden
     * triggers any action.
     */
    private boolean keyboardShown = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private ScrollToTopReceiver scrollReceiver;


    public CelebrityCommentFragment() {
        super(R.layout.fragment_celebrity_comment);
    }

    public void setPromotion(PromotionDetail promotion) {
        this.promotion = promotion;
    }

    @Override
    public void initData() {
        // Type 2 is the same value publishComment sends, so the page lists the same kind of
        // comment this fragment posts.
        commentPage = new CommentPageBody();
        commentPage.setType(2);
        // The page size comes from the list so the request and the list's own paging use the same
        // size.
        commentPage.setPageSize(recyclerView.pageSize);
        commentPage.setBussinessId(promotion.getId());
        // false means replace, so this first load starts from an empty list.
        loadComments(false);
    }

    @Override
    public void initViews() {
        findView(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the empty check, so it closes even when nothing
                // was typed.
                KeyboardUtils.hideKeyboard(activity2, et_content);
                if (!TextUtils.isEmpty(et_content.getText())) {
                    if (replying) {
                        // The text is read before setText clears the field below; reply mode is
                        // left as soon as the request is sent, not when it succeeds.
                        replyAsBoss(replyPosition, et_content.getText()
                                .toString());
                        replyPosition = -1;
                        replying = false;
                    } else {
                        // A top-level comment: isReplay false with no parent comment id and no
                        // reply user id.
                        publishComment(et_content.getText().toString(), false,
                                null, null);
                    }
                    et_content.setText("");
                } else {
                    ToastUtils.show("内容不能为空");
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads from the start; the old comments are cleared only when the result
                // arrives.
                loadComments(false);
            }
        });
        recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // true appends the next page to the comments already loaded.
                loadComments(true);
            }
        });
        setupLayoutListener();
    }

    /**
     * 监听输入法状态
     */
    public void setupLayoutListener() {
        contentView = activity2.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The keyboard test runs on every layout pass, but state changes only when its
                // result differs from the last value seen.
                if (keyboardShown != isKeyboardShown(contentView)) {
                    keyboardShown = isKeyboardShown(contentView);
                    // keyboard closed with empty input: leave reply mode
                    if (!keyboardShown
                            && TextUtils.isEmpty(et_content.getText())) {
                        replying = false;
                        replyPosition = -1;
                        et_content.setHint("说点什么吧");
                    }

                }

            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the listener added in setupLayoutListener so the content view stops calling into
        // this fragment after it is detached.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(
                layoutListener);
        if (scrollReceiver != null) {
            activity2.unregisterReceiver(scrollReceiver);
        }
    }

    /**
     * Treats the keyboard as shown when the visible window frame ends more than 100 dp above the
     * root view's bottom. Example: at density 2.0 the threshold is 200 px, so a bottom of 1920
     * with the frame ending at 1100 gives 820 px and counts as shown, while a 48 px gap does not.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    private void setupAdapter() {
        // The adapter and the reply handler are created once, on the first successful load; later
        // calls only redraw after comments was changed in place.
        if (adapter == null) {
            adapter = new CommentAdapter(activity2, comments);
            User user = AppContext.getUser();
            if (user != null) {
                // 商家登录并且是本商家下的评论
                if (user.getType() == 1
                        && user.getMerchant() != null
                        && (user.getMerchant().getId() == promotion
                                .getMerchant().getId())) {
                    adapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
                        @Override
                        public void onReplyClick(int position) {
                            // Enters reply mode: the next send calls replyAsBoss with this
                            // position, and the hint names the comment's author.
                            replying = true;
                            replyPosition = position;
                            et_content.setHint("回复"
                                    + comments.get(position).getUserNickName());
                            et_content.requestFocus();
                            KeyboardUtils.showKeyboard(activity2);
                        }
                    });
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void publishComment(String content, boolean isReplay,
            Long commentId, Long userId) {
        activity2.showProgress("请稍候...");
        CommentBody body = new CommentBody();
        // Same type value as the page request built in initData.
        body.setType(2);
        body.setBussinessId(promotion.getId());
        // The flag is sent as the string "true" or "false".
        body.setIsReplay(isReplay + "");
        // The text is passed through TextEncoder before sending, as replyAsBoss also does.
        content = TextEncoder.encode(content);
        body.setCommentContent(content);
        body.setReplayUserId(userId);
        body.setParentCommentId(commentId);
        body.setDetail(false);
        ApiClient.getInstance().post("publish@CommentsAction.action",
                AppContext.getToken(), body, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.hideProgress();
                        // On success the list reloads from the first page so the new comment
                        // appears; a failure only hides the progress dialog.
                        loadComments(false);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        activity2.hideProgress();
                    }
                });
    }

    /**
     * refresh true appends the next page and false reloads from the start and replaces the list;
     * lastPage keeps the page index from before updatePageIndex so a failed request can roll it
     * back.
     */
    private void loadComments(final boolean refresh) {
        swipeRefreshLayout.setRefreshing(true);
        final int lastPage = recyclerView.page;
        recyclerView.updatePageIndex(refresh);
        commentPage.setPageNo(recyclerView.page);
        ApiClient.getInstance().post("paging@CommentsAction.action",
                AppContext.getToken(), commentPage, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Clears the list's loading flag so another load-more can start.
                        recyclerView.loading = false;
                        if (result.getErrcode() == 0) {
                            ApiListResult listResult = JsonUtils.parseObject(
                                    result.getData(), ApiListResult.class);
                            if (listResult != null) {
                                // Example: current page 2 of 3 gives hasMore true; page 3 of 3
                                // gives false and stops further load-more calls.
                                recyclerView.hasMore = listResult
                                        .getCurrentPageNo() < listResult
                                        .getTotalPageCount();
                                List<Comment> data = JsonUtils.parseArray(
                                        listResult.getData(), Comment.class);
                                // A reload clears only after a parsed response, so the old
                                // comments stay visible while it runs and when it fails.
                                if (!refresh) {
                                    comments.clear();
                                }
                                if (data != null) {
                                    comments.addAll(data);
                                }
                                // Creates the adapter on the first success; afterwards it just
                                // redraws.
                                setupAdapter();
                            }
                        } else {
                            // Restores the page of the items still shown so the next attempt
                            // requests the same page.
                            if (refresh || !comments.isEmpty()) {
                                recyclerView.page = lastPage;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        swipeRefreshLayout.setRefreshing(false);
                        recyclerView.loading = false;
                        // A failed load-more, or a failed reload with comments on screen, restores
                        // the previous page; with an empty list the new index is kept.
                        if (refresh || !comments.isEmpty()) {
                            recyclerView.page = lastPage;
                        }
                    }
                });
    }

    /**
     * position indexes comments at call time; on success that comment gets the encoded reply text
     * and the list is redrawn without reloading from the server.
     */
    private void replyAsBoss(final int position, String content) {
        activity2.showProgress("请稍候...");
        content = TextEncoder.encode(content);
        final String replyContent = content;
        BossReplayBody body = new BossReplayBody();
        body.setId(comments.get(position).getId());
        body.setCommentContent(replyContent);
        ApiClient.getInstance().post("bossReplay@CommentsAction.action",
                AppContext.getToken(), body, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.hideProgress();
                        if (result.getErrcode() == 0) {
                            comments.get(position).setReplayContent(
                                    replyContent);
                            setupAdapter();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        activity2.hideProgress();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver is created once and reused; it is registered on each attach and
        // unregistered in onDetach.
        if (scrollReceiver == null) {
            scrollReceiver = new ScrollToTopReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.celebrity.CELEBRITY_INFO_TOP");
        context.registerReceiver(scrollReceiver, filter);
    }

    private class ScrollToTopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.tn.omg.celebrity.CELEBRITY_INFO_TOP".equals(action)) {
                // Scrolls the list back to its origin when the top action is broadcast.
                recyclerView.scrollTo(0, 0);
            }
        }
    }

}
