/*
 * Decides whether to show a call-log card for one phone number and, if so, which call record backs
 * it. refreshCards first applies a 300-minute cooldown and a skip counter kept in the shared
 * ClientConfig. It then reads the last seven days of the device call log for the number into two
 * lists and hands off to findRepeatedCaller, which looks for a name with five outgoing-or-missed
 * calls and five incoming ones. The chosen record stays in currentCard for getCurrentCard. The
 * config's shown time, shown count and timeout flag carry state from one refresh to the next.
 */
package com.calldorado.android.ui.CardViews;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CallLogCardManager {

	private final static  String logTag = CallLogCardManager.class.getSimpleName();
	/**
	 * Filled by refreshCards with outgoing calls plus missed and rejected calls, newest first;
	 * cleared and refilled on each refresh that gets past the cooldown.
	 */
	private ArrayList<CardCallLogHolder> outgoingCalls = new ArrayList<>();
	private ArrayList<CardCallLogHolder> incomingCalls = new ArrayList<>();
	private Context context;
	private String number = "";
	/**
	 * Copied from the config in refreshCards, then changed and written back by both methods, so
	 * findRepeatedCaller relies on refreshCards having loaded it first.
	 */
	private int shownCount;
	private ClientConfig config;
	private boolean showAfterCall;
	/**
	 * Null until findRepeatedCaller picks a record; a later refresh that finds none leaves the
	 * previous card in place.
	 */
	private CardCallLogHolder currentCard;

	public CallLogCardManager(Context context, String phoneNumber, boolean showAfterCall) {
		this.context = context;
		this.number = phoneNumber;
		this.showAfterCall = showAfterCall;
		config = CalldoradoApplication.getInstance(context).getClientConfig();

	}

	public CardCallLogHolder getCurrentCard() {
		return currentCard;
	}

	/**
	 * Returns true only when findRepeatedCaller picks a card. It returns false without touching
	 * the call log while the last card is at most 300 minutes old, and false after the query while
	 * the skip counter is running.
	 */
	public boolean refreshCards() {
		long timeout = config.getCallLogCardShownTime();

		// The stored value is the time the last card was shown, and 0 skips the check. A card
		// shown 240 minutes ago gives 240 <= 300, so this returns false.
		if (timeout > 0 && isWithinMinutes(Calendar.getInstance().getTimeInMillis(), timeout, 300)) {
			return false;
		}
		if (outgoingCalls != null) {
			outgoingCalls.clear();
		}
		if (incomingCalls != null) {
			incomingCalls.clear();
		}

		String[] PROJECTION = new String[]{
				CallLog.Calls._ID,
				CallLog.Calls.CACHED_NAME,
				CallLog.Calls.DATE,
				CallLog.Calls.TYPE
		};


		Calendar c = Calendar.getInstance();
		String fromDate = String.valueOf(c.getTimeInMillis());

		// toDate holds the earlier bound, seven days back, and goes first in selectionArgs, so the
		// BETWEEN runs from a week ago up to now.
		c.add(Calendar.DAY_OF_YEAR, -7);
		String toDate = String.valueOf(c.getTimeInMillis());

		String number = this.number;
		DebugLog.log(logTag, "fromDate = " + fromDate + "toDate = " + toDate);

		ContentResolver resolver = context.getContentResolver();

		// calls of the last 7 days with this number
		String[] selectionArgs = new String[]{toDate, fromDate, number};


		// Only rows whose NUMBER equals the string exactly are returned, newest first, so the
		// incoming record later chosen as the card is the fifth newest for its name.
		Cursor cursor = resolver.query(
				CallLog.Calls.CONTENT_URI, PROJECTION,
				CallLog.Calls.DATE + " BETWEEN ? AND ? AND " + CallLog.Calls.NUMBER + " = ?",
				selectionArgs, android.provider.CallLog.Calls.DATE + " DESC");
		if (cursor != null) {
			DebugLog.log(logTag, "Cursor not null");
			int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
			int name = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
			int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
			if (cursor.moveToFirst()) {
				do {
					int callTypeCode = cursor.getInt(typeIndex);
					int callDirection = 0;

					// Outgoing maps to 2, incoming to 1, missed and rejected to 3; any other type
					// stays 0 and the row is added to neither list below.
					switch (callTypeCode) {
						case CallLog.Calls.OUTGOING_TYPE:
							callDirection = 2;
							break;

						case CallLog.Calls.INCOMING_TYPE:
							callDirection = 1;
							break;

						case CallLog.Calls.MISSED_TYPE:
						case CallLog.Calls.REJECTED_TYPE:
							callDirection = 3;
							break;

						default:
							break;

					}
					String nameString = cursor.getString(name);
					// An empty name is never counted toward a card in findRepeatedCaller, though a
					// recent call with it can still be banned.
					if (nameString == null) {
						nameString = "";
					}

					CardCallLogHolder cardCallLogHolder = new CardCallLogHolder();
					cardCallLogHolder.setName(nameString);
					// Every holder gets the queried number, which matches each row by the query's
					// selection.
					cardCallLogHolder.setNumber(number);
					cardCallLogHolder.setTimeMillis(cursor.getLong(dateIndex));
					DebugLog.logDebug(logTag, "cardCallLogHolder=" + cardCallLogHolder.toString());

					if (callDirection == 2 || callDirection == 3) {
						outgoingCalls.add(cardCallLogHolder);
					} else if (callDirection == 1) {
						incomingCalls.add(cardCallLogHolder);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();

		}
		DebugLog.log(logTag, "outgoingCalls size = " + outgoingCalls.size());
		DebugLog.log(logTag, "incomingCalls size = " + incomingCalls.size());
		shownCount = config.getCallLogCardShownCount();

		DebugLog.log(logTag, "shownCount = " + shownCount);

		// Worked example: after two cards the flag is set. The next refresh turns 2 into 1, and
		// the one after turns 1 into 0 and clears the flag, so two refreshes return false before
		// findRepeatedCaller runs again.
		if (shownCount >= 2) {
			config.setCallLogCardTimeout(true);
		}

		if (config.isCallLogCardTimeout()) {
			DebugLog.log(logTag, "Timeout ");
			shownCount--;
			DebugLog.log(logTag, "shownCount in timeout = " + shownCount);
			if (shownCount == 0) {
				config.setCallLogCardTimeout(false);

			}
			config.setCallLogCardShownCount(shownCount);
			return false;
		} else {
			return findRepeatedCaller();
		}


	}

	/**
	 * Needs at least five calls in each list. Outgoing-list names with a call no more than about
	 * an hour old are banned; any other non-empty name reaches needCardNames at its fifth call.
	 * Among incoming calls for those names, the fifth one becomes currentCard, and the shown time
	 * and incremented count are saved; only the first name to reach five wins. Without a card the
	 * stored shown count is reset to 0.
	 */
	private boolean findRepeatedCaller() {
		boolean shouldShowCard = false;

		HashMap<String, Integer> outgoingCallsCount = new HashMap<>();
		HashMap<String, Integer> incommingCallsCount = new HashMap<>();
		List<String> bannedNames = new ArrayList<>();
		List<String> needCardNames = new ArrayList<>();
		if (incomingCalls.size() >= 5 && outgoingCalls.size() >= 5) {
			for (CardCallLogHolder outgoingCall : outgoingCalls) {

				// isWithinMinutes truncates to whole minutes, so a call 60 minutes 59 seconds ago
				// still bans the name; once banned, a name is not counted again in this pass.
				if (outgoingCall.getTimeMillis() > 0 && isWithinMinutes(Calendar.getInstance().getTimeInMillis(), outgoingCall.getTimeMillis(), 60)) {
					DebugLog.log(logTag, " Banned = " + outgoingCall.getName());
					if (!bannedNames.contains(outgoingCall.getName())) {
						if (needCardNames.contains(outgoingCall.getName())) {
							needCardNames.remove(outgoingCall.getName());
						}
						if (outgoingCallsCount.containsKey(outgoingCall.getName())) {
							outgoingCallsCount.remove(outgoingCall.getName());
						}
						bannedNames.add(outgoingCall.getName());
					}
				} else if (outgoingCall.getName() != null && !outgoingCall.getName().isEmpty()) {
					if (!bannedNames.contains(outgoingCall.getName())) {

						if (outgoingCallsCount.containsKey(outgoingCall.getName())) {
							int count = outgoingCallsCount.get(outgoingCall.getName());
							outgoingCallsCount.put(outgoingCall.getName(), count + 1);
							// Exact equality adds the name once, at its fifth call; later calls
							// keep counting but never add it again.
							if (count + 1 == 5) {
								needCardNames.add(outgoingCall.getName());

							}
						} else {

							outgoingCallsCount.put(outgoingCall.getName(), 1);
						}
					}
				}


			}
			if (needCardNames.size() > 0) {
				for (CardCallLogHolder incomingCall : incomingCalls) {

					if (incomingCall.getName() != null && !incomingCall.getName().isEmpty() && needCardNames.contains(incomingCall.getName())) {
						if (incommingCallsCount.containsKey(incomingCall.getName())) {
							int count = incommingCallsCount.get(incomingCall.getName());
							incommingCallsCount.put(incomingCall.getName(), count + 1);
							if (!shouldShowCard) {
								if (count + 1 == 5) {
									currentCard = incomingCall;
									shouldShowCard = true;
									config.setCallLogCardShownTime(Calendar.getInstance().getTimeInMillis());
									shownCount++;
									config.setCallLogCardShownCount(shownCount);
								}
							}
						} else {
							// The first incoming call for a name stores 1, so count + 1 == 5 is
							// reached on the fifth one seen.
							incommingCallsCount.put(incomingCall.getName(), 1);
						}

					}
				}

			}

		}
		if (!shouldShowCard) {
			config.setCallLogCardShownCount(0);
		}
		return shouldShowCard;

	}

	/**
	 * True when timeNow - timeSaved, cut to whole minutes by integer division, is at most minutes.
	 * With 300, a gap of 300 min 40 s gives 300 and true, while 301 min gives false; a saved time
	 * in the future gives a negative gap and also true.
	 */
	private static boolean isWithinMinutes(long timeNow, long timeSaved, int minutes) {
		long now = Calendar.getInstance().getTimeInMillis();

		long diff = timeNow - timeSaved;
		long min = diff / (1000 * 60);
		return min <= minutes;

	}


}
