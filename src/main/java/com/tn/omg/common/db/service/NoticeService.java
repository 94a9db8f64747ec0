/*
 * Answers notice queries for the message screens: unread counts, the newest notice per type, the
 * newest notice per sender in one type, and status updates. Queries are built as WHERE fragments
 * and passed to the inherited query. The value -1 means "no filter" for senderId, type and status.
 * Type 0 is queried without a master filter, while user-scoped lookups match master against the
 * phone of AppContext.getUser_2(). In query(senderId, type) and query(senderId, type, status),
 * branches that filter by master run only when that user is non-null, and leave the result null
 * otherwise.
 */
package com.tn.omg.common.db.service;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.db.dao.NoticeDao;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒
 *
 */
public class NoticeService extends BaseService<Notice, Long> {

    public NoticeService(NoticeDao dao) {
        super(dao);
    }

    /**
     * 统计全部未读信息
     *
     * @return
     */
    public int countUnRead() {
        // The total is the sum of two counts: type-0 notices with status 0, plus, when a user is
        // present, notices of any type whose master equals the user's phone with status 0.
        int unReadCount;

        // 系统消息未读数量
        StringBuilder sb = new StringBuilder(" WHERE ")
                .append(NoticeDao.Properties.Type.columnName)
                .append(" = ").append(0)
                .append(" AND ").append(NoticeDao.Properties.Status.columnName)
                .append(" = ").append(0).append(" ");
        // Each count is the size of the loaded list.
        unReadCount = this.query(sb.toString(), new String[0]).size();

        // 用户消息未读数量
        if (AppContext.getUser_2() != null) {
            sb = new StringBuilder(" WHERE ")
                    .append(NoticeDao.Properties.Master.columnName)
                    .append(" = ").append(AppContext.getUser_2().getPhone())
                    .append(" AND ").append(NoticeDao.Properties.Status.columnName)
                    .append(" = ").append(0).append(" ");
            unReadCount += this.query(sb.toString(), new String[0]).size();
        }

        return unReadCount;
    }

    /**
     * 根据当前用户查询最近的消息提醒
     *
     * @return
     */
    public List<Notice> queryNewMessage() {
        // Returns three notices in this order: type 0, type 2, type 3.
        List<Notice> result = new ArrayList<>();

        // 系统消息
        Notice systemNotice = queryLastMessageByType(0);
        // queryLastMessageByType returns either the found row or a new Notice, so the setters here
        // run on a real object.
        systemNotice.setBrief(systemNotice.getTitle());
        result.add(systemNotice);

        if (AppContext.getUser_2() != null) {
            result.add(queryLastMessageByType(2));
            result.add(queryLastMessageByType(3));
        } else {
            // Without a user, placeholder notices that carry only their type stand in for types 2
            // and 3, so the list still holds three entries.
            Notice get = new Notice();
            get.setType(2);
            result.add(get);

            Notice send = new Notice();
            send.setType(3);
            result.add(send);
        }

        return result;
    }

    /**
     * 查询对应消息类型的最后一条消息
     *
     * @param type
     * @return
     */
    private Notice queryLastMessageByType(int type) {
        // Returns the newest notice of a type with its unread count set, or a new Notice carrying
        // only the type when no row matches.
        Notice notice;
        StringBuilder sb = new StringBuilder(" WHERE ");
        // Type 0 is not narrowed by user; other types are narrowed to the current user's master
        // value, so this branch needs AppContext.getUser_2() to be non-null.
        if (type != 0) {
            sb.append(NoticeDao.Properties.Master.columnName).append(" = ")
                    .append(AppContext.getUser_2().getPhone())
                    .append(" AND ");
        }
        // Newest first by Id; LIMIT 1 leaves at most one row in the list.
        sb.append(NoticeDao.Properties.Type.columnName).append(" = ? ")
                .append("ORDER BY ").append(NoticeDao.Properties.Id.columnName)
                .append(" DESC LIMIT 1");
        List<Notice> list = query(sb.toString(), new String[]{"" + type});
        if (list != null && !list.isEmpty()) {
            notice = list.get(0);
            notice.setUnReadCount(list.size());
            StringBuilder sb2 = new StringBuilder(" WHERE ");
            if (type != 0) {
                sb2.append(NoticeDao.Properties.Master.columnName).append(" = ")
                        .append(AppContext.getUser_2().getPhone())
                        .append(" AND ");
            }
            sb2.append(NoticeDao.Properties.Type.columnName).append(" = ? ")
                    .append("AND ").append(NoticeDao.Properties.Status.columnName)
                    .append(" = ? ");
            // The unread count is the number of notices of this type (and of this master, for
            // non-zero types) with status 0.
            notice.setUnReadCount(query(sb2.toString(), new String[]{"" + type, "0"}).size());
        } else {
            notice = new Notice();
            notice.setType(type);
        }
        return notice;
    }

