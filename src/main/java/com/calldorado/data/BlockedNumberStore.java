package com.calldorado.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Numbers the user blocked from the WIC, kept in SharedPreferences. */
public class BlockedNumberStore {
    private final SharedPreferences prefs;
    private Map<String, Object> numbers;

    public BlockedNumberStore(Context context) {
        prefs = context.getSharedPreferences("calldorado.blocked", Context.MODE_PRIVATE);
    }

    public synchronized Map<String, Object> getBlockedNumbers() {
        if (numbers == null) {
            numbers = new HashMap<>();
            for (String n : prefs.getStringSet("numbers", new HashSet<String>())) numbers.put(n, null);
        }
        return numbers;
    }

    public synchronized void save(Map<String, Object> blocked) {
        numbers = blocked;
        prefs.edit().putStringSet("numbers", new HashSet<>(blocked.keySet())).apply();
    }
}
