/*
 * Reads search history for two lists, split by the resource column (0 and 1), each returning at
 * most 15 entries ordered by time, newest first.
 */
package com.tn.omg.common.db.service;

import com.tn.omg.common.db.dao.SearchHistoryDao;
import com.tn.omg.common.model.search.SearchHistory;

import java.util.List;

/**
 * 搜索历史记录
 *
 */
public class SearchHistoryService extends BaseService<SearchHistory, Long> {

    public SearchHistoryService(SearchHistoryDao dao) {
        super(dao);
    }

    /**
     * 查询首页的搜索历史
     * @return
     */
    public List<SearchHistory> queryIndexHistory() {
        // limit(15) caps the result; older entries stay stored but are not returned.
        return this.queryBuilder().where(SearchHistoryDao.Properties.Resource.eq(0))
                .orderDesc(SearchHistoryDao.Properties.Time).limit(15).list();
    }

    /**
     * 查询点单界面的搜索历史
     * @return
     */
    public List<SearchHistory> queryOrderHistory() {
        // Same query as queryIndexHistory, but for rows with resource 1.
        return this.queryBuilder().where(SearchHistoryDao.Properties.Resource.eq(1))
                .orderDesc(SearchHistoryDao.Properties.Time).limit(15).list();
    }
}
