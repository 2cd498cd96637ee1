// Stand-in for com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException (CleverTap Android SDK 3.x), which no registry serves.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