    /**
     * 某个会话的最新消息
     *
     * @param type
     * @return
     */
    public List<Notice> queryNewMessage(int type) {
        // The subquery picks the largest Id per sender for the user's master and the given type;
        // the outer query loads those rows newest first, giving one latest notice per sender.
        List<Notice> list = query(" WHERE "
                + NoticeDao.Properties.Id.columnName + " IN ( SELECT MAX ( "
                + NoticeDao.Properties.Id.columnName + " ) FROM NOTICE WHERE "
                + NoticeDao.Properties.Master.columnName + " = ? AND "
                + NoticeDao.Properties.Type.columnName + " = ? GROUP BY "
                + NoticeDao.Properties.SenderId.columnName + " ) "
                + " ORDER BY " + NoticeDao.Properties.Id.columnName
                + " DESC ", new String[]{AppContext.getUser_2().getPhone(), "" + type});
        // Each row's unread count is that sender's status-0 notices of this type, taken from
        // count(), which with senderId above -1 depends on a user being present.
        for (Notice i : list) {
            i.setUnReadCount(count(i.getSenderId(), type
                    , 0));
        }
        return list;
    }

    /**
     * 查询对应发送者的消息
     *
     * @param senderId 发送者编号
     * @param type     消息提醒类型
     * @return
     */
    public List<Notice> query(long senderId, int type) {
        // Dispatch on -1: both -1 loads everything; only senderId set filters by user and sender;
        // only type set filters by type, newest first; both set filters by user, sender and type.
        // A value below -1 matches no branch and returns null.
        List<Notice> list = null;
        if (senderId == -1 && type == -1) {
            list = this.queryAll();
        } else if (senderId > -1 && type == -1) {
            if (AppContext.getUser_2() != null) {
                list = this.query(" WHERE "
                        + NoticeDao.Properties.Master.columnName + " = "
                        + AppContext.getUser_2().getPhone()
                        + " AND "
                        + NoticeDao.Properties.SenderId.columnName + " = "
                        + senderId, new String[0]);
            }
        } else if (senderId == -1 && type > -1) {
            StringBuilder sb = new StringBuilder(" WHERE ")
                    .append(NoticeDao.Properties.Type.columnName)
                    .append(" = ").append(type);
            addOrderBy(sb);
            list = this.query(sb.toString(), new String[0]);
        } else if (senderId > -1 && type > -1) {
            if (AppContext.getUser_2() != null) {
                list = this.query(" WHERE "
                        + NoticeDao.Properties.Master.columnName + " = "
                        + AppContext.getUser_2().getPhone()
                        + " AND "
                        + NoticeDao.Properties.SenderId.columnName + " = "
                        + senderId + " AND "
                        + NoticeDao.Properties.Type.columnName + " = " + type, new String[0]);
            }
        }
        return list;
    }

