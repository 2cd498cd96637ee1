package com.calldorado.util;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;

import app.aftercall.BroadcastSender;

public class FabricReporter {
	private final static String TAG = "FabricReporter";

	public static final String FABRIC_EVENT_OPTIN_FULLSCREEN_YES = "optin_fullscreen_yes";
	public static final String FABRIC_EVENT_OPTIN_FULLSCREEN_NO = "optin_fullscreen_no";

	public static final String FABRIC_EVENT_OPTIN_GOOGLE_YES = "optin_google_yes";
	public static final String FABRIC_EVENT_OPTIN_GOOGLE_NO = "optin_google_no";

	public static final String FABRIC_EVENT_PERMISSION_OVERLAY_YES = "permission_overlay_yes";
	public static final String FABRIC_EVENT_PERMISSION_PHONE_YES= "permission_phone_yes";
	public static final String FABRIC_EVENT_PERMISSION_CONTACTS_YES = "permission_contacts_yes";
	public static final String FABRIC_EVENT_PERMISSION_LOCATION_YES = "permission_location_yes";
	public static final String FABRIC_EVENT_PERMISSION_READ_CALL_LOG_YES = "permission_READ_CALL_LOG_yes";

	public static final String FABRIC_EVENT_PERMISSION_OVERLAY_NO = "permission_overlay_no";
	public static final String FABRIC_EVENT_PERMISSION_PHONE_NO= "permission_phone_no";
	public static final String FABRIC_EVENT_PERMISSION_CONTACTS_NO = "permission_contacts_no";
	public static final String FABRIC_EVENT_PERMISSION_LOCATION_NO = "permission_location_no";
	public static final String FABRIC_EVENT_PERMISSION_READ_CALL_LOG_NO = "permission_READ_CALL_LOG_no";


	/**
	 * 	this will broadcast
	 * 	the event name as 'event' extra to the app
	 *  for fabric events
	 */

	public static void broadcastForFabric(Context context, String eventName){
		DebugLog.debug(TAG, "casting event for app! "+eventName.toString());

		Intent broadcastEvent = new Intent();
		broadcastEvent.setAction("fabricReportEvents");
		broadcastEvent.putExtra("event", eventName);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			BroadcastSender.send(context, broadcastEvent);
		} else {
			context.sendBroadcast(broadcastEvent);
		}
	}
}
