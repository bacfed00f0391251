/*
 * Checks the launch path: the splash screen's two texts use the bundled font. On first launch the
 * welcome screen then leads to Login, and on later launches it is passed through.
 */
package com.branevia.pythonfoundationlearning;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

public class LaunchTest extends Phone {

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void firstLaunchShowsTheWelcomeScreenWhoseButtonOpensLogin() throws Exception {
        Splashscreen splash = start(Splashscreen.class);
        for (int id : new int[]{R.id.sstv1, R.id.sstv2}) {
            ShadowLegacyTypeface font = Shadow.extract(((TextView) splash.findViewById(id)).getTypeface());
            assertEquals("fonts/didactgothic-regular.ttf", font.getFontDescription().getFamilyName());
        }

        WelcomeActivity welcome = next(WelcomeActivity.class);
        welcome.findViewById(R.id.btn_start).performClick();

        next(Login.class);
    }

    @Test
    public void laterLaunchesGoStraightToLogin() throws Exception {
        // Clearing the flag before launch makes this a later launch.
        new PrefManager(app).setFirstTimeLaunch(false);
        start(Splashscreen.class);
        // Welcome still starts but forwards straight to Login.
        next(WelcomeActivity.class);

        next(Login.class);
    }
}