    /**
     * 查询对应发送者的消息
     *
     * @param senderId 发送者编号
     * @param type     消息提醒类型
     * @param status   消息状态
     * @return
     */
    public List<Notice> query(long senderId, int type, int status) {
        // Same dispatch as query(senderId, type), with a status filter added through addStatus;
        // here the type-only branch is not ordered, and with both -1 a status other than -1 still
        // filters.
        List<Notice> list = null;
        if (senderId == -1 && type == -1) {
            if (status == -1) {
                list = this.queryAll();
            } else {
                list = this.query(" WHERE " + NoticeDao.Properties.Status.columnName + " = " + status, new String[0]);
            }
        } else if (senderId > -1 && type == -1) {
            if (AppContext.getUser_2() != null) {
                StringBuilder sb = new StringBuilder(" WHERE ")
                        .append(NoticeDao.Properties.Master.columnName)
                        .append(" = ").append(AppContext.getUser_2().getPhone())
                        .append(" AND ").append(NoticeDao.Properties.SenderId.columnName)
                        .append(" = ").append(senderId);
                addStatus(sb, status);
                list = this.query(sb.toString(), new String[0]);
            }
        } else if (senderId == -1 && type > -1) {
            StringBuilder sb = new StringBuilder(" WHERE ")
                    .append(NoticeDao.Properties.Type.columnName)
                    .append(" = ").append(type);
            addStatus(sb, status);
            list = this.query(sb.toString(), new String[0]);
        } else if (senderId > -1 && type > -1) {
            if (AppContext.getUser_2() != null) {
                StringBuilder sb = new StringBuilder(" WHERE ")
                        .append(NoticeDao.Properties.Master.columnName)
                        .append(" = ").append(AppContext.getUser_2().getPhone())
                        .append(" AND ").append(NoticeDao.Properties.SenderId.columnName)
                        .append(" = ").append(senderId)
                        .append(" AND ").append(NoticeDao.Properties.Type.columnName)
                        .append(" = ").append(type);
                addStatus(sb, status);
                list = this.query(sb.toString(), new String[0]);
            }
        }
        return list;
    }

    /**
     * Appends an AND on status unless status is -1, which leaves status unfiltered.
     */
    private void addStatus(StringBuilder sb, int status) {
        if (status != -1) {
            sb.append(" AND ").append(NoticeDao.Properties.Status.columnName)
                    .append(" = ").append(status);
        }
    }

    private void addOrderBy(StringBuilder sb) {
        sb.append(" ORDER BY ")
                .append(NoticeDao.Properties.Id.columnName).append(" DESC ");
    }

    /**
     * 统计对应发送者的消息
     *
     * @param senderId 发送者编号
     * @param type     消息提醒类型
     * @param status   消息状态
     * @return
     */
    public int count(long senderId, int type, int status) {
        // Counts by loading the matching list; when query returns null (a user-scoped branch with
        // no user, or an argument below -1), size() throws.
        return query(senderId, type, status).size();
    }

    /**
     * 删除指定发送者的消息
     *
     * @param senderId
     * @param type
     */
    public void delete(long senderId, int type) {
        // Deletes whatever query(senderId, type) matches; passing -1 for both deletes every
        // notice.
        this.delete(query(senderId, type));
    }

    /**
     * 更新指定发送者的消息的状态
     *
     * @param senderId
     * @param type
     */
    public void updateStatus(long senderId, int type) {
        // Only status-0 notices are changed, to status 1, which removes them from this class's
        // unread counts; they are then written back in one update call.
        List<Notice> list = query(senderId, type, 0);
        if (list != null && !list.isEmpty()) {
            for (Notice notice : list) {
                notice.setStatus(1);
            }
            this.update(list);
        }
    }

    /**
     * 通过主键id更新推送消息Notice的状态
     *
     * @param id
     */
    public void updateNoticeStatusById(long id) {
        // Matches on the Id column; only the first row found is set to status 1 and updated.
        List<Notice> list = query(" WHERE " + NoticeDao.Properties.Id.columnName + " = " + id, new String[0]);
        if (list != null && list.size() > 0) {
            Notice notice = list.get(0);
            if (notice != null) {
                L.v("通过id查询推送消息：" + notice);
                notice.setStatus(1);
                this.update(notice);
            }
        }
    }
}
