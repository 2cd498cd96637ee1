package com.calldorado.data;

import org.json.JSONObject;

/** The user's feature switches. */
public class Setting {
    private static final String[] KEYS = {"wic", "wic_in_contacts", "redial", "redial_in_contacts", "missed_call",
            "missed_call_in_contacts", "completed_call", "completed_call_in_contacts", "unknown_caller",
            "location_enabled", "tutorials_enabled", "notifications_enabled"};
    private final boolean[] v;

    public Setting(boolean wic, boolean wicInContacts, boolean noAnswer, boolean noAnswerInContacts, boolean missedCall,
                   boolean missedCallInContacts, boolean completedCall, boolean completedCallInContacts,
                   boolean unknownCaller, boolean locationEnabled, boolean tutorialsEnabled, boolean notificationsEnabled) {
        v = new boolean[]{wic, wicInContacts, noAnswer, noAnswerInContacts, missedCall, missedCallInContacts,
                completedCall, completedCallInContacts, unknownCaller, locationEnabled, tutorialsEnabled, notificationsEnabled};
    }

    public boolean isWic() { return v[0]; }
    public boolean isWicInContacts() { return v[1]; }
    public boolean isNoAnswer() { return v[2]; }
    public boolean isNoAnswerInContacts() { return v[3]; }
    public boolean isMissedCall() { return v[4]; }
    public boolean isMissedCallInContacts() { return v[5]; }
    public boolean isCompletedCall() { return v[6]; }
    public boolean isCompletedCallInContacts() { return v[7]; }
    public boolean isUnknownCaller() { return v[8]; }
    public boolean isLocationEnabled() { return v[9]; }
    public boolean isTutorialsEnabled() { return v[10]; }
    public boolean isNotificationsEnabled() { return v[11]; }

    /** No caller-ID screen of any kind is on. */
    public boolean isAllDisabled() { return !v[0] && !v[2] && !v[4] && !v[6] && !v[8]; }

    /** Some screen is on for callers in the contacts. */
    public boolean isContactEnabled() { return v[1] || v[3] || v[5] || v[7]; }

    public static Setting fromJson(JSONObject o) {
        boolean[] b = new boolean[KEYS.length];
        for (int i = 0; i < b.length; i++) b[i] = o.optBoolean(KEYS[i], true);
        return new Setting(b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11]);
    }

    public static JSONObject toJson(Setting s) {
        JSONObject o = new JSONObject();
        try { for (int i = 0; i < KEYS.length; i++) o.put(KEYS[i], s.v[i]); } catch (Exception ignored) { }
        return o;
    }
}
