// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Authentication 19.x), which no registry serves.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken) {
        };
    }
}
