package com.calldorado.util;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}
