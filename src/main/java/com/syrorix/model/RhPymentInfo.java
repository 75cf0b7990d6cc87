/*
 * Adds payself, uid and purl to the fields PaymentInfo already holds. These match the same-named
 * fields of Fgpy, which extends Msg rather than PaymentInfo.
 */
package com.syrorix.model;

import com.zaldevo.model.PaymentInfo;

/** The game's order, with what the platform answered for it. */
public class RhPymentInfo extends PaymentInfo {
	private String payself;
	private String uid;
	private String purl;

	public String getPayself() {
		return payself;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPurl() {
		return purl;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}
