// Stand-in for AdMob (Google Mobile Ads), an ad service reached nowhere here: the members SpaMakeUp calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class AdSize {
	/** The width of the screen, 50 dp high, 90 dp on a large screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	int getWidthInPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	int getHeightInPixels(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
		return (int) ((large ? 90 : 50) * metrics.density);
	}
}
