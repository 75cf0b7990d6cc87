/*
 * Init answer: Msg's result and message plus five strings, token, sessid, qq, phone and fpwd.
 * AppConfig has Token, Sessid and FPWD fields whose names match three of them.
 */
package com.zaldevo.model;

public class InitMsg extends Msg {
	private String token;
	private String sessid;
	private String qq;
	private String phone;
	private String fpwd;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFpwd() {
		return fpwd;
	}

	public void setFpwd(String fpwd) {
		this.fpwd = fpwd;
	}
}
