package com.tn.omg.common.db.util;

import android.content.Context;

import com.tn.omg.common.db.dao.DaoMaster;
import com.tn.omg.common.db.dao.DaoSession;

/**
 * 数据库入口：init在AppContext.onCreate中调用一次，之后所有DAO都来自同一个DaoSession
 * <p>
 * The database is opened on the first getDaoSession call, not in init. A newer schema version
 * drops and recreates the tables (DevOpenHelper): the tables hold only local copies of notices,
 * search history and the dishes cart.
 */
public class DbCore {

    private static final String DB_NAME = "omg.db";

    private static Context mContext;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private static synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
