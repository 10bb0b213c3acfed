package com.lorrovia.utils.payutil.impl.mm;

import cn.cmgame.billing.api.GameInterface;

import com.unity3d.player.UnityPlayer;

/** Takes one purchase's result from the billing SDK and reports it to the Unity object PayCenter. */
public class MMListenerImpl implements GameInterface.IPayCallback {

	public String payID;
	public String backendID;
	public int price;
	public String productDesc;
	public String productName;
	public String orderID;

	@Override
	public void onResult(int resultCode, String billingIndex) {
		String method = resultCode == GameInterface.IPayCallback.PAID ? "PaySuccess" : "PayFail";
		UnityPlayer.UnitySendMessage("PayCenter", method, payID + "|" + orderID);
	}
}
