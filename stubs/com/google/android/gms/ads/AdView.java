// Stand-in for the ad service's banner view: the ad service is not rebuilt here.
// It is a plain View, gone from the layout, that shows nothing; loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, unlike the SDK's ViewGroup.
 */
public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}
}
