/*
 * Holds fixed values in nested classes: preference keys, business type codes and the directory for
 * camera and crop pictures.
 */
package com.tn.omg.common.constants;

import com.tn.omg.common.AppContext;

import java.io.File;

/**
 * 常量
 */
public class Constants {

    /**
     * SPUtil 中保存数据用的 key
     */
    public static class IntentExtra {
        // 上次选定的城市，切换城市时用来删除旧城市的推送标签
        public static final String CITY_CACHE = "city_cache";
        // 首页商户列表第一页的缓存信息（MerchantKey）
        public static final String INDEXMERCHANTS = "index_merchants";
    }

    /**
     * 业务类型（评论、支付结果）
     */
    public static class BusinessType {
        // 团购
        public static final Integer GROUP_PURCHASE = 1;
        // 点菜
        public static final Integer DISHES = 2;
        // 支付（买单）
        public static final Integer PAY = 3;
        // 抢购兑奖
        public static final Integer GRAB = 4;
        // 线下付款
        public static final Integer OFFLINE_PAY = 5;
    }

    /**
     * 存储卡
     */
    public static class SDCard {
        /**
         * 拍照、裁剪图片的存放目录：外部存储的缓存目录，没有外部存储时用内部缓存目录
         */
        public static File getCacheDir() {
            File dir = AppContext.getContext().getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is not available, so the app's
            // internal cache directory is used instead, which needs no external storage.
            if (dir == null) {
                dir = AppContext.getContext().getCacheDir();
            }
            return dir;
        }
    }
}
