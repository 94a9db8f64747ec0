/*
 * Shows one posted record, fetched by the showId argument, with its images and author in a list
 * header and a paged, pull-to-refresh comment list beneath it. initData loads the record, and a
 * successful load starts the first comment page and binds the header. The click handlers read the
 * showDetail that this load stores. Comments and replies are typed into a CommentView that is
 * added to the CoordinatorLayout just above the soft keyboard. A global layout listener removes
 * that bar when the keyboard closes and keeps its text in static draft maps, while a login-change
 * broadcast registered in onAttach reloads both the record and the comments.
 */
package com.tn.omg.app.fragment.show;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.l;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.ImageGridAdapter;
import com.tn.omg.app.adapter.comment.CommentAdapter2;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.fragment.grab.GrabInfoFragment;
import com.tn.omg.app.view.AutoLoadRecyclerView;
import com.tn.omg.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.app.view.popupwindow.CommentMenuPopup;
import com.tn.omg.app.view.popupwindow.CommentView;
import com.tn.omg.app.view.popupwindow.GrantPopupWindow;
import com.tn.omg.model.ImgResource;
import com.tn.omg.model.account.User;
import com.tn.omg.model.account.WinningUserList;
import com.tn.omg.model.request.CommentBody;
import com.tn.omg.model.request.ThumbUpBody;
import com.tn.omg.model.show.Comment;
import com.tn.omg.model.show.CommentPageBody;
import com.tn.omg.model.show.CommentResult;
import com.tn.omg.model.show.ShowDetail;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.net.RequestParams;
import com.tn.omg.utils.ClipboardUtils;
import com.tn.omg.utils.DateUtils;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.PreferenceUtils;
import com.tn.omg.utils.ScreenUtils;
import com.tn.omg.utils.ShareUtils;
import com.tn.omg.utils.TextEncoder;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单详情
 */
public class ShowDetailFragment extends XXXFragment implements CommentAdapter2.CommentReplyListener {

    /**
     * Id taken from the fragment arguments; sent as bean.id when loading the record and used as
     * the business id of the comment paging body.
     */
    private long showId;
    /**
     * Null until loadShowDetail succeeds and replaced by each reload, so the handlers read the
     * latest server copy.
     */
    private ShowDetail showDetail;
    /**
     * A single request body reused for all page fetches; initData fixes its type, page size and
     * business id, and loadComments changes only the page number.
     */
    private CommentPageBody commentPageBody;
    /**
     * Total comment count from the last paging or delete response, shown in the header count
     * label.
     */
    private int commentTotal;

    /**
     * True while the input bar is composing a reply; it chooses which draft map the keyboard
     * listener saves into and is sent as the reply flag.
     */
    private boolean isReplyMode;
    private Long replyUserId;
    private View headerView;
    /**
     * Captured in initData and refreshed by LoginChangeReceiver; it gates the thumbs-up and
     * comment taps and decides whether the delete link shows.
     */
    private User currentUser;
    private LoginChangeReceiver loginReceiver;
    private GrantPopupWindow grantPopup;

    /**
     * Backing list handed to commentAdapter; loadComments and deleteComment change it in place,
     * then refreshCommentViews updates the views.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentMenuPopup commentMenu;
    CommentAdapter2 commentAdapter;
    GridView imageGrid;
    TextView userNameText;
    @Bind(R.id.root)
    CoordinatorLayout coordinatorLayout;
    TextView dateText;
    ImageView goodsImage;
    TextView titleText;
    TextView contentText;
    TextView thumbUpText;
    ImageView avatarImage;
    ImageView thumbUpImage;
    LinearLayout commentListLayout;
    TextView commentCountText;
    @Bind(R.id.listview)
    AutoLoadRecyclerView listView;
    TextView deleteText;
    Button grantButton;
    /**
     * Input bar created on demand by a comment or reply tap and set to null whenever it is
     * removed, so null means no bar is on screen.
     */
    private CommentView commentView;
    /**
     * Static, so unsent drafts outlive this fragment instance. Top-level drafts are keyed by the
     * record id here, and reply drafts by the replied comment id in replyDrafts.
     */
    private static LongSparseArray<String> commentDrafts = new LongSparseArray<>();
    private static LongSparseArray<String> replyDrafts = new LongSparseArray<>();
    /**
     * Id of the comment being replied to; the key into replyDrafts while the bar is open and again
     * when a reply succeeds.
     */
    private Long replyCommentId;

