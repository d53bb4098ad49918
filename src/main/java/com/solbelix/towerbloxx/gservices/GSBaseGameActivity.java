package com.solbelix.towerbloxx.gservices;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Base game activity that signs the player in to Google Play games services: the client is built in
 * onCreate, connects in onStart and disconnects in onStop. Subclasses hear the outcome through
 * onSignInSucceeded / onSignInFailed.
 */
public abstract class GSBaseGameActivity extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

	private GoogleApiClient mApiClient;

	@Override
	public void onCreate(Bundle pSavedInstanceState){
		super.onCreate(pSavedInstanceState);
		// Built once per onCreate, before onStart, because onStart and beginUserInitiatedSignIn
		// both connect this same client.
		mApiClient = new GoogleApiClient.Builder(this)
			.addApi(Games.API)
			.addScope(Games.SCOPE_GAMES)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.build();
	}

	@Override
	protected void onStart(){
		super.onStart();
		// Connects on every start and disconnects on every stop, so isSignedIn is true only while
		// the activity is started.
		mApiClient.connect();
	}

	@Override
	protected void onStop(){
		super.onStop();
		mApiClient.disconnect();
	}

	public GoogleApiClient getApiClient(){
		return mApiClient;
	}

	public boolean isSignedIn(){
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn(){
		// The outcome arrives later, through onConnected or onConnectionFailed.
		mApiClient.connect();
	}

	@Override
	public void onConnected(Bundle pConnectionHint){
		onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int pCause){
	}

	@Override
	public void onConnectionFailed(ConnectionResult pResult){
		onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
