package com.calldorado.util;

import android.content.Context;

/** Third-party data libraries the server may configure; none is bundled with this build. */
public class ThirdPartyLibraries {
    public static boolean isAvailable(Context context) {
        return ThirdPartyInitializer.LIBRARIES.length > 0;
    }
}
