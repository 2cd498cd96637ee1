package com.calldorado.data;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Numbers for which no caller-ID screen is shown. */
public class NoShowItem {
    private final List<String> numbers = new ArrayList<>();

    public List<String> getNumbers() { return numbers; }

    public static NoShowItem fromJson(JSONArray a) {
        NoShowItem n = new NoShowItem();
        for (int i = 0; a != null && i < a.length(); i++) n.numbers.add(a.optString(i));
        return n;
    }

    public static JSONArray toJson(NoShowItem n) { return new JSONArray(n.numbers); }
}
