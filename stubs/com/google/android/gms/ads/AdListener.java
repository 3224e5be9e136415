// Stand-in for AdMob (Google Mobile Ads), an ad service reached nowhere here: the members SpaMakeUp calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
