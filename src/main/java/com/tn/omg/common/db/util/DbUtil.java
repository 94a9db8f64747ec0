/*
 * Hands out one shared service per local database table. Each public getter builds its service on
 * first use from a DAO taken out of DbCore's session, keeps it in a static field, and returns that
 * same object on every later call. The private DAO getters are read only during that first
 * construction.
 */
package com.tn.omg.common.db.util;

import com.tn.omg.common.db.dao.DynamicDao;
import com.tn.omg.common.db.dao.NoticeDao;
import com.tn.omg.common.db.dao.SearchHistoryDao;
import com.tn.omg.common.db.dao.ShopDishesDao;
import com.tn.omg.common.db.service.DynamicService;
import com.tn.omg.common.db.service.NoticeService;
import com.tn.omg.common.db.service.SearchHistoryService;
import com.tn.omg.common.db.service.ShopDishesService;

public class DbUtil {

    /**
     * Each field stays null until its getter first runs, and nothing in this class resets it, so
     * the DAO captured then serves every later call.
     */
    private static NoticeService noticeService;
    private static DynamicService dynamicService;
    private static SearchHistoryService searchHistoryService;
    private static ShopDishesService shopDishesService;


    /**
     * Dereferences DbCore's session directly, so that session must exist before any service getter
     * is first called.
     */
    private static NoticeDao getNoticeDao() {
        return DbCore.getDaoSession().getNoticeDao();
    }

    public static NoticeService getNoticeService() {
        if (noticeService == null) {
            noticeService = new NoticeService(getNoticeDao());
        }
        return noticeService;
    }

    private static DynamicDao getDynamicDao() {
        return DbCore.getDaoSession().getDynamicDao();
    }

    public static DynamicService getDynamicService() {
        if (dynamicService == null) {
            dynamicService = new DynamicService(getDynamicDao());
        }
        return dynamicService;
    }

    private static SearchHistoryDao getSearchHistoryDao() {
        return DbCore.getDaoSession().getSearchHistoryDao();
    }

    public static SearchHistoryService getSearchHistoryService() {
        if (searchHistoryService == null) {
            searchHistoryService = new SearchHistoryService(getSearchHistoryDao());
        }
        return searchHistoryService;
    }

	public static ShopDishesService getShopDishesService() {
		if (shopDishesService == null) {
		    shopDishesService = new ShopDishesService(getShopDishesDao());
		}
		return shopDishesService;
	}

	private static ShopDishesDao getShopDishesDao() {
		return DbCore.getDaoSession().getShopDishesDao();
	}
}
