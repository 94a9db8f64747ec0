/*
 * Runs the app's main screen: a bottom bar whose taps switch between five child fragments or open
 * a scanner, plus the version check and badge updates. onCreateView builds or restores the
 * children, then initViews registers this fragment on the EventBus, draws the tabs and starts the
 * network requests. Server responses and bus events all end in showBottomIcon, which redraws the
 * five tabs from the shared bottomIcon and the badge counts. A scan result comes back through
 * onActivityResult and scanResult, which parses the text and opens the matching page. The update
 * flow runs from doCheckVersion through the dialogs and checkNeedPermission to the APK download.
 */
package com.tn.omg.common.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tn.omg.common.AppContext;
import com.tn.omg.common.R;
import com.tn.omg.common.app.fragment.account.PersonMainFragment;
import com.tn.omg.common.app.fragment.favorablepay.FavorablePayFragment;
import com.tn.omg.common.app.fragment.find.FindFragment;
import com.tn.omg.common.app.fragment.index.IndexMultiFragment;
import com.tn.omg.common.app.fragment.index.ScanFragment;
import com.tn.omg.common.app.fragment.mall.MallIndexMultiFragment;
import com.tn.omg.common.app.fragment.mall.MallMainFragment;
import com.tn.omg.common.app.fragment.mall.ProductDetailsMainFragment;
import com.tn.omg.common.app.fragment.order.ShopWebViewFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionGoodsDetailFragment;
import com.tn.omg.common.app.fragment.promotion.PromotionMerchantDetailFragment2;
import com.tn.omg.common.app.fragment.recharge.MerchantRechargeApplyFragment;
import com.tn.omg.common.app.fragment.setting.ScanResultFragment;
import com.tn.omg.common.app.view.AlertDialogView;
import com.tn.omg.common.app.view.BottomBar;
import com.tn.omg.common.app.view.BottomBarTabView;
import com.tn.omg.common.databinding.FragmentMainBinding;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.event.BottomIconEvent;
import com.tn.omg.common.event.BottomIconOrderNumEvent;
import com.tn.omg.common.event.ChangeCityEvent;
import com.tn.omg.common.event.CommentSubmitSuccessEvent;
import com.tn.omg.common.event.MainFragmentReadyEvent;
import com.tn.omg.common.event.NoticeReceiveEvent;
import com.tn.omg.common.event.NoticeStatusChangeEvent;
import com.tn.omg.common.event.OrderStatusChangeEvent;
import com.tn.omg.common.event.ShopNoticeReceiveEvent;
import com.tn.omg.common.event.StartFragmentEvent;
import com.tn.omg.common.event.TabChangeEvent;
import com.tn.omg.common.event.TabSelectedEvent;
import com.tn.omg.common.event.account.LoginStatusEvent;
import com.tn.omg.common.model.City;
import com.tn.omg.common.model.MembershipModel;
import com.tn.omg.common.model.VersionInfo;
import com.tn.omg.common.model.VersionPojo;
import com.tn.omg.common.model.WebPageType;
import com.tn.omg.common.model.index.AppFunction;
import com.tn.omg.common.model.index.BottomIcon;
import com.tn.omg.common.model.mall.wholesale.BrandWholesale;
import com.tn.omg.common.net.ApiResult;
import com.tn.omg.common.net.HeaderHelper;
import com.tn.omg.common.net.HttpHelper;
import com.tn.omg.common.net.ObjectHttpResponseHandler;
import com.tn.omg.common.net.RequestUrlParams;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.DateUtil;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.T;
import com.tn.omg.common.utils.VersionHelper;
import com.tn.omg.common.zxing.decode.DecodeActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Everything here needs the host activity (_mActivity) and the data binding made in onCreateView.
 * Tab indexes FIRST to FIVE are shared by mFragments, rids, titles and bottomBarTabs, so all of
 * them must stay in the same order.
 */
public class MainFragment extends BaseFragment {
	// 首页
	public static final int FIRST = 0;
	// 商城
	public static final int SECOND = 1;
	// 扫码
	public static final int THIRD = 2;
	// 发现
	public static final int FOURTH = 3;
	// 我的
	public static final int FIVE = 4;
	// 未知来源安装权限设置页的请求码
	private static final int INSTALL_PACKAGES_REQUEST_CODE = 1;
	// 主界面底部bar栏
	private List<BottomBarTabView> bottomBarTabs;
	/**
	 * Holds one child per tab, indexed by FIRST..FIVE; the THIRD entry is created but never shown,
	 * because tapping that tab opens the scanner instead.
	 */
	private SupportFragment[] mFragments = new SupportFragment[5];
	// 标记当前 fragments 是否为首次创建
	private boolean savedInstanceStateIsNull = false;
	/**
	 * Badge counts for the four function tabs. They are static, so they outlive a recreated
	 * fragment and are shared by every instance. These fields are private and only num4 is ever
	 * assigned, so num1 to num3 always stay 0.
	 */
	private static int num1, num2, num3, num4;
	FragmentMainBinding binding;
	// 记录上一次和当前选中的底部按钮位置
	public int prePosition0 = 0, currentPosition = 0;

