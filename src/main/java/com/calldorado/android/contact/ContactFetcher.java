/*
 * An AsyncTask that keeps a task type given at construction, one of the FIND_PHONE, GET_CONTACT or
 * SAVE_CONTACT codes, along with a ContactApi and a listener.
 */
package com.calldorado.android.contact;

import android.os.AsyncTask;

public class ContactFetcher extends AsyncTask {

    public final int FIND_PHONE = 0;
    public final int GET_CONTACT = 1;
    public final int SAVE_CONTACT = 2;

    private ContactApi contact;
    private ContactListener contactListener;

    private int taskType;

    public ContactFetcher(int taskType, ContactApi contact, ContactListener contactListener) {
        this.taskType = taskType;
        this.contact = contact;
        this.contactListener = contactListener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return null;
    }

    /**
     * A callback with no arguments, so it signals completion but carries no result.
     */
    public interface ContactListener {
        void onDone();
    }

}
