/*
 * Tests the prize-review (show) feature in Robolectric on a tall w360dp-h3000dp screen, using
 * fixtures inserted straight into the host's store. prize seeds a winning participation record,
 * and baskRecords and showComments rows are built by hand with MIME Base64 content. The first test
 * posts a show from the winning list with text and one album picture, then finds it under My
 * Shows, thumbs it up and comments on it, checking each step both on screen and in the store. The
 * second deletes a seeded show through the detail page's confirm dialog. The third checks that a
 * long press on a comment row is consumed.
 */
package com.tn.omg.common.app.fragment.show;

import static com.tn.omg.common.AppHost.find;
import static com.tn.omg.common.AppHost.findText;
import static com.tn.omg.common.AppHost.screen;
import static com.tn.omg.common.AppHost.tap;
import static com.tn.omg.common.AppHost.top;
import static com.tn.omg.common.AppHost.until;
import static com.tn.omg.common.AppHost.visibleTexts;
import static com.tn.omg.common.app.fragment.order.OrderScreens.binding;
import static com.tn.omg.common.app.fragment.order.OrderScreens.mineRow;
import static com.tn.omg.common.app.fragment.order.OrderScreens.pickFromAlbum;
import static com.tn.omg.common.app.fragment.order.OrderScreens.startSignedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonObject;
import com.tn.omg.common.AppHost;
import com.tn.omg.common.R;
import com.tn.omg.common.ShadowAMapLocationClient;
import com.tn.omg.common.app.activity.MainActivity;
import com.tn.omg.common.app.fragment.grab.WinningListFragment;
import com.tn.omg.common.app.view.CommentView;
import com.tn.omg.common.databinding.FragmentShowUploadBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * 晒单：奖品记录里给中奖的奖品晒单（文字和相册里的图片）；我的晒单里看到它，打开详情评论、点赞；删除自己的晒单
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, qualifiers = "w360dp-h3000dp")
public class ShowUploadFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        ShadowAMapLocationClient.setCity("遵义市", 27.72, 106.92, "贵州省遵义市汇川区");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void aPrizeIsShownWithPictureAndTheShowIsCommentedAndThumbedUp() throws Exception {
        // prize(7101) runs before startSignedIn so the winning list already holds the record; 7101
        // is later checked as the show's winningRecordId.
        prize(7101);
        MainActivity activity = startSignedIn(host);
        mineRow(activity, R.id.tv_grab);
        // The show button lives in a loaded list row, so the wait requires it to exist and be
        // shown, not just the fragment to be on top.
        until(activity, () -> top(activity) instanceof WinningListFragment && activity.findViewById(R.id.personwinner_shaidanbtn) != null
                && activity.findViewById(R.id.personwinner_shaidanbtn).isShown());
        top(activity).getView().findViewById(R.id.personwinner_shaidanbtn).performClick();
        until(activity, () -> top(activity) instanceof ShowUploadFragment && findText(screen(activity), "双人火锅套餐 0 元抢") != null);
        FragmentShowUploadBinding form = binding(activity);
        // A grid with exactly one child means the add-picture cell is ready to be clicked.
        until(activity, () -> form.gridAddPics.getChildCount() == 1);
        form.edtShowContent.setText("抢到了双人火锅套餐，味道很好");
        // Clearing started activities first makes getNextStartedActivity return the album intent
        // fired by this click rather than any earlier one.
        shadowOf(activity).clearNextStartedActivities();
        form.gridAddPics.performItemClick(form.gridAddPics.getChildAt(0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        pickFromAlbum(open, "prize");
        // An adapter count of 2 means one picked picture plus the add cell; the store later
        // confirms exactly one imgResources entry.
        until(activity, () -> form.gridAddPics.getAdapter().getCount() == 2);
        form.showButton.performClick();
        until(activity, () -> !(top(activity) instanceof ShowUploadFragment));
        JsonObject show = host.server.store().table("baskRecords").get(0);
        assertEquals(7101, show.get("winningRecordId").getAsLong());
        // content is stored Base64-encoded, so it is decoded before being compared with the typed
        // text.
        assertEquals("抢到了双人火锅套餐，味道很好", decode(show.get("content").getAsString()));
        assertEquals(1, show.getAsJsonArray("imgResources").size());
        long showId = show.get("id").getAsLong();

        // 我的 → 奖品记录 → 菜单“我的晒单” → 晒单详情
        until(activity, () -> activity.findViewById(R.id.tv_grab) != null && activity.findViewById(R.id.tv_grab).isShown());
        activity.findViewById(R.id.tv_grab).performClick();
        until(activity, () -> top(activity) instanceof WinningListFragment);
        Toolbar bar = top(activity).getView().findViewById(R.id.toolbar);
        // My Shows is reached through the toolbar menu item action_myshow, not a visible view, so
        // the menu action is invoked directly.
        bar.getMenu().performIdentifierAction(R.id.action_myshow, 0);
        until(activity, () -> top(activity) instanceof MyShowFragment
                && visibleTexts(screen(activity)).containsAll(List.of("我的晒单", "抢到了双人火锅套餐，味道很好", "共1张")));
        tap(findText(screen(activity), "抢到了双人火锅套餐，味道很好"));
        until(activity, () -> top(activity) instanceof ShowDetailFragment
                && visibleTexts(screen(activity)).containsAll(List.of("晒单详情", "抢到了双人火锅套餐，味道很好", "双人火锅套餐 0 元抢", "赞")));

        top(activity).getView().findViewById(R.id.ll_show_thumbup).performClick();
        // The thumb-up count renders as (1), and the store must then hold exactly one thumbUps row
        // for this show and user 1.
        until(activity, () -> visibleTexts(screen(activity)).contains("(1)"));
        assertEquals(1, host.server.store().where("thumbUps", t -> t.get("bussinessId").getAsLong() == showId
                && t.get("userId").getAsLong() == 1).size());

        top(activity).getView().findViewById(R.id.ll_show_comment).performClick();
        CommentView comment = find(top(activity).getView(), CommentView.class);
        comment.editText.setText("恭喜恭喜");
        // The following wait expects the text (1) twice, once for thumb-ups and once for comments,
        // together with the comment text and a stored showComments row.
        comment.button.performClick();
        // 评论数成 1，评论列表里有这条
        until(activity, () -> !host.server.store().table("showComments").isEmpty()
                && Collections.frequency(visibleTexts(screen(activity)), "(1)") == 2
                && visibleTexts(screen(activity)).contains("恭喜恭喜"));
        JsonObject kept = host.server.store().table("showComments").get(0);
        // The stored comment is tied to the show through bussinessId, and its content is Base64
        // like the show's.
        assertEquals(showId, kept.get("bussinessId").getAsLong());
        assertEquals("恭喜恭喜", decode(kept.get("content").getAsString()));
    }

    /** 我的晒单 → 详情 → 删除并确定：晒单从后台和我的晒单里去掉 */
    @Test
    public void anOwnShowIsDeleted() throws Exception {
        prize(7101);
        // Seeds an earlier show by user 1 for prize 7101 with no pictures; the id the store
        // assigns on insert is kept to check the deletion.
        JsonObject b = new JsonObject();
        b.addProperty("uid", 1);
        b.addProperty("content", Base64.getMimeEncoder().encodeToString("早先的晒单".getBytes("UTF-8")));
        b.addProperty("winningRecordId", 7101);
        b.addProperty("activityId", 5001);
        b.addProperty("goodsId", 3101);
        b.addProperty("cityId", 1);
        b.addProperty("baskSingleTime", 1767312000000L);
        b.add("imgResources", new com.google.gson.JsonArray());
        long showId = host.server.store().insert("baskRecords", b).get("id").getAsLong();

        MainActivity activity = startSignedIn(host);
        mineRow(activity, R.id.tv_grab);
        until(activity, () -> top(activity) instanceof WinningListFragment);
        Toolbar bar = top(activity).getView().findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.action_myshow, 0);
        until(activity, () -> top(activity) instanceof MyShowFragment && findText(screen(activity), "早先的晒单") != null);
        tap(findText(screen(activity), "早先的晒单"));
        until(activity, () -> top(activity) instanceof ShowDetailFragment && findText(screen(activity), "删除") != null);

        findText(screen(activity), "删除").performClick();
        // The delete button opens a support AlertDialog; after it is confirmed, the show must
        // vanish from the My Shows list and from a store lookup by id.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(activity, () -> top(activity) instanceof MyShowFragment && findText(screen(activity), "早先的晒单") == null);
        assertNull(host.server.store().find("baskRecords", showId));
    }

