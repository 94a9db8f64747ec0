package com.tn.omg.common.app.fragment.point;

import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.idleUntil;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.view.ViewParent;
import android.widget.AdapterView;

import android.support.v7.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.MainFragment;
import com.tn.omg.common.app.fragment.point.rebate.EarningsMainFragment;
import com.tn.omg.stub.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 提现：我的 → 提现 → 普通提现（填金额和支付密码，确认手续费）→ 提现详情；提现记录；无手续费提现
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h1200dp")
public class WithdrawalPrepareFragmentTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private AppHost host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /**
     * 用户 1 早先设了支付密码、绑了工商银行卡；推荐的小李两天前消费 1200（推荐收益 120），
     * 种子里运营另送了 20；万达店（店面股份）两天前有订单
     */
    @Test
    public void withdrawPointsAndNoChargePointsAndSeeTheRecords() throws Exception {
        Store store = arrange();
        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_withdraw);
        // 可提现：推荐收益 1200 × 10% + 5000 × 10% 加运营送的 20；无手续费的是店面股份 5000 × 10% × 2/10
        await(WithdrawalMainFragment.class, "640.00");
        assertShows("100.00");

        // 普通提现 100：确认 1% 手续费，提现详情
        tapId(R.id.ll_point);
        await(WithdrawalPrepareFragment.class, "6222020000001234");
        assertShows("中国工商银行", "640.00");
        withdraw("100");
        Dialog fee = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(fee.getWindow().getDecorView()).contains("手续费:1.00米"));
        findText(fee.getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> !store.table("withdrawals").isEmpty());
        JsonObject first = store.table("withdrawals").get(0);
        assertEquals(99.0, first.get("realAmount").getAsDouble(), 0.001);
        await(WithdrawalInfoFragment.class, first.get("withdrawalNo").getAsString());
        assertShows("申请中", "天呐推荐官");
        back();
        back();
        await(WithdrawalMainFragment.class, "540.00");

        // 无手续费提现 100
        tapId(R.id.ll_pointNoCharge_parent);
        await(WithdrawalNoChargePrepareFragment.class, "6222020000001234");
        assertShows("100.00");
        withdraw("100");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> store.table("withdrawals").size() == 2);
        JsonObject second = store.table("withdrawals").get(1);
        assertEquals(1, second.get("pointType").getAsInt());
        await(WithdrawalInfoFragment.class, second.get("withdrawalNo").getAsString());
        assertShows("申请免手续费积分提现", "99");
        back();
        back();
        back();

        // 提现记录（积分提现）：普通提现的那一笔，点开是它的详情
        tapId(R.id.ll_point);
        await(EarningsMainFragment.class, "提现记录");
        tap("提现记录");
        String no = "订单号：" + first.get("withdrawalNo").getAsString();
        await(WithdrawalRecordManageFragment.class, no);
        assertTrue(visibleTexts(screen(activity)).stream().noneMatch(t -> t.equals("订单号：" + second.get("withdrawalNo").getAsString())));
        tap(no);
        await(WithdrawalInfoFragment.class, first.get("withdrawalNo").getAsString());
    }

    /** 提现金额须是 100 的整数倍（不发请求）；支付密码不对时后台不记提现，余额不变 */
    @Test
    public void aWithdrawalNeedsWholeHundredsAndTheRightPayPassword() throws Exception {
        Store store = arrange();
        activity = host.startToMain();
        AppHost.signIn(activity, "13800000001", "123456");
        idleUntil(() -> top(activity) instanceof MainFragment);
        tap("我的");
        idleUntil(() -> visibleTexts(screen(activity)).contains("店长累计总资产"));
        tapId(R.id.ll_withdraw);
        await(WithdrawalMainFragment.class, "640.00");
        tapId(R.id.ll_point);
        await(WithdrawalPrepareFragment.class, "6222020000001234");

        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText("150");
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
        tapId(R.id.submit_button);
        idleUntil(() -> findText(screen(activity), "只能提100的整数倍") != null);
        assertTrue(ShadowDialog.getLatestDialog() == before);

        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText("100");
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("111111");
        tapId(R.id.submit_button);
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idleUntil(() -> findText(screen(activity), "支付密码错误") != null);
        assertTrue(top(activity) instanceof WithdrawalPrepareFragment);
        assertTrue(store.table("withdrawals").isEmpty());
        assertShows("640.00");
    }

    /**
     * 用户 1 早先设了支付密码、绑了工商银行卡；推荐的小李两天前消费 1200（推荐收益 120）和 5000（在万达店，
     * 用户 1 有店面股份）
     */
    private Store arrange() {
        Store store = host.server.store();
        store.user(1).payPassword = "654321";
        JsonObject bank = new JsonObject();
        bank.addProperty("name", "中国工商银行");
        JsonObject card = new JsonObject();
        card.addProperty("userId", 1);
        card.addProperty("account", "6222020000001234");
        card.addProperty("name", "天呐推荐官");
        card.addProperty("bankName", "中国工商银行");
        card.addProperty("cardType", "借记卡");
        card.add("bank", bank);
        card.addProperty("validated", true);
        card.addProperty("isDefault", true);
        card.addProperty("deleted", false);
        store.insert("bankCards", card);
        JsonObject friend = new JsonObject();
        friend.addProperty("nickName", "小李");
        friend.addProperty("memberLevel", 2);
        friend.addProperty("recommendUserUid", "TN1");
        store.addUser(2, "13800000002", "123456", friend);
        long paid = System.currentTimeMillis() - 2 * DAY;
        paidOrder(store, 2, 103, "筑城羊肉粉", 1200, paid);
        paidOrder(store, 2, 104, "老遵义火锅（万达店）", 5000, paid);

        return store;
    }

    /** 填金额和支付密码，点提交，等确认框 */
    private void withdraw(String amount) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_money)).setText(amount);
        ((EditText) top(activity).getView().findViewById(R.id.et_omg_pwd)).setText("654321");
        tapId(R.id.submit_button);
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void paidOrder(Store store, long userId, long merchantId, String merchantName, int amount, long payTime) {
        JsonObject o = new JsonObject();
        long id = store.newId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "" + payTime + id);
        o.addProperty("userId", userId);
        o.addProperty("type", 1);
        o.addProperty("status", 5);
        o.addProperty("sys", "app");
        o.addProperty("merchantId", merchantId);
        o.addProperty("merchantName", merchantName);
        o.addProperty("orderName", merchantName);
        o.addProperty("cityId", 1);
        o.addProperty("payableAmount", amount);
        o.addProperty("realAmount", amount);
        o.addProperty("intoRewardAmount", amount);
        o.addProperty("rewardConfigId", 1);
        o.addProperty("payTime", payTime);
        o.addProperty("createTime", payTime);
        store.insert("orders", o);
    }

    /** 点列表的第一行 */
    private void tapFirstRow() throws Exception {
        idleUntil(() -> {
            RecyclerView list = AppHost.find(top(activity).getView(), RecyclerView.class);
            return list != null && list.getChildCount() > 0;
        });
        View row = AppHost.find(top(activity).getView(), RecyclerView.class).getChildAt(0);
        clickable(row).performClick();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 等到这一页显示出这行字 */
    private void await(Class<?> page, String text) throws Exception {
        try {
            idleUntil(() -> page.isInstance(top(activity)) && findText(screen(activity), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(top(activity) + " " + visibleTexts(screen(activity)), e);
        }
        // 再过几帧：列表按新的数据排好
        int[] frames = {0};
        idleUntil(() -> frames[0]++ > 5);
    }

    private void assertShows(String... texts) {
        List<String> shown = visibleTexts(screen(activity));
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
    }

    /** 点有这行字的地方：列表的一行，或能点的那一层 */
    private void tap(String text) throws Exception {
        idleUntil(() -> findText(screen(activity), text) != null);
        View view = findText(screen(activity), text);
        while (true) {
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners() || !(parent instanceof View)) {
                view.performClick();
                return;
            }
            view = (View) parent;
        }
    }

    /** 点有这行字的那一行里的某个部分 */
    private void tapIn(String rowText, int id) throws Exception {
        View view = findText(screen(activity), rowText);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    private void tapId(int id) {
        top(activity).getView().findViewById(id).performClick();
    }

    private void back() throws Exception {
        Object page = top(activity);
        activity.onBackPressed();
        idleUntil(() -> top(activity) != page);
    }
}
