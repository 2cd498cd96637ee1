package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable {
    private String id, name, type, source;
    private boolean business, verified, contactSaved, fromContacts;
    private ArrayList<Phone> phones = new ArrayList<>();
    private ArrayList<Email> emails = new ArrayList<>();
    private ArrayList<Url> urls = new ArrayList<>();
    private ArrayList<Address> addresses = new ArrayList<>();
    private ArrayList<String> categories = new ArrayList<>();

    public void setDefaults() {
        name = ""; type = "unknown"; business = false; verified = false; contactSaved = false; fromContacts = false;
        phones = new ArrayList<>(); emails = new ArrayList<>(); urls = new ArrayList<>();
        addresses = new ArrayList<>(); categories = new ArrayList<>();
    }

    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setType(String type) { this.type = type; }
    public void setSource(String source) { this.source = source; }
    public String getSource() { return source; }
    public void setBusiness(boolean business) { this.business = business; }
    public boolean isBusiness() { return business; }
    public void setVerified(boolean verified) { this.verified = verified; }
    public void setContactSaved(boolean contactSaved) { this.contactSaved = contactSaved; }
    public boolean isContactSaved() { return contactSaved; }
    public void setFromContacts(boolean fromContacts) { this.fromContacts = fromContacts; }
    public boolean isFromContacts() { return fromContacts; }
    public void setPhones(ArrayList<Phone> phones) { this.phones = phones; }
    public List<Phone> getPhones() { return phones; }
    public void setEmails(ArrayList<Email> emails) { this.emails = emails; }
    public void setUrls(ArrayList<Url> urls) { this.urls = urls; }
    public void setAddresses(ArrayList<Address> addresses) { this.addresses = addresses; }
    public void setCategories(ArrayList<String> categories) { this.categories = categories; }

    public static Item fromJson(JSONObject o) {
        Item it = new Item();
        it.id = o.optString("id", null); it.name = o.optString("name", ""); it.type = o.optString("type", "unknown");
        it.source = o.optString("source", ""); it.business = o.optBoolean("business"); it.verified = o.optBoolean("verified");
        it.contactSaved = o.optBoolean("contact_saved"); it.fromContacts = o.optBoolean("from_contacts");
        JSONArray a = o.optJSONArray("phones");
        for (int i = 0; a != null && i < a.length(); i++) {
            Phone p = new Phone(); p.setNumber(a.optJSONObject(i).optString("number")); p.setType(a.optJSONObject(i).optString("type")); it.phones.add(p);
        }
        a = o.optJSONArray("emails");
        for (int i = 0; a != null && i < a.length(); i++) {
            Email e = new Email(); e.setEmail(a.optJSONObject(i).optString("email")); e.setType(a.optJSONObject(i).optString("type")); it.emails.add(e);
        }
        a = o.optJSONArray("urls");
        for (int i = 0; a != null && i < a.length(); i++) { Url u = new Url(); u.setUrl(a.optString(i)); it.urls.add(u); }
        a = o.optJSONArray("addresses");
        for (int i = 0; a != null && i < a.length(); i++) it.addresses.add(Address.fromJson(a.optJSONObject(i)));
        a = o.optJSONArray("categories");
        for (int i = 0; a != null && i < a.length(); i++) it.categories.add(a.optString(i));
        return it;
    }

    public static JSONObject toJson(Item it) {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("id", it.id).putOpt("name", it.name).putOpt("type", it.type).putOpt("source", it.source)
                    .put("business", it.business).put("verified", it.verified)
                    .put("contact_saved", it.contactSaved).put("from_contacts", it.fromContacts);
            JSONArray a = new JSONArray();
            for (Phone p : it.phones) a.put(new JSONObject().putOpt("number", p.getNumber()).putOpt("type", p.getType()));
            o.put("phones", a);
            a = new JSONArray();
            for (Email e : it.emails) a.put(new JSONObject().putOpt("email", e.getEmail()).putOpt("type", e.getType()));
            o.put("emails", a);
            a = new JSONArray();
            for (Url u : it.urls) a.put(u.getUrl());
            o.put("urls", a);
            a = new JSONArray();
            for (Address ad : it.addresses) a.put(Address.toJson(ad));
            o.put("addresses", a);
            o.put("categories", new JSONArray(it.categories));
        } catch (Exception ignored) { }
        return o;
    }
}
