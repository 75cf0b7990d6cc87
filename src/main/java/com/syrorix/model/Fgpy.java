/*
 * Holds an order answer: Msg's result and message plus four strings, uid, orderid, payself and
 * purl, all null until set.
 */
package com.syrorix.model;

import com.zaldevo.model.Msg;

public class Fgpy extends Msg {
	private String uid;
	private String orderid;
	private String payself;
	private String purl;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}
