// Stand-in for the Google Play services ConnectionResult: the outcome of a failed connection, which never happens here.
package com.google.android.gms.common;

public class ConnectionResult {
}
