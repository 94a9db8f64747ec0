/*
 * Maps ShopDishes entities to the five-column SHOP_DISHES table for greenDAO, keyed by the Long id
 * stored in "_id". The Properties ordinals 0 to 4 match the column order in createTable, the bind
 * indexes 1 to 5 in both bindValues overloads, and the cursor positions offset+0 to offset+4 in
 * readKey and both readEntity methods, so a column change has to touch all of them. Id, merchantId
 * and userId are boxed Longs: on write they are skipped when null, leaving SQL NULL, and on read
 * an isNull check turns NULL back into null. DishesNum and dishesId are primitives stored in NOT
 * NULL columns and are always bound.
 */
package com.tn.omg.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tn.omg.common.model.dishes.ShopDishes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_DISHES".
 * 
 * @see org.greenrobot.greendao.AbstractDao
 */
public class ShopDishesDao extends AbstractDao<ShopDishes, Long> {

    /**
     * createTable and dropTable repeat this name as a literal in their SQL.
     */
    public static final String TABLENAME = "SHOP_DISHES";

    /**
     * Properties of entity ShopDishes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * 
     * @see org.greenrobot.greendao.Property
     */
    public static class Properties {
        /**
         * The linked dishes object is not stored; only its id is.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * dishesNum is an int held in an INTEGER column; it is read back with getInt.
         */
        public final static Property DishesNum = new Property(1, int.class, "dishesNum", false, "DISHES_NUM");
        public final static Property DishesId = new Property(2, long.class, "dishesId", false, "DISHES_ID");
        /**
         * MerchantId and UserId are boxed, so a row may lack either one; their columns allow NULL.
         */
        public final static Property MerchantId = new Property(3, Long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
    };


    public ShopDishesDao(DaoConfig config) {
        super(config);
    }
    
    public ShopDishesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix means createTable throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" makes SQLite assign a new key whenever parameter 1 is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_DISHES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DISHES_NUM\" INTEGER NOT NULL ," + // 1: dishesNum
                "\"DISHES_ID\" INTEGER NOT NULL ," + // 2: dishesId
                "\"MERCHANT_ID\" INTEGER," + // 3: merchantId
                "\"USER_ID\" INTEGER);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_DISHES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopDishes entity) {
        // Clearing first matters because the same statement is reused. A skipped bind for a null
        // merchantId or userId must leave NULL, not the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the insert receives a generated key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // dishesNum and dishesId are bound unconditionally, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getDishesNum());
        stmt.bindLong(3, entity.getDishesId());
 
        Long merchantId = entity.getMerchantId();
        // A null merchantId stays NULL in the row.
        if (merchantId != null) {
            stmt.bindLong(4, merchantId);
        }
 
        Long userId = entity.getUserId();
        // The same applies to userId: null is stored as NULL at index 5.
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopDishes entity) {
        // Same mapping as the DatabaseStatement overload, so both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDishesNum());
        stmt.bindLong(3, entity.getDishesId());
 
        Long merchantId = entity.getMerchantId();
        if (merchantId != null) {
            stmt.bindLong(4, merchantId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopDishes readEntity(Cursor cursor, int offset) {
        // Argument order follows the ShopDishes constructor's parameter order.
        ShopDishes entity = new ShopDishes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dishesNum
            cursor.getLong(offset + 2), // dishesId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // merchantId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // userId
        );
        // The constructor form above checks isNull only for the three nullable columns. dishesNum
        // and dishesId are read directly because their columns are NOT NULL.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopDishes entity, int offset) {
        // Refills an existing entity from the same positions as the constructor form, keeping the
        // null handling for id, merchantId and userId.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // There is no isNull check here because DISHES_NUM and DISHES_ID are NOT NULL.
        entity.setDishesNum(cursor.getInt(offset + 1));
        entity.setDishesId(cursor.getLong(offset + 2));
        // NULL merchantId and userId come back as null instead of 0.
        entity.setMerchantId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ShopDishes entity, long rowId) {
        // The SQLite rowid of an INTEGER PRIMARY KEY table equals "_id", so this stores the
        // generated key on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShopDishes entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ShopDishes entity) {
        // True once the entity has an id, whether from loading or from an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update loaded ShopDishes rows and refresh them in place.
        return true;
    }
    
}
