// Stand-in for AdMob (Google Mobile Ads), an ad service reached nowhere here: the members SpaMakeUp calls.
// A loaded banner is a solid bar of its ad size; until then the view is GONE.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize = null;
	private AdListener adListener = null;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF1565C0);
		setVisibility(GONE);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		adRequest.load(getContext(), new Runnable() {
			public void run() {
				setVisibility(VISIBLE);
			}
		}, adListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
	}
}
