/*
 * Drives the side drawer menu. It shows a ListView with an inflated header holding the avatar and
 * nickname, plus two text items. Every click closes the drawer and, 400 ms later, pushes a page
 * onto the host activity, often LoginFragment when nobody is logged in. The menu rows are the
 * NavigationMenu values minus PROMOTION or MERCHANT, chosen by the user type. Badge counts are
 * stored on the enum constants themselves, so every reader of NavigationMenu sees the same
 * numbers. Counts and header are refreshed from the local notice table, a statistics request and
 * broadcasts caught by AppStateReceiver, registered in onAttach. Offline notices fetched at setup
 * or on login change are titled, stored and announced with a NEW_NOTICE broadcast that comes back
 * into this receiver.
 */
package com.tn.omg.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.l;
import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.activity.MainActivity;
import com.tn.omg.app.adapter.NavigationMenuAdapter;
import com.tn.omg.app.fragment.account.FeedBackFragment;
import com.tn.omg.app.fragment.account.LoginFragment;
import com.tn.omg.app.fragment.account.PersonalFragment;
import com.tn.omg.app.fragment.account.SettingFragment;
import com.tn.omg.app.fragment.grab.ActivityOldListFragment;
import com.tn.omg.app.fragment.grab.GrabListFragment;
import com.tn.omg.app.fragment.grab.WinningListFragment;
import com.tn.omg.app.fragment.merchant.HomePageFragment;
import com.tn.omg.app.fragment.notice.NoticeTypeFragment;
import com.tn.omg.app.fragment.order.MyOrderFragment;
import com.tn.omg.app.fragment.show.MyShowFragment;
import com.tn.omg.db.dao.NoticeDao;
import com.tn.omg.db.manager.DatabaseManager;
import com.tn.omg.enums.NavigationMenu;
import com.tn.omg.model.account.User;
import com.tn.omg.model.push.Notice;
import com.tn.omg.model.request.StatisticsInfo;
import com.tn.omg.model.request.UidPageBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.ImageLoader;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.NotificationHelper;
import com.tn.omg.utils.ThreadUtils;
import com.tn.omg.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Also acts as the click listener for the avatar and the two text items; onClick dispatches on the
 * view id.
 */
public class NavigationMenuFragment extends XXXFragment implements View.OnClickListener {

    @Bind(R.id.listView) ListView listView;
    @Bind(R.id.tv_item_1) TextView tv_item_1;
    @Bind(R.id.tv_item_2) TextView tv_item_2;
    TextView nameText;
    ImageView avatarView;

    private List<NavigationMenu> menuItems;
    /**
     * Cached user, re-read from AppContext.getUser() by several refresh methods, so any refresh
     * can replace it.
     */
    private User user;
    private NavigationMenuAdapter adapter;
    private AppStateReceiver receiver;
    /**
     * Milliseconds between closing the drawer and pushing the chosen page.
     */
    private final long delayMillis=400;


    /**
     * setupViews reads this field to pick the menu entries and to fill the header.
     */
    @Override
    public void initData() {
        user = AppContext.getUser();
    }


    public NavigationMenuFragment() {
        super(R.layout.fragment_navigation_menu);
    }

