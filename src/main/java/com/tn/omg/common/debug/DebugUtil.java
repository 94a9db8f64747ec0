/*
 * Sets base URLs and log level from SystemConstants.MODE, then overrides those URLs with the saved
 * host when one exists.
 */
package com.tn.omg.common.debug;

import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;

public class DebugUtil {
	
	public static void initHost() {
		Urls.initUrls(SystemConstants.MODE);
		L.initLevel(SystemConstants.MODE);
		// 测试模式中选定的数据源（HostAdapter 保存），重启后生效
		HostModel hostModel = SPUtil.getObjFromShare("hostModel", HostModel.class);
		// With nothing saved, the mode's defaults stand.
		if (hostModel != null) {
			Urls.HEAD_URL = hostModel.getHost();
			Urls.HEAD_URL_HTTPS = hostModel.getHttpsHost();
			Urls.HEAD_URL_GRAB = Urls.HEAD_URL_HTTPS;
		}
	}
}
