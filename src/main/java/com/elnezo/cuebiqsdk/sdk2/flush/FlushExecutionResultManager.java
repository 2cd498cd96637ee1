package com.elnezo.cuebiqsdk.sdk2.flush;

import com.elnezo.cuebiqsdk.sdk2.BufferManager;
import com.elnezo.cuebiqsdk.sdk2.ElnezoPreference;

public class FlushExecutionResultManager {

    private final ElnezoPreference preferenceManager;

    public FlushExecutionResultManager(ElnezoPreference preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /** Sent: empty the buffer. Not sent: keep it and skip a random number of the next flush checks. */
    void handleResult(boolean sent, int random, BufferManager buffer) {
        if (sent) {
            buffer.clear();
        } else {
            preferenceManager.saveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH, random);
        }
    }
}
