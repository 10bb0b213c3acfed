package com.lorrovia.utils.payutil;

import android.app.Activity;

import com.lorrovia.utils.payutil.impl.mm.MMServerImpl;
import com.unity3d.player.UnityPlayer;

/** The pay plug-in's start: the game's Unity scripts call these static methods. */
public class PayUtilActivity {

	// The Activity that the billing SDK's calls are made on.
	public static Activity mAppActivity;

	private static MMServerImpl mServer = new MMServerImpl();

	public static String init() {
		mAppActivity = UnityPlayer.currentActivity;
		mServer.loadMigu();
		return mServer.init();
	}

	public static String pay(String payID, String backendID, int price, String productDesc, String productName) {
		return mServer.pay(payID, backendID, price, productDesc, productName);
	}

	public static void exit() {
		mServer.exit();
	}

	public static void moreGame() {
		mServer.moreGame();
	}

	public static boolean isMusicEnabled() {
		return mServer.isMusicEnabled();
	}

	public static void onResume() {
		mServer.onResume();
	}

	public static void onPause() {
		mServer.onPause();
	}
}
