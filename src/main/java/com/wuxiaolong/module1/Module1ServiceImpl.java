/*
 * Module 1's implementation of Module1Service registered with ARouter: share always returns true,
 * and init does nothing.
 */
package com.wuxiaolong.module1;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tn.omg.common.router.Module1Service;

/**
 * Module1Service 在模块1内部的实现，其他模块通过 ARouter 按接口找到它
 */
@Route(path = "/module1/Module1ServiceImpl")
public class Module1ServiceImpl implements Module1Service {

	@Override
	public boolean share() {
		return true;
	}

	@Override
	public void init(Context context) {
	}
}
