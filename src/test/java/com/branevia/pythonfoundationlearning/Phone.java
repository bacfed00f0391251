package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

/**
 * Plays the phone's part for the tests: starts the activities the app asks for, runs its main
 * thread, and gives each test a signed-out user and an empty database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * The Firebase stubs are one per process, so each test resets them. Sign-out does not forget
     * known uids, so a uid an earlier test used counts as returning.
     */
    @Before
    public void resetServices() {
        network(true);
        FirebaseAuth.getInstance().signOut();
        // Null at the root removes the whole tree.
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
        // Runs the deliveries the reset posted, so they land before the test rather than during
        // it.
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** The intent the app started last, waiting a little for ones started from other threads. */
    protected Intent nextIntent() throws InterruptedException {
        // Up to 3000 ms in 50 ms steps, 60 looks, then null.
        for (int waited = 0; waited < 3000; waited += 50) {
            idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) return intent;
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the activity the app asked for, which must be of the given class. */
    protected <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = nextIntent();
        assertNotNull("no activity was started", intent);
        // The intent must be explicit, because an implicit one has no component and this throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wifi and mobile data, both on or both off; a phone names each network's type, which the app reads. */
    protected void network(boolean connected) {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Indexed by type: TYPE_MOBILE is 0 and TYPE_WIFI is 1.
        String[] names = {"MOBILE", "WIFI"};
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, connected,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            connectivity.setNetworkInfo(type, info);
        }
    }

    /** A Google ID token as Google issues it: a JWT whose payload names the account. */
    protected static String idToken(String uid, String name, String email) {
        // Values go into the JSON as they are, so they must hold no quote or backslash.
        String payload = "{\"sub\":\"" + uid + "\",\"name\":\"" + name + "\",\"email\":\"" + email
                + "\",\"picture\":\"https://photos.test/" + uid + ".png\"}";
        // URL-safe base64 without padding, which is how the FirebaseAuth stub decodes the payload.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".signature";
    }

    protected static void signIn(String uid) {
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(idToken(uid, "Ada Lovelace", uid + "@mail.test"), null));
        idle();
    }

    protected static void set(String path, Object value) {
        // Nothing is idled here, so listeners see the value at the next idle. Integers are stored
        // as Long.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    protected static Object get(String path) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The stub posts even the first value to the main looper, so without this the result is
        // always null.
        idle();
        // Null both where nothing is stored and where no value arrived.
        return value[0];
    }

    /** The shown view of the activity whose text is the given one. */
    protected static View withText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // This search matches substrings regardless of case, so the exact text is checked below.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        }
        throw new AssertionError("no view shows " + text);
    }
}
