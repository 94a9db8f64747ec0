/*
 * Checks NoticeService against the app database: a saved notice reads back with status 0 and
 * counts as unread until marked read, a duplicate id is rejected, and user messages count only for
 * the signed-in user's phone, grouped by sender. Each test empties the table first; the notice
 * helper builds notices with title, content and time derived from the id.
 */
package com.tn.omg.common.db.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.db.util.DbUtil;
import com.tn.omg.common.model.User;
import com.tn.omg.common.model.push.Notice;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {

    private NoticeService service;

    @Before
    public void setUp() {
        service = DbUtil.getNoticeService();
        // Deletes every stored notice so counts in each test start from zero.
        service.delete(service.queryAll());
    }

    private static Notice notice(long id, int type, long senderId, String master) {
        Notice notice = new Notice();
        notice.setId(id);
        notice.setType(type);
        notice.setSenderId(senderId);
        notice.setMaster(master);
        notice.setTitle("通知" + id);
        notice.setContent("内容" + id);
        // Create time is a fixed base plus the id, so id 7 gives 1500000000007.
        notice.setCreateTime(1500000000000L + id);
        return notice;
    }

    @Test
    public void noticeSavedIsReadBackAndMarkedRead() {
        service.save(notice(7, 0, 0, null));

        List<Notice> list = service.query(-1, 0);
        assertEquals(1, list.size());
        Notice read = list.get(0);
        assertEquals(7, read.getId());
        assertEquals("通知7", read.getTitle());
        assertEquals("内容7", read.getContent());
        assertEquals(1500000000007L, read.getCreateTime());
        assertEquals(0, read.getStatus());
        assertEquals(1, service.countUnRead());

        // Marking read turns status 0 into 1, and the unread count falls to 0.
        service.updateStatus(-1, 0);
        assertEquals(1, service.query(-1, 0).get(0).getStatus());
        assertEquals(0, service.countUnRead());
    }

    @Test
    public void theSameNoticeIsStoredOnce() {
        service.save(notice(8, 0, 0, null));
        // Saving the same id again must throw SQLiteConstraintException, and only one row remains.
        try {
            service.save(notice(8, 0, 0, null));
            fail("a notice id is unique");
        } catch (SQLiteConstraintException expected) {
        }
        assertEquals(1, service.queryAll().size());
    }

    @Test
    public void userMessagesCountOnlyForTheirOwner() {
        User user = new User();
        user.setPhone("13800000000");
        // Signs in a user whose phone matches the master of notices 20 and 21, so notice 22 with
        // another phone does not count.
        AppContext.saveUser(user);
        service.save(notice(20, 2, 5, "13800000000"));
        service.save(notice(21, 2, 5, "13800000000"));
        service.save(notice(22, 2, 6, "13900000000"));

        assertEquals(2, service.countUnRead());
        // Sender 5's two messages come back as one row, the later id 21, carrying an unread count
        // of 2.
        List<Notice> bySender = service.queryNewMessage(2);
        assertEquals(1, bySender.size());
        assertEquals(21, bySender.get(0).getId());
        assertEquals(2, bySender.get(0).getUnReadCount());
        // Signs the user out again so later tests do not see this user.
        AppContext.clearUser();
    }
}
