package com.elnezo.cuebiqsdk.api;

public interface CoverageResultListener {
    void onResult(boolean isGdprCountry, boolean isOpenCountry, boolean hasNetwork);
}
