/*
 * Module 1's main screen, opened by its ARouter path. onCreate only sets the content view through
 * data binding and keeps the binding.
 */
package com.wuxiaolong.module1;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tn.omg.common.activity.BaseActivity;
import com.wuxiaolong.module1.databinding.Module1ActivityMainBinding;

/**
 * 模块1的主页面，ARouter按路径 "/module1/MainActivity" 打开
 */
@Route(path = "/module1/MainActivity")
public class MainActivity extends BaseActivity {

	Module1ActivityMainBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate; it inflates the layout and sets it as the content view.
		binding = DataBindingUtil.setContentView(this, R.layout.module1_activity_main);
	}
}
