/*
 * Wraps the Dynamic DAO with two operations on the master column: loading one page of rows, newest
 * id first, and deleting all matching rows in bulk.
 */
package com.tn.omg.common.db.service;

import com.tn.omg.common.db.dao.DynamicDao;
import com.tn.omg.common.model.show.Dynamic;

import java.util.List;

/**
 * 动态信息
 *
 */
public class DynamicService extends BaseService<Dynamic, Long> {

    public DynamicService(DynamicDao dao) {
        super(dao);
    }
    
    /**
     * 分页查询动态
     * @param master
     * @param pageNo
     * @param pageSize
     * @return
     */
    public List<Dynamic> queryLimit(String master, int pageNo, int pageSize) {
        // Pages count from 1: pageNo 2 with pageSize 10 skips (2 - 1) * 10 = 10 rows and returns
        // up to the next 10, ordered by id descending.
        return queryBuilder().where(DynamicDao.Properties.Master.eq(master))
                .orderDesc(DynamicDao.Properties.Id)
                .offset((pageNo - 1) * pageSize)
                .limit(pageSize).build().list();
    }
    
    /**
     * 通过master删除动态
     * @param master
     */
    public void deleteByMaster(String master) {
        // Runs the delete directly in SQL without detaching entities, so objects already cached in
        // the identity scope for these rows stay there.
        queryBuilder().where(DynamicDao.Properties.Master.eq(master)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
