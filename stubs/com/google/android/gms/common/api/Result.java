// Stand-in for the Google Play services Result: the outcome of a PendingResult, with its status.
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
