// Stand-in for AdMob (Google Mobile Ads), an ad service reached nowhere here: the members SpaMakeUp calls.
// A shown interstitial is a solid-coloured placeholder dialog.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

public final class InterstitialAd {
	private final Context context;
	private AdListener adListener = null;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest adRequest) {
		adRequest.load(context, new Runnable() {
			public void run() {
				loaded = true;
			}
		}, adListener);
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		new AlertDialog.Builder(context).setTitle("AdMob interstitial").show().getWindow()
				.setBackgroundDrawable(new ColorDrawable(0xFF1565C0));
	}
}
