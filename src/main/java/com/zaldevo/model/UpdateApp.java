/*
 * Update check answer. It holds two booleans, announcemenstatus and newversion, each with a URL
 * string, plus updatecontent text and an updatetype string. The booleans default to false and the
 * strings to null, so an answer that sets none of them reports neither an announcement nor a new
 * version. UpdataDialog takes the same kind of content text and a force flag.
 */
package com.zaldevo.model;

public class UpdateApp extends Msg {
	private boolean announcemenstatus;
	private String announcementurl;
	private String updatecontent;
	private boolean newversion;
	private String versionurl;
	private String updatetype;

	public boolean getAnnouncemenstatus() {
		return announcemenstatus;
	}

	public void setAnnouncemenstatus(boolean announcemenstatus) {
		this.announcemenstatus = announcemenstatus;
	}

	public String getAnnouncementurl() {
		return announcementurl;
	}

	public void setAnnouncementurl(String announcementurl) {
		this.announcementurl = announcementurl;
	}

	public String getUpdatecontent() {
		return updatecontent;
	}

	public void setUpdatecontent(String updatecontent) {
		this.updatecontent = updatecontent;
	}

	public boolean getNewversion() {
		return newversion;
	}

	public void setNewversion(boolean newversion) {
		this.newversion = newversion;
	}

	public String getVersionurl() {
		return versionurl;
	}

	public void setVersionurl(String versionurl) {
		this.versionurl = versionurl;
	}

	public String getUpdatetype() {
		return updatetype;
	}

	public void setUpdatetype(String updatetype) {
		this.updatetype = updatetype;
	}
}
