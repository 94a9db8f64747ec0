/*
 * Shows one show record with its images, thumb-up state and comment thread. The record sits in a
 * header above a paged comment list, and the user can thumb up, comment, reply, copy or delete
 * comments, delete the record, request the prize and share. initViews reads showId, builds the
 * paging request and calls doGetShowDetail. Its success parses ShowDetail, starts
 * doGetComment(false) and fills the header through showData, so most header handlers expect
 * showDetail to be loaded already. A floating CommentView is built on demand above the soft
 * keyboard and torn down when the keyboard hides or a post succeeds. Unsent text is kept in a
 * static draft map. EventBus brings login changes in and sends delete notices out.
 */
package com.tn.omg.common.app.fragment.show;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.PicsGridAdapter;
import com.tn.omg.common.app.adapter.show.ShowDetailRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.account.PersonalFragment;
import com.tn.omg.common.app.fragment.grab.GrabDetailFragment;
import com.tn.omg.common.app.popup.CopyPopupWindow;
import com.tn.omg.common.app.popup.DemandPopupWindow;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.CommentView;
import com.tn.omg.common.app.view.imagePager.ImagePagerActivity;
import com.tn.omg.common.databinding.FragmentRecyclerBinding;
import com.tn.omg.common.event.DeleteShowEvent;
import com.tn.omg.common.event.SnackBarEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.grab.WinningUserList;
import com.tn.omg.common.model.request.ThumbUpBody;
import com.tn.omg.common.model.show.Comment;
import com.tn.omg.common.model.show.CommentBody;
import com.tn.omg.common.model.show.CommentPageBody;
import com.tn.omg.common.model.show.CommentResult;
import com.tn.omg.common.model.show.ImgResource;
import com.tn.omg.common.model.show.ShowDetail;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.BitmapUtils;
import com.tn.omg.common.utils.ClipboardUtil;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ShareDialogUtils;
import com.tn.omg.common.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 晒单详情
 */
public class ShowDetailFragment extends BaseFragment implements View.OnClickListener, ShowDetailRecyclerAdapter.OnReplayListener {

    /**
     * Static, so drafts outlive this fragment and are shared by every instance in the process.
     * Top-level drafts are keyed by the record id and reply drafts by the target comment id, so
     * both id spaces share one map. An entry is removed only after a post for that key succeeds.
     */
    private static LongSparseArray<String> map = new LongSparseArray<>();
    private DemandPopupWindow popupWindow;

    FragmentRecyclerBinding binding;
    ShowDetailRecyclerAdapter replyListAdapter;
    ImageView img_show_avatar;
    TextView txt_show_userName;
    TextView txt_show_dateTime;
    ImageView show_img_small;
    TextView txt_show_title;
    TextView txt_show_content;
    ImageView show_thumbup_img;
    TextView showThumbUp;
    LinearLayout show_listview_layout;
    TextView txt_show_delete;
    GridView gridShow;
    Button btn_grant;
    TextView tv_count;

    /**
     * Taken once from the "showId" argument. It is sent as bean.id when loading the detail and as
     * bussinessId in every comment page request.
     */
    private long showId;
    /**
     * Reused for every page request. Type 0, page size 15 and the business id are set once in
     * initViews, and only pageNo changes per call.
     */
    private CommentPageBody requestBody;
    private View headerView;
    /**
     * Null until the first detail request succeeds, then replaced on every reload. The thumb-up,
     * comment, activity, delete and request handlers read it directly.
     */
    private ShowDetail showDetail;
    /**
     * Cached login user, refreshed in onLoginStatusChange. Null means logged out, which sends
     * thumb-up and comment taps to the login screen.
     */
    private User user;
    /**
     * Total comment count shown in tv_count. It comes from the paging result or from the delete
     * response.
     */
    private int totalCount;
    /**
     * Chooses the draft key in saveDraft and the reply flag sent by doComment. The top-level
     * comment path sets it false and onReplay sets it true.
     */
    private boolean isReplay;
    /**
     * Cleared by the top-level comment path and set by onReplay. It is read when the send button
     * is clicked, not when the bar opens.
     */
    private Long replayUserId;
    /**
     * Set only by onReplay and not cleared by the top-level path. It is read only while isReplay
     * is true, as the draft key and when removing a sent reply's draft.
     */
    private Long replayCommtentId;
    /**
     * Handed to the adapter and changed in place (cleared, appended, removed), so
     * notifyDataSetChanged in setAdapter is enough to show the changes.
     */
    private List<Comment> comments = new ArrayList<>();
    private Comment deleteComment;


