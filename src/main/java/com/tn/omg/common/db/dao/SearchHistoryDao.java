/*
 * Maps SearchHistory entities to rows of the SEARCH_HISTORY table for greenDAO, keyed by the Long
 * id stored in "_id". The Properties ordinals 0 to 3 follow the column order in createTable. Both
 * bindValues overloads use parameter indexes 1 to 4 (ordinal plus one), and readKey and both
 * readEntity methods read cursor positions offset+0 to offset+3, so adding or moving a column
 * means changing all of these together. After an insert, greenDAO calls updateKeyAfterInsert to
 * write the new SQLite row id back into the entity.
 */
package com.tn.omg.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tn.omg.common.model.search.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
 * 
 * @see org.greenrobot.greendao.AbstractDao
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    /**
     * createTable and dropTable write this name literally in their SQL, so renaming the table
     * means editing those strings as well.
     */
    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 
     * @see org.greenrobot.greendao.Property
     */
    public static class Properties {
        /**
         * Resource tells where the search was made: 0 the index search, 1 the order search.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Text is the only nullable data column; its column has no NOT NULL.
         */
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        /**
         * Time and Resource use primitive types, which matches their NOT NULL columns: an entity
         * always has a value to bind.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Resource = new Property(3, int.class, "resource", false, "RESOURCE");
    };


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so creating a table that already exists
        // makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks a new, never reused key
        // whenever the id parameter is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"RESOURCE\" INTEGER NOT NULL );"); // 3: resource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Statements are reused across entities; clearing resets every parameter to NULL, so a
        // skipped bind cannot carry over the previous entity's id or text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String text = entity.getText();
        // A null text stays NULL in the row, and readEntity turns it back into null.
        if (text != null) {
            stmt.bindString(2, text);
        }
        // Time and resource are always bound because their getters return primitives.
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getResource());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same mapping as the DatabaseStatement overload, so both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
        stmt.bindLong(3, entity.getTime());
        stmt.bindLong(4, entity.getResource());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose key column is NULL instead of reading it as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // Argument order follows the SearchHistory constructor's parameter order.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.getLong(offset + 2), // time
            cursor.getInt(offset + 3) // resource
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Fills an existing entity in place from the same cursor positions as the constructor
        // form, restoring NULL id and text as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Time and resource are read without an isNull check because their columns are NOT NULL.
        entity.setTime(cursor.getLong(offset + 2));
        entity.setResource(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid is the "_id" value. For example, an insert
        // that gets row id 8 leaves the entity with id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SearchHistory entity) {
        // True once an id has been set, by a load or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh loaded entities in place.
        return true;
    }
    
}
