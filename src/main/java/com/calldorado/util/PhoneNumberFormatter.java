package com.calldorado.util;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class PhoneNumberFormatter {
    private static final List<String> EMERGENCY = Arrays.asList("112", "911", "999", "000", "08", "110", "118", "119", "100", "101", "102", "108");

    public static int getCallState(Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) return TelephonyManager.CALL_STATE_RINGING;
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) return TelephonyManager.CALL_STATE_OFFHOOK;
        return TelephonyManager.CALL_STATE_IDLE;
    }

    public static String stateToString(int state) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING: return "RINGING";
            case TelephonyManager.CALL_STATE_OFFHOOK: return "OFFHOOK";
            default: return "IDLE";
        }
    }

    /** A call begins: the phone leaves the idle state. */
    public static boolean isNewCall(int previousState, int currentState) {
        return previousState == TelephonyManager.CALL_STATE_IDLE && currentState != TelephonyManager.CALL_STATE_IDLE;
    }

    /** First broadcast of a new state (a repeated state is the second broadcast, carrying the number). */
    public static boolean isFirstBroadcast(int previousState, int currentState) {
        return isStateChanged(previousState, currentState);
    }

    /** The call ended: the phone came back to idle. */
    public static boolean isIdle(int previousState, int currentState) {
        return currentState == TelephonyManager.CALL_STATE_IDLE && previousState != TelephonyManager.CALL_STATE_IDLE;
    }

    public static boolean isStateChanged(int previousState, int currentState) {
        return previousState != currentState;
    }

    public static String describeExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return "{}";
        StringBuilder sb = new StringBuilder("{");
        for (String key : extras.keySet()) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(key).append('=').append(extras.get(key));
        }
        return sb.append('}').toString();
    }

    public static String trimNumber(String number) {
        return number == null ? null : number.replaceAll("\\s", "");
    }

    public static String removeDashes(String number) {
        return number == null ? null : number.replace("-", "");
    }

    /** Keeps a leading '+' and the digits. */
    public static String normalizeNumber(String number) {
        if (number == null) return null;
        String digits = number.replaceAll("[^0-9]", "");
        return number.trim().startsWith("+") ? "+" + digits : digits;
    }

    public static boolean isValidNumber(String number) {
        return number != null && number.replaceAll("[^0-9]", "").length() >= 3;
    }

    public static boolean isEmergencyNumber(String countryIso, String number) {
        return number != null && EMERGENCY.contains(normalizeNumber(number));
    }
}