    View rootContentView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Last keyboard state seen by the layout listener, so the listener acts only when that state
     * flips.
     */
    boolean keyboardShown = false;
    private Comment selectedComment;
    /**
     * Prevents the share menu from being inflated twice when bindShowDetail runs more than once on
     * the same toolbar.
     */
    private boolean shareMenuAdded;
    /**
     * Kept so onDestroyView can detach the same listener instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public ShowDetailFragment() {
        super(R.layout.fragment_show_detail);
    }

    @Override
    public void initData() {
        currentUser = AppContext.getUser();
        // The caller must supply an arguments Bundle holding a long under showId; Bundle.getLong
        // gives 0 when the key is absent.
        showId = getArguments().getLong("showId");
        commentPageBody = new CommentPageBody();
        // Type 0 matches the type sent by deleteComment; each page holds 15 comments.
        commentPageBody.setType(0);
        commentPageBody.setPageSize(15);
        commentPageBody.setBussinessId(showId);
        // Comments are not requested here; loadShowDetail requests the first page only after the
        // record has arrived.
        loadShowDetail();
    }

    @Override
    public void initView() {
        toolbar.setTitle("晒单详情");
        // A rebuilt view has a new toolbar, so the flag is reset and bindShowDetail adds the share
        // menu again.
        shareMenuAdded = false;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity2.popFragment();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh calls loadComments(false), which clears the list before adding
                // the fetched page.
                loadComments(false);
            }
        });
        listView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The list's load callback calls loadComments(true), which appends the fetched
                // page to the existing comments.
                loadComments(true);
            }
        });
        initHeaderView();
        // The listener added here is removed in onDestroyView.
        registerKeyboardListener();
    }

    private void initHeaderView() {
        // Inflated without a parent and handed to the adapter as its header, so the record scrolls
        // together with the comments.
        headerView = LayoutInflater.from(activity2).inflate(R.layout.header_show_detail, null);
        imageGrid = (GridView) ViewUtils.findView(headerView, R.id.grid_show);
        userNameText = (TextView) ViewUtils.findView(headerView, R.id.txt_show_userName);
        dateText = (TextView) ViewUtils.findView(headerView, R.id.txt_show_dateTime);
        goodsImage = (ImageView) ViewUtils.findView(headerView, R.id.show_img_small);
        titleText = (TextView) ViewUtils.findView(headerView, R.id.txt_show_title);
        contentText = (TextView) ViewUtils.findView(headerView, R.id.txt_show_content);
        thumbUpText = (TextView) ViewUtils.findView(headerView, R.id.show_thumbup);
        avatarImage = (ImageView) ViewUtils.findView(headerView, R.id.img_show_avatar);
        thumbUpImage = (ImageView) ViewUtils.findView(headerView, R.id.show_thumbup_img);
        commentListLayout = (LinearLayout) ViewUtils.findView(headerView, R.id.show_listview_layout);
        commentCountText = (TextView) ViewUtils.findView(headerView, R.id.tv_count);
        // Kept hidden until bindShowDetail has data to show.
        commentListLayout.setVisibility(View.GONE);
        deleteText = (TextView) ViewUtils.findView(headerView, R.id.txt_show_delete);
        grantButton = (Button) ViewUtils.findView(headerView, R.id.btn_grant);

        ViewUtils.findView(headerView, R.id.ll_show_thumbup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is prompted and sent to login instead of liking the record.
                if (currentUser == null) {
                    Snackbar.a(v, "请先登录", Snackbar.LENGTH_LONG).c();
                    activity2.startFragment(new LoginFragment(), null);
                } else {
                    thumbUp(showDetail);
                }
            }
        });

        ViewUtils.findView(headerView, R.id.ll_show_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser == null) {
                    Snackbar.a(v, "请先登录", Snackbar.LENGTH_LONG).c();
                    activity2.startFragment(new LoginFragment(), null);
                } else {
                    // A top-level comment clears the reply state, so submit sends no parent id and
                    // no replied user.
                    isReplyMode = false;
                    replyUserId = null;

                    // A bar is created only when none is on screen; a bar that is already open is
                    // reused as it is.
                    if (commentView == null) {
                        commentView = new CommentView(activity2);
                        coordinatorLayout.addView(commentView);

                        // The top margin places the bar just above the keyboard, using the height
                        // stored under softKeyboardHeight, and the status bar height is also
                        // subtracted when enterStatusEnable is false. Example: screen 1920,
                        // keyboard 800, status bar 72 and dp2px(56) of 168 give a margin of 1920 -
                        // 800 - 72 - 168 = 880.
                        int bottomPadding = 0;
                        if (!PreferenceUtils.getBoolean("enterStatusEnable")) {
                            bottomPadding += ScreenUtils.getStatusBarHeight();
                        }
                        int commentViewTopMargin = ScreenUtils.getScreenHeight() - PreferenceUtils.getInt("softKeyboardHeight") - bottomPadding - ScreenUtils.dp2px(56.0F);
                        ((CoordinatorLayout.e) commentView.getLayoutParams()).setMargins(0, commentViewTopMargin, 0, 0);
                    }

                    // Restores the unsent top-level draft kept under the record id and puts the
                    // cursor at its end; when there is no draft, only a hint is set.
                    if (!TextUtils.isEmpty(commentDrafts.get(showDetail.getBaskRecordId()))) {
                        commentView.editText.setText(commentDrafts.get(showDetail.getBaskRecordId()));
                        commentView.editText.setSelection(commentView.editText.getText().length());
                    } else {
                        commentView.editText.setHint("说点什么吧...");
                    }

                    // The listener is set on each tap so that submit uses the current mode;
                    // parentId is null for a top-level comment.
                    commentView.submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            publishComment(commentView.editText.getText().toString(), isReplyMode, null, replyUserId);
                        }
                    });

                    // Focus and keyboard come first; the keyboard listener later treats the
                    // keyboard closing as the signal to drop the bar.
                    commentView.editText.requestFocus();
                    KeyboardUtils.showKeyboard(activity2, commentView.editText);

                    // Scrolls the tapped header row up so it sits above the keyboard and the bar.
                    scrollToView(v);
                }
            }
        });

        ViewUtils.findView(headerView, R.id.llayout_activeInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // Opens GrabInfoFragment for the activity this record belongs to, passed under
                // activityId.
                data.putLong("activityId", showDetail.getActivityId());
                activity2.startFragment(new GrabInfoFragment(), data);
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(activity2));
        commentAdapter = new CommentAdapter2(activity2, comments);
        commentAdapter.setOnCommentClickListener(new CommentAdapter2.CommentClickListener() {
            @Override
            public void onCommentClick(final Comment comment) {
                User user = AppContext.getUser();
                // The menu opens with isSelf true only when a user is logged in and their id
                // equals the comment's uid; guests and other users get false.
                if (user == null || user.getId() != comment.getUid()) {
                    showCommentMenu(false, comment);
                } else {
                    showCommentMenu(true, comment);
                }
            }
        });

        commentAdapter.setOnCommentLongClickListener(new CommentAdapter2.CommentLongClickListener() {
            @Override
            public void onCommentLongClick(Comment comment) {
                User user = AppContext.getUser();
                // Same rule as a tap: isSelf is true only for a logged-in author of the comment.
                showCommentMenu(user != null && user.getId() == comment.getUid(), comment);
            }
        });

        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login comes first, and the record's own author is refused with a toast instead
                // of sending a request to themself.
                if (AppContext.getUser() == null) {
                    activity2.startFragment(new LoginFragment(), null);
                } else if (AppContext.getUser().getId() == showDetail.getUid()) {
                    ToastUtils.show("自己不能向自己索取");
                } else {
                    // Builds the request target from the record's winning record id and the
                    // author's avatar and nickname.
                    WinningUserList winningUserList = new WinningUserList();
                    winningUserList.setActivityParticipationRecordId(showDetail.getWinningRecordId());
                    winningUserList.setHeadpic(showDetail.getUserHeadpic());
                    winningUserList.setNickName(showDetail.getUserNickName());
                    showGrantDialog(winningUserList, showDetail, grantButton);
                }
            }
        });
        commentAdapter.setHeaderView(headerView);
        // Registers this fragment as the reply listener, so reply taps in the list reach
        // onReplyClick.
        commentAdapter.setOnReplyListener(this);
        listView.setAdapter(commentAdapter);
    }

    private void showGrantDialog(WinningUserList winningUserList, final ShowDetail show, final Button button) {
        grantPopup = new GrantPopupWindow(activity2, winningUserList) {
            @Override
            public void onAskForResult(boolean isSendSuccess) {
                // Only a successful send changes the button, which then shows the requested label
                // and is disabled; the record's askfor flag is set too, so a later bindShowDetail
                // on the same object shows the same state.
                if(isSendSuccess) {
                    button.setText("已索取");
                    show.setAskfor(true);
                    button.setEnabled(false);
                }
            }
        };
        // Shown centered over the activity's root view.
        grantPopup.showAtLocation(activity2.findViewById(R.id.root), Gravity.CENTER, 0, 0);
    }

    private void showDeleteDialog() {
        e.a builder = new e.a(activity2);
        builder.b("确定删除该晒单吗？");
        builder.a("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The record id is formatted into the query string of a GET request.
                ApiClient.getInstance().get(String.format("del@BaskRecordAction.action?id=%s", showDetail.getBaskRecordId()), AppContext.getToken(),
                        new ApiCallback() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                // On errcode 0 the deleted id is broadcast under
                                // SHOW_DELETE_SUCCESS with the extra record, for any receiver of
                                // that action, and then this screen is popped; any other errcode
                                // or a network failure only shows a toast.
                                if (result.getErrcode() == 0) {
                                    Intent intent = new Intent("com.tn.omg.show.SHOW_DELETE_SUCCESS");
                                    intent.putExtra("record", showDetail.getBaskRecordId());
                                    activity2.sendBroadcast(intent);
                                    activity2.popFragment();
                                    ToastUtils.show("删除成功");
                                } else {
                                    ToastUtils.show("删除失败");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode) {
                                ToastUtils.show("删除失败");
                            }
                        });
            }
        });
        builder.b("取消", null);
        builder.a(true);
        builder.b().show();
    }

    /**
     * Deletes one comment and updates the list locally instead of fetching it again; the
     * totalCount in the response replaces commentTotal.
     */
    private void deleteComment(final Comment comment) {
        RequestParams params = new RequestParams();
        params.put("bussinessId", showDetail.getBaskRecordId());
        params.put("id", comment.getId());
        params.put("detail", true);
        params.put("type", 0);
        // Progress is dismissed on both success and failure; a nonzero errcode leaves the list
        // untouched.
        activity2.showProgress("删除中...");
        ApiClient.getInstance().post("del@CommentsAction.action", AppContext.getToken(),
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissProgress();
                        if (result.getErrcode() == 0) {
                            // Removes the comment by equality; the other loaded comments and the
                            // current page number stay as they are.
                            comments.remove(comment);
                            CommentResult commentResult = JsonUtils.parseObject(result.getData(), CommentResult.class);
                            commentTotal = commentResult.getTotalCount();
                            refreshCommentViews();
                            ToastUtils.show("删除成功");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        activity2.dismissProgress();
                    }
                });
    }

    private void showCommentMenu(boolean isSelf, final Comment comment) {
        // If this closes the keyboard, the layout listener saves the open draft and removes the
        // bar before the menu shows.
        KeyboardUtils.hideKeyboard(activity2, activity2.getCurrentFocus());
        commentMenu = new CommentMenuPopup(getActivity(), isSelf, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentMenu.dismiss();
                // Copy puts the TextEncoder-decoded text on the clipboard, since publishComment
                // sends content encoded; delete passes the same comment to deleteComment.
                switch (v.getId()) {
                    case R.id.tv_copy:
                        ClipboardUtils.copy(activity2, TextEncoder.decode(comment.getContent()));
                        break;
                    case R.id.tv_delete:
                        deleteComment(comment);
                        break;
                }
            }
        });
        // Anchored on the main_content view of the activity's layout.
        commentMenu.showAtLocation(getActivity().findViewById(R.id.main_content), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the header from showDetail; runs after each successful record load, including the
     * reload after a login change.
     */
    private void bindShowDetail() {
        commentListLayout.setVisibility(View.VISIBLE);

        //设置图片
        if (showDetail.getImgResources() != null && showDetail.getImgResources().size() > 0) {
            imageGrid.setVisibility(View.VISIBLE);
            final ArrayList<String> imageUrls = new ArrayList<>();
            for (ImgResource imgResource : showDetail.getImgResources()) {
                imageUrls.add(imgResource.getUrl());
            }
            final ImageGridAdapter adapter = new ImageGridAdapter(activity2, imageUrls);
            imageGrid.setAdapter(adapter);
            imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openImagePager(position, imageUrls);
                }
            });
        } else {
            imageGrid.setVisibility(View.GONE);
        }

        // The request button appears only when the server allows it and none of received,
        // transferred, shipped or overdue is set; if a request was already made, it shows disabled
        // with the requested label.
        if (showDetail.isShowAskForBtn() && !showDetail.isReceive() && !showDetail.isTransfer()
                && !showDetail.isShipped() && !showDetail.isOverdue()) {
            grantButton.setVisibility(View.VISIBLE);
            if (showDetail.isAskfor()) {
                grantButton.setText("已索取");
                grantButton.setEnabled(false);
            } else {
                grantButton.setText("索取");
                grantButton.setEnabled(true);
            }
        } else {
            grantButton.setVisibility(View.GONE);
        }

        l.a(activity2)
                .a(showDetail.getUserHeadpic())
                .j(R.drawable.ic_no_login)
                .e(200, 200)
                .a(avatarImage);
        userNameText.setText(showDetail.getUserNickName());
        dateText.setText(DateUtils.formatShowTime(showDetail.getBaskSingleTime()));
        ImageLoader.display(goodsImage, showDetail.getGoodsImgUrl());
        titleText.setText(showDetail.getActivityTitle());
        // Content is decoded with TextEncoder, matching the encoding used when publishing.
        contentText.setText(TextEncoder.decode(showDetail.getContent()));

        updateThumbUpView();

        // The delete link shows only when the logged-in user's id equals the record's uid.
        if (currentUser != null && currentUser.getId() == showDetail.getUid()) {
            deleteText.setVisibility(View.VISIBLE);
        } else {
            deleteText.setVisibility(View.GONE);
        }

        if (!shareMenuAdded) {
            toolbar.a(R.menu.share);
            shareMenuAdded = true;
        }
        // The listener is replaced on each bind and reads showDetail at click time, so a share
        // always uses the record loaded last; it returns false.
        toolbar.setOnMenuItemClickListener(new Toolbar.c() {
            @Override
            public boolean a(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_share:
                        // The goods image URL and the share page URL both come from the record.
                        String url = showDetail.getGoodsImgUrl();
                        new ShareUtils(activity2).share("天呐",
                                showDetail.getUserNickName() + "在天呐中奖了！！！",
                                url, showDetail.getShareHtmlUrl());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shows the count in parentheses when it is above zero, so 3 gives (3), and a fixed label at
     * zero. The icon is tinted colorPrimary when this user has liked the record and darker_gray
     * otherwise.
     */
    private void updateThumbUpView() {
        if (showDetail.getThumbUpCount() > 0) {
            thumbUpText.setTextSize(14);
            thumbUpText.setText("(" + showDetail.getThumbUpCount() + ")");
        } else {
            thumbUpText.setText("赞");
        }
        // Wrapped so that DrawableCompat tinting applies to the drawable.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(activity2, R.drawable.ic_thumb_up_white_2x));
        if (showDetail.isThumbUped()) {
            DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(activity2, R.color.colorPrimary));
            thumbUpImage.setImageDrawable(drawable);
        } else {
            DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(activity2, android.R.color.darker_gray));
            thumbUpImage.setImageDrawable(drawable);
        }
    }

    @Override
    public void onReplyClick(View view, final Comment comment) {
        // Enters reply mode for the tapped comment; replyCommentId becomes the draft key, and
        // submit sends the same comment id as the parent.
        isReplyMode = true;
        replyUserId = comment.getUid();
        replyCommentId = comment.getId();
        // The bar is created on demand with the same margin rule as the top-level comment tap.
        if (commentView == null) {
            commentView = new CommentView(activity2);
            coordinatorLayout.addView(commentView);

            int bottomPadding = 0;
            if (!PreferenceUtils.getBoolean("enterStatusEnable")) {
                bottomPadding += ScreenUtils.getStatusBarHeight();
            }
            int commentViewTopMargin = ScreenUtils.getScreenHeight() - PreferenceUtils.getInt("softKeyboardHeight") - bottomPadding - ScreenUtils.dp2px(56.0F);
            ((CoordinatorLayout.e) commentView.getLayoutParams()).setMargins(0, commentViewTopMargin, 0, 0);
        }
        // Restores the reply draft kept under this comment's id and puts the cursor at its end.
        if (!TextUtils.isEmpty(replyDrafts.get(comment.getId()))) {
            commentView.editText.setText(replyDrafts.get(comment.getId()));
            commentView.editText.setSelection(commentView.editText.getText().length());
        } else {
            commentView.editText.setHint("说点什么吧...");
        }
        commentView.editText.setHint("回复" + comment.getUserNickName() + "：");
        // Submit sends this comment's id as the parent and its author as the replied user.
        commentView.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishComment(commentView.editText.getText().toString(), isReplyMode, comment.getId(), replyUserId);
            }
        });
        commentView.editText.requestFocus();
        KeyboardUtils.showKeyboard(activity2, commentView.editText);

        // Scrolls the tapped row up so it sits above the keyboard and the bar.
        scrollToView(view);
    }

    /**
     * Hands the full URL list and the tapped index to ImagePagerActivity under image_urls and
     * image_index.
     */
    protected void openImagePager(int position, ArrayList<String> imageUrls) {
        Intent intent = new Intent(activity2, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        activity2.startActivity(intent);
    }

    /**
     * Sends a like toggle for the record with type 1. On errcode 0 it flips the local liked flag
     * and takes the new count from the response data, which must parse as an int or parseInt
     * throws.
     */
    private void thumbUp(final ShowDetail show) {
        activity2.showProgress("请稍候...");
        ThumbUpBody body = new ThumbUpBody();
        body.setBussinessId(show.getBaskRecordId());
        body.setType(1);
        ApiClient.getInstance().post("thumbUp@ThumbUpAction.action", AppContext.getToken(), body, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                activity2.dismissProgress();
                // A nonzero errcode leaves the flag, the count and the view unchanged.
                if (result.getErrcode() == 0) {
                    show.setThumbUped(!show.isThumbUped());
                    show.setThumbUpCount(Integer.parseInt(result.getData()));
                    updateThumbUpView();
                }
            }

            @Override
            public void onFailure(int statusCode) {
                activity2.dismissProgress();
            }
        });
    }

    /**
     * Fetches the record by showId; on errcode 0 it stores the record, requests the first comment
     * page and binds the header. A failure leaves showDetail as it was.
     */
    private void loadShowDetail() {
        activity2.showProgress("请稍候...");
        RequestParams params = new RequestParams();
        params.put("bean.id", showId);
        ApiClient.getInstance().post("baskSingleDetail@BaskRecordAction.action", AppContext.getToken(),
                params, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissProgress();
                        if (result.getErrcode() == 0) {
                            // Stored before bindShowDetail runs and before any handler reads it.
                            showDetail = JsonUtils.parseObject(result.getData(), ShowDetail.class);
                            loadComments(false);
                            bindShowDetail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        activity2.dismissProgress();
                    }
                });
    }

    /**
     * Scrolls the list so that the view's bottom edge sits the stored keyboard height plus
     * dp2px(56) above the screen bottom. Example: top at 1500, height 100, screen 1920, keyboard
     * 800 and dp2px(56) of 168 scroll by 1500 - 1920 + 800 + 100 + 168 = 648, leaving the bottom
     * at 952; a negative result scrolls up.
     */
    public void scrollToView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int softKeyboardHeight = PreferenceUtils.getInt("softKeyboardHeight");
        listView.scrollBy(0, location[1] - ScreenUtils.getScreenHeight() + softKeyboardHeight + view.getHeight() + ScreenUtils.dp2px(56.0F));
    }

    /**
     * Watches the window's content view for layout changes to detect the keyboard opening and
     * closing.
     */
    private void registerKeyboardListener() {
        rootContentView = activity2.getWindow().getDecorView().findViewById(android.R.id.content);
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Layout passes happen often, so the listener goes on only when the keyboard state
                // has changed.
                if (keyboardShown == isKeyboardShown(rootContentView)) {
                    return;
                }
                keyboardShown = isKeyboardShown(rootContentView);
                // Closing the keyboard discards the input bar, keeping its text as a draft. The
                // next comment or reply tap creates a new one.
                if (!keyboardShown && commentView != null) {
                    String draft = commentView.editText.getText().toString();
                    if (isReplyMode) {
                        replyDrafts.put(replyCommentId, draft);
                    } else {
                        commentDrafts.put(showDetail.getBaskRecordId(), draft);
                    }
                    coordinatorLayout.removeView(commentView);
                    commentView = null;
                }
            }
        };
        rootContentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener added in registerKeyboardListener; the static draft maps are kept.
        if (rootContentView != null && keyboardListener != null) {
            rootContentView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
    }

    /**
     * Compares the content view's bottom with the bottom of the visible window frame. The
     * threshold is 100 dp in pixels, so at density 3.0 it is 300: a 900 px gap counts as shown and
     * a 120 px gap does not.
     */
    private boolean isKeyboardShown(View rootView) {
        // 高度差超过100dp即认为软键盘已弹出
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        // 获取窗口的可见区域
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        // 视图底部与可见区域底部的高度差
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * metrics.density;
    }

    /**
     * Empty text is rejected with a toast and no request is sent. Content goes
     * TextEncoder-encoded, isReply goes as the string true or false, and parentId and replyUser
     * are null for a top-level comment.
     */
    private void publishComment(final String replyContent, final boolean isReply, final Long parentId, final Long replyUser) {
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.show("请输入内容");
            return;
        }
        activity.showProgress("请稍候...");
        CommentBody body = new CommentBody();
        body.setBussinessId(showDetail.getBaskRecordId());
        body.setCommentContent(TextEncoder.encode(replyContent));
        body.setParentCommentId(parentId);
        body.setIsReplay("" + isReply);
        body.setReplayUserId(replyUser);
        body.setDetail(true);

        ApiClient.getInstance().post("publish@CommentsAction.action", AppContext.getToken(),
                body, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissProgress();
                        // On any server response the keyboard is hidden and the bar removed.
                        // Because commentView is nulled here, before the keyboard-closing layout
                        // pass, the listener does not save the sent text as a draft.
                        KeyboardUtils.hideKeyboard(activity2, activity2.getCurrentFocus());
                        coordinatorLayout.removeView(commentView);
                        commentView = null;
                        // Only errcode 0 clears the draft and reloads the comments without isMore,
                        // so the new one appears.
                        if (result.getErrcode() == 0) {
                            if (isReply) {
                                replyDrafts.remove(replyCommentId);
                            } else {
                                commentDrafts.remove(showDetail.getBaskRecordId());
                            }
                            loadComments(false);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        activity2.dismissProgress();
                    }
                });
    }

    /**
     * Fetches one page of comments into the list: isMore false replaces the list, and isMore true
     * appends to it.
     */
    private void loadComments(final boolean isMore) {
        refreshLayout.setRefreshing(true);
        // Saved so that a failed or rejected request can put the page number back.
        final int prevPage = listView.page;
        listView.updatePageIndex(isMore);
        // The page number left by updatePageIndex is the only field changed on the reused body.
        commentPageBody.setPageNo(listView.page);
        ApiClient.getInstance().post("paging@CommentsAction.action", AppContext.getToken()
                , commentPageBody, new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        activity2.dismissProgress();
                        // The loading flag and the spinner are cleared for each response, before
                        // errcode is checked.
                        listView.loading = false;
                        refreshLayout.setRefreshing(false);
                        if (result.getErrcode() == 0) {
                            ApiListResult pageResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                            if (pageResult != null) {
                                // More pages remain while the current page is below the total page
                                // count: page 2 of 3 allows another load, and page 3 of 3 stops
                                // it.
                                listView.hasMore = pageResult.getCurrentPageNo() < pageResult.getTotalPageCount();
                                commentTotal = pageResult.getTotalCount();

                                List<Comment> list = JsonUtils.parseList(pageResult.getData(), Comment.class);
                                // A null parsed list leaves the list and the views unchanged.
                                if (list != null) {
                                    if (!isMore) {
                                        comments.clear();
                                    }
                                    if (list != null) {
                                        comments.addAll(list);
                                    }
                                    refreshCommentViews();
                                }
                            }
                        } else {
                            // Restores the page from before this request so the next attempt asks
                            // for the same page again.
                            listView.page = prevPage;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        refreshLayout.setRefreshing(false);
                        listView.loading = false;
                        listView.page = prevPage;
                    }
                });
    }

    private void refreshCommentViews() {
        // Creates and attaches an adapter if there is none; otherwise calls f() on the existing
        // one. The count label is updated after that.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter2(activity2, comments);
            listView.setAdapter(commentAdapter);
        } else {
            LogUtils.debug("更新数据 setAdapter");
            commentAdapter.f();
        }
        // A positive total shows (n) with fixed margins, so 12 gives (12); zero shows a fixed
        // label.
        if (commentTotal > 0) {
            commentCountText.setText("(" + commentTotal + ")");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 5, 36, 0);
            commentCountText.setLayoutParams(layoutParams);
        } else {
            commentCountText.setText("评论一下");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for the login-change broadcast on each attach; the receiver object is created
        // once and then reused.
        if (loginReceiver == null) {
            loginReceiver = new LoginChangeReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tn.omg.user.LOGIN_CHANGE");
        context.registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver that onAttach registered.
        if (loginReceiver != null) {
            activity2.unregisterReceiver(loginReceiver);
        }
    }

    /**
     * On com.tn.omg.user.LOGIN_CHANGE it reads the current user again and reloads the comments and
     * the record. The author-only parts, such as the delete link and the isSelf menu choice, then
     * follow the new login.
     */
    private class LoginChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.tn.omg.user.LOGIN_CHANGE".equals(intent.getAction())) {
                currentUser = AppContext.getUser();
                //需要重新刷新数据
                loadComments(false);
                loadShowDetail();
            }
        }
    }
}
