/*
 * Listens for connectivity-change broadcasts and, when Wi-Fi is connected, requests a stat
 * dispatch labelled "Wifi 2" and then reports it through DispatchUtil.onDispatched.
 */
package com.calldorado.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calldorado.android.DebugLog;
import com.calldorado.util.DispatchUtil;

public class WifiReceiver extends BroadcastReceiver
{
	private static final String TAG = WifiReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent)
	{
		final String action = intent.getAction();

		// A null action fails this equals test, so it is ignored.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
		{
			DebugLog.d(TAG, "CONNECTIVITY_ACTION");
			if (isConnectedViaWifi(context))
			{
				DebugLog.d(TAG, "isConnectedViaWifi");

				StatsCommunicationService.dispatchStatEvent(context, "Wifi 2");
				DispatchUtil.onDispatched(context, TAG);
			}
		}
	}

	/**
	 * Returns false when the ConnectivityManager is unavailable, when there is no Wi-Fi
	 * NetworkInfo, or when Wi-Fi is not connected.
	 */
	private boolean isConnectedViaWifi(Context context)
	{
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = null;
		boolean connected2WIFI = false;

		if (connManager != null)
		{
			mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			connected2WIFI = mWifi != null && mWifi.isConnected();
		}
		DebugLog.d(TAG, "connected2WiFi=" + connected2WIFI);
		return connected2WIFI;
	}
}
