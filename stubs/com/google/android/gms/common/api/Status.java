// Stand-in for the Google Play services Status: a status code where 0 means success.
package com.google.android.gms.common.api;

public final class Status {

	private final int mStatusCode;

	public Status(final int pStatusCode){
		this.mStatusCode = pStatusCode;
	}

	/**
	 * Only 0 counts as success here; the real Status also takes negative codes.
	 */
	public boolean isSuccess(){
		return this.mStatusCode == 0;
	}
}
