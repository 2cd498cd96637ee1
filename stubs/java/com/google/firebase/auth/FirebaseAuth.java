// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication 19.x), which no registry serves.
// Plain sign-in with no Firebase backend: a Facebook credential is accepted when its token is the access token the
// Facebook SDK holds for the logged-in account (what the backend checks with Facebook); the user then gets that account's
// Facebook profile name and picture. Results are real, already completed Tasks of play-services-tasks.
// getCurrentUser() is null until a sign-in succeeded, and again after signOut(); nothing is kept across restarts.
package com.google.firebase.auth;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final int PHOTO_SIZE_PX = 100;
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        AccessToken facebookToken = FacebookSdk.isInitialized() ? AccessToken.getCurrentAccessToken() : null;
        if (facebookToken == null || !facebookToken.getToken().equals(credential.accessToken)) {
            return Tasks.forException(new Exception("The supplied auth credential is malformed or has expired."));
        }
        Profile profile = Profile.getCurrentProfile();
        currentUser = profile == null ? new FirebaseUser(null, null)
                : new FirebaseUser(profile.getName(), profile.getProfilePictureUri(PHOTO_SIZE_PX, PHOTO_SIZE_PX));
        return Tasks.forResult((AuthResult) new AuthResult() {
        });
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
