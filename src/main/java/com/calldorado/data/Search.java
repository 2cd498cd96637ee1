package com.calldorado.data;

import android.content.Context;

import com.calldorado.android.actionreceiver.chain.IntentHandler;
import com.calldorado.android.contact.ContactApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Search implements Serializable {
    private int responseCode = -1;
    private String phoneNumber, formattedNumber, contactType;
    private boolean contact, spam, scrapeEnabled;
    private ArrayList<Item> items = new ArrayList<>();

    public static Search createEmpty() { return new Search(); }

    public static Search fromContact(Context context, String number, String rawNumber, boolean spam) {
        Search s = new Search();
        s.responseCode = 0;
        s.contact = true;
        s.contactType = "contact";
        s.spam = spam;
        Item it = new Item();
        it.setDefaults();
        it.setName(ContactApi.getApi().getName(context, number));
        it.setSource("contacts");
        it.setFromContacts(true);
        it.setContactSaved(true);
        Phone p = new Phone();
        p.setNumber(number);
        p.setType("mobile");
        ArrayList<Phone> phones = new ArrayList<>();
        phones.add(p);
        it.setPhones(phones);
        s.items.add(it);
        assignNumber(rawNumber != null ? rawNumber : number, s);
        return s;
    }

    public static void assignNumber(String number, Search search) {
        if (search == null) return;
        search.phoneNumber = number;
        search.formattedNumber = number;
    }

    public static boolean hasItems(Search search) { return search != null && search.items != null && !search.items.isEmpty(); }

    public static Item getFirstItem(Search search) { return hasItems(search) ? search.items.get(0) : null; }

    /** Wakes the threads that wait on IntentHandler.searchLock for a search result. */
    public static void notifySearchReady(Context context) {
        synchronized (IntentHandler.searchLock) {
            IntentHandler.enabled = false;
            IntentHandler.searchLock.notifyAll();
        }
    }

    public static void onSearchReady(Context context) { notifySearchReady(context); }

    public List<Item> getItems() { return items; }
    public void setItems(ArrayList<Item> items) { this.items = items; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public int getRet() { return responseCode; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getNumber() { return phoneNumber; }
    public String getFormattedNumber() { return formattedNumber; }
    public String getDisplayNumber() { return formattedNumber != null && !formattedNumber.isEmpty() ? formattedNumber : phoneNumber; }
    public String getContactType() { return contactType; }
    public boolean isContact() { return contact; }
    public boolean isSpam() { return spam; }
    public boolean isScrapeEnabled() { return scrapeEnabled; }
    public String getName() { Item it = getFirstItem(this); return it == null ? null : it.getName(); }
    public boolean isUnknownCaller() { String n = getName(); return n == null || n.isEmpty(); }

    public static Search fromJson(JSONObject o) {
        Search s = new Search();
        s.responseCode = o.optInt("ret", -1);
        s.phoneNumber = o.optString("phone", null);
        s.formattedNumber = o.optString("formatted", null);
        s.contactType = o.optString("contact_type", null);
        s.contact = o.optBoolean("contact");
        s.spam = o.optBoolean("spam");
        s.scrapeEnabled = o.optBoolean("scrape");
        JSONArray a = o.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) s.items.add(Item.fromJson(a.optJSONObject(i)));
        return s;
    }

    public static JSONObject toJson(Search s) {
        JSONObject o = new JSONObject();
        try {
            o.put("ret", s.responseCode).putOpt("phone", s.phoneNumber).putOpt("formatted", s.formattedNumber)
                    .putOpt("contact_type", s.contactType).put("contact", s.contact).put("spam", s.spam).put("scrape", s.scrapeEnabled);
            JSONArray a = new JSONArray();
            for (Item it : s.items) a.put(Item.toJson(it));
            o.put("items", a);
        } catch (Exception ignored) { }
        return o;
    }

    @Override
    public String toString() { return toJson(this).toString(); }
}
