/*
 * Keeps per-merchant cart rows of dishes and their counts in the local database. Each lookup
 * filters by merchant and by user id: the current user's id when AppContext.getUser_2() is
 * non-null, and 0 otherwise, so the rows of different users stay apart. increaseNum and reduceNum
 * change one dish's count through queryShopDishes, creating the row at count 1 and deleting it
 * when the count is 1 and would drop. addAll replaces a merchant's rows with a new list.
 */
package com.tn.omg.common.db.service;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.db.dao.ShopDishesDao;
import com.tn.omg.common.model.dishes.ShopDishes;
import com.tn.omg.common.utils.L;

import java.util.List;

/**
 * 购物车菜品
 *
 */
public class ShopDishesService extends BaseService<ShopDishes, Long> {

    public ShopDishesService(ShopDishesDao dao) {
        super(dao);
    }

    /**
     * 查询某个商户的菜品
     *
     * @param merchantId
     * @return
     */
    public List<ShopDishes> queryAll(long merchantId) {
        // Selects this merchant's rows for the current user id, or for user id 0 when there is no
        // user.
        StringBuilder sb = new StringBuilder(" WHERE ")
                .append(ShopDishesDao.Properties.MerchantId.columnName)
                .append(" = ").append(merchantId);
        if (AppContext.getUser_2() != null) {
            sb = sb.append(" AND ")
                    .append(ShopDishesDao.Properties.UserId.columnName)
                    .append(" = ").append(AppContext.getUser_2().getId());
        } else {
            sb = sb.append(" AND ")
                    .append(ShopDishesDao.Properties.UserId.columnName)
                    .append(" = ").append(0);
        }

        L.v(sb.toString());
        return this.query(sb.toString(), new String[0]);
    }

    /**
     * 查询某个商户的某个菜品数据
     *
     * @param dishesId
     * @param merchantId
     * @return
     */
    public ShopDishes queryShopDishes(long dishesId, long merchantId) {
        StringBuilder sb = new StringBuilder(" WHERE ")
                .append(ShopDishesDao.Properties.DishesId.columnName)
                .append(" = ").append(dishesId).append(" AND ")
                .append(ShopDishesDao.Properties.MerchantId.columnName)
                .append(" = ").append(merchantId);
        if (AppContext.getUser_2() != null) {
            sb = sb.append(" AND ")
                    .append(ShopDishesDao.Properties.UserId.columnName)
                    .append(" = ").append(AppContext.getUser_2().getId());
        } else {
            sb = sb.append(" AND ")
                    .append(ShopDishesDao.Properties.UserId.columnName)
                    .append(" = ").append(0);
        }
        List<ShopDishes> list = this.query(sb.toString(), new String[0]);
        // If several rows match, only the first one is returned; no match gives null.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    /**
     * 删除某个商户的某个菜品
     *
     * @param dishesId
     * @param merchantId
     */
    public void delete(long dishesId, long merchantId) {
        // Removes only the row that the user-scoped lookup finds; nothing happens when there is
        // none.
        ShopDishes shopDishes = queryShopDishes(dishesId, merchantId);
        if (shopDishes != null) {
            this.delete(shopDishes);
        }
    }

    /**
     * 某个商户菜品的数量加1
     *
     * @param dishesId
     * @param merchantId
     * @return
     */
    public int increaseNum(long dishesId, long merchantId) {
        ShopDishes shopDishes = queryShopDishes(dishesId, merchantId);
        if (shopDishes == null) {
            // The first add creates the row with a count of 1.
            shopDishes = new ShopDishes();
            shopDishes.setDishesId(dishesId);
            shopDishes.setDishesNum(1);
            shopDishes.setMerchantId(merchantId);
            if (AppContext.getUser_2() != null) {
                shopDishes.setUserId(AppContext.getUser_2().getId());
            }
            this.save(shopDishes);
        } else {
            // For an existing row the count goes up by one, for example from 2 to 3, and the new
            // count is returned.
            shopDishes.setDishesNum(shopDishes.getDishesNum() + 1);
            this.update(shopDishes);
        }
        L.v(shopDishes.getDishesId() + "的数量：" + shopDishes.getDishesNum());
        return shopDishes.getDishesNum();
    }

    /**
     * 某个商户菜品的数量减1
     *
     * @param dishesId
     * @param merchantId
     * @return
     */
    public int reduceNum(long dishesId, long merchantId) {
        // Returns the new count, or 0 when there was no row or the row was removed.
        int n = 0;
        ShopDishes shopDishes = queryShopDishes(dishesId, merchantId);
        if (shopDishes != null) {
            L.v("减1前:" + shopDishes.getDishesNum());
            // At a count of 1 the row is deleted instead of being stored with 0, so this method
            // does not leave a dish at count 0.
            if (shopDishes.getDishesNum() == 1) {
                // Deletes through a fresh lookup with the same dish, merchant and user filters,
                // which finds the same row.
                this.delete(dishesId, merchantId);
            } else {
                shopDishes.setDishesNum(shopDishes.getDishesNum() - 1);
                this.update(shopDishes);
                L.v("减1后:" + shopDishes.getDishesNum());
                n = shopDishes.getDishesNum();
            }
        }
        return n;
    }

    /**
     * 清空某个商户的菜品信息
     *
     * @param merchantId
     */
    public void clean(long merchantId) {
        // Removes only the rows of this merchant for the current user id (or user id 0).
        this.delete(queryAll(merchantId));
    }

    /**
     * 存入指定商户的数据
     *
     * @param list
     * @param merchantId
     */
    public void addAll(List<ShopDishes> list, long merchantId) {
        // The merchant's existing rows are cleared first, so the list replaces them instead of
        // being added next to them.
        clean(merchantId);
        for (int i = 0; i < list.size(); i++) {
            // Each item is set to this merchant; the user id is kept as the items already carry
            // it.
            list.get(i).setMerchantId(merchantId);
        }
        this.save(list);
        L.v("数据库全部添加成功：" + list.size());
    }
}
