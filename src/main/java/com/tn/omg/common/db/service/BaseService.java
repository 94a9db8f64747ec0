/*
 * Wraps one greenDAO AbstractDao and forwards single-entity and list operations to it. Each list
 * overload returns at once for a null or empty list; otherwise it uses the DAO's transactional
 * InTx method. Queries are forwarded as they are, whether loading every row, running raw where-SQL
 * with parameters, or returning a QueryBuilder.
 */
package com.tn.omg.common.db.service;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 数据库操作基类：对一个DAO的增删改查
 *
 * @param <T> 实体类
 * @param <K> 主键类型
 */
public class BaseService<T, K> {

    /**
     * The DAO is set once in the constructor, and every method goes through it.
     */
    private AbstractDao<T, K> mDao;

    public BaseService(AbstractDao<T, K> dao) {
        mDao = dao;
    }

    /**
     * 插入一条记录，并把新的主键写回实体
     *
     * @throws android.database.sqlite.SQLiteConstraintException 违反唯一约束时（如同一条推送消息）
     */
    public void save(T item) {
        mDao.insert(item);
    }

    /**
     * 在一个事务中插入多条记录
     */
    public void save(List<T> list) {
        // A null or empty list does nothing, so no transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        mDao.insertInTx(list);
    }

    /**
     * 按主键删除
     */
    public void delete(T item) {
        // The DAO removes the row whose key matches the entity's key.
        mDao.delete(item);
    }

    /**
     * 在一个事务中删除多条记录；null或空列表什么也不做
     */
    public void delete(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mDao.deleteInTx(list);
    }

    /**
     * 按主键更新
     */
    public void update(T item) {
        mDao.update(item);
    }

    /**
     * 在一个事务中更新多条记录
     */
    public void update(List<T> list) {
        // A null or empty list returns without calling the DAO.
        if (list == null || list.isEmpty()) {
            return;
        }
        mDao.updateInTx(list);
    }

    public List<T> queryAll() {
        // Loads every row of the DAO's table into entities.
        return mDao.loadAll();
    }

    /**
     * 按条件查询
     *
     * @param where  跟在"SELECT ... FROM 表 T "后的SQL，如"WHERE T.\"TEXT\" = ?"
     * @param params where中?的值
     */
    public List<T> query(String where, String... params) {
        return mDao.queryRaw(where, params);
    }

    public QueryBuilder<T> queryBuilder() {
        // Hands out a builder from the wrapped DAO, for conditions that query(where) does not
        // cover.
        return mDao.queryBuilder();
    }
}
