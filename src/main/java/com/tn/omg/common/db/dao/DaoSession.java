/*
 * Builds one greenDAO session that owns four DAOs, for ShopDishes, Notice, SearchHistory and
 * Dynamic entities, on a shared Database. The constructor clones each DaoConfig from the supplied
 * map and gives the clone an identity scope of the requested type. It then builds the DAO on that
 * clone and registers it against its entity class, so the base session can route entity calls to
 * it. clear() empties the four identity scopes, and the getters return the DAO instances created
 * in the constructor.
 */
package com.tn.omg.common.db.dao;

import com.tn.omg.common.model.dishes.ShopDishes;
import com.tn.omg.common.model.push.Notice;
import com.tn.omg.common.model.search.SearchHistory;
import com.tn.omg.common.model.show.Dynamic;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each holds the identity scope its DAO caches
     * entities in, which is what clear() empties.
     */
    private final DaoConfig shopDishesDaoConfig;
    private final DaoConfig noticeDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig dynamicDaoConfig;

    private final ShopDishesDao shopDishesDao;
    private final NoticeDao noticeDao;
    private final SearchHistoryDao searchHistoryDao;
    private final DynamicDao dynamicDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up below belongs to this session and not to the config
        // in the shared map; a map without a ShopDishesDao entry makes get return null and the
        // clone call throw.
        shopDishesDaoConfig = daoConfigMap.get(ShopDishesDao.class).clone();
        shopDishesDaoConfig.initIdentityScope(type);

        noticeDaoConfig = daoConfigMap.get(NoticeDao.class).clone();
        noticeDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        dynamicDaoConfig = daoConfigMap.get(DynamicDao.class).clone();
        dynamicDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, because a greenDAO DAO takes
        // the identity scope from its config when it is constructed.
        shopDishesDao = new ShopDishesDao(shopDishesDaoConfig, this);
        noticeDao = new NoticeDao(noticeDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        dynamicDao = new DynamicDao(dynamicDaoConfig, this);

        // Registering maps each entity class to its DAO, which the session's generic entity
        // methods use to find the right DAO.
        registerDao(ShopDishes.class, shopDishesDao);
        registerDao(Notice.class, noticeDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Dynamic.class, dynamicDao);
    }
    
    /**
     * Drops the cached entities from all four identity scopes, so later loads read rows from the
     * database again instead of returning objects cached earlier.
     */
    public void clear() {
        shopDishesDaoConfig.clearIdentityScope();
        noticeDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        dynamicDaoConfig.clearIdentityScope();
    }

    public ShopDishesDao getShopDishesDao() {
        return shopDishesDao;
    }

    public NoticeDao getNoticeDao() {
        return noticeDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public DynamicDao getDynamicDao() {
        return dynamicDao;
    }

}
