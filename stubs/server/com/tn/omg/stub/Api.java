package com.tn.omg.stub;

/**
 * 替身后端的一个区（core、account、index、merchant、grab、mall、order、point……）的接口：
 * 一个类，构造时拿到 Store，在 routes 里登记自己的路径；再在 StubServer.AREAS 加一行。
 */
public interface Api {

    void routes(Router r);
}