	/**
	 * Newest version reported by the server; it supplies the text, download address and version
	 * number for both update dialogs.
	 */
	VersionInfo info;
	/**
	 * Version record for the installed build. onSupportVisible checks it again, so the
	 * forced-update dialog returns each time this screen becomes visible.
	 */
	VersionInfo currentInfo; // 当前版本信息 如果当前版本不合法，则强制更新
	private String fileName, filePath;
	/**
	 * Set when the user leaves for the unknown-sources setting; onSupportVisible uses it once to
	 * offer the download again.
	 */
	private boolean fromSetting = false;
	/**
	 * Latest bottom bar configuration, from the server or from a BottomIconEvent; showBottomIcon
	 * replaces null with an empty one.
	 */
	private BottomIcon bottomIcon; // 底部栏目实体
	/**
	 * Server-configured functions for tab positions 1, 2, 3 and 4; showBottomIcon clears and
	 * refills all four on every call.
	 */
	private AppFunction appFunction1;
	private AppFunction appFunction2;
	private AppFunction appFunction3;
	private AppFunction appFunction4;

	private static String TAG = "MainFragment";
	/**
	 * Only the "all" flag is put into these params, and only when a user is logged in.
	 */
	RequestUrlParams orderNumParams = new RequestUrlParams();

	public static MainFragment newInstance() {
		L.v(TAG, "MainFragment newInstance()");
		return new MainFragment();
	}