    private CopyPopupWindow copyPopupWindow;
    /**
     * Null whenever no comment bar is on screen. Both open paths build it when null, and the
     * keyboard listener or a successful post removes it and sets it back to null.
     */
    private CommentView commentView;
    View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Last keyboard state seen by the layout listener. It starts false, so the first layout with
     * the keyboard up counts as a flip.
     */
    boolean isShow = false;

    /**
     * The bundle must hold a long under "showId", which initViews reads.
     */
    public static ShowDetailFragment newInstance(Bundle args) {
        ShowDetailFragment f = new ShowDetailFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the root is returned, because it uses the binding's toolbar,
        // refresh layout and recycler view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {

        // Registered here and unregistered in onDestroyView, so each view lifetime has one
        // registration for onLoginStatusChange.
        EventBus.getDefault().register(this);
        user = AppContext.getUser_2();
        showId = getArguments().getLong("showId");
        requestBody = new CommentPageBody();
        requestBody.setType(0);
        // Fifteen comments per page. haveMore in doGetComment decides whether further pages are
        // fetched.
        requestBody.setPageSize(15);
        requestBody.setBussinessId(showId);

        // The request is sent before the header exists. showData, reached from its response, uses
        // the header fields that addHeadView assigns later in this method.
        doGetShowDetail();
        binding.includeToolbar.toolbar.setTitle("晒单详情");
        binding.includeToolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.includeToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);

