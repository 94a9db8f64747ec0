package com.tn.omg.common.app.fragment.show;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.activity.BaseActivity;
import com.tn.omg.common.app.adapter.show.ShowRecyclerAdapter;
import com.tn.omg.common.app.fragment.BaseFragment;
import com.tn.omg.common.app.fragment.SelectCityFragment;
import com.tn.omg.common.app.fragment.account.LoginFragment;
import com.tn.omg.common.app.fragment.grab.WinningListFragment;
import com.tn.omg.common.app.listener.AdvertisementOpenListener;
import com.tn.omg.common.app.popup.CopyPopupWindow;
import com.tn.omg.common.app.view.AutoLoadRecyclerView;
import com.tn.omg.common.app.view.CommentView;
import com.tn.omg.common.databinding.FragmentShowBinding;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.DeleteShowEvent;
import com.tn.omg.common.event.DrawerStatusEvent;
import com.tn.omg.common.event.NewShowEvent;
import com.tn.omg.common.event.NoticeGrantEvent;
import com.tn.omg.common.model.Advertisement;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.request.GetPadingBody;
import com.tn.omg.common.model.show.Comment;
import com.tn.omg.common.model.show.CommentBody;
import com.tn.omg.common.model.show.CommentResult;
import com.tn.omg.common.model.show.ShowDetail;
import com.tn.omg.common.net.ApiListResult;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.utils.AdvertisementOpenUtil;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.ClipboardUtil;
import com.tn.omg.common.utils.DisplayUtils;
import com.tn.omg.common.utils.InputUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.PicAdapterUtil;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowFragment extends BaseFragment implements View.OnClickListener, AdvertisementOpenListener {
    /**
     * Drafts of unsent comments, kept in a static map so they outlive this fragment instance.
     * Replies are keyed by the replied comment's id and new comments by the show's record id, so
     * both kinds share one key space.
     */
    private static LongSparseArray<String> map = new LongSparseArray<>();

    private ShowRecyclerAdapter adapter;
    private City mCity;
    private CommentView commentView;
    private CopyPopupWindow copyPopupWindow;
    private GetPadingBody requestBody;
    private View headView;
    private List<ShowDetail> showDetailList = new ArrayList<>();
    private int deleteShowItem;


    FragmentShowBinding binding;

    public static ShowFragment newInstance() {
        return new ShowFragment();
    }

    View rootView;
    boolean isShow = false;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private TextWatcher commentWatcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show, container, false);
        initViews();
        return attachToSwipeBack(binding.getRoot());
    }

    private void initViews() {
        EventBus.getDefault().register(this);

        mCity = SPUtil.getObjFromShare("city", City.class);

        requestBody = new GetPadingBody();

        requestBody.setCityId(mCity.getId());
        requestBody.setPageSize(binding.recyclerView.pageSize);

        doGetShowList(false);
        doGetBannerAds();

        binding.toolbar.setTitle("晒单");

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        // The menu is inflated only when the toolbar shows no items, so building the view again
        // does not add duplicate entries.
        if (binding.toolbar.getMenu() == null || !binding.toolbar.getMenu().hasVisibleItems()) {
            binding.toolbar.inflateMenu(R.menu.fragment_show);
            binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_add) {
                        if (AppContext.getUser_2() == null) {
                            nextFragment(LoginFragment.newInstance());
                        } else {
                            nextFragment(WinningListFragment.newInstance());
                        }
                    } else if (item.getItemId() == R.id.action_dynamic) {
                        if (AppContext.getUser_2() == null) {
                            nextFragment(LoginFragment.newInstance());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("dynamicType", 1);
                            nextFragment(DynamicFragment.newInstance(bundle));
                        }
                    }
                    // Returning false leaves the click reported as not consumed.
                    return false;
                }
            });
        }

        // 设置下拉进度条的颜色
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetShowList(false);
                doGetNewMsg();
            }
        });

        headView = LayoutInflater.from(_mActivity).inflate(R.layout.header_not_read, null);
        ViewHelper.$(headView, R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamicType", 0);
                nextFragment(DynamicFragment.newInstance(bundle));
                // The unread banner hides as soon as it is opened, until the next count arrives.
                view.setVisibility(View.GONE);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        binding.recyclerView.setOnLoadListener(new AutoLoadRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                doGetShowList(true);
            }
        });

        setOnKeyboardListener();
        // The cached first page is shown at once while the request started above is still running.
        // setAdapter copes with either one arriving first.
        showOldData();
        doGetNewMsg();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.civ_head) {
            if (AppContext.getUser_2() == null) {
                nextFragment(LoginFragment.newInstance());
            } else {
                EventBus.getDefault().post(new DrawerStatusEvent(true));
            }
        } else if (view.getId() == R.id.tvCity) {
            Bundle args = new Bundle();
            args.putBoolean("mainFragmentReady", true);
            nextFragment(SelectCityFragment.newInstance(args));
        }
    }

    private void showOldData() {
        List<ShowDetail> list = SPUtil.getListFromShare("SHOW_OLD_DATA", ShowDetail.class);
        if (list != null && !list.isEmpty()) {
            showDetailList.addAll(list);
            setAdapter();
        }
    }

    private void doGetBannerAds() {
        String ids = "3";
        HttpHelper.getHelper().httpsAppUserGet(String.format("api/adv/listByTypes?cityId=%s&types=%s&sysName=%s", mCity.getId(), ids, "user_app"), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onFailed(int status) {

            }

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getErrcode() == 0) {
                    List<Advertisement> banner_adList = JsonUtil.toList(result.getData(), Advertisement.class);
                    if (banner_adList != null && !banner_adList.isEmpty()) {
                        showAds(banner_adList);
                    } else {
                        binding.bannerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void showAds(List<Advertisement> banner_adList) {
        if (banner_adList != null && !banner_adList.isEmpty()) {
            // The banner height follows the first ad image's proportions at full screen width.
            int bannerViewHeight = PicAdapterUtil.getHeight4Width(banner_adList.get(0).getImgUrl(), DisplayUtils.getScreenWidth());

            // The scrim appears once the collapsing area shrinks below the toolbar height plus
            // 50px. The toolbar height is 56dp, plus the status bar when enterStatusEnable is set.
            // For example, 168 + 72 + 50 = 290px.
            int dp2px = DisplayUtils.dp2px(56);
            int statusHeight = 0;
            if (SPUtil.getBoolean("enterStatusEnable"))
                statusHeight = DisplayUtils.getStatusHeight();
            int toolbarHeight = statusHeight + dp2px;

            int bannerMinHeigth = toolbarHeight + 50;

            binding.bannerView.setVisibility(View.VISIBLE);
            binding.bannerView.getLayoutParams().height = bannerViewHeight;
            binding.bannerView.setAdvertisements(banner_adList);
            binding.bannerView.setAdvertisementOpenListener(this);
            binding.collapsingToolbar.setScrimVisibleHeightTrigger(bannerMinHeigth);
        } else {
            binding.bannerView.setVisibility(View.GONE);
        }
    }


    /**
     * pageNo is read after loadData, so the request carries the page number the recycler view has
     * just set. If a load-more fails or gets a non-zero errcode, it is decremented, so the next
     * load asks for the same page again.
     */
    private void doGetShowList(final boolean isMore) {
        binding.swipeRefreshLayout.setRefreshing(true);

        binding.recyclerView.loadData(isMore);

        requestBody.setPageNo(binding.recyclerView.pageNo);
        HttpHelper.getHelper().post("pagging@BaskRecordAction.action", HeaderHelper.getHeader(), requestBody, new ObjectHttpResponseHandler() {
            @Override
            public void onSuccess(ApiResult mResult) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (mResult.getErrcode() == 0) {
                    ApiListResult mApiResult = JsonUtil.toObject(mResult.getData(), ApiListResult.class);
                    if (mApiResult != null) {
                        // More pages remain while the current page is below the total. Page 2 of 3
                        // leaves one more, and page 3 of 3 ends paging.
                        binding.recyclerView.haveMore = mApiResult.getCurrentPageNo() < mApiResult.getTotalPageCount() ? true : false;
                        List<ShowDetail> list = JsonUtil.toList(mApiResult.getData(), ShowDetail.class);
                        // Only a first-page load replaces the list and the SHOW_OLD_DATA cache.
                        // The cache therefore holds just the latest first page, which showOldData
                        // shows at the next start.
                        if (!isMore) {
                            showDetailList.clear();
                            SPUtil.saveObjToShare("SHOW_OLD_DATA", list);
                        }
                        if (list != null)
                            showDetailList.addAll(list);
                        setAdapter();
                    }
                } else if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }

            @Override
            public void onFailed(int state) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.recyclerView.loadingMore = false;
                if (isMore) {
                    binding.recyclerView.pageNo--;
                }
            }
        });
    }

    /**
     * The adapter is built on the first data arrival, with the header and listeners attached.
     * Later calls only notify it of changes.
     */
    private void setAdapter() {
        if (adapter == null) {
            adapter = new ShowRecyclerAdapter(_mActivity, showDetailList);
            adapter.setHeaderView(headView);
            binding.recyclerView.setAdapter(adapter);

            adapter.setOnReplayListener(onReplayListener);

            adapter.setLongClickListener(new ShowRecyclerAdapter.LongClickListener() {
                @Override
                public void onResult(Integer position, Comment mComment) {
                    // This position is remembered so deleteComment can look up the show when
                    // delete is tapped in the popup.
                    deleteShowItem = position;

                    User user = AppContext.getUser_2();

                    // The delete option is offered only to the comment's author. Logged-out users
                    // and everyone else can only copy.
                    if (user == null)
                        copy(false, mComment);
                    else if (user.getId() == mComment.getUid())
                        copy(true, mComment);
                    else
                        copy(false, mComment);
                }
            });

            adapter.setOnDeleteCommentListener(new ShowRecyclerAdapter.OnDeleteCommentListener() {
                @Override
                public void onDeleteComment(Integer position, Comment mComment) {
                    deleteShowItem = position;
                    copy(true, mComment);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void copy(boolean hasDelete, final Comment mComment) {
        InputUtil.hide(_mActivity, binding.appbar);
        copyPopupWindow = new CopyPopupWindow(getActivity(), hasDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPopupWindow.dismiss();
                int i = v.getId();
                if (i == R.id.tv_copy) {
                    // Comment content travels Base64-encoded, because doComment encodes it before
                    // sending. It is decoded here so plain text reaches the clipboard.
                    ClipboardUtil.copy(_mActivity, Base64Helper.getFromBase64(mComment.getContent()));

                } else if (i == R.id.tv_delete) {
                    deleteComment(mComment);
                }
            }
        });
        copyPopupWindow.showAtLocation((View) this.getActivity().findViewById(R.id.coordinatorLayout), Gravity.CENTER, 0, 0);
    }

    private void deleteComment(final Comment mComment) {
        // Relies on deleteShowItem having been set by the listener that opened this popup.
        final ShowDetail showDetail = showDetailList.get(deleteShowItem);

        RequestUrlParams params = new RequestUrlParams();
        params.put("bussinessId", showDetail.getBaskRecordId());
        params.put("id", mComment.getId());
        params.put("type", 0);

        ((BaseActivity) _mActivity).showProgressDialog("删除中...");
        HttpHelper.getHelper().get("del@CommentsAction.action", HeaderHelper.getHeader(), params, new ObjectHttpResponseHandler() {
            @Override
            public void onFailed(int status) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }

            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                if (result.getErrcode() == 0) {
                    CommentResult commentResult = JsonUtil.toObject(result.getData(), CommentResult.class);
                    // The server answers with the refreshed comments and total. These replace the
                    // local values rather than one entry being removed by hand.
                    showDetail.setComments(commentResult.getComments());
                    showDetail.setCommentTotalCount(commentResult.getTotalCount());
                    adapter.notifyDataSetChanged();

                    Snackbar.make(binding.recyclerView, "删除成功", Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }


    private ShowRecyclerAdapter.OnReplayListener onReplayListener = new ShowRecyclerAdapter.OnReplayListener() {
        @Override
        public void onReplay(View view, final ShowDetail showDetail, final boolean
                isReplay, final Long replayId, final Long replayUserId, String name) {

            // The comment box is created on the first reply tap and reused until a comment is sent
            // or the keyboard hides. Its top margin puts it just above the keyboard, using the
            // saved keyboard height, the status bar height and 56dp. For example, a 1920px screen
            // with an 800px keyboard, a 72px status bar and 168px for 56dp gives 1920 - 800 - 72 -
            // 168 = 880.
            if (commentView == null) {
                commentView = new CommentView(_mActivity);
                binding.coordinatorLayout.addView(commentView);
                int statusHeight = 0;
                if (!SPUtil.getBoolean("enterStatusEnable")) {
                    statusHeight = DisplayUtils.getStatusHeight();
                }
                ((CoordinatorLayout.LayoutParams) (commentView.getLayoutParams())).setMargins(0, DisplayUtils.getScreenHeight() - SPUtil.getInt("softKeyboardHeight") - statusHeight - DisplayUtils.dp2px(56), 0, 0);
            }

            if (commentWatcher != null)
                commentView.editText.removeTextChangedListener(commentWatcher);
            commentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // keep unsent drafts per comment / per show
                    if (isReplay)
                        map.put(replayId, commentView.editText.getText().toString());
                    else
                        map.put(showDetail.getBaskRecordId(), commentView.editText.getText().toString());

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            commentView.editText.addTextChangedListener(commentWatcher);
            commentView.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doComment(showDetail, commentView.editText.getText().toString(), isReplay, replayId, replayUserId);
                }
            });


            // A saved draft is restored with the cursor placed at its end. Without a draft, the
            // hint names the user being replied to, or prompts for a new comment.
            if (isReplay && !TextUtils.isEmpty(map.get(replayId))) {
                commentView.editText.setText(map.get(replayId));
                commentView.editText.setSelection(commentView.editText.getText().length());

            } else if (!isReplay && !TextUtils.isEmpty(map.get(showDetail.getBaskRecordId()))) {
                commentView.editText.setText(map.get(showDetail.getBaskRecordId()));
                commentView.editText.setSelection(commentView.editText.getText().length());

            } else {
                commentView.editText.setText("");
                commentView.editText.setHint(isReplay ? ("回复" + name + "：") : "说点什么吧...");
            }
            commentView.editText.requestFocus();
            InputUtil.show(_mActivity, commentView.editText);
            scroll(view);
        }
    };

    /**
     * Scrolls the list so the tapped view ends up above the keyboard and the comment bar. For
     * example, with the view's top at 1500, a 1920px screen, an 800px keyboard, a 100px view and
     * 168px for 56dp, the list scrolls by 1500 - 1920 + 800 + 100 + 168 = 648. A negative result
     * scrolls the list up.
     */
    public void scroll(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        Log.v("TAG", "" + location[1]);
        int sh = SPUtil.getInt("softKeyboardHeight");
        binding.recyclerView.scrollBy(0, (location[1] - DisplayUtils.getScreenHeight()) + sh + view.getHeight() + DisplayUtils.dp2px(56));
    }

    /**
     * The keyboard counts as shown when the root's bottom sits more than 100dp below the visible
     * frame. Smaller gaps, such as a navigation bar, are ignored. At density 3 the gap must exceed
     * 300px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * dm.density;
    }


    /**
     * Empty content is rejected before any request is made. isReplay is sent as the string "true"
     * or "false".
     */
    private void doComment(final ShowDetail mShowDetail, String content, final boolean isReplay, final Long replayId, Long replayUserId) {
        if (TextUtils.isEmpty(content)) {
            Snackbar.make(binding.recyclerView, "请输入内容", Snackbar.LENGTH_LONG).show();
            return;
        }
        ((BaseActivity) _mActivity).showProgressDialog("请稍候...");
        CommentBody mCommentBody = new CommentBody();
        mCommentBody.setBussinessId(mShowDetail.getBaskRecordId());
        mCommentBody.setCommentContent(Base64Helper.getBase64(content));
        mCommentBody.setParentCommentId(replayId);
        mCommentBody.setIsReplay("" + isReplay);
        mCommentBody.setReplayUserId(replayUserId);
        HttpHelper.getHelper().post("publish@CommentsAction.action", HeaderHelper.getHeader(), mCommentBody, new ObjectHttpResponseHandler() {
            @Override
            public void onFailed(int state) {
                ((BaseActivity) _mActivity).closeProgressDialog();
            }

            @Override
            public void onSuccess(ApiResult result) {
                ((BaseActivity) _mActivity).closeProgressDialog();
                InputUtil.hide(_mActivity, binding.appbar);

                // The box is removed on any response from the server, but the draft is cleared
                // only when errcode is 0. After a rejected send, the next tap on that item
                // restores the text.
                binding.coordinatorLayout.removeView(commentView);
                commentView = null;

                if (result.getErrcode() == 0) {
                    CommentResult commentResult = JsonUtil.toObject(result.getData(), CommentResult.class);
                    mShowDetail.setComments(commentResult.getComments());
                    mShowDetail.setCommentTotalCount(commentResult.getTotalCount());
                    adapter.notifyDataSetChanged();
                    if (isReplay)
                        map.remove(replayId);
                    else
                        map.remove(mShowDetail.getBaskRecordId());
                }
            }
        });
    }


    private void doGetNewMsg() {
        // Refresh and city change can call this method, so it bails out until the header exists.
        // Logged-out users never see the unread count.
        if (headView == null)
            return;

        final TextView textView = (TextView) ViewHelper.$(headView, R.id.textView);
        User user = AppContext.getUser_2();
        if (user == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        HttpHelper.getHelper().get("count@CommentsAction.action?uid=" + AppContext.getUser_2().getId(), HeaderHelper.getHeader(), new ObjectHttpResponseHandler() {
            @Override
            public void onFailed(int status) {

            }

            @Override
            public void onSuccess(ApiResult mResult) {
                if (mResult.getErrcode() == 0) {
                    // The data must be a plain integer string. Integer.parseInt throws
                    // NumberFormatException on anything else, and the same raw text is shown as
                    // the count.
                    int count = Integer.parseInt(mResult.getData());
                    if (count > 0) {
                        textView.setText(mResult.getData() + "条未读");
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * The state is compared with the last seen value, so only a change between shown and hidden
     * acts. Hiding the keyboard drops the comment box, while the typed draft stays in the map.
     */
    private void setOnKeyboardListener() {
        rootView = _mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // drop the comment box once the soft keyboard is hidden
                if (isShow != isKeyboardShown(rootView)) {
                    isShow = isKeyboardShown(rootView);
                    if (!isShow && commentView != null) {
                        binding.coordinatorLayout.removeView(commentView);
                        commentView = null;
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }


    @Override
    public void onDestroyView() {
        // This unregister pairs with the register in initViews, which runs from onCreateView, so
        // events arrive only while the view exists.
        EventBus.getDefault().unregister(this);
        if (rootView != null && keyboardListener != null)
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        super.onDestroyView();
    }

    @Subscribe
    public void onNewShow(NewShowEvent mNewShowEvent) {
        // Paging goes back to the first page, and the load with isMore false replaces both the
        // list and the cache.
        requestBody.setPageNo(1);
        doGetShowList(false);
    }

    @Subscribe
    public void onDeleteShow(DeleteShowEvent mDeleteShowEvent) {
        // The loop must stop right after remove. Going on with a for-each after a structural
        // change to the ArrayList throws ConcurrentModificationException.
        for (ShowDetail mShowDetail : showDetailList) {
            if (mShowDetail.getBaskRecordId() == mDeleteShowEvent.id) {
                showDetailList.remove(mShowDetail);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onDeleteShow(NoticeGrantEvent mNoticeGrantEvent) {
        for (ShowDetail mShowDetail : showDetailList) {
            // Only the first show whose winning record matches is marked.
            if (mNoticeGrantEvent.id == mShowDetail.getWinningRecordId()) {
                mShowDetail.setAskfor(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe
    public void onCityChange(ChangeCityEvent mChangeCityEvent) {
        // The event carries nothing that is used here, so the city is read again from the shared
        // store, which must hold it under "city".
        mCity = SPUtil.getObjFromShare("city", City.class);
        requestBody.setCityId(mCity.getId());
        requestBody.setPageNo(1);

        doGetShowList(false);
        doGetBannerAds();
        doGetNewMsg();
    }

    @Override
    public void openWayListener(Context context, Advertisement mAdvertisement) {
        AdvertisementOpenUtil.openWay(context, mAdvertisement);
    }
}
