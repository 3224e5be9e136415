// Stand-in for the Chartboost SDK, an ad service reached nowhere here: the members SpaMakeUp calls.
// A shown ad is a solid-coloured placeholder dialog naming its location; the other calls are logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static Activity activity = null;
	private static ChartboostDelegate delegate = null;

	/**
	 * This stub ignores the app ID and signature, whereas the real SDK uses them to identify the
	 * app to its service.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
		Chartboost.activity = null;
	}

	public static void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
	}

	public static void cacheRewardedVideo(String location) {
		Log.i(TAG, "cacheRewardedVideo " + location);
	}

	public static void cacheMoreApps(String location) {
		Log.i(TAG, "cacheMoreApps " + location);
	}

	public static void showInterstitial(final String location) {
		show("Chartboost interstitial", location).setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				delegate.didDismissInterstitial(location);
			}
		});
	}

	public static void showMoreApps(final String location) {
		show("Chartboost more apps", location).setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				delegate.didDismissMoreApps(location);
			}
		});
	}

	private static AlertDialog show(String title, String location) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(location).show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF2E7D32));
		return dialog;
	}
}
