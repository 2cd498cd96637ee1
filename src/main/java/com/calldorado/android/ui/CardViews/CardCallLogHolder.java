/*
 * Holds one call-log entry for a card: caller name, number, call state, duration, and the call
 * time both as epoch milliseconds and as a Date for formatting. Instances are either built empty
 * and filled by setters or built whole by the five-argument constructor.
 */
package com.calldorado.android.ui.CardViews;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import java.sql.Date;

public final  class CardCallLogHolder {
	private String name;
	private int callState;
	private String number;
	private String duration;
	private boolean selected = false;
	private Date date;
	private View viewHolder;
	private long timeMillis = 0;

	public CardCallLogHolder() {

	}

	/**
	 * date is read as epoch milliseconds and kept twice, in date for formatting and in timeMillis
	 * for comparisons.
	 */
	public CardCallLogHolder(String name, int callstate, String number, long date, String length) {
		this.name = name;
		this.callState = callstate;
		this.number = number;
		this.date = new java.sql.Date(date);
		this.timeMillis = date;
		this.duration = length;
	}

	/**
	 * Uses the device's locale and settings for the format; date is set only by the five-argument
	 * constructor, so this needs an instance built that way.
	 */
	public String getDateString(Context context) {
		return android.text.format.DateFormat.getDateFormat(context).format(date);

	}

	public String getTimeString(Context context) {
		return android.text.format.DateFormat.getTimeFormat(context).format(date);

	}

	public long getTimeMillis() {
		return timeMillis;
	}

	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public String getName() {
		return name;
	}

	public int getCallState() {
		return callState;
	}

	public String getNumber() {
		return number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Override
	public String toString() {
		return "CardCallLogHolder{" +
				"name='" + name + '\'' +
				", callState=" + callState +
				", number='" + number + '\'' +
				", duration='" + duration + '\'' +
				", selected=" + selected +
				", date=" + date +
				", viewHolder=" + viewHolder +
				", longDate=" + timeMillis +
				'}';
	}
}
