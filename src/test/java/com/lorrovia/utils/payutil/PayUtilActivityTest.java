/*
 * Drives PayUtilActivity's static calls against the stubbed billing SDK and Unity player, and
 * checks results through the log lines those stubs write under the tags GameInterface and Unity.
 * Each test first sets up the stub game activity, because init reads the activity that its
 * onCreate stores. The After step sets the stub back to unpaid, since its paid flag is static and
 * would carry into later tests.
 */
package com.lorrovia.utils.payutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PayUtilActivityTest {

	private UnityPlayerNativeActivity game;

	@Before
	public void startGame() {
		game = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		assertEquals("初始化完成！", PayUtilActivity.init());
	}

	@After
	public void answerUnpaid() {
		GameInterface.setAnswerPaid(false);
	}

	/**
	 * Returns the newest message for the tag; with no message logged, get(-1) throws.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void initRunsOnUnityActivity() {
		assertSame(game, PayUtilActivity.mAppActivity);
		assertEquals("initializeApp", lastLog("GameInterface"));
	}

	@Test
	public void payNotPaidReachesPayCenter() {
		// The returned string must end with the pay ID.
		assertTrue(PayUtilActivity.pay("7", "001", 100, "desc", "name").endsWith("7"));
		assertEquals("doBilling 001", lastLog("GameInterface"));
		// Only the prefix is checked: the text after the bar is the listener's orderID, which this
		// test does not fix.
		assertTrue(lastLog("Unity").startsWith("PayCenter.PayFail(7|"));
	}

	@Test
	public void payPaidReachesPayCenter() {
		GameInterface.setAnswerPaid(true);
		PayUtilActivity.pay("8", "002", 200, "desc", "name");
		assertTrue(lastLog("Unity").startsWith("PayCenter.PaySuccess(8|"));
	}

	private static void exitAndClick(int button) {
		PayUtilActivity.exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs any work the button click posted before the test asserts on it.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void exitCancelSendsChangeExitState() {
		exitAndClick(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("PayCenter.ChangeExitState(1)", lastLog("Unity"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void exitConfirmFinishesActivity() {
		exitAndClick(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		// Confirming must finish the activity without any Unity message being logged during the
		// test.
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
	}

	@Test
	public void moreGameReachesSdk() {
		PayUtilActivity.moreGame();
		assertEquals("viewMoreGames", lastLog("GameInterface"));
	}
}
