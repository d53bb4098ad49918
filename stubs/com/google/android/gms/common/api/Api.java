// Stand-in for the Google Play services Api: a named token passed to GoogleApiClient.Builder.addApi.
package com.google.android.gms.common.api;

public final class Api {

	private final String mName;

	public Api(final String pName){
		this.mName = pName;
	}
}
