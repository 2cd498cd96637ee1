/*
 * Decides whether a buffered list of informations is sent now. A persisted skip counter is checked
 * first and counted down. Otherwise the list flushes once it reaches a minimum size or spans a
 * long enough time.
 */
package com.elnezo.cuebiqsdk.sdk2.flush;

import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.sdk2.ElnezoPreference;
import com.elnezo.cuebiqsdk.utils.InformationList;

public class FlushChecker {

    private final ElnezoPreference preferenceManager;
    private final Settings settings;

    public FlushChecker(
            ElnezoPreference preferenceManager,
            Settings settings
    ) {
        this.preferenceManager = preferenceManager;
        this.settings = settings;
    }

    private boolean isFlushCounterActive() {
        // A missing counter is read as 0.
        int flushCounter = preferenceManager.retrieveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH) != null
                ? preferenceManager.retrieveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH) : 0;
        if (flushCounter == 0)
            return false;
        // A negative value is reset to 0 so that it cannot block later flushes.
        if (flushCounter < 0) {
            preferenceManager.saveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH, 0);
            return false;
        } else {
            // skip this flush and count it down
            preferenceManager.saveInteger(ElnezoPreference.KeysInt.COUNTER_NEXT_FLUSH, --flushCounter);
            return true;
        }
    }

    boolean canFlush(InformationList informations) {
        if (isFlushCounterActive())
            return false;

        // Reaching the minimum count flushes at once, without looking at timestamps.
        if (informations.size() >= settings.getMinb()) {
            return true;
        } else {
            Information firstInformation = informations.getFirst();
            Information lastInformation = informations.getLast();
            // maxst is multiplied by 3600: with maxst 2, the last and first timestamps must differ
            // by more than 7200.
            return (lastInformation.getTimestamp() - firstInformation.getTimestamp() > settings.getMaxst() * 60L * 60L);
        }
    }
}
