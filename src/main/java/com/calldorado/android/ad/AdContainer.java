/*
 * Keeps the banner placement id and the ad zone list, each cached in a field and saved in one
 * private SharedPreferences file under the keys "bpid" and "adZones". The getters load from
 * preferences only while their field is null, and the id falls back to "0" when nothing is stored.
 * Each value has its own lock, so updates to one never wait on the other. getContainerJson builds
 * a reply from the stored id, the "adProfiles" string and the zones. reloadAdZoneList replaces the
 * cached list from preferences no matter what it currently holds.
 */
package com.calldorado.android.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.android.DebugLog;
import com.calldorado.data.AdZoneList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdContainer {

    private static final String logTag = AdContainer.class.getSimpleName();

    /**
     * Every preference read and write goes through this context, so it must not be null.
     */
    private Context context = null;
    private String bannerPlacementId = null;
    private final Object bannerPlacementIdLock = new Object();
    private final Object zoneListLock = new Object();
    private AdZoneList adZoneList = null;

    public AdContainer(Context context) {
        this.context = context;
    }

    /**
     * sets the bannerPlacementId ("bpid") from the given JSON object.
     *
     * @param adSettings object holding the "bpid" value
     */
    public final void setBannerPlacementIdFromJson(JSONObject adSettings) {
        // If "bpid" is missing, the exception is only printed and null is passed on, which is
        // stored as "". The getter later maps that to "0".
        String bpid = null;
        try {
            bpid = adSettings.getString("bpid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBannerPlacementId(bpid);
        DebugLog.debug(logTag, "bpid = " + String.valueOf(bpid));
    }

    /**
     * composes a JSON object from the internal configuration
     *
     * @return the composed JSONObject
     */
    public final JSONObject getContainerJson() {
        JSONObject result = new JSONObject();
        SharedPreferences prefs = context.getSharedPreferences("calldorado.banners",
                Context.MODE_PRIVATE);
        try {
            result.put("ret", 0);
            //append bpid (BannerPlacementId)
            result.put("bpid", getBannerPlacementId());

            /* if there are profiles, that have been stored, use them */
            String al = prefs.getString("adProfiles", "");
            // If a stored string is not a valid JSON array, parsing throws and the remaining keys
            // are skipped. The partly filled object is still returned.
            if (!al.isEmpty()) {
                result.put("profiles", new JSONArray(al));
            }

            /* if there is a zonelist that we already have, store it in the result */
            al = prefs.getString("adZones", "");
            if (al != null && !al.isEmpty()) {
                result.put("zones", new JSONArray(al));
            } else {
                DebugLog.warn(logTag, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final void setAdZoneList(AdZoneList adZoneList) {
        synchronized (zoneListLock) {
            // The old list is emptied in place, so anyone still holding it sees an empty list.
            if (this.adZoneList != null) {
                this.adZoneList.clear();
            }
            this.adZoneList = adZoneList;

            SharedPreferences prefs = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();

            if (adZoneList != null) {
                DebugLog.debug(logTag,
                        "Ad zone list size = " + String.valueOf(adZoneList.size()));
                edit.putString("adZones", String.valueOf(AdZoneList.toJson(context, adZoneList)));
            } else {
                DebugLog.warn(logTag, "New adZoneList is null");
                edit.putString("adZones", null);
            }
            // apply writes asynchronously, while setBannerPlacementId uses commit and waits for
            // the write.
            edit.apply();
        }
    }

    /**
     * @return the (current) zoneList
     */
    public final AdZoneList getAdZoneList() {
        synchronized (zoneListLock) {
            if (adZoneList == null) {
                SharedPreferences prefs = context.getSharedPreferences("calldorado.banners",
                        Context.MODE_PRIVATE);
                try {
                    // The null default leaves the field null when nothing is stored, so each later
                    // call tries to load again.
                    String al = prefs.getString("adZones", null);
                    if (al != null) {
                        adZoneList = AdZoneList.fromJson(new JSONArray(al));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A stored string that does not parse leaves the cache empty rather than
                    // partly filled.
                    adZoneList = null;
                }
            }
            if (adZoneList == null) {
                DebugLog.warn(logTag, "Zonelist is null");
            }
        }
        // The reference is returned after the lock is released, so a concurrent set may replace it
        // straight after.
        return adZoneList;
    }
    //---------------------- Banner Placement ID handling

    /**
     * Store and retrieve the banner placement id.
     *
     * @param bannerPlacementId new banner placement id, persisted in the preferences
     */
    public final void setBannerPlacementId(String bannerPlacementId) {
        synchronized (bannerPlacementIdLock) {
            this.bannerPlacementId = bannerPlacementId;
            SharedPreferences prefs = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            // A null id is stored as "", which getBannerPlacementId turns into "0". For example,
            // set(null) followed by get() returns "0".
            if (bannerPlacementId != null) {
                edit.putString("bpid", this.bannerPlacementId);
            } else {
                edit.putString("bpid", "");
            }
            // commit writes synchronously and holds the lock until the write finishes.
            edit.commit();
        }
    }

    public final String getBannerPlacementId() {
        synchronized (bannerPlacementIdLock) {
            // Loading happens at most once per non-null value. Once loaded or set, the field is
            // returned without touching preferences.
            if (bannerPlacementId == null) {
                bannerPlacementId = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE)
                        .getString("bpid", "");
                if (bannerPlacementId.isEmpty()) {
                    bannerPlacementId = "0";
                }
            }
        }
        return bannerPlacementId;
    }

    public final void reloadAdZoneList() {
        SharedPreferences prefs = context.getSharedPreferences("calldorado.banners", Context.MODE_PRIVATE);
        String al = prefs.getString("adZones", null);
        JSONArray adZoneJArray = null;
        try {
            // If parsing fails, adZoneJArray stays null and is still passed to fromJson below.
            adZoneJArray = new JSONArray(al);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adZoneList = AdZoneList.fromJson(adZoneJArray);
        DebugLog.info(logTag, "reloadAdZoneList ");
        System.gc();
    }
}
