/*
 * Maps the PayServer operations onto the cmgame billing GameInterface, passing
 * PayUtilActivity.mAppActivity as the host activity each time. pay hands each purchase to a new
 * MMListenerImpl that carries its details.
 */
package com.lorrovia.utils.payutil.impl.mm;

import android.annotation.SuppressLint;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.lorrovia.utils.payutil.PayServer;
import com.lorrovia.utils.payutil.PayUtilActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Random;

@SuppressLint("HandlerLeak") public class MMServerImpl extends PayServer {
	
	private MMListenerImpl mListener;
	
	@Override
	public String init() { 
		GameInterface.initializeApp(PayUtilActivity.mAppActivity);
		return "初始化完成！";
	}
	
	public void loadMigu()
	{
		Log.w("MMServerImpl","Migu library加载+");
		try {
			// Catching UnsatisfiedLinkError keeps the app running when the library is absent, and
			// only the logs report the outcome.
			System.loadLibrary("megjb");
			Log.w("MMServerImpl","咪咕游戏动态库加载完成！");
		} catch (Exception | UnsatisfiedLinkError e){
			Log.w("MMServerImpl","咪咕游戏动态库未加载!");			
			e.printStackTrace();
		}		
		Log.w("MMServerImpl","Migu library加载-");		
	}

	@Override
	public String pay(String payID,String backendID,int price,String productDesc,String productName) {
		String rtn = "支付中..." + payID;
		
		// Each call replaces mListener, and the returned string only says billing has started.
		mListener = new MMListenerImpl();
		mListener.payID = payID;
		mListener.backendID = backendID;
		mListener.price = price;
		mListener.productDesc = productDesc;
		mListener.productName = productName;
		// The order ID is the current milliseconds plus a random 0 to 999 in decimal, so 1000 plus
		// 42 gives "1042".
		mListener.orderID = "" + (System.currentTimeMillis() + new Random().nextInt(1000));
		
		// backendID is the billing code sent to the SDK, while payID is only returned and stored
		// on the listener.
		GameInterface.doBilling(PayUtilActivity.mAppActivity, true, true, backendID, null, mListener);	
        return rtn;
    }


	@Override
	public void exit() {
		GameInterface.exit(PayUtilActivity.mAppActivity, new GameInterface.GameExitCallback() {
					public void onCancelExit() {						
						// A cancelled exit tells the Unity object PayCenter to call
						// ChangeExitState with "1". A confirmed exit sends nothing and closes the game.
						UnityPlayer.UnitySendMessage("PayCenter", "ChangeExitState", "1" );
					}
					public void onConfirmExit() {		
						PayUtilActivity.mAppActivity.finish();
					}
				});		
	}
	
	@Override
	public void moreGame() {	
		GameInterface.viewMoreGames(PayUtilActivity.mAppActivity);
	}

	@Override
	public boolean isMusicEnabled() {
		return true;
	}
	
	@Override
	public void onResume(){
		
	}
	
	@Override
	public void onPause(){		
	}
	
}
