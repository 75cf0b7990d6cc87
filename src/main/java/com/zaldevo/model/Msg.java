/*
 * Base of InitMsg, LoginMessage, PayConfig, PayMsg, UpdateApp and Fgpy. result defaults to false,
 * so an answer that never sets it reports false.
 */
package com.zaldevo.model;

/** What every answer of the platform server carries. */
public class Msg {
	private boolean result;
	private String msg;

	public boolean getResult() {
		return result;
	}

	/** The same as getResult, as InitMsg's and Fgpy's callers read it. */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
