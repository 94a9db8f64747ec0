package com.tn.omg.common.debug;

import com.tn.omg.common.constants.SystemConstants;
import com.tn.omg.common.net.Urls;
import com.tn.omg.common.utils.L;

public class DebugUtil {
	
	/**
	 * URL set and log level are both chosen from the same SystemConstants.MODE value.
	 */
	public static void initHost() {
		Urls.initUrls(SystemConstants.MODE);
		L.initLevel(SystemConstants.MODE);
	}
}
