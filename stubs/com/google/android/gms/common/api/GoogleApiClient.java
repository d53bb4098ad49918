// Stand-in for the Google Play services GoogleApiClient: connect() always signs the player in, one main-looper post later; no network.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

	private final List<ConnectionCallbacks> mConnectionCallbacks;
	private boolean mConnecting;
	private boolean mConnected;

	private GoogleApiClient(final Builder pBuilder){
		this.mConnectionCallbacks = new ArrayList<ConnectionCallbacks>(pBuilder.mConnectionCallbacks);
	}

	/** Posts the sign-in to the main looper; does nothing while already connected or connecting. */
	public void connect(){
		if(this.mConnected || this.mConnecting){
			return;
		}
		this.mConnecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable(){
			@Override
			public void run(){
				// A disconnect() before this ran cancels the sign-in.
				if(!GoogleApiClient.this.mConnecting){
					return;
				}
				GoogleApiClient.this.mConnecting = false;
				GoogleApiClient.this.mConnected = true;
				for(final ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(GoogleApiClient.this.mConnectionCallbacks)){
					callbacks.onConnected(null);
				}
			}
		});
	}

	/** Disconnects at once, and cancels a pending connect. */
	public void disconnect(){
		this.mConnecting = false;
		this.mConnected = false;
	}

	public boolean isConnected(){
		return this.mConnected;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);
		void onConnectionSuspended(int pCause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult pResult);
	}

	/** APIs, scopes and failure listeners are accepted and ignored: connecting never fails here. */
	public static final class Builder {

		private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(final Context pContext){
		}

		public Builder addApi(final Api pApi){
			return this;
		}

		public Builder addScope(final Scope pScope){
			return this;
		}

		public Builder addConnectionCallbacks(final ConnectionCallbacks pCallbacks){
			this.mConnectionCallbacks.add(pCallbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(final OnConnectionFailedListener pListener){
			return this;
		}

		/**
		 * Builds even with no API added, where the real Builder throws.
		 */
		public GoogleApiClient build(){
			return new GoogleApiClient(this);
		}
	}
}
