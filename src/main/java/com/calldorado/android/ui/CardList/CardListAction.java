/*
 * Holds one card action as a type/name string pair and turns it into a numeric action code,
 * decided by the name alone. fromJson and toJson move the pair to and from a JSONObject under the
 * keys "type" and "name".
 */
package com.calldorado.android.ui.CardList;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.calldorado.android.DebugLog;

public final class CardListAction implements Serializable {

    public String type = "";
    public String name = "";

    /**
     * Package-private no-argument constructor used by fromJson; both fields stay "" until a JSON
     * key fills them.
     */
    CardListAction() {
    }

    public CardListAction(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Only name picks the code; type is logged but ignored. For example, "maps" gives 320 and
     * "car_block" gives 650, while an unknown or differently cased name gives 0. The match is
     * exact and case-sensitive. A null name throws NullPointerException, because Java's switch on
     * a String dereferences it.
     */
    public final int getActionCode() {

        DebugLog.d("CardListAction", "name = " + name + ",      type = " + type);

        switch (name) {
            case "callinfo":
                return 300;
            case "weather":
                return 310;
            case "maps":
                return 320;
            case "reengagement":
                return 330;
            case "email":
                return 340;
            case "abentry":
                return 350;
            case "ads":
                return 360;
            case "warn":
                return 370;
            case "bannerfree":
                return 380;
            case "helpus":
                return 390;
            case "nativeaction":
                return 400;
            case "carousel":
                return 410;
            case "contactinfo":
                return 420;
            case "greetings":
                return 430;
            case "reminder":
                return 440;
            case "rate":
                return 450;
            case "searchgoogle":
                return 460;
            case "calllog":
                return 480;
            case "news":
                return 490;
            case "nativead":
                return 500;
            case "facts":
                return 510;
            case "car_callback":
                return 600;
            case "car_fastreply":
                return 610;
            case "car_addcontact":
                return 620;
            case "car_sendsms":
                return 630;
            case "car_settings":
                return 640;
            case "car_block":
                return 650;
            case "car_native":
                return 660;
            case "favourite":
                return 670;
            case "no_answer":
                return 680;
            case "search":
                return 690;
            default:
                return 0;
        }
    }

    /**
     * Each key is read in its own try block, so a missing "name" still lets "type" load. Any key
     * that is absent keeps its "" default instead of failing the whole parse.
     */
    protected static CardListAction fromJson(JSONObject jsonObject) {

        CardListAction cardListAction = new CardListAction();
        try {
            cardListAction.type = jsonObject.getString("type");
        } catch (JSONException ignore) {
        }

        try {
            cardListAction.name = jsonObject.getString("name");
        } catch (JSONException ignore) {
        }
        return cardListAction;
    }

    /**
     * Returns a JSONObject representation of CardListAction
     */
    public static JSONObject toJson(CardListAction cardListAction) {

        // A null action yields null rather than an empty JSONObject.
        if (cardListAction == null) {
            return null;
        }

        JSONObject jSonData = new JSONObject();
        try {
            jSonData.put("type", cardListAction.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each put has its own try block, so if writing "type" fails, "name" is still written.
        try {
            jSonData.put("name", cardListAction.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSonData;
    }
}
