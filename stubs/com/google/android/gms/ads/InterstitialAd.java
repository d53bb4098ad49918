// Stand-in for the Google Play services InterstitialAd: loading marks it loaded at once (no network) and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext){
	}

	public void setAdUnitId(final String pAdUnitId){
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest){
		this.mLoaded = true;
	}

	public boolean isLoaded(){
		return this.mLoaded;
	}

	/** Logs that the ad showed and uses it up; does nothing (but log) when no ad is loaded. */
	public void show(){
		if(!this.mLoaded){
			Log.w(TAG, "Interstitial ad not shown, none loaded: " + this.mAdUnitId);
			return;
		}
		this.mLoaded = false;
		Log.i(TAG, "Interstitial ad shown: " + this.mAdUnitId);
	}
}
