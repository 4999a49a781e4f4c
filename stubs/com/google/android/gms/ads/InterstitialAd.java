// Stand-in for the ad service's full-screen ad: the ad service is not rebuilt here.
// No ad ever loads, so isLoaded() is always false and the app never reaches show().
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private final Context context;
	private String adUnitId;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
