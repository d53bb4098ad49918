// Stand-in for the Google Play services ConnectionResult: only carries the error code of a failed connection.
package com.google.android.gms.common;

public class ConnectionResult {

	private final int mErrorCode;

	public ConnectionResult(final int pErrorCode){
		this.mErrorCode = pErrorCode;
	}

	public int getErrorCode(){
		return this.mErrorCode;
	}
}
