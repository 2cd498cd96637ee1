/*
 * Holds a named, ordered group of card actions and converts it to and from org.json objects.
 * Parsing never throws: each missing or malformed field simply leaves its default in place.
 * Serializing writes the name and then each action through its own toJson.
 */
package com.calldorado.android.ui.CardList;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CardActionGroup implements Serializable {

    /**
     * "search" is the name kept when the JSON has no "name" key.
     */
    private String name = "search";
    private ArrayList<CardListAction> actions = new ArrayList<>();

    protected static CardActionGroup fromJson(JSONObject jsonObject) {

        CardActionGroup cardActionGroup = new CardActionGroup();
        try {
            cardActionGroup.name = jsonObject.getString("name");
        } catch (JSONException ignore) {

        }
        // The new list replaces the default only after every element has parsed. If "actions" is
        // missing, or any entry is not an object, the exception skips the assignment and the group
        // keeps an empty list. Any partly built list is discarded.
        try {
            JSONArray arr = jsonObject.getJSONArray("actions");

            ArrayList<CardListAction> cardListActionArray = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {

                cardListActionArray.add(CardListAction.fromJson(arr.getJSONObject(i)));
            }
            cardActionGroup.actions = cardListActionArray;
        } catch (JSONException ignore) {

        }

        return cardActionGroup;
    }

    /**
     * Returns a JSONObject representation of CardActionGroup
     */
    public static JSONObject toJson(CardActionGroup cardActionGroup) {

        // A null group yields null rather than an empty object.
        if (cardActionGroup == null) return null;
        JSONObject jSondata = new JSONObject();
        try {

            jSondata.put("name", cardActionGroup.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONArray jSonArr = new JSONArray();
        for (CardListAction cardListAction : cardActionGroup.actions) {

            jSonArr.put(CardListAction.toJson(cardListAction));
        }

        try {
            jSondata.put("actions", jSonArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jSondata;
    }
}
