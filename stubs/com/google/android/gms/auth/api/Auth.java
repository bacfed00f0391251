/*
 * Stand-in for Google Sign-In's entry point, a sign-in service that is not rebuilt here. The
 * account picker is the Google Play services app, which this machine lacks: whoever plays it (a
 * test, the start command) answers the sign-in intent with a result intent whose "idToken" extra
 * holds the account's ID token.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
