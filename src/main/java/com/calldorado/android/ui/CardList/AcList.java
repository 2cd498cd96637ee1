package com.calldorado.android.ui.CardList;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Server reply: the aftercall's card action groups (JSON array of {"name","actions":[{"type","name"}]}). */
public class AcList implements Serializable {
    private final ArrayList<CardActionGroup> entries = new ArrayList<>();

    public static AcList fromJson(JSONArray json) throws JSONException {
        AcList list = new AcList();
        for (int i = 0; i < json.length(); i++) list.entries.add(CardActionGroup.fromJson(json.getJSONObject(i)));
        return list;
    }

    public static List<CardActionGroup> getEntries(AcList acList) {
        return acList.entries;
    }
}