    /** 晒单详情里长按一条评论：长按被接住，松手时不再当作点按去回复或删除 */
    @Test
    public void aLongPressOnACommentIsNotAlsoATap() throws Exception {
        // Only a show and one comment are seeded here, with no prize record; the comment refers to
        // the show through the id returned by insert.
        JsonObject b = new JsonObject();
        b.addProperty("uid", 1);
        b.addProperty("content", Base64.getMimeEncoder().encodeToString("早先的晒单".getBytes("UTF-8")));
        b.addProperty("baskSingleTime", 1767312000000L);
        b.add("imgResources", new com.google.gson.JsonArray());
        JsonObject c = new JsonObject();
        c.addProperty("bussinessId", host.server.store().insert("baskRecords", b).get("id").getAsLong());
        c.addProperty("uid", 1);
        c.addProperty("content", Base64.getMimeEncoder().encodeToString("好吃".getBytes("UTF-8")));
        c.addProperty("commentTime", 1767312000000L);
        host.server.store().insert("showComments", c);

        MainActivity activity = startSignedIn(host);
        mineRow(activity, R.id.tv_grab);
        until(activity, () -> top(activity) instanceof WinningListFragment);
        ((Toolbar) top(activity).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_myshow, 0);
        tap(activity, "早先的晒单");
        until(activity, () -> top(activity) instanceof ShowDetailFragment && findText(screen(activity), "好吃") != null);
        View row = findText(screen(activity), "好吃");
        // Walks up from the comment text to the ancestor whose id is R.id.root, the row view the
        // long press is sent to; the loop relies on such an ancestor existing.
        while (row.getId() != R.id.root) {
            row = (View) row.getParent();
        }
        // performLongClick returns true only when a listener consumes the long press, which is the
        // behaviour this test requires.
        assertTrue(row.performLongClick());
    }

    private static String decode(String base64) throws Exception {
        // Decodes MIME Base64 as UTF-8, the reverse of how the fixtures encode content.
        return new String(Base64.getMimeDecoder().decode(base64), "UTF-8");
    }

    /** 用户 1 在遵义市抢中的双人火锅套餐（中奖记录）。 */
    private void prize(long id) {
        // The id is set explicitly so callers can reuse it as winningRecordId; both time fields
        // share one fixed epoch-millisecond value, and the verification code is fixed.
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("uid", 1);
        p.addProperty("activityId", 5001);
        p.addProperty("cityId", 1);
        p.addProperty("winning", true);
        p.addProperty("createTime", 1767225600000L);
        p.addProperty("winningDate", 1767225600000L);
        p.addProperty("winningVerificationCode", "880011");
        host.server.store().insert("participations", p);
    }
}
