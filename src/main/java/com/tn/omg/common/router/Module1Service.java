/*
 * Contract one module exposes as an ARouter provider, letting other modules call it without its
 * implementation class.
 */
package com.tn.omg.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 大家可以想象模块1的某个信息希望提供给模块2,模块3等调用
 * 这种时候声明一个接口,具体实现放在模块1内部,然后模块1的功能使用当前接口的方式开放出来
 *
 */
public interface Module1Service extends IProvider {

    boolean share();

}
