// Stand-in for the Unity engine's UnityPlayer: the engine can't be had here.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	// The engine would call the method on the scripts' object; the stand-in logs the message.
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}
