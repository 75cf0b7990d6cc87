/*
 * A bean with a single string field, sid, null until set.
 */
package com.syrorix.model;

public class Fguser {
	private String sid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
