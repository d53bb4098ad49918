// Stand-in for the Google Play services PendingResult: a result delivered later, through the main looper, never synchronously.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

	/** Posts the result to pCallback on the main looper. */
	public abstract void setResultCallback(ResultCallback<? super R> pCallback);
}
