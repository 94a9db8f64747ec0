/*
 * Describes one flash-sale activity for display. It holds the activity id, title and state, a
 * Prize, the user's promotion participation pa plus a list pas, and a merchant. It also holds
 * start, end and claim-deadline times with a system time, an error code and message, and three
 * flags about earlier grabs. All values go through plain accessors with no checks, so hasPa,
 * state, erroce and the timestamps are kept consistent only by the code that fills them.
 */
package com.tn.omg.common.model.grab;

import com.tn.omg.common.model.promotion.Merchant;

import java.io.Serializable;
import java.util.List;

/**
 * 抢购信息
 *
 */
public class GrabInfo implements Serializable{

	private static final long serialVersionUID = -5999584565485655892L;
	/**
	 * 这个的ID是 返回的活动id
	 */
	private long id; //活动ID
    /**
     * 奖品信息
     */
    private Prize prize;
	/**
     * 参与信息
     */
    private com.tn.omg.common.model.promotion.Promotion pa;
    
    /**
     * Independent of pa; setting one neither fills nor clears the other.
     */
    private List<com.tn.omg.common.model.promotion.Promotion> pas;

    private long endTime; //结束时间
	private long startTime;//开始时间
    private long acceptDeedLine;//领取截止时间
    /**
     * Primitive longs default to 0 when never set, so a 0 in any of these time fields cannot be
     * told apart from an unset time.
     */
    private long sysTime;      //当前系统时间
    /**
     * erroce and errmsg are set separately; nothing here derives one from the other, and their
     * commented code lists are not the same.
     */
    private int erroce;//1_抢购不在抢购时间 2_不能抢购自己的商品 3_不能重复参与
    private String errmsg;//1_抢购未开始 2_不能抢购自己的商品 3_不能重复参与 4_库存不足 5_活动已结束
    private String title;//活动名称
    private int merchantCount;//商家数量
    private int state;//活动状态 1_未开始 2_正在进行 3_已经结束
	/**
	 * Stands alone as a boolean; it is not computed from pa or pas.
	 */
	private boolean hasPa;

	private Merchant merchant;
    
    public List<com.tn.omg.common.model.promotion.Promotion> getPas() {
		return pas;
	}

	public void setPas(List<com.tn.omg.common.model.promotion.Promotion> pas) {
		this.pas = pas;
	}

	private String validityComplement;

	/**
	 * The three fields behind these accessors are declared further down; field order has no effect
	 * in Java, and all three default to false.
	 */
	public boolean isRobed() {
		return robed;
	}

	public void setRobed(boolean robed) {
		this.robed = robed;
	}

	public boolean isRobedOnThisDevice() {
		return robedOnThisDevice;
	}

	public void setRobedOnThisDevice(boolean robedOnThisDevice) {
		this.robedOnThisDevice = robedOnThisDevice;
	}

	public boolean isTodayRobedOnOtherDevice() {
		return todayRobedOnOtherDevice;
	}

	public void setTodayRobedOnOtherDevice(boolean todayRobedOnOtherDevice) {
		this.todayRobedOnOtherDevice = todayRobedOnOtherDevice;
	}

	/**注:如果该商品用户已抢,点击商品时无法前往生成二维码,需要弹框提示,请到抢购中奖记录中查看*/
	private boolean robed;// true 代表已经抢到此商品

	/**注:如果该商品用户已抢,点击商品时,直接跳转到商品详情页面*/
	private boolean robedOnThisDevice;//true 代表该设备已经抢了此商品

	/**注:如果该商品用户已抢,点击商品时,需客户端弹框提示"今日已抢过"*/
	private boolean todayRobedOnOtherDevice;//true 代表其他设备已经抢了此商品

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getAcceptDeedLine() {
		return acceptDeedLine;
	}

	public void setAcceptDeedLine(long acceptDeedLine) {
		this.acceptDeedLine = acceptDeedLine;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getErroce() {
		return erroce;
	}

	public void setErroce(int erroce) {
		this.erroce = erroce;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getSysTime() {
		return sysTime;
	}

	public void setSysTime(long sysTime) {
		this.sysTime = sysTime;
	}

	public int getMerchantCount() {
		return merchantCount;
	}

	public void setMerchantCount(int merchantCount) {
		this.merchantCount = merchantCount;
	}

	public boolean isHasPa() {
		return hasPa;
	}

	public void setHasPa(boolean hasPa) {
		this.hasPa = hasPa;
	}

	public Prize getPrize() {
		return prize;
	}

	public void setPrize(Prize prize) {
		this.prize = prize;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public com.tn.omg.common.model.promotion.Promotion getPa() {
		return pa;
	}

	public void setPa(com.tn.omg.common.model.promotion.Promotion pa) {
		this.pa = pa;
	}

	/**
	 * The int default 0 lies outside the listed 1 to 3, so an unset state reads as 0.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getValidityComplement() {
		return validityComplement;
	}

	public void setValidityComplement(String validityComplement) {
		this.validityComplement = validityComplement;
	}
}
