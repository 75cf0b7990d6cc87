/*
 * Payment answer: Msg's result and message plus payUrl and billno strings, both null until set.
 */
package com.zaldevo.model;

public class PayMsg extends Msg {
	private String payUrl;
	private String billno;

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}
