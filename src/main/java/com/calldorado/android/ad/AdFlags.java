package com.calldorado.android.ad;

public final class AdFlags {
    public static boolean callStarted;

    private AdFlags() {
    }
}
