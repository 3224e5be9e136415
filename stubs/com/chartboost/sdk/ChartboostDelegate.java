// Stand-in for the Chartboost SDK, an ad service reached nowhere here: the members SpaMakeUp calls.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didDismissInterstitial(String location) {
	}

	public void didDismissRewardedVideo(String location) {
	}

	public void didDismissMoreApps(String location) {
	}
}
