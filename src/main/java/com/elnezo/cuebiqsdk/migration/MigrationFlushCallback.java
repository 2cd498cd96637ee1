package com.elnezo.cuebiqsdk.migration;

public interface MigrationFlushCallback {

    void clearPayload(boolean clear);
}
