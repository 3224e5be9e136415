// Stand-in for the house-ad system com.bannerad, an ad service reached nowhere here: the members
// SpaMakeUp calls. The interstitial is a solid-coloured placeholder dialog, shown again every
// repeat time while repeat is on and the activity lives.
package com.bannerad;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

public class WebServiceBannerSystem {
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean portrait = false;
	private boolean repeat = false;
	private int repeatTime = 0;

	public WebServiceBannerSystem(Activity activity) {
		this.activity = activity;
	}

	/** The package the house-ad service is asked about. */
	public String getPackageName() {
		return activity.getPackageName();
	}

	public void initInterstitial() {
		handler.post(new Runnable() {
			public void run() {
				if (activity.isDestroyed())
					return;
				new AlertDialog.Builder(activity).setTitle("House ad")
						.setMessage((portrait ? "Portrait" : "Landscape") + " interstitial for " + getPackageName())
						.show().getWindow().setBackgroundDrawable(new ColorDrawable(0xFF6A1B9A));
				if (repeat)
					handler.postDelayed(this, repeatTime * 1000L);
			}
		});
	}

	public void setInterstitialPortrait() {
		portrait = true;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public void setRepeatTime(int seconds) {
		repeatTime = seconds;
	}
}
