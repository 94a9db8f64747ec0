package com.wuxiaolong.module1;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 模块1向外提供的页面，ARouter按路径 "/module1/Module1Fragment" 创建
 */
@Route(path = "/module1/Module1Fragment")
public class Module1Fragment extends Fragment {
}
