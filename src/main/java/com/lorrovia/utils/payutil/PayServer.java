package com.lorrovia.utils.payutil;

/** The billing back end that PayUtilActivity hands the Unity scripts' calls to. */
public abstract class PayServer {

	public abstract String init();

	public abstract String pay(String payID, String backendID, int price, String productDesc, String productName);

	public abstract void exit();

	public abstract void moreGame();

	public abstract boolean isMusicEnabled();

	public abstract void onResume();

	public abstract void onPause();
}
