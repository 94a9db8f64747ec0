/*
 * Runs submitted Runnables on one cached thread pool shared by the whole app and created when the
 * class loads; the pool has no upper bound on threads.
 */
package com.tn.omg.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工具类
 */
public class ThreadPoolUtil {

    /**
     * 缓存线程池：空闲线程复用，没有空闲线程时新建，闲置60秒的线程被回收
     */
    private static final ExecutorService cachePool = Executors.newCachedThreadPool();

    /**
     * 在缓存线程池中执行任务（后台线程）
     */
    public static void insertTaskToCatchPool(Runnable task) {
        cachePool.execute(task);
    }
}
