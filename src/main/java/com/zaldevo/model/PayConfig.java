/*
 * Payment configuration answer: three long values, glod, money and rate, plus a list of PayData
 * entries. The numbers default to 0, and the list stays null until set.
 */
package com.zaldevo.model;

import java.util.List;

public class PayConfig extends Msg {
	private long glod;
	private long money;
	private long rate;
	private List<PayData> paylist;

	public long getGlod() {
		return glod;
	}

	public void setGlod(long glod) {
		this.glod = glod;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getRate() {
		return rate;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	public List<PayData> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<PayData> paylist) {
		this.paylist = paylist;
	}
}
