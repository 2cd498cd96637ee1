// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication 19.x), which no registry serves.
// Made by the stand-in FirebaseAuth from the Facebook profile of the account that signed in.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String displayName, Uri photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
