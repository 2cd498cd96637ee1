package com.calldorado.util;

import android.content.Context;

import com.calldorado.android.DebugLog;

/** Starts the bundled third-party libraries (see {@link ThirdPartyLibraries}); this build bundles none. */
public class ThirdPartyInitializer {
    static final String[] LIBRARIES = {};

    public static void init(Context context) {
        for (String lib : LIBRARIES) DebugLog.d("ThirdPartyInitializer", "init " + lib);
    }

    public static void start(Context context) {
        for (String lib : LIBRARIES) DebugLog.d("ThirdPartyInitializer", "start " + lib);
    }
}
