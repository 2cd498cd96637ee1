// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication 19.x), which no registry serves.
// The app reads the signed-in user from FirebaseAuth.getCurrentUser(), never from the result.
package com.google.firebase.auth;

public interface AuthResult {
}
