/*
 * Drives the Login screen through Google sign-in, with the test acting as the account picker, and
 * checks what it writes to the in-memory database and which screen it opens next. signInWith
 * clicks the button, takes the sign-in intent, answers it and runs the main looper so the auth and
 * database callbacks finish. Each test begins from Phone's reset: signed out, empty tree, network
 * on.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class LoginTest extends Phone {

    /** Taps the sign-in button and answers the sign-in intent as the account picker would. */
    private void signInWith(Login login, Intent answer) throws InterruptedException {
        login.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = nextIntent();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // Returning RESULT_OK feeds Login's activity result; whether an account is found depends
        // only on the answer's idToken extra.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, answer);
        idle();
    }

    private static Intent account(String uid) {
        return new Intent().putExtra("idToken", idToken(uid, "Ada Lovelace", "ada@mail.test"));
    }

    @Test
    public void newAccountGetsItsProfileAndZeroedProgressThenHome() throws Exception {
        signInWith(start(Login.class), account("new-user"));

        assertEquals("Ada Lovelace", get("users/new-user/name"));
        assertEquals("ada@mail.test", get("users/new-user/email"));
        assertEquals("new-user", get("users/new-user/uid"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), get("users/new-user/userprogress/date/1"));
        // Numbers read back as Long because the stub database widens Integer, Short and Byte
        // writes to Long.
        assertEquals(0L, get("users/new-user/userprogress/interview/1"));
        Map<?, ?> learntotal = (Map<?, ?>) get("users/new-user/userprogress/learntotal");
        // A new account gets 35 learntotal entries, the one keyed "35" at zero, and 10 learn
        // entries.
        assertEquals(35, learntotal.size());
        assertEquals(0L, learntotal.get("35"));
        assertEquals(10, ((Map<?, ?>) get("users/new-user/userprogress/learn")).size());
        next(MainActivity.class);
    }

    @Test
    public void returningAccountKeepsItsProgress() throws Exception {
        // signIn records the uid in the stub FirebaseAuth, so the later sign-in is not a new user,
        // and signing out keeps Login from skipping straight to home.
        signIn("returning");
        FirebaseAuth.getInstance().signOut();
        set("users/returning/userprogress/learntotal/3", 1);

        signInWith(start(Login.class), account("returning"));

        assertEquals(1L, get("users/returning/userprogress/learntotal/3"));
        // Entry 4 staying empty shows that no fresh progress is written over a returning account's
        // data.
        assertNull(get("users/returning/userprogress/learntotal/4"));
        next(MainActivity.class);
    }

    @Test
    public void resultWithoutAnAccountDoesNothing() throws Exception {
        Login login = start(Login.class);
        signInWith(login, new Intent());

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(ShadowToast.getTextOfLatestToast());
        // signInWith already took the sign-in intent, so any activity started after it would show
        // up here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedSignInSaysSomethingWentWrong() throws Exception {
        Login login = start(Login.class);
        // With no dot, the stub's token split has no payload part, so the sign-in task fails.
        signInWith(login, new Intent().putExtra("idToken", "not-a-token"));

        assertEquals("Something Went Wrong! Check Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signedInUserGoesStraightToHome() throws Exception {
        signIn("signed-in");
        Login login = start(Login.class);

        // An already signed-in user makes Login finish during setup and start MainActivity.
        assertTrue(login.isFinishing());
        next(MainActivity.class);
    }
}
