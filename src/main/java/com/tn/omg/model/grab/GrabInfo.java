/*
 * Carries what the client needs about one grab activity: the Activity record, string arrays of
 * goods and merchant pictures, a system time value, and three flags about earlier grabs by this
 * user or device. Each field has only a plain getter and setter, so nothing is checked or derived,
 * and the arrays are stored and handed back as the same references.
 */
package com.tn.omg.model.grab;

public class GrabInfo {

	private Activity activity;//活动信息
	private String[] goodsPics;//商品图片
	private String[] merchantPics;//商家图片
	private long sysCurrentTime;//当前系统时间
	private boolean isRobed;//该用户是否已经抢购了
	private boolean isRobedThisActivieOnThisDevice;//本机是否已抢购本该活动的商品
	private boolean isTodayRobedOnOtherDevice;//是否已在其他终端参与本商品抢购

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public String[] getGoodsPics() {
		return goodsPics;
	}

	public void setGoodsPics(String[] goodsPics) {
		this.goodsPics = goodsPics;
	}

	public String[] getMerchantPics() {
		return merchantPics;
	}

	public void setMerchantPics(String[] merchantPics) {
		this.merchantPics = merchantPics;
	}

	public long getSysCurrentTime() {
		return sysCurrentTime;
	}

	public void setSysCurrentTime(long sysCurrentTime) {
		this.sysCurrentTime = sysCurrentTime;
	}

	public boolean isRobed() {
		return isRobed;
	}

	/**
	 * The accessors drop the is prefix, so bean mapping names this property robed.
	 */
	public void setRobed(boolean isRobed) {
		this.isRobed = isRobed;
	}

	public boolean isRobedThisActivieOnThisDevice() {
		return isRobedThisActivieOnThisDevice;
	}

	public void setRobedThisActivieOnThisDevice(
			boolean isRobedThisActivieOnThisDevice) {
		this.isRobedThisActivieOnThisDevice = isRobedThisActivieOnThisDevice;
	}

	public boolean isTodayRobedOnOtherDevice() {
		return isTodayRobedOnOtherDevice;
	}

	public void setTodayRobedOnOtherDevice(boolean isTodayRobedOnOtherDevice) {
		this.isTodayRobedOnOtherDevice = isTodayRobedOnOtherDevice;
	}

}
