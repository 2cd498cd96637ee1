/*
 * Handles SCRAPPING_COMM_END broadcasts by passing the carried Search to the client config's
 * processSearch while synchronized on the shared searchLock. It does this only when the sender's
 * clid extra equals this client's clid, and it does not check isActive. Other actions go to the
 * next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;
import com.calldorado.data.Search;

public class ScrappingCommEndHandler extends IntentHandler {
    private static final String logTag11 = ScrappingCommEndHandler.class.getSimpleName();

    public ScrappingCommEndHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.SCRAPPING_COMM_END")) {
            DebugLog.debug(logTag11, " processing intent ...");
            currentIntent = intent;

            String senderPid = null;
            try {
                // Any exception here leaves senderPid null, and the check below then drops the
                // intent.
                senderPid = intent.getStringExtra("senderClidInit");
            } catch (Exception e){
                DebugLog.debug(logTag11, "No senderPid - old client");
            }
            // A result sent for another clid, or with no sender at all, is dropped and not
            // forwarded.
            if(senderPid == null || !senderPid.equals(app.getClientConfig().getClid())){
                return;
            }
            String errorString = intent.getStringExtra("errorString");
            Search search = (Search) intent.getSerializableExtra("search");

            DebugLog.debug(logTag11, "search = " + search + ": errors = " + errorString);

            synchronized (searchLock) {
                // The block holds the object's monitor, not the ReentrantLock itself, so this log
                // reports false unless the same thread has also called lock() on searchLock.
                DebugLog.debug(logTag11, "Lock held by processSearch: " + searchLock.isHeldByCurrentThread());

                // A null search is still consumed, and the intent is not forwarded.
                if (search != null) {
                    app.getClientConfig().processSearch(search, logTag11);
                }
                return;
            }
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
