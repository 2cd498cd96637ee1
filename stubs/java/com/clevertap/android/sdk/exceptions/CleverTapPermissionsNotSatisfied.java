// Stand-in for com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied (CleverTap Android SDK 3.x), which no registry serves.
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
