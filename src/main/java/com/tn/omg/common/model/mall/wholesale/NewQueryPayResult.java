/*
 * Response for a pay-result query once an order is paid: an int pay result, an int about creating
 * a group order, a remark, the products, the group view and share data. References are stored as
 * given, so the list returned by getProductList is the same list passed to setProductList, and
 * changes through either show in both. Unlike the Serializable views beside it, this class does
 * not implement Serializable.
 */
package com.tn.omg.common.model.mall.wholesale;

import java.util.List;

/***
 * 用户创建订单完成支付  查询支付结果返回参数
 * **/
public class NewQueryPayResult {
	/**
	 * An instance built without calling setPayResult reports 0 here.
	 */
	private int payResult;
	private int canCreatePinOrder;
	private String groupRemark;
	private List<PayResultProductList> productList;
	private OrderActivityGroupView orderActivityGroupView;
	
	private ShareView shareView;
	
	public int getPayResult() {
		return payResult;
	}
	public void setPayResult(int payResult) {
		this.payResult = payResult;
	}

	public String getGroupRemark() {
		return groupRemark;
	}
	public void setGroupRemark(String groupRemark) {
		this.groupRemark = groupRemark;
	}
	public List<PayResultProductList> getProductList() {
		return productList;
	}
	public void setProductList(List<PayResultProductList> productList) {
		this.productList = productList;
	}
	public OrderActivityGroupView getOrderActivityGroupView() {
		return orderActivityGroupView;
	}
	public void setOrderActivityGroupView(
			OrderActivityGroupView orderActivityGroupView) {
		this.orderActivityGroupView = orderActivityGroupView;
	}
	public ShareView getShareView() {
		return shareView;
	}
	public void setShareView(ShareView shareView) {
		this.shareView = shareView;
	}
	public int getCanCreatePinOrder() {
		return canCreatePinOrder;
	}
	public void setCanCreatePinOrder(int canCreatePinOrder) {
		this.canCreatePinOrder = canCreatePinOrder;
	}
	
}
