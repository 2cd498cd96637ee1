/*
 * Static helpers that keep small app-wide values in a preferences file named after the package:
 * rating and consent flags, a launch counter, login token, country, and cached news and app lists.
 * Every call fetches the file through AppController.getAppContext(), so that context must be
 * available before any method runs. Writes use apply(), which updates memory at once and saves to
 * disk in the background. Object values are stored as Gson JSON strings.
 */
package messenger.free.video.call.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import messenger.free.video.call.chat.old.models.AppModel;
import messenger.free.video.call.chat.old.models.NewsResponse;
import messenger.free.video.call.chat.pally.common.AppController;

public class SharedPrefs {
    private static final String LOGIN_TOKEN = "token";
    private static final String PERSONALISED = "personalised";
    private static final String CONSENT_SHOWED = "consent_showed";
    private static final String COUNTRY = "country";
    private static final String APP_COUNT = "apps_count";
    private static final String RATED = "rated";
    private static final String NATIVE_AD = "native_ad";
    private static final String APP = "app";
    private static final String NEWS = "news";
    /**
     * The TypeToken keeps the List<AppModel> element type at runtime, so Gson builds AppModel
     * objects rather than generic maps when reading the list back.
     */
    private static final Type APP_TYPE = new TypeToken<List<AppModel>>() {
    }.getType();

    private SharedPrefs() {
    }

    private static SharedPreferences getPrefrences() {
        Context context = AppController.getAppContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static Boolean isRated() {
        return getPrefrences().getBoolean(RATED, false);
    }

    public static void setRated() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putBoolean(RATED, true);
        editor.apply();
    }

    /**
     * True while the counter is 0 or 1. If incrementCount runs once per launch, the first launch
     * sees 1 (true) and the second sees 2 (false).
     */
    public static Boolean isFirstTime() {
        return getAppCount() <= 1;
    }

    public static void incrementCount() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putInt(APP_COUNT, getAppCount() + 1);
        editor.apply();
    }

    public static int getAppCount() {
        return getPrefrences().getInt(APP_COUNT, 0);
    }

    public static String getLoginToken() {
        return getPrefrences().getString(LOGIN_TOKEN, null);
    }

    public static void setLoginToken(String token) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString(LOGIN_TOKEN, token);
        editor.apply();
    }


    /**
     * getCountry and getNewsCountry read the same COUNTRY key and differ only in the default used
     * when nothing is stored: "GLO" here and "us" in getNewsCountry.
     */
    public static String getCountry() {
        return getPrefrences().getString(COUNTRY, "GLO");
    }

    public static void setCountry(String token) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString(COUNTRY, token);
        editor.apply();
    }

    public static String getNewsCountry() {
        return getPrefrences().getString(COUNTRY, "us");
    }

    public static void clearLoginToken() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.remove(LOGIN_TOKEN);
        editor.apply();
    }

    /**
     * This stores false, which switches personalisation off. getPersonalised returns true until
     * this has been called.
     */
    public static void setPersonalised() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putBoolean(PERSONALISED, false);
        editor.apply();
    }

    public static Boolean getPersonalised() {
        return getPrefrences().getBoolean(PERSONALISED, true);
    }

    public static void setConsentDisplayed() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putBoolean(CONSENT_SHOWED, true);
        editor.apply();
    }

    public static Boolean isConsentDisplayed() {
        return getPrefrences().getBoolean(CONSENT_SHOWED, false);
    }

    public static NewsResponse getNews() {
        String news = getPrefrences().getString(NEWS, null);
        // With nothing stored, the string is null and Gson returns null, so callers must handle a
        // missing cache.
        return new Gson().fromJson(news, NewsResponse.class);
    }

    public static void setNews(NewsResponse model) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString(NEWS, new Gson().toJson(model));
        editor.apply();
    }


    public static void setAds(List<AppModel> model) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString(APP, new Gson().toJson(model, APP_TYPE));
        editor.apply();
    }

    public static List<AppModel> getAppAds() {
        Type type = APP_TYPE;
        String arr = getPrefrences().getString(APP, null);
        Gson gson = new Gson();
        // Returns null, not an empty list, when no list has been saved.
        return gson.fromJson(arr, type);
    }
}