        // A pull reloads both the detail and page one. Since the detail's success also calls
        // doGetComment(false), one pull sends two first-page comment requests.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetShowDetail();
                doGetComment(false);
            }
        });
        // Fired by the auto-loading list near its end. doGetComment(true) has loadData pick the
        // next page and appends the results.
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetComment(true);
            }
        });

        addHeadView();
        setOnKeyboardListener();
    }

    @Override
    public void onClick(View v) {

    }

    private void addHeadView() {

        // Inflated with no parent. It is attached later through the adapter's setHeaderView, so it
        // scrolls with the comments.
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.header_show_detail, null);
        gridShow = ViewHelper.$(headerView, R.id.grid_show);
        txt_show_userName = ViewHelper.$(headerView, R.id.txt_show_userName);
        txt_show_dateTime = ViewHelper.$(headerView, R.id.txt_show_dateTime);
        show_img_small = ViewHelper.$(headerView, R.id.show_img_small);
        txt_show_title = ViewHelper.$(headerView, R.id.txt_show_title);
        txt_show_content = ViewHelper.$(headerView, R.id.txt_show_content);
        showThumbUp = ViewHelper.$(headerView, R.id.show_thumbup);
        img_show_avatar = ViewHelper.$(headerView, R.id.img_show_avatar);
        show_thumbup_img = ViewHelper.$(headerView, R.id.show_thumbup_img);
        show_listview_layout = ViewHelper.$(headerView, R.id.show_listview_layout);
        tv_count = ViewHelper.$(headerView, R.id.tv_count);

        // Kept hidden until showData makes it visible, so the record's body does not show empty
        // before the detail arrives.
        show_listview_layout.setVisibility(View.GONE);
        txt_show_delete = ViewHelper.$(headerView, R.id.txt_show_delete);
        btn_grant = ViewHelper.$(headerView, R.id.btn_grant);


        // Logged-out taps show a login prompt and open LoginFragment. Otherwise doThumbUp toggles
        // the thumb-up on the server and redraws it.
        ViewHelper.$(headerView, R.id.ll_show_thumbup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (user == null) {
                    Snackbar.make(view, "请先登录", Snackbar.LENGTH_LONG).show();
                    start(LoginFragment.newInstance());
                } else {
                    doThumbUp(showDetail);
                }
            }
        });

        ViewHelper.$(headerView, R.id.ll_show_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (user == null) {
                    Snackbar.make(v, "请先登录", Snackbar.LENGTH_LONG).show();
                    start(LoginFragment.newInstance());
                } else {
                    // Saves any open bar's text under its old target before the flags change,
                    // because saveDraft picks its key from isReplay.
                    saveDraft();
                    isReplay = false;
                    // Only the reply user is cleared. replayCommtentId keeps its old value but is
                    // ignored while isReplay is false.
                    replayUserId = null;

                    // The bar may have been removed by the keyboard listener or after a post, so
                    // it is rebuilt when null.
                    if (commentView == null) {
                        commentView = new CommentView(_mActivity);
                        binding.coordinatorLayout.addView(commentView);
                        // The top margin puts the bar just above the keyboard: screen height minus
                        // the stored keyboard height, minus the status bar height unless
                        // "enterStatusEnable" is set, minus 56dp. Example: screen 1920, keyboard
                        // 800, status bar 75, 56dp at density 3 is 168, giving a top margin of 877
                        // px.
                        int statusHeight = 0;
                        if (!SPUtil.getBoolean("enterStatusEnable")) {
                            statusHeight = DisplayUtils.getStatusHeight();
                        }
                        ((CoordinatorLayout.LayoutParams) commentView.getLayoutParams()).setMargins(0,
                                DisplayUtils.getScreenHeight() - SPUtil.getInt("softKeyboardHeight") - statusHeight - DisplayUtils.dp2px(56), 0, 0);
                    }
                    // Restores a saved top-level draft and moves the cursor to its end. With no
                    // draft, or an empty one, the field is cleared and the default hint is shown.
                    if (!TextUtils.isEmpty(map.get(showDetail.getBaskRecordId()))) {
                        commentView.editText.setText(map.get(showDetail.getBaskRecordId()));
                        commentView.editText.setSelection(commentView.editText.getText().length());
                    } else {
                        commentView.editText.setText("");
                        commentView.editText.setHint("说点什么吧...");
                    }
                    // The listener is replaced on each open. It passes a null parent id for a
                    // top-level comment and reads isReplay and replayUserId when clicked.
                    commentView.button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doComment(commentView.editText.getText().toString(), isReplay, null, replayUserId);
                        }
                    });
                    commentView.editText.requestFocus();
                    InputUtil.show(_mActivity, commentView.editText);

                    // Scrolls the list so the tapped comment button ends up just above the bar;
                    // see scroll for the arithmetic.
                    scroll(v);
                }
            }
        });

        // Opens the detail of the activity this record belongs to, using the activity id from the
        // loaded detail.
        ViewHelper.$(headerView, R.id.llayout_activeInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                start(GrabDetailFragment.newInstance(showDetail.getActivityId()));
            }
        });


        txt_show_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        replyListAdapter = new ShowDetailRecyclerAdapter(_mActivity, comments);
        // A long press offers copy and delete when the logged-in user wrote the comment, and copy
        // only otherwise. The user is read fresh from AppContext here, not from the cached field.
        replyListAdapter.setLongClickListener(new ShowDetailRecyclerAdapter.LongClickListener() {
            @Override
            public void onResult(Comment comment) {
                User user = AppContext.getUser_2();
                if (user != null && user.getId() == comment.getUid())
                    copy(true, comment);
                else
                    copy(false, comment);

            }
        });
        // The adapter's delete action opens the same popup with delete enabled, so the user
        // confirms from there.
        replyListAdapter.setOnDeleteCommentListener(new ShowDetailRecyclerAdapter.OnDeleteCommentListener() {
            @Override
            public void onDeleteComment(Comment comment) {
                copy(true, comment);
            }
        });
        // Requires login and refuses a request to oneself with a snackbar. Otherwise it builds a
        // WinningUserList from the record's winning id, avatar and nickname and opens the request
        // popup.
        btn_grant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppContext.getUser_2() == null)
                    start(LoginFragment.newInstance());
                else {
                    if (AppContext.getUser_2().getId() == showDetail.getUid())
                        Snackbar.make(binding.recyclerView, "自己不能向自己索取", Snackbar.LENGTH_LONG).show();
                    else {
                        WinningUserList user = new WinningUserList();
                        user.setActivityParticipationRecordId(showDetail.getWinningRecordId());
                        user.setHeadpic(showDetail.getUserHeadpic());
                        user.setNickName(showDetail.getUserNickName());
                        popupwindow(user, showDetail, btn_grant);
                    }

                }
            }
        });
        // The header is set before the adapter reaches the recycler view, so the first layout
        // already includes it.
        replyListAdapter.setHeaderView(headerView);
        replyListAdapter.setOnReplayListener(this);
        binding.recyclerView.setAdapter(replyListAdapter);
    }

    /**
     * When the popup reports success, the button turns to its requested state and is disabled.
     * Askfor is also set on this ShowDetail, so the header matches what showData would draw for
     * it.
     */
    private void popupwindow(WinningUserList user, final ShowDetail data, final Button btn) {
        popupWindow = new DemandPopupWindow(_mActivity, user) {
            @Override
            public void returnListener(boolean b) {
                if (b) {
                    btn.setText("已索取");
                    data.setAskfor(true);
                    btn.setEnabled(false);
                }

            }
        };
        popupWindow.showAtLocation(binding.recyclerView, Gravity.CENTER, 0, 0);

    }

    /**
     * Asks for confirmation before deleting the whole record. Cancelling or dismissing the dialog
     * sends nothing.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
        builder.setMessage("确定删除该晒单吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The record id is formatted into the query string with %s. The network onFailed
                // path below does nothing, so the page stays open.
                HttpHelper.getHelper().get(String.format("del@BaskRecordAction.action?id=%s",showDetail.getBaskRecordId()), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        // On success other screens learn of the deletion through DeleteShowEvent
                        // with the record id, a SnackBarEvent carries the message, and this
                        // fragment pops itself. Any nonzero errcode shows a snackbar and keeps the
                        // page open.
                        if(result.getErrcode()==0){
                            EventBus.getDefault().post(new DeleteShowEvent(showDetail.getBaskRecordId()));
                            EventBus.getDefault().post(new SnackBarEvent("删除成功"));
                            pop();
                        }
                        else {
                            Snackbar.make(binding.recyclerView, "删除失败", Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailed(int status) {

                    }
                });
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Deletes one comment by its id and the record id. The progress dialog closes on both the
     * success and the network-failure paths.
     */
    private void deleteCommtent(final Comment comment) {
        RequestUrlParams params = new RequestUrlParams();
        params.put("bussinessId", showDetail.getBaskRecordId());
        params.put("id", comment.getId());
        params.put("detail", true);
        params.put("type", 0);
        ((BaseActivity) _mActivity).showProgressDialog("删除中...");
        HttpHelper.getHelper().get("del@CommentsAction.action", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // On success the comment is removed from the local list instead of reloading the
                // page. The new total comes from the CommentResult in the response. A nonzero
                // errcode changes nothing.
                if (result.getErrcode() == 0) {
                    comments.remove(comment);
                    CommentResult commentResult = JsonUtil.toObject(result.getData(), CommentResult.class);
                    totalCount = commentResult.getTotalCount();
                    setAdapter();
                    Snackbar.make(binding.recyclerView, "删除成功", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });


    }

    /**
     * The keyboard is hidden before the popup shows. hasDelete decides whether the popup offers
     * delete next to copy.
     */
    private void copy(boolean hasDelete, final Comment comment) {
        InputUtil.hide(_mActivity, binding.recyclerView);
        copyPopupWindow = new CopyPopupWindow(getActivity(), hasDelete, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                copyPopupWindow.dismiss();
                if (view.getId() == R.id.tv_copy) {
                    // Comment text is stored Base64-encoded, so it is decoded before it reaches
                    // the clipboard.
                    ClipboardUtil.copy(_mActivity, Base64Helper.getFromBase64(comment.getContent()));
                } else if (view.getId() == R.id.tv_delete) {
                    deleteCommtent(comment);
                }
            }
        });
        copyPopupWindow.showAtLocation(binding.recyclerView, Gravity.CENTER, 0, 0);
    }

    /**
     * Fills every header view from the current showDetail. It runs after each successful detail
     * load, including refreshes and login changes.
     */
    private void showData() {
        show_listview_layout.setVisibility(View.VISIBLE);
        // The grid shows only when there is at least one image. URLs are collected in order, so a
        // tapped cell i opens image i in the pager.
        if (showDetail.getImgResources() != null && showDetail.getImgResources().size() > 0) {
            gridShow.setVisibility(View.VISIBLE);
            final ArrayList<String> urlList = new ArrayList<>();
            for (ImgResource ir : showDetail.getImgResources()) {
                urlList.add(ir.getUrl());
            }
            PicsGridAdapter picsGridAdapter = new PicsGridAdapter(_mActivity, urlList);
            gridShow.setAdapter(picsGridAdapter);
            gridShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    imageBrowse(i, urlList);
                }
            });

        } else
            gridShow.setVisibility(View.GONE);
        // The request button shows only when the server allows it and the prize is not yet
        // received, transferred, shipped or overdue. Its label and enabled state then follow
        // isAskfor.
        if (showDetail.isShowAskForBtn()&&!showDetail.isReceive()&&!showDetail.isTransfer()&&!showDetail.isShipped()&&!showDetail.isOverdue()) {
            btn_grant.setVisibility(View.VISIBLE);
            if (showDetail.isAskfor()) {
                btn_grant.setText("已索取");
                btn_grant.setEnabled(false);
            } else {
                btn_grant.setText("索取");
                btn_grant.setEnabled(true);
            }
        } else
            btn_grant.setVisibility(View.GONE);


        // The avatar falls back to the no-login drawable when loading fails and is sized to 200 by
        // 200 pixels.
        Glide.with(_mActivity).load(showDetail.getUserHeadpic()).error(R.drawable.ic_no_login).override(200, 200).into(img_show_avatar);
        txt_show_userName.setText(showDetail.getUserNickName());
        txt_show_dateTime.setText(DateUtil.friendly_time(showDetail.getBaskSingleTime()));
        BitmapUtils.downloadImage(show_img_small, showDetail.getGoodsImgUrl());
        txt_show_title.setText(showDetail.getActivityTitle());
        // The body text is stored Base64-encoded and decoded for display, matching the encoding
        // doComment uses for comments.
        txt_show_content.setText(Base64Helper.getFromBase64(showDetail.getContent()));
        showThumbUp();

        // The delete link is visible only to the record's own author, judged against the cached
        // user.
        if (user != null && user.getId() == showDetail.getUid()) {
            txt_show_delete.setVisibility(View.VISIBLE);
        } else {
            txt_show_delete.setVisibility(View.GONE);
        }


        // The share menu is inflated only while the toolbar shows no visible items, so repeated
        // showData calls do not add a second share entry.
        if(binding.includeToolbar.toolbar.getMenu()==null||!binding.includeToolbar.toolbar.getMenu().hasVisibleItems()) {
            binding.includeToolbar.toolbar.inflateMenu(R.menu.share);
            binding.includeToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_share) {
                        //图片地址
                        String img = showDetail.getGoodsImgUrl();
                        new ShareDialogUtils(_mActivity).showShareDialog(showDetail.getUserNickName() + "在示例应用中奖了！！！",
                                showDetail.getUserNickName() + "在示例应用中奖了！！！",
                                0, img,
                                showDetail.getShareHtmlUrl());
                    }
                    // Returns false for every item, including share, after opening the share
                    // dialog.
                    return false;
                }
            });
        }
        // A new listener is set on each load, so the avatar always opens the profile of the
        // current record's author.
        img_show_avatar.setOnClickListener(new UserClickListener(showDetail.getUid()));

    }


    /**
     * A positive count shows as "(n)" at 14sp. Zero shows the plain label, but the text size is
     * not set back.
     */
    private void showThumbUp() {
        if (showDetail.getThumbUpCount() > 0) {
            showThumbUp.setTextSize(14f);
            showThumbUp.setText("(" + showDetail.getThumbUpCount() + ")");
        } else
            showThumbUp.setText("赞");


        // mutate gives this drawable its own state, so tinting it does not recolor other drawables
        // loaded from the same resource. The tint follows isThumbUped.
        Drawable icon1 = ContextCompat.getDrawable(_mActivity, R.drawable.ic_thumb_up_white_2x).mutate();
        Drawable tintIcon1 = DrawableCompat.wrap(icon1);
        if (showDetail.isThumbUped()) {
            DrawableCompat.setTintList(tintIcon1,
                    ContextCompat.getColorStateList(_mActivity, R.color.colorPrimary));
            show_thumbup_img.setImageDrawable(tintIcon1);
        } else {
            DrawableCompat.setTintList(tintIcon1,
                    ContextCompat.getColorStateList(_mActivity, android.R.color.darker_gray));
            show_thumbup_img.setImageDrawable(tintIcon1);
        }
    }

    /**
     * Same bar handling as the top-level comment path, but aimed at one comment. The old draft is
     * saved first, then the reply flags are set, and the comment's id becomes the draft key and
     * the parent id.
     */
    @Override
    public void onReplay(View view, final Comment comment) {

        saveDraft();
        isReplay = true;
        replayUserId = comment.getUid();
        replayCommtentId = comment.getId();
        if (commentView == null) {
            commentView = new CommentView(_mActivity);
            binding.coordinatorLayout.addView(commentView);
            int statusHeight = 0;
            if (!SPUtil.getBoolean("enterStatusEnable")) {
                statusHeight = DisplayUtils.getStatusHeight();
            }
            ((CoordinatorLayout.LayoutParams) commentView.getLayoutParams()).setMargins(0,
                    DisplayUtils.getScreenHeight() - SPUtil.getInt("softKeyboardHeight") - statusHeight - DisplayUtils.dp2px(56), 0, 0);
        }
        // Reply drafts are keyed by the target comment id, so each comment keeps its own unsent
        // reply.
        if (!TextUtils.isEmpty(map.get(comment.getId()))) {
            commentView.editText.setText(map.get(comment.getId()));
            commentView.editText.setSelection(commentView.editText.getText().length());
        } else {
            commentView.editText.setText("");
            commentView.editText.setHint("说点什么吧...");
        }
        // The reply hint always replaces the default hint set just above.
        commentView.editText.setHint("回复" + comment.getUserNickName() + "：");
        commentView.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent id is captured from this comment when the bar opens, while the reply
                // user is read from the field at click time.
                doComment(commentView.editText.getText().toString(), isReplay, comment.getId(), replayUserId);
            }
        });
        commentView.editText.requestFocus();
        InputUtil.show(_mActivity, commentView.editText);
        scroll(view);
    }

    /**
     * Opens the full-screen pager with every image URL and the tapped index, under the
     * "image_urls" and "image_index" keys.
     */
    protected void imageBrowse(int position, ArrayList<String> urls) {
        Intent intent = new Intent(_mActivity, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);

    }

    /**
     * Toggles the current user's thumb-up on this record with a progress dialog shown. Type 1 is
     * sent here, while comment paging uses type 0.
     */
    private void doThumbUp(final ShowDetail showDetail) {

        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

        // This local body shadows the requestBody field, so the comment paging request is left
        // untouched.
        ThumbUpBody requestBody = new ThumbUpBody();
        requestBody.setBussinessId(showDetail.getBaskRecordId());
        requestBody.setType(1);

        HttpHelper.getHelper().post("thumbUp@ThumbUpAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    showDetail.setThumbUped(!showDetail.isThumbUped());
                    // The server returns the new count as the data string. Anything that is not an
                    // integer makes parseInt throw a NumberFormatException, after the flag was
                    // already flipped.
                    showDetail.setThumbUpCount(Integer.parseInt(result.getData()));
                    showThumbUp();
                }
            }


            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * Loads the record for showId with a progress dialog shown. The success path closes it, and
     * doGetComment's response closes it again.
     */
    private void doGetShowDetail() {
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        RequestUrlParams params = new RequestUrlParams();
        params.put("bean.id", showId);
        HttpHelper.getHelper().get("baskSingleDetail@BaskRecordAction.action", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // Only an errcode of 0 replaces showDetail. The comment reload starts before the
                // header is filled, and showData then uses the new object.
                if (result.getErrcode() == 0) {
                    showDetail = JsonUtil.toObject(result.getData(), ShowDetail.class);
                    //获取列表数据
                    doGetComment(false);
                    showData();
                }
            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });

    }

    /**
     * Scrolls by the amount the view's bottom lies below the top of the comment bar, leaving out
     * the status bar. Example: view top 1500, height 100, screen 1920, keyboard 800, 56dp at
     * density 3 is 168, so the delta is 1500 - 1920 + 800 + 100 + 168 = 648 px up, putting the
     * view's bottom at 952.
     */
    public void scroll(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        //获取输入法高度
        int sh = SPUtil.getInt("softKeyboardHeight");
        //计算应该滑动的值
        binding.recyclerView.scrollBy(0, position[1] - DisplayUtils.getScreenHeight() + sh + view.getHeight() + DisplayUtils.dp2px(56));
    }


    /**
     * Watches the activity content view and acts only when the keyboard state flips. On a hide it
     * keeps the bar's text as a draft, removes the comment bar and nulls it. That is why both open
     * paths check for null and rebuild it. The listener is removed in onDestroyView.
     */
    private void setOnKeyboardListener() {
        rootView = _mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Only a change of state counts, so ordinary layout passes while the keyboard
                // stays up or down do nothing.
                if (isShow != isKeyboardShown(rootView)) {
                    isShow = isKeyboardShown(rootView);
                    if (!isShow && commentView != null) {
                        saveDraft();
                        binding.coordinatorLayout.removeView(commentView);
                        commentView = null;
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * Keeps the unsent text of an open comment bar in the draft map under its current target.
     */
    private void saveDraft() {
        if (commentView != null) {
            // The key follows the bar's current target: the comment id when replying, the record
            // id otherwise. The text is stored even when empty.
            map.put(isReplay ? replayCommtentId : showDetail.getBaskRecordId(), commentView.editText.getText().toString());
        }
    }

    /**
     * Treats the keyboard as shown when the root's bottom lies more than 100dp below the visible
     * window frame.
     */
    private boolean isKeyboardShown(View rootView) {

        final int SOFT_KEYBOARD_MIN_HEIGHT = 100;
        Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

        // Example at density 3: the threshold is 300 px. A keyboard covering 800 px gives a
        // difference near 800, so it counts as shown. A 126 px navigation bar alone does not.
        int heightDiff = rootView.getBottom() - r.bottom;

        return heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * dm.density;
    }


    /**
     * @param content         评论内容
     * @param isReplay        回复内容或评论
     * @param parentCommentId 一级评论Id
     * @param replayUserId    被回复的用户Id
     */
    private void doComment(final String content, final boolean isReplay, Long parentCommentId, Long replayUserId) {
        // Empty text is rejected before any dialog or request. Text made only of spaces is not
        // empty and is sent.
        if (TextUtils.isEmpty(content)) {
            Snackbar.make(binding.recyclerView, "请输入内容", Snackbar.LENGTH_LONG).show();
            return;
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");

        CommentBody requestBody = new CommentBody();
        requestBody.setBussinessId(showDetail.getBaskRecordId());
        // Content is sent Base64-encoded and is decoded again when shown or copied.
        requestBody.setCommentContent(Base64Helper.getBase64(content));
        requestBody.setParentCommentId(parentCommentId);
        // The flag goes to the server as the string "true" or "false".
        requestBody.setIsReplay(isReplay + "");
        requestBody.setReplayUserId(replayUserId);
        requestBody.setDetail(true);

        HttpHelper.getHelper().post("publish@CommentsAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                // The keyboard and the bar are removed on any server reply, whatever the errcode.
                InputUtil.hide(_mActivity,binding.recyclerView);
                binding.coordinatorLayout.removeView(commentView);
                commentView = null;
                if (result.getErrcode() == 0) {
                    // This isReplay is the parameter captured when the send button was clicked,
                    // not the field.
                    if (isReplay)
                        map.remove(replayCommtentId);
                    else
                        map.remove(showDetail.getBaskRecordId());
                    doGetComment(false);
                }

            }


            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }
        });
    }

    /**
     * pageNo is read after loadData(isMore) so the request uses whatever page that call selected.
     * Every failure path decrements a load-more's pageNo so the next load retries it. The progress
     * dialog is also closed here, which ends the one opened by doGetShowDetail.
     */
    private void doGetComment(final boolean isMore) {

        // The refresh spinner is shown even for a load-more. Both outcomes below turn it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.recyclerView.loadData(isMore);
        // pageNo is copied into the shared request body, so this request asks for the page
        // loadData just chose.
        requestBody.setPageNo(binding.recyclerView.pageNo);
        HttpHelper.getHelper().post("paging@CommentsAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.recyclerView.loadingMore = false;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtil.toObject(result.getData(), ApiListResult.class);
                    if (listResult != null) {
                        // More pages remain while the current page is below the total. Page 2 of 3
                        // gives true, and page 3 of 3 gives false and stops auto-loading.
                        binding.recyclerView.haveMore = listResult.getCurrentPageNo() < listResult.getTotalPageCount();
                        totalCount = listResult.getTotalCount();
                        List<Comment> list = JsonUtil.toList(listResult.getData(), Comment.class);
                        // A first-page load replaces the list and a load-more appends to it. A
                        // null page list adds nothing but still refreshes the count.
                        if (!isMore)
                            comments.clear();
                        if (list != null)
                            comments.addAll(list);
                        setAdapter();
                    }
                } else if (isMore)
                    binding.recyclerView.pageNo--;

            }

            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * Normally the adapter from addHeadView already exists, so only notifyDataSetChanged runs. A
     * new adapter made here would have no header view.
     */
    private void setAdapter() {
        if (replyListAdapter == null) {
            replyListAdapter = new ShowDetailRecyclerAdapter(_mActivity, comments);
            binding.recyclerView.setAdapter(replyListAdapter);
        } else {
            L.v("更新数据 setAdapter");
            replyListAdapter.notifyDataSetChanged();
        }
        // A positive total shows as "(n)" with pixel margins of 5 on top and 36 on the right. Zero
        // shows the invite label and leaves the layout params as they were.
        if (totalCount > 0) {
            tv_count.setText("(" + totalCount + ")");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 5, 36, 0);
            tv_count.setLayoutParams(layoutParams);
        } else
            tv_count.setText("评论一下");
    }

    /**
     * Undoes the registrations made in initViews. The layout listener sits on the activity's
     * content view, which outlives this fragment's view.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (rootView != null && keyboardListener != null) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        }
        super.onDestroyView();
    }

    /**
     * Captures the author id when created, so a later reload of showDetail needs a new listener,
     * which showData sets.
     */
    private class UserClickListener implements View.OnClickListener {

        private long userId;

        public UserClickListener(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userId);
            start(PersonalFragment.newInstance(bundle));
        }
    }

    /**
     * After a login change, the cached user, the comment list and the detail are all reloaded. The
     * detail reload redraws the delete link and the thumb-up state, and it starts one more
     * first-page comment request itself.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        user = AppContext.getUser_2();
        doGetComment(false);
        doGetShowDetail();
    }
}