	/**
	 * Default icon for each tab, in tab order; tabs with no server function fall back to these.
	 */
	private int[] rids = new int[] { R.drawable.ic_navigation_rebate_normal,
			R.drawable.ic_navigation_girl_normal,
			R.drawable.ic_navigation_scan_normal,
			R.drawable.ic_navigation_order_normal,
			R.drawable.ic_navigation_my_normal };
	/**
	 * Default labels, in the same order as rids.
	 */
	private String[] titles = new String[] { "首页", "云栈购物", "扫码买单", "发现", "我的" };

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding must exist before initViews, because initViews and showBottomIcon use the
		// bottom bar and image views through it.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main,
				container, false);
		// 一次加载
		if (savedInstanceState == null) {
			// Fresh start: create all five children and attach them at once, with FIRST as the one
			// shown.
			savedInstanceStateIsNull = true;
			L.v(TAG, "MainFragment savedInstanceState == null");
			mFragments[FIRST] = IndexMultiFragment.newInstance();
			mFragments[SECOND] = MallIndexMultiFragment.newInstance(0);
			mFragments[THIRD] = ScanFragment.newInstance();
			mFragments[FOURTH] = FindFragment.newInstance();
			mFragments[FIVE] = PersonMainFragment.newInstance();
			// Attaches all children to the tab container and hides all but FIRST, so later tab
			// changes only need showHideFragment.
			loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
					mFragments[FIRST], mFragments[SECOND], mFragments[THIRD],
					mFragments[FOURTH], mFragments[FIVE]);
		} else {
			// Restored start: the fragment manager has already recreated the children, so look
			// them up by class instead of creating duplicates.
			savedInstanceStateIsNull = false;
			L.v(TAG, "MainFragment savedInstanceState != null");
			mFragments[FIRST] = findChildFragment(IndexMultiFragment.class);
			mFragments[SECOND] = findChildFragment(MallIndexMultiFragment.class);
			mFragments[THIRD] = findChildFragment(ScanFragment.class);
			mFragments[FOURTH] = findChildFragment(FindFragment.class);
			mFragments[FIVE] = findChildFragment(PersonMainFragment.class);
		}
		// initViews registers on the EventBus; onDestroyView unregisters, so each view creation
		// must be paired with a destruction.
		initViews();
		return binding.getRoot();
	}

	private void initViews() {
		// Registration comes before the ready event is posted, so any event sent in response to it
		// reaches this fragment.
		EventBus.getDefault().register(this);
		EventBus.getDefault().post(new MainFragmentReadyEvent());
		// 底部应用栏渲染
		L.v(TAG, "MainFragment doGetBottomIcon");
		// The request is asynchronous, so the showBottomIcon call that follows uses the unread
		// count already stored in SPUtil.
		getGroupNoReadCount();
		// Draws the tabs right away with default icons, so the bar is not empty while
		// doGetBottomIcon waits for the server.
		showBottomIcon();
		doGetBottomIcon();

		// The listener records the previous and current positions in fields, because
		// onTabUnselected is not given the newly selected position.
		binding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position, int prePosition) {
				// Kept so that onTabUnselected can put the highlight back after the scanner tab is
				// pressed.
				prePosition0 = prePosition;
				currentPosition = position;
				L.v(TAG, "onTabSelected:position=" + position + ",prePosition=" + prePosition);
				// The scanner tab never shows a child; it starts DecodeActivity and leaves the
				// visible fragment as it is.
				if (position == THIRD) { // 二维码扫码支付
					goToScan(prePosition);
				} else {
					// The mall tab also asks the host to start a full MallMainFragment page, and
					// the mall child fragment is still switched in below.
					if (position == SECOND) {
						EventBus.getDefault().post(new StartFragmentEvent(MallMainFragment.newInstance()));
					}
					showHideFragment(mFragments[position], mFragments[prePosition]);
				}
			}

			// After the scanner tab is chosen, the bar's highlight moves back to the tab that was
			// selected before it, or to FIRST if that tab was the mall tab. This works from the
			// recorded positions, not from the argument.
			@Override
			public void onTabUnselected(int position) {
				L.v(TAG, "onTabUnselected:" + position);
				if (currentPosition == THIRD) {
					if (prePosition0 == SECOND) {
						bottomBarTabs.get(FIRST).setSelected(true);
					} else {
						bottomBarTabs.get(prePosition0).setSelected(true);
					}
				}
			}

			// Tapping the tab that is already selected sends a TabSelectedEvent for that index,
			// which other listeners can use. The mall tab instead starts the mall page again, and
			// the scanner tab does nothing.
			@Override
			public void onTabReselected(int position) {
				L.v(TAG, "onTabReselected:" + position);
				if (position == SECOND) {
					EventBus.getDefault().post(new StartFragmentEvent(MallMainFragment.newInstance()));
				} else if (position != THIRD) {
					EventBus.getDefault().post(new TabSelectedEvent(position));
				}
			}
		});

		// Both requests run at the same time as doGetBottomIcon; none of them waits for another.
		doCheckVersion();
		//通过接口获取会员等级信息
		getMembershipModel();
	}

	/**
	 * 获取会员等级信息
	 */
	private void getMembershipModel() {
		// Uses the city saved in shared preferences; this request also runs again when a
		// ChangeCityEvent arrives.
		City mCity = SPUtil.getObjFromShare("city", City.class);
		RequestUrlParams params = new RequestUrlParams();
		params.put("cityId", mCity.getId());
		HttpHelper.getHelper().httpsAppUserGet(
				"api/memberSetting/list",
				HeaderHelper.getHeader(),
				params,
				new ObjectHttpResponseHandler() {
					@Override
					public void onSuccess(ApiResult result) {
						// The stored membership levels are replaced only when the server returns a
						// non-empty list. An error, a failure or an empty list keeps the previous
						// levels in AppContext.
						if (result.getErrcode() == 0) {
							List<MembershipModel> list = JsonUtil.toList(result.getData(), MembershipModel.class);
							if (list != null && list.size() > 0) {
								if (AppContext.getMembershipModelList() != null) {
									AppContext.clearMembershipModel();
								}
								AppContext.saveMembershipModel(list);
								Log.i("membershipModel", AppContext.getMembershipModel("app").toString());
							}
						}
					}

					@Override
					public void onFailed(int status) {
					}
				});
	}

	/**
	 * Launches the QR scanner with request code 262; onActivityResult only reads a scan result
	 * when the request code is 262.
	 */
	private void goToScan(int position) {
		Intent intent = new Intent(_mActivity, DecodeActivity.class);
		intent.putExtra("jumpToChildMessage", "扫码付钱");
		// Passes the index of the tab that was selected before the scan tab.
		intent.putExtra("mainJumpType", position);
		startActivityForResult(intent, 262);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	public boolean onBackPressedSupport() {
		// Back on the main screen sends the whole task to the background. Returning true consumes
		// the event, so no fragment is popped and the activity stays alive.
		_mActivity.moveTaskToBack(true);
		return true;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the register call in initViews; without it the bus would keep delivering
		// events to a destroyed view.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * Switches tabs when another screen asks for it. Nothing happens if the requested tab is
	 * already current; otherwise the child is shown first and then the bar highlight is moved.
	 */
	@Subscribe
	public void TabChangeEvent(TabChangeEvent event) {
		L.v(TAG, "TabChangeEvent:" + binding.bottomBar.getCurrentItemPosition() + "," + event.position);
		if (binding.bottomBar.getCurrentItemPosition() != event.position) {
			showHideFragment(mFragments[event.position],
					mFragments[binding.bottomBar.getCurrentItemPosition()]);
			binding.bottomBar.setCurrentItem(event.position);
		}
	}

	@Subscribe
	public void bottomIconEvent(BottomIconEvent event) {
		// A null icon in the event keeps the previous configuration but still refreshes the
		// badges.
		if (event.bottomIcon != null) {
			bottomIcon = event.bottomIcon;
		}
		// showBottomIcon recalculates num4 from the notice database plus the stored group count,
		// so this value is replaced before it reaches the tab.
		num4 = event.unreadNum + SPUtil.getInt("groupNoReadCount");
		L.v(TAG, "bottomIconEvent：" + bottomIcon);
		showBottomIcon();
	}

	@Subscribe
	public void BottomIconOrderNumEvent(BottomIconOrderNumEvent event) {
		showBottomIcon();
	}

	@Subscribe
	public void onLoginStatusChange(LoginStatusEvent event) {
		// Logging out only redraws the bar. Logging in goes through doGetOrderNum, which sets the
		// order query flag and then redraws.
		if (AppContext.getUser_2() == null) {
			showBottomIcon();
		} else {
			doGetOrderNum(false);
		}
	}

	@Subscribe
	public void onNoticeReceive(NoticeReceiveEvent event) {
		updateUnReadInfo();
	}

	@Subscribe
	public void onShopNoticeReceive(ShopNoticeReceiveEvent event) {
		getGroupNoReadCount();
	}

	@Subscribe
	public void onNoticeStatusChange(NoticeStatusChangeEvent event) {
		updateUnReadInfo();
	}

	@Subscribe
	public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
		doGetOrderNum(false);
	}

	@Subscribe
	public void onCommentSubmitSuccessEvent(CommentSubmitSuccessEvent event) {
		doGetOrderNum(false);
	}

	@Subscribe
	public void onCityChange(ChangeCityEvent event) {
		getMembershipModel();
	}

	/**
	 * Unread notice changes only need a redraw, because showBottomIcon reads the unread count
	 * itself.
	 */
	private void updateUnReadInfo() {
		showBottomIcon();
	}

	/**
	 * 检查版本，当前版本不合法时强制更新，有新版本且今天未提示过时提示更新
	 */
	private void doCheckVersion() {
		// Sends type 0 and the installed version name; the reply carries both the installed
		// version's record and the newest version.
		HttpHelper.getHelper().httpsAppUserGet(
				String.format("api/version?type=%s&versionNo=%s", 0, VersionHelper.getVersionName(_mActivity)),
				HeaderHelper.getHeader(),
				new ObjectHttpResponseHandler() {
					@Override
					public void onSuccess(ApiResult result) {
						if (result.getErrcode() == 0) {
							VersionPojo pojo = JsonUtil.toObject(result.getData(), VersionPojo.class);
							if (pojo != null) {
								currentInfo = pojo.getCurrentVersion();
								info = pojo.getNewestVersion();
								// A status of 3 on the installed version forces the update dialog,
								// whatever the newest version is.
								if (currentInfo != null && currentInfo.getStatus() == 3) {//不合法版本
									showMustUpdateDialog(info);
								} else {
									if (info != null) {
										// Otherwise the optional dialog appears only when the
										// installed version code is lower than the newest one.
										if (VersionHelper
												.getVersionCode(_mActivity) < info
												.getVersionCode()) {
											// Limits the optional prompt to once a day. For
											// example, a stored time from yesterday fails isToday,
											// so the dialog shows and now is saved; a second check
											// later the same day is then skipped.
											if (!DateUtil
													.isToday(new java.util.Date(
															SPUtil.getLong("checkVersionTime")))) {
												showUpdateDialog();
												SPUtil.saveLong(
														"checkVersionTime",
														System.currentTimeMillis());
											}
										}
									}
								}
							}
						}
					}

					@Override
					public void onFailed(int status) {
					}
				});
	}

	/**
	 * 获取后台配置的底部栏目
	 */
	private void doGetBottomIcon() {
		// Asks for this city's bar layout for the "app" system; every outcome ends in a
		// showBottomIcon call.
		City mCity = SPUtil.getObjFromShare("city", City.class);
		HttpHelper.getHelper().httpsAppUserGet(
				String.format("api/public/bottomIcon?cityId=%s&sysName=%s", mCity.getId(), "app"),
				HeaderHelper.getHeader(),
				new ObjectHttpResponseHandler() {
					@Override
					public void onSuccess(ApiResult result) {
						if (result.getErrcode() == 0) {
							// doGetOrderNum redraws the bar, so the new layout appears right after
							// it is parsed.
							bottomIcon = JsonUtil.toObject(result.getData(), BottomIcon.class);
							doGetOrderNum(true);
						} else {
							// On a server error or network failure the bar is drawn from the last
							// known bottomIcon, or with defaults if there is none.
							showBottomIcon();
						}
					}

					@Override
					public void onFailed(int status) {
						showBottomIcon();
					}
				});
	}

	/**
	 * Same build-or-update logic as showBottomIcon, but every tab gets only its default icon and
	 * title, with no server function.
	 */
	private void defaultIcon() {
		if (bottomBarTabs != null && bottomBarTabs.get(0) != null
				&& !savedInstanceStateIsNull) {
			bottomBarTabs.get(0)
					.changeAppFunctionView(null, num1, rids[0], titles[0]);
			bottomBarTabs.get(1)
					.changeAppFunctionView(null, num2, rids[1], titles[1]);
			bottomBarTabs.get(2).changeView(rids[2], titles[2], 0);
			bottomBarTabs.get(3)
					.changeAppFunctionView(null, num3, rids[3], titles[3]);
			bottomBarTabs.get(4)
					.changeAppFunctionView(null, num4, rids[4], titles[4]);
		} else {
			savedInstanceStateIsNull = false;
			if (bottomBarTabs == null) {
				bottomBarTabs = new ArrayList<BottomBarTabView>();
			} else {
				bottomBarTabs.clear();
			}
			bottomBarTabs.add(new BottomBarTabView(_mActivity, null, num1,
					rids[0], titles[0]));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, null, num2,
					rids[1], titles[1]));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, rids[2],
					titles[2], 0));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, null, num3,
					rids[3], titles[3]));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, null, num4,
					rids[4], titles[4]));
			binding.bottomBar.addItem(bottomBarTabs.get(0))
					.addItem(bottomBarTabs.get(1))
					.addItem(bottomBarTabs.get(2))
					.addItem(bottomBarTabs.get(3))
					.addItem(bottomBarTabs.get(4));

		}
	}

	/**
	 * Redraws the bar. Each configured AppFunction is matched by its position field: 1, 2, 3 and 4
	 * go to tab indexes 0, 1, 3 and 4, and the scanner tab at index 2 always keeps its fixed icon.
	 * For example, an item with position 3 ends up on tab index 3. Positions outside 1 to 4 are
	 * ignored, and for a repeated position the last one in the list wins.
	 */
	public void showBottomIcon() {
		// All four are cleared first, so a function that is no longer in the configuration reverts
		// to the default icon.
		appFunction1 = null;
		appFunction2 = null;
		appFunction3 = null;
		appFunction4 = null;

		if (bottomIcon == null) {
			bottomIcon = new BottomIcon();
		}

		// A missing list becomes an empty one, so the loop and later callers never meet null.
		if (bottomIcon.getBottomIcon() == null) {
			bottomIcon.setBottomIcon(new ArrayList<AppFunction>());
		} else {
			for (AppFunction appFunction : bottomIcon.getBottomIcon()) {
				if (appFunction.getPosition() == 1) {
					appFunction1 = appFunction;
				} else if (appFunction.getPosition() == 2) {
					appFunction2 = appFunction;
				} else if (appFunction.getPosition() == 3) {
					appFunction3 = appFunction;
				} else if (appFunction.getPosition() == 4) {
					appFunction4 = appFunction;
				}
			}
		}

		// The fifth tab's badge is the sum of unread notices in the local database and the group
		// message count stored by getGroupNoReadCount.
		num4 = DbUtil.getNoticeService().countUnRead() + SPUtil.getInt("groupNoReadCount");

		// After the tabs exist, their views are changed in place. Re-adding them would add more
		// items to the bar.
		if (bottomBarTabs != null && bottomBarTabs.get(0) != null
				&& !savedInstanceStateIsNull) {
			bottomBarTabs.get(0).changeAppFunctionView(appFunction1, num1, rids[0], titles[0]);
			bottomBarTabs.get(1).changeAppFunctionView(appFunction2, num2, rids[1], titles[1]);
			bottomBarTabs.get(2).changeView(rids[2], titles[2], 0);
			bottomBarTabs.get(3).changeAppFunctionView(appFunction3, num3, rids[3], titles[3]);
			bottomBarTabs.get(4).changeAppFunctionView(appFunction4, num4, rids[4], titles[4]);
		} else {
			// First build: creates the five tab views in index order and adds them to the bar,
			// then clears the flag so later calls take the update branch.
			savedInstanceStateIsNull = false;
			if (bottomBarTabs == null) {
				bottomBarTabs = new ArrayList<BottomBarTabView>();
			} else {
				bottomBarTabs.clear();
			}
			bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction1, num1, rids[0], titles[0]));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction2, num2, rids[1], titles[1]));
			// The scanner tab uses the constructor without an AppFunction and always has a badge
			// of 0.
			bottomBarTabs.add(new BottomBarTabView(_mActivity, rids[2], titles[2], 0));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction3, num3, rids[3], titles[3]));
			bottomBarTabs.add(new BottomBarTabView(_mActivity, appFunction4, num4, rids[4], titles[4]));
			binding.bottomBar.addItem(bottomBarTabs.get(0))
					.addItem(bottomBarTabs.get(1))
					.addItem(bottomBarTabs.get(2))
					.addItem(bottomBarTabs.get(3))
					.addItem(bottomBarTabs.get(4));
		}

		// An advertisement image with a non-empty address replaces the plain divider view behind
		// the bar; otherwise the divider shows and the image view is hidden.
		if (bottomIcon != null && bottomIcon.getAdvertisement() != null
				&& !TextUtils.isEmpty(bottomIcon.getAdvertisement().getImgUrl())) {

			binding.imageView.setVisibility(View.VISIBLE);
			binding.view.setVisibility(View.GONE);

			// Makes the image view background transparent before Glide loads the picture into it.
			binding.imageView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.qamaster_transparent));
			Glide.with(_mActivity).load(bottomIcon.getAdvertisement().getImgUrl())
					.into(binding.imageView);
		} else {
			binding.imageView.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
			binding.imageView.setVisibility(View.GONE);
			binding.view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 版本更新提示
	 */
	private void showUpdateDialog() {
		// Optional update dialog: the negative button has no listener, and the positive one starts
		// the permission check and download of "omg_<versionNo>.apk".
		final AlertDialogView dialogView = new AlertDialogView(_mActivity);
		dialogView.showDialog("发现新版本", info.getDescription(), "下载", "忽略");
		dialogView.setNegativeButtonOnClickListener(null);
		dialogView
				.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
					@Override
					public void onClick() {
						checkNeedPermission(info.getDownLoadUrl(), "omg_"
								+ info.getVersionNo() + ".apk");
					}
				});
	}

	/**
	 * 强制版本更新提示
	 */
	private void showMustUpdateDialog(final VersionInfo newsetInfo) {
		// Forced update dialog: it cannot be cancelled and has no negative button text.
		// onSupportVisible shows it again whenever the screen becomes visible, so the user cannot
		// continue without updating.
		final AlertDialogView dialogView = new AlertDialogView(_mActivity);
		dialogView.setCancel(false);
		dialogView.showDialog(
				"发现新版本",
				"该版本过低，已不支持使用。为了您能获得更好的体验，请更新版本再使用！\n \n 更新内容:\n "
						+ newsetInfo.getDescription(), "去更新", null);
		dialogView.setNegativeButtonOnClickListener(null);
		dialogView
				.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
					@Override
					public void onClick() {
						checkNeedPermission(newsetInfo.getDownLoadUrl(), "omg_"
								+ newsetInfo.getVersionNo() + ".apk");
					}
				});
	}

	/**
	 * 已登录时设置订单数量查询参数，再刷新底部栏目
	 */
	private void doGetOrderNum(boolean first) {
		// The boolean argument is not read; every call sets the flag when logged in and then
		// redraws the bar.
		if (AppContext.getUser_2() != null) {
			orderNumParams.put("all", true);
		}
		showBottomIcon();
	}

	/**
	 * 检查是否有安装未知来源应用的权限，有则下载安装包
	 *
	 * @param filePath 安装包下载地址
	 * @param fileName 安装包文件名
	 */
	private void checkNeedPermission(String filePath, String fileName) {
		// The address and file name are stored in fields before the permission branch runs.
		this.fileName = fileName;
		this.filePath = filePath;
		// Android 8.0 及以上安装应用需要未知来源权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8.0 on, the app must be allowed to install unknown packages before it
			// can install the downloaded APK.
			boolean haveInstallPermission = _mActivity
					.getPackageManager()
					.canRequestPackageInstalls();
			if (haveInstallPermission) {
				VersionHelper.downloadApk(_mActivity, filePath, fileName);
			} else {
				// Without that permission, the user is asked to open settings; the download is
				// offered again when they return.
				final AlertDialogView dialogView = new AlertDialogView(_mActivity);
				dialogView.setCancel(false);
				dialogView
						.showDialog("温馨提示", "安装应用需要打开未知来源权限，请去设置中开启权限", "去设置", "取消");
				dialogView.setNegativeButtonOnClickListener(null);
				dialogView
						.setPositiveButtonOnClickListener(new AlertDialogView.PositiveButtonOnClickListener() {
							@Override
							public void onClick() {
								// Set before leaving, so that onSupportVisible shows the update
								// dialog once when this screen is visible again.
								fromSetting = true;
								startInstallPermissionSettingActivity();
							}
						});
			}
		} else {
			// Before Android 8.0 no per-app permission is needed, so the download starts at once.
			VersionHelper.downloadApk(_mActivity, filePath, fileName);
		}
	}

	/**
	 * 跳转到未知来源安装权限设置页
	 */
	private void startInstallPermissionSettingActivity() {
		// A null host activity makes the method show a toast and return without starting anything.
		if (_mActivity == null) {
			T.s("手机暂无法设置，请取消");
			return;
		}
		// A "package:" URI opens the unknown-sources setting for this app only.
		Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());
		Intent intent = new Intent(
				Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
				packageURI);
		// onActivityResult does nothing for this request code; the retry happens in
		// onSupportVisible through fromSetting.
		startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
	}

	/**
	 * 二维码扫描结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 262 is treated as a scan; every other result is
		// just logged.
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果
		if (resultCode == _mActivity.RESULT_OK
				&& requestCode == 262) {
			// Missing data or no "scan_result" extra shows a could-not-recognize toast.
			if (data != null
					&& data.getStringExtra("scan_result") != null) {
				String resultContent = data
						.getStringExtra("scan_result");
				L.v("扫码返回结果： --- " + resultContent);
				scanResult(resultContent);
			} else {
				T.l("无法识别");
			}
		} else {
			L.v("--------这是什么鬼---------");
		}
	}

	/**
	 * 二维码返回结果 做相应的页面跳转
	 *
	 * @param resultContent 扫描得到的内容
	 */
	private void scanResult(String resultContent) {
		// Sends the scanned text to a page. URLs that contain "#" and whose part before the "#"
		// equals one of the two known H5 bases are matched by route. Other URLs go to gotoURL, and
		// plain text is shown in ScanResultFragment. Each numeric route catches any parse or
		// substring failure and shows the same scan-failed toast.
		String url;
		if (resultContent != null) {
			L.e("返回结果：" + resultContent);
			if (resultContent.contains("#")
					&& (resultContent.contains("http") || resultContent
					.contains("HTTP"))) {
				// The base is everything before the first "#", and it must equal the configured
				// base exactly, with nothing else after it.
				url = resultContent.substring(0, resultContent.indexOf("#"));
				L.v("扫码返回URL" + url);
				if (url.equals(Urls.HEAD_URL_H5)) {
					if (resultContent.contains("#/fpPay")) {
						Bundle bundle = new Bundle();
						String accountId = "";
						String mid;
						// For text such as "base#/fpPay/123/accountId/45", midStart skips "fpPay/"
						// and midEnd stops at the slash before "accountId". That gives merchant id
						// "123", and the account id is the last segment, "45".
						if (resultContent.contains("accountId")) {
							int midStart = resultContent.lastIndexOf("fpPay") + 6;
							int midEnd = resultContent.lastIndexOf("accountId") - 1;
							// If the markers are out of order, mid becomes empty and parseLong
							// throws, which leads to the failure toast.
							mid = midStart <= midEnd ? resultContent.substring(midStart, midEnd) : "";
							accountId = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
							L.v("子账户ID," + accountId);
						} else {
							// Without an account id, the merchant id is the last path segment, as
							// in "base#/fpPay/123".
							mid = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
						}
						L.v("门店ID：" + mid);
						try {
							Long merchantId = Long.parseLong(mid);
							// The account id is added only when one was found; the merchant id is
							// always added.
							if (!TextUtils.isEmpty(accountId)) {
								bundle.putLong("accountId", Long.parseLong(accountId));
							}
							bundle.putLong("merchantId", merchantId);
							nextFragment(FavorablePayFragment.newInstance(bundle));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
						}

					} else if (resultContent.contains("#/mrpPay")) {
						Bundle bundle = new Bundle();
						// The last path segment is used as the activity id.
						String mid = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
						L.v("门店ID：" + mid);
						try {
							bundle.putLong("activityId", Long.parseLong(mid));
							nextFragment(MerchantRechargeApplyFragment.newInstance(bundle));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
						}
					} else if (resultContent.contains("#/merchantCode")) {
						Bundle bundle = new Bundle();
						String mid;
						// For "base#/merchantCode/77/accountId/5", the text is cut before
						// "/accountId" and its last segment, "77", becomes the activity id;
						// without that marker the last segment is used.
						if (resultContent.contains("/accountId")) {
							String s = resultContent.substring(0, resultContent.lastIndexOf("/accountId"));
							mid = s.substring(s.lastIndexOf("/") + 1, s.length());
							L.e("店主ID为：" + mid);
						} else {
							mid = resultContent.substring(resultContent.lastIndexOf("/") + 1, resultContent.length());
						}
						try {
							bundle.putLong("activityId", Long.parseLong(mid));
							nextFragment(ScanSelectionFragment.newInstance(bundle));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
						}
					} else if (resultContent.contains("#/merchant/detail/id/")) {
						Bundle bundle = new Bundle();
						String resultEnd = null;
						// Takes what follows the route. For "…#/merchant/detail/id/88/x" the id is
						// "88"; if no slash follows the id, substring throws and the failure toast
						// shows.
						resultEnd = resultContent.substring(resultContent.indexOf("#/merchant/detail/id/")
								+ "#/merchant/detail/id/".length());

						try {
							bundle.putLong("merchantId",
									Long.valueOf(resultEnd.substring(0, resultEnd.indexOf("/"))));
							EventBus.getDefault().post(new StartFragmentEvent(PromotionMerchantDetailFragment2.newInstance(bundle)));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
						}
					} else if (resultContent.contains("#/spa/index/id/")) {
						L.e("团购商品id");
						Bundle bundle = new Bundle();
						String resultEnd = null;
						// Same extraction as the merchant detail route; the id is parsed as an int
						// and then stored as a long "promotionId".
						resultEnd = resultContent.substring(resultContent.indexOf("#/spa/index/id/")
								+ "#/spa/index/id/".length());
						try {
							bundle.putLong("promotionId",
									Integer.parseInt(resultEnd.substring(0, resultEnd.indexOf("/"))));
							EventBus.getDefault().post(new StartFragmentEvent(PromotionGoodsDetailFragment.newInstance(bundle)));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
						}
					} else {
						gotoURL(resultContent);
					}
				} else if (url.equals(Urls.HEAD_URL_Mall_H5)) {
					// The product id is the segment right after "#/GoodDetails/", and it must be
					// followed by a slash.
					if (resultContent.contains("#/GoodDetails/")) {
						Bundle bundle = new Bundle();
						String resultEnd = null;
						resultEnd = resultContent.substring(resultContent.indexOf("#/GoodDetails/")
								+ ("#/GoodDetails/").length());
						try {
							L.e("最终结果为：" + resultEnd.substring(0, resultEnd.indexOf("/")));
							bundle.putInt("productId", Integer.parseInt(resultEnd.substring(0, resultEnd.indexOf("/"))));
							EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
						}
					} else if (resultContent.contains("#/PieceGoodDetails/")) {
						Bundle bundle = new Bundle();
						String resultEnd = null;
						// The tail is split on "/" into product, activity and group size. For
						// example, "12/34/5" gives product 12, activity 34 and group size 5, while
						// "12" alone gives activity 0 and group size 0.
						resultEnd = resultContent.substring(resultContent.indexOf("#/PieceGoodDetails/")
								+ ("#/PieceGoodDetails/").length());
						L.e("最终结果为：" + resultEnd);
						BrandWholesale brandWholesale = new BrandWholesale();
						String[] data = resultEnd.split("/");
						try {
							// A segment that is not a number makes the method show the failure
							// toast and return before any page opens.
							brandWholesale.setActivityId(Integer.parseInt(data.length > 1 ? data[1] : "0"));
							brandWholesale.setProductId(Integer.parseInt(data.length > 0 ? data[0] : "0"));
							brandWholesale.setGroupPersonsNum(Integer.parseInt(data.length > 2 ? data[2] : "0"));
						} catch (Exception e) {
							T.l("扫码失败，请更新版本或咨询平台");
							return;
						}
						bundle = new Bundle();
						bundle.putSerializable("product", brandWholesale);
						EventBus.getDefault().post(new StartFragmentEvent(ProductDetailsMainFragment.newInstance(bundle)));
					} else {
						gotoURL(resultContent);
					}
				} else {
					gotoURL(resultContent);
				}
			} else {
				// Text without "#" is opened as a URL if it contains "http" or "HTTP"; otherwise
				// the raw text is shown.
				if (resultContent.contains("http") || resultContent.contains("HTTP")) {
					gotoURL(resultContent);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("notice", resultContent);
					nextFragment(ScanResultFragment.newInstance(bundle));
				}
			}
		}
	}

	/**
	 * Addresses on the app's own sites open in the in-app web view; any other address goes to the
	 * system through ACTION_VIEW. If no app can handle it, the raw text is shown in
	 * ScanResultFragment.
	 */
	private void gotoURL(String url) {
		if (startsWithBase(url, Urls.HEAD_URL_UFULL)
				|| startsWithBase(url, Urls.HEAD_URL_UFULL_HTTP)
				|| startsWithBase(url, Urls.HEAD_URL_H5)) {
			WebPageType webPageType = new WebPageType();
			webPageType.setTitle("");
			webPageType.setUrl(url);
			Bundle bundle = new Bundle();
			bundle.putSerializable("webPageType", webPageType);
			start(ShopWebViewFragment.newInstance(bundle));
		} else {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Bundle bundle = new Bundle();
				bundle.putString("notice", url);
				nextFragment(ScanResultFragment.newInstance(bundle));
			}
		}
	}

	/**
	 * 判断地址是否以指定的站点地址开头
	 */
	private static boolean startsWithBase(String url, String base) {
		// Compares the prefix without regard to case. An empty base, or a URL shorter than the
		// base, never matches.
		if (TextUtils.isEmpty(base) || url.length() < base.length()
				|| !url.regionMatches(true, 0, base, 0, base.length())) {
			return false;
		}
		// When the base ends with "/", or the URL is exactly the base, the prefix check is enough;
		// otherwise the next character must be '/', '?' or '#'. For example, with base "abc", both
		// "ABC/x" and "abc?q" match, but "abcd" does not.
		if (url.length() == base.length() || base.endsWith("/")) {
			return true;
		}
		char next = url.charAt(base.length());
		return next == '/' || next == '?' || next == '#';
	}

	/**
	 * Runs each time this screen becomes visible again, such as after the scanner or the settings
	 * page closes.
	 */
	@Override
	public void onSupportVisible() {
		// The forced-update check comes first, so an invalid version always gets the forced dialog
		// instead of the optional one.
		if (currentInfo != null && currentInfo.getStatus() == 3) {
			showMustUpdateDialog(info);
		} else if (fromSetting) {
			showUpdateDialog();
			fromSetting = false;
		}
		// The parent's visibility handling runs after the dialogs are shown.
		super.onSupportVisible();
	}

	/**
	 * Saves the group message unread count to SPUtil under "groupNoReadCount", where
	 * showBottomIcon reads it.
	 */
	private void getGroupNoReadCount() {
		if (AppContext.getUser_2() != null) {
			// The count comes from the mall shop API and is requested only when a user is logged
			// in.
			HttpHelper.getHelper().httpsMallAppShopGet(
					"api/orderMessage/countNoRead",
					HeaderHelper.getHeader(),
					null,
					new ObjectHttpResponseHandler() {
						@Override
						public void onSuccess(ApiResult result) {
							if (result.getErrcode() == 0) {
								// The response data is expected to be an integer string; it is
								// parsed, saved, and the bar is redrawn.
								int data = Integer.valueOf(result.getData());
								SPUtil.saveInt("groupNoReadCount", data);
							} else {
								SPUtil.saveInt("groupNoReadCount", 0);
							}
							updateUnReadInfo();
						}

						@Override
						public void onFailed(int status) {
							// On network failure the count is reset to 0 without a redraw, so the
							// badge changes on the next showBottomIcon call.
							SPUtil.saveInt("groupNoReadCount", 0);
						}
					});
		} else {
			// Logged-out users always have a group count of 0.
			SPUtil.saveInt("groupNoReadCount", 0);
		}
	}
}
