/*
 * Locates and writes one fixed file under the external storage root.
 */
package com.zaldevo.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The user file on external storage, which keeps the accounts beyond an uninstall of the game.
 */
public class UserInfo {

	public static File userFile() {
		return new File(Environment.getExternalStorageDirectory(), "zaldevo/user.txt");
	}

	public boolean isFile() {
		return userFile().isFile();
	}

	/** Writes the four values, one a line, in place of what the file held. */
	public void saveUserInfo(String account, String password, String uid, String userList) {
		File file = userFile();
		// Creates the zaldevo folder when it is missing. Its result is not checked, so a failure
		// shows up as an IOException from the stream.
		file.getParentFile().mkdirs();
		// Opening the stream truncates the file. An IOException is printed and the method returns
		// normally.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write((account + "\n" + password + "\n" + uid + "\n" + userList + "\n").getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
