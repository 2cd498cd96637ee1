package com.elnezo.cuebiqsdk.locationhelper;

import com.elnezo.cuebiqsdk.model.wrapper.Geo;

public interface LocationHelperCallback {

    void onLocation(Geo geo);
}
