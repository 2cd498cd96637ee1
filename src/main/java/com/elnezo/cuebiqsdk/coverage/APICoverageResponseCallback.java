package com.elnezo.cuebiqsdk.coverage;

import com.elnezo.cuebiqsdk.api.CoverageResponse;

public interface APICoverageResponseCallback {

    void onResult(boolean success, CoverageResponse coverageResponse, boolean refuseCountry);
}
