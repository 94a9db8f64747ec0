/*
 * Shows a merchant's grab-order verification screen: a drop-down of the merchant's activities,
 * header counters, a code entry box and a paged list of verification records. initData builds the
 * views and both request bodies, and initViews wires listeners onto headerView, refreshLayout and
 * listView, so initViews relies on initData having run first. Filter changes from the drop-down or
 * radio group write into validateBody (and merchartBody for the counts) and reload the list
 * through loadValidates; swipe refresh reloads it and reaching the list end appends a page. A
 * typed or scanned code is handed to ValidateResultFragment, and a success broadcast received
 * while attached clears the input and reloads the list.
 */
package com.tn.omg.app.fragment.merchant;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.tn.omg.AppContext;
import com.tn.omg.R;
import com.tn.omg.app.adapter.merchart.DropDownAdapter;
import com.tn.omg.app.adapter.merchart.ValidateAdapter;
import com.tn.omg.app.fragment.XXXFragment;
import com.tn.omg.app.view.AutoLoadListView;
import com.tn.omg.app.view.DropDownMenu;
import com.tn.omg.model.Merchant;
import com.tn.omg.model.merchart.GrapDown;
import com.tn.omg.model.merchart.GrapValidate;
import com.tn.omg.model.merchart.GrapValidateBody;
import com.tn.omg.model.merchart.GrapValidateCount;
import com.tn.omg.model.merchart.MerchartBody;
import com.tn.omg.net.ApiCallback;
import com.tn.omg.net.ApiClient;
import com.tn.omg.net.ApiListResult;
import com.tn.omg.net.ApiResult;
import com.tn.omg.utils.JsonUtils;
import com.tn.omg.utils.KeyboardUtils;
import com.tn.omg.utils.LogUtils;
import com.tn.omg.utils.MessageUtils;
import com.tn.omg.utils.StringUtils;
import com.tn.omg.utils.ToastUtils;
import com.tn.omg.utils.ViewUtils;
import com.tn.omg.zxing.decode.DecodeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GrapValidateFragment extends XXXFragment {
    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Single tab; its first title also labels the tab whenever the drop-down's first entry is
     * picked.
     */
    private String[] tabTitles = {"全部"};
    private ValidateAdapter validateAdapter;
    private DropDownAdapter dropDownAdapter;
    private View contentView;
    SwipeRefreshLayout refreshLayout;
    AutoLoadListView listView;
    private View headerView;
    private EditText codeEditText;
    private RadioGroup radioGroup;
    private TextView totalCountView;
    private TextView verifiedCountView;
    private String validateCode;
    /**
     * Holds only the one drop-down list view, passed with tabTitles to setDropDownMenu so the
     * single tab has one panel.
     */
    private List<View> dropDownViews = new ArrayList<View>();
    /**
     * Backing list for ValidateAdapter; it is cleared and refilled in place and never reassigned,
     * so notifyDataSetChanged picks up new rows.
     */
    private List<GrapValidate> validates = new ArrayList<GrapValidate>();

    //自定义下拉菜单内部列表
    private ListView dropDownListView;
    /**
     * Replaced when the activity list arrives; index 0 is then the locally added entry and the
     * rest follow the server order, so positions match the drop-down adapter.
     */
    private List<GrapDown> grapDowns = new ArrayList<GrapDown>();
    /**
     * Request body for the count endpoint; it carries the merchant id and the same activity filter
     * that onItemClick sets on validateBody.
     */
    MerchartBody merchartBody = new MerchartBody();
    Merchant merchant;
    /**
     * Listing request body holding merchant id, page size, page number and the optional activity
     * and vType filters; it is created near the end of initData.
     */
    private GrapValidateBody validateBody;
    private ValidateSuccessReceiver successReceiver;

    public GrapValidateFragment() {
        super(R.layout.fragment_merchart_grapvalidate);
    }

    @Override
    public void initData() {
        LogUtils.log("获取数据：" + AppContext.getUser());
        // Needs a logged-in user with a merchant; this merchant id seeds every request body built
        // in this class.
        merchant = AppContext.getUser().getMerchant();
        merchartBody.setMerchantId(merchant.getId());

        loadGrapDowns();
        loadValidateCount();

        dropDownListView = new ListView(activity);
        dropDownViews.add(dropDownListView);
        dropDownListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切换数据
                GrapDown grapDown = grapDowns.get(position);
                dropDownAdapter.setSelectedPosition(position);

                // Position 0 is the local entry, so the tab falls back to the default title;
                // picking position 2 shows that activity's title instead.
                mDropDownMenu.setTabText(position == 0 ? tabTitles[0] : grapDown.getTitle());
                mDropDownMenu.closeMenu();

                // An id of 0 clears the activity filter on both bodies, any other id filters both
                // counts and list by that activity; either way counts and the list are reloaded.
                if (grapDown.getId() == 0) {
                    validateBody.setActivityId(null);
                    merchartBody.setActivityId(null);

                    loadValidateCount();
                    loadValidates(false);
                } else {
                    validateBody.setActivityId(grapDown.getId());
                    merchartBody.setActivityId(grapDown.getId());

                    loadValidateCount();
                    loadValidates(false);
                }

            }
        });

        //创建内容区域
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_merchart_grabvalidate, null);
        refreshLayout = (SwipeRefreshLayout) ViewUtils.findView(contentView, R.id.swipeRefreshLayout);
        listView = (AutoLoadListView) ViewUtils.findView(contentView, R.id.listView);

        headerView = LayoutInflater.from(activity).inflate(R.layout.header_merchart_grapvalidate, null);
        listView.addHeaderView(headerView);
        codeEditText = (EditText) ViewUtils.findView(headerView, R.id.edt_code);
        totalCountView = (TextView) ViewUtils.findView(headerView, R.id.tv_totalCount);
        verifiedCountView = (TextView) ViewUtils.findView(headerView, R.id.tv_verifyed);

        ViewUtils.findView(headerView, R.id.btn_validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitValidateCode();
            }
        });

        // Passes the single tab title, its panel and refreshLayout as the menu's content view.
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), dropDownViews, refreshLayout);

        validateBody = new GrapValidateBody();
        // Each page request asks for 15 records.
        validateBody.setPageSize(15);
        validateBody.setMerchantId(merchant.getId());

        //加载验证列表信息
        loadValidates(false);
    }



    @Override
    public void initViews() {




        toolbar.setTitle("抢单验证");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_2x);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.goBack();
            }
        });
        toolbar.inflateMenu(R.menu.scan);
        // The first item of the scan menu opens the scanner with request code 262, which
        // onActivityResult checks for.
        toolbar.getMenu().getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
                Intent openCameraIntent = new Intent(activity, DecodeActivity.class);
                openCameraIntent.putExtra("jumpToChildMsg", "抢单验证");
                startActivityForResult(openCameraIntent, 262);
                return false;
            }
        });

        // radioGroup lives in headerView, which initData inflates.
        radioGroup = (RadioGroup) ViewUtils.findView(headerView, R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
                // Each button sets the vType filter to none, 0 or 1 respectively and reloads
                // without appending.
                if (checkedId == R.id.radioButton1) {
                    validateBody.setvType(null);
                    loadValidates(false);
                } else if (checkedId == R.id.radioButton2) {
                    validateBody.setvType(0);
                    loadValidates(false);
                } else if (checkedId == R.id.radioButton3) {
                    validateBody.setvType(1);
                    loadValidates(false);
                }
            }
        });

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadValidates(false);
            }
        });

        // Reaching the list end calls loadValidates with true, which appends rows instead of
        // replacing them.
        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadValidates(true);
            }
        });
    }

    /**
     * 加载验证列表信息
     *
     * @param flag 是否加载更多
     */
    private void loadValidates(final boolean flag) {
        // Every reload path ends here: flag false replaces the rows on success, flag true appends
        // to them.
        KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
        refreshLayout.setRefreshing(true);
        // Saved before updatePageIndex so both failure paths can put the counter back and the next
        // load asks for that page again.
        final int prevPage = listView.page;
        listView.updatePageIndex(flag);

        //设置页码
        validateBody.setPageNo(listView.page);

        ApiClient.getInstance().post("vCodePaging@GrabSingleAction.action", AppContext.getToken(), validateBody, new ApiCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                refreshLayout.setRefreshing(false);
                // The loading flag is cleared before the result is checked, so it is reset even
                // when parsing yields null and the method returns early.
                listView.loading = false;

                if (result.getErrcode() == 0) {
                    ApiListResult listResult = JsonUtils.parseObject(result.getData(), ApiListResult.class);
                    if (listResult == null) {
                        return;
                    }
                    //设置是否可以加载
                    listView.hasMore = !(listResult.getCurrentPageNo() >= listResult.getTotalPageCount());
                    List<GrapValidate> validateList = JsonUtils.parseArray(listResult.getData(), GrapValidate.class);

                    // Clearing only after a successful response keeps the old rows visible if a
                    // refresh fails.
                    if (!flag) {
                        validates.clear();
                    }
                    if (validateList != null) {
                        validates.addAll(validateList);
                    }
                    updateAdapter();
                } else {
                    // Restores the page counter from before this request so the next load asks for
                    // the same page again.
                    listView.page = prevPage;
                }
            }

            @Override
            public void onError(int errorCode) {
                refreshLayout.setRefreshing(false);
                listView.loading = false;
                listView.page = prevPage;
            }
        });
    }

    /**
     * 更新适配器
     */
    private void updateAdapter() {
        // The adapter is created once around validates; later loads only notify it.
        if (validateAdapter == null) {
            validateAdapter = new ValidateAdapter(activity, validates);
            listView.setAdapter(validateAdapter);
        } else {
            validateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 抢单活动列表
     */
    private void loadGrapDowns() {
        // A fresh body with just the merchant id, so the activity list is not filtered by the
        // current selection.
        MerchartBody body = new MerchartBody();
        body.setMerchantId(merchant.getId());

        ApiClient.getInstance().post("grabList@GrabSingleAction.action", AppContext.getToken(),
            body, new ApiCallback() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrcode() == 0) {
                        grapDowns = JsonUtils.parseArray(result.getData(), GrapDown.class);
                        if (grapDowns == null) {
                            grapDowns = new ArrayList<GrapDown>();
                        }

                        // Local first entry standing for all activities; it is what position 0
                        // refers to in onItemClick.
                        GrapDown grapDown = new GrapDown();
                        grapDown.setTitle("全部");
                        grapDown.setExpired(false);
                        grapDowns.add(0, grapDown);

                        dropDownAdapter = new DropDownAdapter(activity, grapDowns);
                        dropDownListView.setDividerHeight(0);
                        dropDownListView.setAdapter(dropDownAdapter);
                    }
                }

                @Override
                public void onError(int errorCode) {
                }
            });
    }

    /**
     * 提交验证
     */
    private void submitValidateCode() {
        KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
        // Trimmed before the checks, so " 12345678 " counts as 12345678.
        validateCode = codeEditText.getText().toString().trim();
        if (StringUtils.isEmpty(validateCode)) {
            ToastUtils.show("请输入验证码");
        } else if (validateCode.length() != 8) {
            ToastUtils.show("请输入正确验证码");
        } else {
            openValidateResult();
        }
    }

    /**
     * 验证数量统计
     */
    private void loadValidateCount() {
        // Uses the shared merchartBody, so the counts follow whichever activity the drop-down last
        // set.
        ApiClient.getInstance().post("vNumber@GrabSingleAction.action", AppContext.getToken(),
            merchartBody, new ApiCallback() {
                @Override
                public void onSuccess(ApiResult result) {
                    if (result.getErrcode() == 0) {
                        GrapValidateCount validateCount = JsonUtils.parseObject(result.getData(),
                                GrapValidateCount.class);
                        verifiedCountView.setText(validateCount.getVerifyed() + "");
                        totalCountView.setText(validateCount.getTotalCount() + "");
                    }
                }

                @Override
                public void onError(int errorCode) {
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 262) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data && data.getStringExtra("scan_result") != null) {
                    // Scanned text goes straight to openValidateResult without the length check
                    // applied to typed codes.
                    validateCode = data.getStringExtra("scan_result");
                    LogUtils.log("onActivityResult() --- " + validateCode);
                    openValidateResult();
                } else {
                    MessageUtils.show("扫描失败");
                    LogUtils.log("onActivityResult() --- " + (-1));
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the receiver onAttach registered; the field is kept, so the next attach
        // reuses the same instance.
        if (successReceiver != null) {
            activity.unregisterReceiver(successReceiver);
        }

        //如果有菜单先取消
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    private void openValidateResult() {
        // A fresh body carrying only the merchant id and code, passed as a Serializable under the
        // key "ValidateBody".
        MerchartBody body = new MerchartBody();
        body.setMerchantId(merchant.getId());
        body.setVcode(validateCode);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ValidateBody", body);
        activity.startFragment(new ValidateResultFragment(), bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // One receiver instance is created once and registered on every attach, pairing with the
        // unregister in onDetach.
        if (successReceiver == null) {
            successReceiver = new ValidateSuccessReceiver();
        }
        //注册广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tn.omg.notice.marchert.GRAP_VALIDATE_SUCCESS");
        context.registerReceiver(successReceiver, intentFilter);
    }

    /**
     * On the success action it clears the code box and reloads the list without appending.
     */
    private class ValidateSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.tn.omg.notice.marchert.GRAP_VALIDATE_SUCCESS")) {
                codeEditText.setText("");
                loadValidates(false);
            }
        }
    }

}