    @Override
    public void setupViews() {
        // Copied into a mutable ArrayList because the fixed-size list from Arrays.asList would
        // throw on remove.
        menuItems = new ArrayList<>();
        menuItems.addAll(Arrays.asList(NavigationMenu.values()));
        // Exactly one of PROMOTION and MERCHANT is dropped. A type-1 user keeps MERCHANT; anyone
        // else, including a logged-out user, keeps PROMOTION.
        if (user != null && user.getType() == 1) {
            menuItems.remove(NavigationMenu.PROMOTION);
        } else {
            menuItems.remove(NavigationMenu.MERCHANT);
        }
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_nav_header, null);
        // The header takes list position 0, which shifts every menu row down by one; openMenuPage
        // undoes that shift.
        listView.addHeaderView(headerView);
        adapter = new NavigationMenuAdapter(activity, menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent,View view,final int position,long id) {
                ((MainActivity) hostActivity).drawer.closeDrawer(GravityCompat.START);
                // position 0 is the header view
                if (position >= 1) {
                    // The push is posted with delayMillis, so it runs only after the drawer has
                    // started closing, using the captured final position.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openMenuPage(position);
                        }
                    }, delayMillis);
                }
            }
        });

        // These views are assigned only here, so refreshUserInfo and refreshStatistics, which
        // write to them, need setupViews to have run first.
        nameText = (TextView) ViewUtils.findById(headerView, R.id.tv_name);
        avatarView = (ImageView) ViewUtils.findById(headerView, R.id.imageView);

        // With no user the header keeps whatever the layout provides.
        if(user!=null){
            l.a(hostActivity)
                .a(user.getHeadPic())
                .d(R.drawable.ic_no_login)
                .j(R.drawable.ic_no_login)
                .e(200,200)
                .a(avatarView);
            nameText.setText(user.getNickName());
        }

        avatarView.setOnClickListener(this);
        tv_item_1.setOnClickListener(this);
        tv_item_2.setOnClickListener(this);
        // Fills counts and the tv_item_1 title at startup; AppStateReceiver repeats the same calls
        // on a login change.
        loadOfflineNotices();
        refreshMessageCount();
        refreshMenuTitles();
        refreshStatistics();

    }

    @Override
    public void onClick(View v) {
        ((MainActivity) hostActivity).drawer.closeDrawer(GravityCompat.START);
        // All three branches post with the same delay as list clicks and read the user when the
        // Runnable runs, not at click time.
        switch (v.getId()) {
            case R.id.imageView:
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppContext.getUser() == null) {
                            hostActivity.pushFragment(new LoginFragment(), null);
                        } else {
                            hostActivity.pushFragment(new PersonalFragment(), null);
                        }
                    }
                }, delayMillis);
                break;
            case R.id.tv_item_1:
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the other branches, this one also updates the cached user field.
                        // Type 1 goes to HomePageFragment and other users go to
                        // SalesPromotionInfoSubmitFragment with null arguments, matching the title
                        // refreshMenuTitles puts on tv_item_1.
                        user = AppContext.getUser();
                        if (user == null) {
                            hostActivity.pushFragment(new LoginFragment(), null);
                        } else if (user.getType() == 1) {
                            hostActivity.pushFragment(new HomePageFragment(), null);
                        } else {
                            hostActivity.pushFragment(new SalesPromotionInfoSubmitFragment(), null);
                        }
                    }
                }, delayMillis);
                break;
            case R.id.tv_item_2:
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppContext.getUser() == null) {
                            hostActivity.pushFragment(new LoginFragment(), null);
                        } else {
                            // Passes an empty Bundle instead of null. This is the same call the
                            // ADVERTISEMENT entry makes, whereas the PROMOTION route passes null.
                            hostActivity.pushFragment(new SalesPromotionInfoSubmitFragment(), new Bundle());
                        }
                    }
                }, delayMillis);
                break;
        }
    }

    private void openMenuPage(int position) {
        // Converts the list position to a menu index past the header: position 1 reads
        // menuItems.get(0), position 3 reads menuItems.get(2). Since PROMOTION or MERCHANT was
        // removed, the same position can map to different entries for different user types.
        NavigationMenu menu = menuItems.get(position - 1);
        LogUtils.debug("jumpPage---" + menu);
        // MESSAGE, ACTIVITY, MERCHANT, FEEDBACK and SETTING open directly. Every other case sends
        // a logged-out user to LoginFragment instead of its page.
        switch (menu) {
            case ORDER:
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new MyOrderFragment(), null);
                }
                break;
            case MESSAGE:
                hostActivity.pushFragment(new NoticeTypeFragment(), null);
                break;
            case GRAB_S:
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new GrabListFragment(), null);
                }
                break;
            case WIN_S:
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new WinningListFragment(), null);
                }
                break;
            case SHOW:
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new MyShowFragment(), null);
                }
                break;
            case ACTIVITY:
                hostActivity.pushFragment(new ActivityOldListFragment(), null);
                break;
            case PROMOTION:
                LogUtils.debug("ADVERTISEMENT---" + AppContext.getUser());
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new SalesPromotionInfoSubmitFragment(), null);
                }
                break;
            case MERCHANT:
                hostActivity.pushFragment(new HomePageFragment(), null);
                break;
            case ADVERTISEMENT:
                LogUtils.debug("ADVERTISEMENT---" + AppContext.getUser());
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new SalesPromotionInfoSubmitFragment(), new Bundle());
                }
                break;
            case INFORMATION:
                if (AppContext.getUser() == null) {
                    hostActivity.pushFragment(new LoginFragment(), null);
                } else {
                    hostActivity.pushFragment(new PersonalFragment(), null);
                }
                break;
            case FEEDBACK:
                hostActivity.pushFragment(new FeedBackFragment(), null);
                break;
            case SETTING:
                hostActivity.pushFragment(new SettingFragment(), null);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver object is created once and reused if the fragment attaches again.
        if (receiver == null) receiver = new AppStateReceiver();
        // Seven actions are registered, and AppStateReceiver has a branch for each.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tn.omg.user.LOGIN_CHANGE");
        filter.addAction("com.tn.omg.user.INFO_CHANGE");
        filter.addAction("com.tn.omg.notice.NEW_NOTICE");
        filter.addAction("com.tn.omg.notice.UPDATE_NOTICE_STATUS");
        filter.addAction("com.tn.omg.grab.GRAB_LATER_SUCCESS");
        filter.addAction("com.tn.omg.grab.GRAP_LATER");
        filter.addAction("com.tn.omg.account.ACCOUNT_NEW_SEND");
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) hostActivity.unregisterReceiver(receiver);
    }

    /**
     * Posted to the list, so the count change and adapter refresh run on the UI thread. Nothing
     * happens while adapter is null, that is, before setupViews. Example: a WIN_S count of 3
     * becomes 4.
     */
    public void increaseWinCount() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    NavigationMenu.WIN_S.setCount(NavigationMenu.WIN_S.getCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same as increaseWinCount, but for the GRAB_S count.
     */
    public void increaseGrabCount() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    NavigationMenu.GRAB_S.setCount(NavigationMenu.GRAB_S.getCount() + 1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Needs nameText and avatarView from setupViews. When logged out it shows a fixed text and
     * passes null to ImageLoader.loadAvatar.
     */
    public void refreshUserInfo() {
        user = AppContext.getUser();
        if (user != null) {
            nameText.setText(user.getNickName());
            ImageLoader.loadAvatar(avatarView, user.getHeadPic());
        } else {
            nameText.setText("未登录");
            ImageLoader.loadAvatar(avatarView, null);
        }
    }

    /**
     * Keeps tv_item_1's text in line with where its click leads: the MERCHANT title for type-1
     * users, the PROMOTION title otherwise.
     */
    public void refreshMenuTitles() {
        user = AppContext.getUser();
        if (user != null && user.getType() == 1) {
            tv_item_1.setText(NavigationMenu.MERCHANT.title);
        } else {
            tv_item_1.setText(NavigationMenu.PROMOTION.title);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * The unread total is read from the local notice table each time and replaces the MESSAGE
     * count rather than adding to it.
     */
    public void refreshMessageCount() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    NoticeDao noticeDao = DatabaseManager.getNoticeDao();
                    NavigationMenu.MESSAGE.setCount(noticeDao.countUnread());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A successful reply replaces the GRAB_S and WIN_S counts, so earlier bumps from
     * increaseGrabCount or increaseWinCount are overwritten. A non-zero errcode or onError leaves
     * the counts as they were.
     */
    public void refreshStatistics() {
        user = AppContext.getUser();
        if (user != null) {
            nameText.setText(user.getNickName());
            ImageLoader.loadAvatar(avatarView, user.getHeadPic());
            UidPageBody body = new UidPageBody();
            body.setUid(user.getId());
            ApiClient.getInstance().request("robRelateStatistical@UserAction.action", AppContext.getToken(), body, new ApiCallback() {
                @Override
                public void onResult(ApiResult res) {
                    if (res.getErrcode() == 0) {
                        StatisticsInfo info = JsonUtils.parseObject(res.getData(), StatisticsInfo.class);
                        if (info != null) {
                            NavigationMenu.GRAB_S.setCount(info.getRobTimes());
                            NavigationMenu.WIN_S.setCount(info.getWinningTimes());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(int statusCode) {

                }
            });
        } else {
            // Counts are zeroed without refreshing the adapter here. They appear on the next
            // notifyDataSetChanged, such as the one posted just before by refreshMessageCount in
            // the login-change branch.
            NavigationMenu.GRAB_S.setCount(0);
            NavigationMenu.WIN_S.setCount(0);
        }
    }

    /**
     * Runs only for a logged-in user. A non-zero errcode, a null or empty list, and onError all
     * end without storing anything.
     */
    private void loadOfflineNotices() {
        if (AppContext.getUser() != null) {
            ApiClient.getInstance().requestWithoutBody("list@OfflineAction.action", AppContext.getToken(), new ApiCallback() {
                @Override
                public void onResult(ApiResult res) {
                    if (res.getErrcode() == 0) {
                        List<Notice> notices = JsonUtils.parseList(res.getData(), Notice.class);
                        if (notices != null && !notices.isEmpty()) {
                            saveNotices(notices);
                        }
                    }
                }

                @Override
                public void onError(int statusCode) {

                }
            });
        }
    }

    /**
     * Each notice is prepared in turn. Types 2 and 3 get fixed titles, and any non-zero type is
     * tagged with the current user's phone. A createTime of 0 becomes the current time, and format
     * runs before the notice is shown.
     */
    private void saveNotices(final List<Notice> notices) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                NoticeDao noticeDao = DatabaseManager.getNoticeDao();
                for (Notice notice : notices) {
                    if (notice.getType() == 2) {
                        notice.setTitle("索取消息");
                    } else if (notice.getType() == 3) {
                        notice.setTitle("赠予消息");
                    }
                    if (notice.getType() != 0 && AppContext.getUser() != null) {
                        notice.setMaster(AppContext.getUser().getPhone());
                    }
                    if (notice.getCreateTime() == 0) {
                        notice.setCreateTime(System.currentTimeMillis());
                    }
                    notice.format();
                    // notices of type 5 are only shown, not stored
                    if (notice.getType() != 5) {
                        NotificationHelper.showNotice(hostActivity, notice);
                        try {
                            // A constraint failure, such as a row that already exists, is printed
                            // and skipped, so the loop goes on with the next notice.
                            noticeDao.insert(notice);
                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }
                    } else {
                        NotificationHelper.showTransientNotice(hostActivity, notice);
                    }
                }
                // Sent once after the loop, even if every notice was type 5. This fragment's own
                // receiver answers it with refreshMessageCount, which recounts the unread rows.
                Intent intent = new Intent("com.tn.omg.notice.NEW_NOTICE");
                hostActivity.sendBroadcast(intent);
            }
        });
    }

    /**
     * Maps each action to refreshes. A login change redoes everything and fetches offline notices;
     * an info change redoes the header; both notice actions recount messages. GRAP_LATER bumps the
     * grab count, while GRAB_LATER_SUCCESS and ACCOUNT_NEW_SEND both bump the win count.
     */
    private class AppStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Header and titles are refreshed first, then counts, then the notice fetch, whose
            // saved notices lead to one more message recount through NEW_NOTICE.
            if ("com.tn.omg.user.LOGIN_CHANGE".equals(intent.getAction())) {
                refreshUserInfo();
                refreshMenuTitles();
                refreshMessageCount();
                refreshStatistics();
                loadOfflineNotices();
            } else if ("com.tn.omg.user.INFO_CHANGE".equals(intent.getAction())) {
                refreshUserInfo();
            } else if ("com.tn.omg.notice.NEW_NOTICE".equals(intent.getAction())) {
                refreshMessageCount();
            } else if ("com.tn.omg.notice.UPDATE_NOTICE_STATUS".equals(intent.getAction())) {
                refreshMessageCount();
            } else if ("com.tn.omg.grab.GRAP_LATER".equals(intent.getAction())) {
                increaseGrabCount();
            } else if ("com.tn.omg.grab.GRAB_LATER_SUCCESS".equals(intent.getAction())) {
                increaseWinCount();
            } else if ("com.tn.omg.account.ACCOUNT_NEW_SEND".equals(intent.getAction())) {
                increaseWinCount();
            }
        }
    }
}
