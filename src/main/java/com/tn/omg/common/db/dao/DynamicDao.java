/*
 * Maps Dynamic entities to rows of the DYNAMIC table for greenDAO. Properties fixes each field's
 * column name and position, and createTable and dropTable build and remove the schema. bindValues
 * writes an entity into an insert or update statement, and the readKey and readEntity methods
 * rebuild entities from a cursor using the same positions. The auto-increment _id column is the
 * row key: it is null until the first insert, when updateKeyAfterInsert copies the new row id back
 * into the entity; hasKey and getKey read that value.
 */
package com.tn.omg.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tn.omg.common.model.show.Dynamic;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DYNAMIC".
 * 
 * @see org.greenrobot.greendao.AbstractDao
 */
public class DynamicDao extends AbstractDao<Dynamic, Long> {

    /**
     * Table name for this DAO; the CREATE and DROP statements below repeat it literally, so all
     * three must change together.
     */
    public static final String TABLENAME = "DYNAMIC";

    /**
     * Properties of entity Dynamic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 
     * @see org.greenrobot.greendao.Property
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position in the table and in a cursor row;
         * bindValues uses ordinal + 1 as the SQL parameter index, and readEntity reads offset +
         * ordinal.
         */
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        /**
         * A separate NOT NULL UNIQUE column, distinct from the _id row key; DynamicService pages
         * rows newest-first by this column.
         */
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property BussinessId = new Property(2, long.class, "bussinessId", false, "BUSSINESS_ID");
        public final static Property Uid = new Property(3, long.class, "uid", false, "UID");
        public final static Property UserNickName = new Property(4, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property HeadPic = new Property(5, String.class, "headPic", false, "HEAD_PIC");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property GoodsImg = new Property(7, String.class, "goodsImg", false, "GOODS_IMG");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property CommentTime = new Property(9, long.class, "commentTime", false, "COMMENT_TIME");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        /**
         * Nullable text column that DynamicService filters and deletes by.
         */
        public final static Property Master = new Property(11, String.class, "master", false, "MASTER");
    };


    /**
     * Builds the DAO without a DaoSession.
     */
    public DynamicDao(DaoConfig config) {
        super(config);
    }
    
    public DynamicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because binds and reads go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"DYNAMIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _Id
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 1: id
                "\"BUSSINESS_ID\" INTEGER NOT NULL ," + // 2: bussinessId
                "\"UID\" INTEGER NOT NULL ," + // 3: uid
                "\"USER_NICK_NAME\" TEXT," + // 4: userNickName
                "\"HEAD_PIC\" TEXT," + // 5: headPic
                "\"CONTENT\" TEXT," + // 6: content
                "\"GOODS_IMG\" TEXT," + // 7: goodsImg
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"COMMENT_TIME\" INTEGER NOT NULL ," + // 9: commentTime
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"MASTER\" TEXT);"); // 11: master
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DYNAMIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Dynamic entity) {
        // A prepared statement may be reused for several entities; a null text field skips its
        // bind, so without this clear the previous entity's value would stay bound at that index.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        // A null _Id leaves parameter 1 unbound, which is NULL, so SQLite assigns a new row id on
        // insert.
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        // Primitive fields are always bound, at index ordinal + 1; for example, id (ordinal 1)
        // goes to parameter 2 and status (ordinal 10) to parameter 11.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getBussinessId());
        stmt.bindLong(4, entity.getUid());
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(5, userNickName);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(6, headPic);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String goodsImg = entity.getGoodsImg();
        if (goodsImg != null) {
            stmt.bindString(8, goodsImg);
        }
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getCommentTime());
        stmt.bindLong(11, entity.getStatus());
 
        String master = entity.getMaster();
        if (master != null) {
            stmt.bindString(12, master);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Dynamic entity) {
        // Same binding as the DatabaseStatement overload, for the plain SQLiteStatement path; both
        // must bind the same columns at the same indexes.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getBussinessId());
        stmt.bindLong(4, entity.getUid());
 
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(5, userNickName);
        }
 
        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(6, headPic);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String goodsImg = entity.getGoodsImg();
        if (goodsImg != null) {
            stmt.bindString(8, goodsImg);
        }
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getCommentTime());
        stmt.bindLong(11, entity.getStatus());
 
        String master = entity.getMaster();
        if (master != null) {
            stmt.bindString(12, master);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the given offset; the offset lets this code read an entity
        // that starts partway along a cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public Dynamic readEntity(Cursor cursor, int offset) {
        // Primitive columns are read directly because the schema declares them NOT NULL; _id and
        // the text columns check isNull first, so missing values stay null instead of becoming 0
        // or empty.
        Dynamic entity = new Dynamic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _Id
            cursor.getLong(offset + 1), // id
            cursor.getLong(offset + 2), // bussinessId
            cursor.getLong(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userNickName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headPic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goodsImg
            cursor.getInt(offset + 8), // type
            cursor.getLong(offset + 9), // commentTime
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // master
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Dynamic entity, int offset) {
        // Refreshes an existing object in place from the same column positions instead of building
        // a new entity.
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setBussinessId(cursor.getLong(offset + 2));
        entity.setUid(cursor.getLong(offset + 3));
        entity.setUserNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoodsImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setCommentTime(cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setMaster(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Dynamic entity, long rowId) {
        // Copies SQLite's new row id into the entity, so hasKey becomes true and later updates and
        // deletes address this row.
        entity.set_Id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Dynamic entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_Id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Dynamic entity) {
        // Unlike getKey, this reads from the entity directly, so the argument must not be null.
        return entity.get_Id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run updates on existing rows of this table.
        return true;
    }
    
}
