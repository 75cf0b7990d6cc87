/*
 * Checks that accounts saved through Seference under ACCOUNTS are written by ZaldeVo.saveUserToSd
 * into UserInfo's user file, that no file appears when no account is saved, and two helpers a game
 * calls.
 */
package com.zaldevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syrorix.sdk.JSONUtil;
import com.zaldevo.utils.Seference;
import com.zaldevo.utils.UserInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Saving the accounts to the user file, and the helpers a game calls. */
@RunWith(RobolectricTestRunner.class)
public class SaveAccountsAndHelpersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void savedAccountsAreWrittenToTheUserFile() throws Exception {
		Seference seference = new Seference(context);
		seference.savePreferenceData(Seference.ACCOUNTS, "alice", "pw1:1001");
		// A value may hold colons itself. The test expects it kept whole after the name, as
		// bob:p:w:1002#, so each entry reads name, a colon, the value, then a closing #.
		seference.savePreferenceData(Seference.ACCOUNTS, "bob", "p:w:1002");
		ZaldeVo.saveUserToSd(context);
		String saved = new String(Files.readAllBytes(UserInfo.userFile().toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("alice:pw1:1001#"));
		assertTrue(saved, saved.contains("bob:p:w:1002#"));
	}

	@Test
	public void withNoSavedAccountNoUserFileIsWritten() {
		ZaldeVo.saveUserToSd(context);
		assertFalse(new UserInfo().isFile());
	}

	@Test
	public void callerHelpersLogTheApplicationInitAndWrapOneValueAsJson() {
		ZaldeVo.applicationInit(context);
		// applicationInit is expected to log exactly this text as the first line under the tag rs.
		assertEquals("applicationInit", ShadowLog.getLogsForTag("rs").get(0).msg);
		assertEquals("{\"sid\":\"s-1\"}", JSONUtil.createJSON("sid", "s-1").toString());
	}
}
