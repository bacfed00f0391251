/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here. It signs in
 * with the Google ID token of a credential: the token is a JWT as Google issues it, and its
 * payload gives the user (sub is the uid; name, email and picture). A token that does not decode
 * fails the task. The first sign-in of a uid in this process is a new user.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Set<String> knownUids = new HashSet<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // Only the payload is read, and the signature goes unchecked, where Firebase checks
            // the token on its server.
            String payload = credential.idToken.split("\\.")[1];
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
            FirebaseUser user = new FirebaseUser(claims.getString("sub"), claims.optString("name", null),
                    claims.optString("email", null), claims.optString("picture", null));
            boolean isNewUser = knownUids.add(user.getUid());
            currentUser = user;
            return Tasks.forResult(new AuthResult(new AdditionalUserInfo(isNewUser)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        currentUser = null;
    }
}
