// Stand-in for the Google Play services Scope: an OAuth scope string passed to GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

public final class Scope {

	private final String mScopeUri;

	public Scope(final String pScopeUri){
		this.mScopeUri = pScopeUri;
	}
}
