/*
 * Builds request header maps: a signed token under "x-tn-token" and, for service calls, a
 * Base64-encoded JSON of device and location data under "x-app-basic-param". The shorter overloads
 * funnel into getHeader(String, boolean), while the five-argument overload takes place names from
 * its caller instead of the stored location. Both values are rebuilt on each call from what SPUtil
 * holds under "user" and "location".
 */
package com.tn.omg.common.net;

import android.os.Build;

import com.tn.omg.common.AppContext;
import com.tn.omg.common.model.BasicParam;
import com.tn.omg.common.model.MyLocation;
import com.tn.omg.common.model.User;
import com.tn.omg.common.utils.Base64Helper;
import com.tn.omg.common.utils.JsonUtil;
import com.tn.omg.common.utils.JwtUtil;
import com.tn.omg.common.utils.L;
import com.tn.omg.common.utils.SPUtil;
import com.tn.omg.common.utils.SystemUtils;
import com.tn.omg.common.utils.VersionHelper;

import java.util.HashMap;
import java.util.UUID;

public class HeaderHelper {

	public static HashMap<String, String> getHeader() {
		return getHeader(null);
	}

	public static HashMap<String, String> getHeader(String subject) {
		// A non-null subject gets "_omg" before getToken adds its UUID, so "order" becomes
		// "order_omg" plus a UUID; null passes through so getToken builds the subject itself.
		return getHeader(subject != null ? subject + "_omg" : subject, false);
	}

	public static HashMap<String, String> getHeader(boolean isService) {
		return getHeader(null, isService);
	}

	public static HashMap<String, String> getHeader(String subject, boolean isService) {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("x-tn-token", getToken(subject));
		if (isService) {
			hashMap.put("x-app-basic-param", getBasicParam());
			L.v("x-app-basic-param:" + getBasicParam());

		}
		return hashMap;
	}


	/**
	 * 对没有定位获取地址
	 */
	public static HashMap<String, String> getHeader(String subject, boolean isService, String provice, String city, String region) {
		// Unlike getHeader(String), this passes subject to getToken with no "_omg" suffix.
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("x-tn-token", getToken(subject));
		if (isService) {
			hashMap.put("x-app-basic-param", getBasicParamNoLocation(provice, city, region));
			L.v("x-app-basic-param:" + hashMap.get("x-app-basic-param"));

		}
		return hashMap;
	}


	/**
	 * 获取token
	 */
	private static String getToken(String subject) {
		// A random UUID is appended to a given subject, so each call signs a different subject.
		if (subject != null) {
			subject += UUID.randomUUID();
		}
		// Stays "" when no user is stored or signing throws, so the header gets an empty value,
		// not null.
		String token = "";
		User user = SPUtil.getObjFromShare("user", User.class);
		if (user != null) {
			long timeMillis = System.currentTimeMillis();
			try {
				if (subject == null) {
					// With no subject, the user id and millisecond clock form it: id 42 at 1234 ms
					// gives "42.1234".
					subject = user.getId() + "." + timeMillis;
				}
				// Claims are parsed from the stored token with the user's key and re-signed; the
				// last argument is the local clock shifted by the stored time difference.
				token = JwtUtil.createJWT(subject, user.getJwtKey(), JwtUtil.parseJWT(user.getJwtKey(), user.getToken())
						, user.getTimeDValue() + timeMillis);
			} catch (Exception e) {
				L.e(e.getMessage());
				token = "";
			}
		}
		return token;
	}


	/**
	 * 获取设置基本参数
	 */
	private static String getBasicParam() {
		BasicParam basicParam = new BasicParam();
		String deviceId = SystemUtils.getDeviceIdUUID(AppContext.getApplication());
		basicParam.setDeviceType(1);
		basicParam.setAppVersion(VersionHelper.getVersionName(AppContext.getApplication()));
		basicParam.setDeviceId(deviceId);
		basicParam.setOpOrigin("android");
		basicParam.setModels(android.os.Build.MODEL);
		basicParam.setSdkCode(Build.VERSION.SDK_INT);
		basicParam.setSdkName(Build.VERSION.RELEASE);
		basicParam.setCpu(android.os.Build.CPU_ABI);

		// Location fields are filled only if a location was stored; otherwise they keep
		// BasicParam's defaults.
		MyLocation myLocation = SPUtil.getObjFromShare("location", MyLocation.class);
		if (myLocation != null) {
			basicParam.setProvince(myLocation.getProvince());
			basicParam.setCity(myLocation.getCityName());
			basicParam.setDistrict(myLocation.getRegion());
			basicParam.setLat(myLocation.getLatitude());
			basicParam.setLng(myLocation.getLongitude());
			basicParam.setLocation(myLocation.getAddress());
		}
		L.v(JsonUtil.toJson(basicParam));
		// The character class strips whitespace, including line breaks an encoder may insert, and
		// '*', so the header value stays on one line.
		return Base64Helper.getBase64(JsonUtil.toJson(basicParam)).replaceAll("[\\s*\t\n\r]", "");
	}

	private static String getBasicParamNoLocation(String provice, String city, String region) {
		BasicParam basicParam = new BasicParam();
		String deviceId = SystemUtils.getDeviceIdUUID(AppContext.getApplication());
		basicParam.setDeviceType(1);
		basicParam.setAppVersion(VersionHelper.getVersionName(AppContext.getApplication()));
		basicParam.setDeviceId(deviceId);
		basicParam.setOpOrigin("android");
		basicParam.setModels(android.os.Build.MODEL);
		basicParam.setSdkCode(Build.VERSION.SDK_INT);
		basicParam.setSdkName(Build.VERSION.RELEASE);
		basicParam.setCpu(android.os.Build.CPU_ABI);

		basicParam.setProvince(provice);
		basicParam.setCity(city);
		basicParam.setDistrict(region);
		// Plain concatenation with no separator: "A", "B", "C" give "ABC", and a null argument
		// becomes the text "null".
		basicParam.setLocation(provice + city + region);
		L.v(JsonUtil.toJson(basicParam));
		return Base64Helper.getBase64(JsonUtil.toJson(basicParam)).replaceAll("[\\s*\t\n\r]", "");
	}
}
