// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication 19.x), which no registry serves.
// Carries the provider's access token to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {

    final String accessToken;

    AuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }
}
