// Stand-in for the Google Play services AdRequest: an empty request object; no targeting, no network.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest(){
	}

	public static final class Builder {
		public Builder(){
		}

		public AdRequest build(){
			return new AdRequest();
		}
	}
}
