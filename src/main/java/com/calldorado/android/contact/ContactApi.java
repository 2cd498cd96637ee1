package com.calldorado.android.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/** Contacts-provider lookups of the current caller. */
public class ContactApi {
    private static final ContactApi api = new ContactApi();
    private String contact;
    private boolean hasContactBeenSet;

    public static ContactApi getApi() {
        return api;
    }

    /** Display name of the contact with this number, or null (also when READ_CONTACTS is not granted). */
    public String getName(Context context, String number) {
        if (TextUtils.isEmpty(number) || context.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) return null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Looks the number up and keeps the found contact as the current one. */
    public String getContact(Context context, String number) {
        String name = getName(context, number);
        if (name != null) setContact(name, true, "getContact");
        return name;
    }

    public void setContact(String contact, boolean hasContactBeenSet, String from) {
        this.contact = contact;
        this.hasContactBeenSet = hasContactBeenSet;
    }

    public boolean getHasContactBeenSet() {
        return hasContactBeenSet;
    }
}
