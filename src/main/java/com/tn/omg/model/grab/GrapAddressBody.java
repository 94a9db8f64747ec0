/*
 * Pairs a record id with a chosen shipping address id when saving a winner's details, and toString
 * prints both values.
 */
package com.tn.omg.model.grab;

import java.io.Serializable;

/**
 * 主要用于中奖人 信息保存使用
 *
 */
public class GrapAddressBody implements Serializable {

	private Long id;
	/**
	 * This field is a primitive, so an unset value reads as 0.
	 */
	private long shippingAddrId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getShippingAddrId() {
		return shippingAddrId;
	}

	public void setShippingAddrId(long shippingAddrId) {
		this.shippingAddrId = shippingAddrId;
	}

	@Override
	public String toString() {
		return "GrapAddressBody{" +
				"id=" + id +
				", shippingAddrId=" + shippingAddrId +
				'}';
	}
}
