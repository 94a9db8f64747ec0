/*
 * Maps Notice objects to rows of the NOTICE table and back for greenDAO. createTable defines
 * fourteen columns, and Properties, both bindValues overloads and both readEntity methods follow
 * that same column order. Statement parameters are bound at ordinal + 1 and cursor columns are
 * read at offset + ordinal. The row key _id is a nullable Long that SQLite assigns on insert and
 * updateKeyAfterInsert copies back into the entity, and the server's notice id is a separate
 * column. Nullable text fields are left unbound when null and read back as null, while the NOT
 * NULL integer fields are bound unconditionally.
 */
package com.tn.omg.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tn.omg.common.model.push.Notice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTICE".
 * 
 * @see org.greenrobot.greendao.AbstractDao
 */
public class NoticeDao extends AbstractDao<Notice, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTICE";

    /**
     * Properties of entity Notice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 
     * @see org.greenrobot.greendao.Property
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable. _Id is the SQLite row key; id is the
         * server's notice id, a separate unique column.
         */
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        /**
         * Primitive property types line up with the NOT NULL columns; the boxed Long on _Id lets a
         * new Notice exist with no key until it is inserted.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Brief = new Property(4, String.class, "brief", false, "BRIEF");
        public final static Property ThumbnailUrl = new Property(5, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property SenderId = new Property(8, long.class, "senderId", false, "SENDER_ID");
        public final static Property SenderNickName = new Property(9, String.class, "senderNickName", false, "SENDER_NICK_NAME");
        public final static Property SenderHeadPic = new Property(10, String.class, "senderHeadPic", false, "SENDER_HEAD_PIC");
        public final static Property SenderPhone = new Property(11, String.class, "senderPhone", false, "SENDER_PHONE");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property Master = new Property(13, String.class, "master", false, "MASTER");
    };


    public NoticeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, except that the owning DaoSession is also passed to the base
     * class.
     */
    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false an existing NOTICE table makes execSQL throw; with true a repeat
        // call does nothing. AUTOINCREMENT on _id keeps SQLite from reusing the key of a deleted
        // row.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A second notice with the same server id violates the UNIQUE constraint, so a notice
        // received twice is stored once.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _Id
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"BRIEF\" TEXT," + // 4: brief
                "\"THUMBNAIL_URL\" TEXT," + // 5: thumbnailUrl
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"SENDER_ID\" INTEGER NOT NULL ," + // 8: senderId
                "\"SENDER_NICK_NAME\" TEXT," + // 9: senderNickName
                "\"SENDER_HEAD_PIC\" TEXT," + // 10: senderHeadPic
                "\"SENDER_PHONE\" TEXT," + // 11: senderPhone
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"MASTER\" TEXT);"); // 13: master
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; without it a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Notice entity) {
        // Clearing first matters because the statement is reused, so a null field skipped below
        // would otherwise keep the previous notice's value; in SQLite an unbound parameter is
        // NULL.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        // A null _Id leaves parameter 1 as NULL, so SQLite picks the next key on insert.
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        // Parameters are 1-based, one above the Property ordinal: id (ordinal 1) goes to parameter
        // 2, and master (ordinal 13) goes to 14.
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(5, brief);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(6, thumbnailUrl);
        }
        // Primitive fields are bound without a null check to match their NOT NULL columns; an
        // unset field is stored as 0.
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getSenderId());
 
        String senderNickName = entity.getSenderNickName();
        if (senderNickName != null) {
            stmt.bindString(10, senderNickName);
        }
 
        String senderHeadPic = entity.getSenderHeadPic();
        if (senderHeadPic != null) {
            stmt.bindString(11, senderHeadPic);
        }
 
        String senderPhone = entity.getSenderPhone();
        if (senderPhone != null) {
            stmt.bindString(12, senderPhone);
        }
        // status is a primitive int bound as a long, so it is never NULL and fits the INTEGER NOT
        // NULL column.
        stmt.bindLong(13, entity.getStatus());
 
        String master = entity.getMaster();
        if (master != null) {
            stmt.bindString(14, master);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notice entity) {
        // Same mapping as the DatabaseStatement overload, so both must change together.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        stmt.bindLong(2, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(5, brief);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(6, thumbnailUrl);
        }
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getSenderId());
 
        String senderNickName = entity.getSenderNickName();
        if (senderNickName != null) {
            stmt.bindString(10, senderNickName);
        }
 
        String senderHeadPic = entity.getSenderHeadPic();
        if (senderHeadPic != null) {
            stmt.bindString(11, senderHeadPic);
        }
 
        String senderPhone = entity.getSenderPhone();
        if (senderPhone != null) {
            stmt.bindString(12, senderPhone);
        }
        stmt.bindLong(13, entity.getStatus());
 
        String master = entity.getMaster();
        if (master != null) {
            stmt.bindString(14, master);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of the first NOTICE column; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notice readEntity(Cursor cursor, int offset) {
        // Argument order follows the Notice constructor's parameter order.
        Notice entity = new Notice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _Id
            cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brief
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbnailUrl
            cursor.getLong(offset + 6), // createTime
            cursor.getInt(offset + 7), // type
            cursor.getLong(offset + 8), // senderId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // senderNickName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // senderHeadPic
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // senderPhone
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // master
        );
        // Only the nullable columns go through isNull. The NOT NULL integer columns are read
        // directly with getLong or getInt, for example createTime at offset + 6 and status at
        // offset + 12.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notice entity, int offset) {
        // Refills an existing Notice in place using the same offsets as the constructor-based
        // reader, so a change to one column must be made in both readers.
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrief(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbnailUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setSenderId(cursor.getLong(offset + 8));
        entity.setSenderNickName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSenderHeadPic(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSenderPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setMaster(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Notice entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, which makes it the SQLite rowid, so the rowId from the
        // insert is the new key; writing it back makes hasKey true for this object.
        entity.set_Id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notice entity) {
        // A null entity yields a null key instead of a lookup on it.
        if(entity != null) {
            return entity.get_Id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Notice entity) {
        // True once the notice has a row key, either read from the table or set by
        // updateKeyAfterInsert.
        return entity.get_Id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows stored notices to be updated by their _id key.
        return true;
    }
    
}
