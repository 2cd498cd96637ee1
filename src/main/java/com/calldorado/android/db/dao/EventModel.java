package com.calldorado.android.db.dao;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One user event kept in the SDK's database: a phone call or a spam report, seen from which screen. */
public class EventModel {
    public enum ScreenType {SEARCH, COMPLETED, MISSED, REDIAL, AUTOSUGGEST, UNKNOWN}

    public enum EventType {SPAM, PHONECALL}

    public enum MessageType {UNKNOWN}

    // One format, reached under both names the callers use
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateFormat = DATE_FORMAT;

    final String type, eventType, date, status, phoneNumber;
    final boolean business, incoming, actionTaken;

    /** type: a ScreenType or a MessageType. */
    public EventModel(Enum<?> type, boolean business, boolean incoming, boolean actionTaken, EventType eventType,
                      String date, String status, String phoneNumber) {
        this.type = type.name();
        this.business = business;
        this.incoming = incoming;
        this.actionTaken = actionTaken;
        this.eventType = eventType.name();
        this.date = date;
        this.status = status;
        this.phoneNumber = phoneNumber;
    }
}
